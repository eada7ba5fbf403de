/*
 * OkHttp interceptor that adds signing headers to every outgoing request. intercept gives a
 * bodiless POST an empty JSON body, then signRequest builds a header map from four parts: a base
 * JSON of device and app details from SdkConfig, a random nonce, the current time in milliseconds
 * and a fixed token. It then adds a sign over those values and a pc_sign that also folds in appId
 * and appKey.
 */
package app.sdk.net;

import android.os.Build;
import android.text.TextUtils;

import androidx.activity.m_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        RequestBody body;
        Interceptor.Chain realChain = chain;
        Request original = realChain.request();
        Request.Builder builder = original.newBuilder();
        Request request = realChain.request();
        // POST requests without a body get an empty JSON body
        if ("POST".equalsIgnoreCase(request.method()) && ((body = request.body()) == null || (body.contentLength() <= 0 && body.contentType() == null))) {
            builder.post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), "{}"));
        }
        try {
            request = signRequest(builder.build());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return realChain.proceed(request);
    }

    public final Request signRequest(Request request) throws Exception {
        HashMap params = new HashMap();
        JSONObject base = new JSONObject();
        try {
            SdkConfig config = SdkConfig.instance;
            DeviceInfoProvider provider = config.deviceInfoProvider;
            // org.json's put removes the key for a null value, so without a provider device_id and
            // guid are absent from base.
            base.put("device_id", provider != null ? provider.getDuid(config.context) : null);
            base.put("os", 1);
            base.put("device_model", Build.BRAND + " " + Build.MODEL);
            DeviceInfoProvider langProvider = config.deviceInfoProvider;
            String appLang;
            if (langProvider != null) {
                // onInit is called only for its effect; app_lang is fixed to en whenever a
                // provider exists, and empty otherwise.
                langProvider.onInit();
                appLang = "en";
            } else {
                appLang = null;
            }
            base.put("app_lang", appLang == null ? "" : appLang);
            DeviceInfoProvider sysLangProvider = config.deviceInfoProvider;
            base.put("sys_lang", sysLangProvider != null ? sysLangProvider.getAdvertisingId(config.context) : "");
            base.put("app_version", config.appVersion);
            base.put("sys_version", Build.VERSION.RELEASE);
            base.put("channel", "gms");
            StringBuilder timezone = new StringBuilder().append("GMT");
            // ZONE_OFFSET is the raw offset in ms without daylight saving; integer division drops
            // minutes, e.g. 19800000 gives GMT+5, -18000000 gives GMT-5 (the minus comes from
            // valueOf) and 0 gives GMT0.
            int offsetHours = Calendar.getInstance(Locale.getDefault()).get(Calendar.ZONE_OFFSET) / 3600000;
            base.put("timezone", timezone.append(offsetHours > 0 ? "+" + offsetHours : String.valueOf(offsetHours)).toString());
            DeviceInfoProvider guidProvider = config.deviceInfoProvider;
            base.put("guid", guidProvider != null ? guidProvider.getAdvertisingId(config.context) : null);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        params.put("base", base.toString());
        StringBuilder nonce = new StringBuilder();
        // Ten letters: Math.random()*26 truncates to 0-25, and adding 97 maps that to a-z.
        for (int i = 0; i <= 9; i++) {
            nonce.append((char) (((int) (Math.random() * 26.0d)) + 97));
        }
        params.put("nonce", nonce.toString());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("token", "000000");
        StringBuilder signSource = new StringBuilder();
        // Fixed key order for the signed string. Absent keys are skipped, so data never appears,
        // giving base=..&nonce=..&timestamp=..&token=..
        for (String key : new String[]{"base", "data", "nonce", "timestamp", "token"}) {
            if (params.containsKey(key)) {
                // Adds & only between pairs, since the builder is empty before the first.
                if (!TextUtils.isEmpty(signSource)) {
                    signSource.append("&");
                }
                signSource.append(key);
                signSource.append("=");
                signSource.append((String) params.get(key));
            }
        }
        params.put("sign", m_2.s(signSource.toString()).toUpperCase());
        SdkConfig config = SdkConfig.instance;
        params.put("pc_app_id", config.appId);
        // Covers pc_app_id=<appId>&sign=<sign>&token=000000&key=<appKey>; appKey is used only here
        // and never sent as a header.
        params.put("pc_sign", m_2.s("pc_app_id=" + config.appId + "&sign=" + ((String) params.get("sign")) + "&token=" + ((String) params.get("token")) + "&key=" + config.appKey).toUpperCase());
        Request.Builder builder = request.newBuilder();
        // Every map entry becomes a header, in HashMap order; header replaces any existing header
        // of the same name.
        ArrayList keys = new ArrayList(params.keySet());
        for (int i = 0; i < keys.size(); i++) {
            String name = (String) keys.get(i);
            String value = (String) params.get(name);
            // Unset values such as a null appId go out as empty headers instead of being passed as
            // null.
            if (value == null) {
                value = "";
            }
            builder.header(name, value);
        }
        return builder.build();
    }
}
