/*
 * Performs a blocking HTTPS GET. The constructor takes a base URL and query parameters, and
 * addHeader collects headers in chained calls. execute merges the parameters into the URL with
 * buildUrl, sends the request with those headers and reads the whole response as UTF-8 text. It
 * returns the status code and body as an HttpResponse, and the finally block releases the stream
 * and the connection whether or not reading succeeds.
 */
package app.http;

import android.util.Log;


import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class HttpRequest {

    public final String url;
    /**
     * This is a raw map filled only by addHeader with String keys and values, which execute relies
     * on when it iterates the entries as Strings.
     */
    public final HashMap requestHeaders;
    public final Map<String, String> queryParams;

    public HttpRequest(String url, Map<String, String> queryParams) {
        this.url = url;
        this.queryParams = queryParams;
        requestHeaders = new HashMap();
    }

    /**
     * Returns this so that calls can be chained; a repeated key replaces the earlier value.
     */
    public HttpRequest addHeader(String key, String value) {
        requestHeaders.put(key, value);
        return this;
    }

    public HttpResponse execute() throws IOException {
        InputStream is = null;
        HttpsURLConnection conn = null;

        try {
            String finalUrl = buildUrl(this.url, this.queryParams);
            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
            URL url = new URL(finalUrl);
            // The cast requires an https URL; any other scheme gives a connection that is not an
            // HttpsURLConnection and throws ClassCastException.
            conn = (HttpsURLConnection) url.openConnection();
            // Both timeouts are in milliseconds, so connecting and each read wait up to ten
            // seconds.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");

            Set<Map.Entry<String, String>> headers = requestHeaders.entrySet();
            for (Map.Entry<String, String> header : headers) {
                conn.addRequestProperty(header.getKey(), header.getValue());
            }
            conn.connect();

            int responseCode = conn.getResponseCode();
            is = conn.getInputStream();
            String body = null;

            // A non-null stream is read to the end in chunks of 8192 chars; body stays null only
            // when no stream came back.
            if (is != null) {
                BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                char[] buff = new char[8192];
                StringBuilder sb = new StringBuilder();

                int rcd;
                while ((rcd = br.read(buff)) != -1) {
                    sb.append(buff, 0, rcd);
                }

                body = sb.toString();
            }

            return new HttpResponse(responseCode, body);
        } finally {
            if (is != null) {
                is.close();
            }

            if (conn != null) {
                conn.disconnect();
            }

        }
    }

    public String buildUrl(String baseUrl, Map<String, String> queryParams) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        Set<Map.Entry<String, String>> entries = queryParams.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entries.iterator();
        if (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        }
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            sb.append("&");
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        }

        String query = sb.toString();
        if (!query.isEmpty()) {
            if (baseUrl.contains("?")) {
                if (!baseUrl.endsWith("&")) {
                    query = Intrinsics.stringPlus("&", query);
                }

                baseUrl = Intrinsics.stringPlus(baseUrl, query);
            } else {
                baseUrl = baseUrl + "?" + query;
            }
        }
        return baseUrl;
    }

}
