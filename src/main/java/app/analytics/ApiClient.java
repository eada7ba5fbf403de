package app.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonArray;

import http.ContentType;
import http.HttpClient;
import app.http.HttpRequest;
import http.RequestPayload;
import http.ResponseCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import network.HttpCall;

import tracker.EventUploader;
import tracker.TimeUtil;

public final class ApiClient {
    public static final ContentType JSON_MEDIA_TYPE = ContentType.Companion.parse("application/json; charset=utf-8");
    public static HttpClient client = null;

    /**
     * Double-checked locking: the client is built once and shared by all sends.
     */
    public static HttpClient getClient() {
        if (client == null) {
            synchronized (ApiClient.class) {
                if (client == null) {
                    HttpClient.Builder builder = new HttpClient.Builder();
                    builder.connectionSpec(TimeUtil.DEFAULT_SPEC);
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    builder.connectTimeout(20L);
                    builder.writeTimeout(40L);
                    builder.readTimeout(40L);
                    client = new HttpClient(builder);
                }
            }
        }
        return client;
    }

    /**
     * Any failure, including a missing service, counts as no network.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                return false;
            }
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each call builds a fresh SignedRequest, so it gets a new timestamp and nonce. Any exception
     * before enqueue is reported as onFailure with a null call and an IOException carrying the
     * message.
     */
    public static void send(Context context, JsonArray data, String str, int appVersion, ResponseCallback callback) {
        try {
            String buildBody = new SignedRequest(context, appVersion).buildBody(data);
            HttpClient client = getClient();
            HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.url(str);
            builder.post(RequestPayload.create(JSON_MEDIA_TYPE, buildBody));
            builder.header("Content-Encoding", "gzip");
            ((HttpCall) client.newCall(builder.build())).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            ((EventUploader.UploadCallback) callback).onFailure(null, new IOException(e.getMessage()));
        }
    }
}
