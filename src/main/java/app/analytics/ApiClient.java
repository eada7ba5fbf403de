/*
 * Uploads batches of analytics events to a server over HTTP. send builds a signed JSON body
 * through SignedRequest, gzips it and enqueues an asynchronous POST on one lazily created, shared
 * OkHttpClient. Exceptions thrown while building or enqueuing the request are passed to the
 * callback's onFailure with a null call instead of being thrown. isNetworkAvailable lets callers
 * check connectivity before sending.
 */
package app.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonArray;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Callback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;

import tracker.EventUploader;
import okhttp3.ConnectionSpec;

public final class ApiClient {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.Companion.parse("application/json; charset=utf-8");
    public static OkHttpClient client = null;

    /**
     * Builds the client once, on first use. The second null check inside the lock stops two
     * threads that both saw null from each building a client.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (ApiClient.class) {
                if (client == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // Allows both modern TLS and plain http URLs, so the url passed to send may
                    // use either scheme.
                    builder.connectionSpecs(java.util.Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    // Connecting may take up to 20 seconds, and each read or write may take up to
                    // 40 seconds.
                    builder.connectTimeout(20L, timeUnit);
                    builder.writeTimeout(40L, timeUnit);
                    builder.readTimeout(40L, timeUnit);
                    client = builder.build();
                }
            }
        }
        return client;
    }

    /**
     * Returns false when there is no active network, when it reports itself unavailable, or when
     * the lookup throws (for example on a null context).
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

    public static void send(Context context, JsonArray data, String str, int appVersion, Callback callback) {
        try {
            // A new SignedRequest is made for each call, so every upload carries its own
            // timestamp, nonce and current device snapshot.
            String buildBody = new SignedRequest(context, appVersion).buildBody(data);
            OkHttpClient client = getClient();
            Request.Builder builder = new Request.Builder();
            builder.url(str);
            builder.post(RequestBody.create(JSON_MEDIA_TYPE, gzip(buildBody)));
            // Tells the server that the body is gzip-compressed, while the media type still names
            // it as JSON.
            builder.header("Content-Encoding", "gzip");
            ((Call) client.newCall(builder.build())).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            ((EventUploader.UploadCallback) callback).onFailure(null, new IOException(e.getMessage()));
        }
    }

    /**
     * Compresses the UTF-8 bytes of the body. close must run before toByteArray because close
     * writes the gzip trailer.
     */
    private static byte[] gzip(String body) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gz = new GZIPOutputStream(bos);
        gz.write(body.getBytes("UTF-8"));
        gz.close();
        return bos.toByteArray();
    }
}
