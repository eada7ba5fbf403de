/*
 * Builds the JSON body of an analytics upload: header fields, a property object copied from
 * DeviceInfo, the caller's event array, and an MD5 signature. The constructor fixes the app id,
 * key, timestamp, nonce and device snapshot, so repeated buildBody calls on one instance sign the
 * same values with different data arrays.
 */
package app.analytics;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonArray;

import app.share.ShareHelper;
import store.KvStore;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import analytics.AnalyticsTracker;
import analytics.TimeUtil;

public final class SignedRequest {
    public final int appId;
    public final String key;
    public final long timestamp;
    public final String nonce;
    public final DeviceInfo deviceInfo;

    public SignedRequest(Context context, int appVersion) {
        AnalyticsTracker analyticsTracker = AnalyticsTracker.instance;
        appId = analyticsTracker.getAppId();
        // The key is read from KvStore once and kept on the tracker; a failed read caches "".
        if (analyticsTracker.key == null) {
            String storedKey = "";
            try {
                storedKey = KvStore.getString("ana.key");
            } catch (Throwable ignored) {
            }
            analyticsTracker.key = storedKey;
        }
        key = analyticsTracker.key;
        // Timestamp and nonce are taken once per instance and appear in both the JSON body and the
        // signed string.
        timestamp = TimeUtil.now();
        nonce = KvStore.generateNonce();
        deviceInfo = new DeviceInfo(context, appVersion);
    }

    public final String buildBody(JsonArray data) {
        JsonObject body = new JsonObject();
        body.addProperty("app_id", String.valueOf(appId));
        body.addProperty("timestamp", String.valueOf(timestamp));
        body.addProperty("source", String.valueOf(1));
        body.addProperty("nonce_str", nonce);
        JsonObject property = new JsonObject();
        property.addProperty("os", 1);
        property.addProperty("device_id", deviceInfo.deviceId);
        property.addProperty("guid", deviceInfo.guid);
        property.addProperty("user_id", deviceInfo.userId);
        property.addProperty("ip", "");
        property.addProperty("device_model", deviceInfo.deviceModel);
        property.addProperty("brand", deviceInfo.brand);
        property.addProperty("carrier", deviceInfo.carrier);
        property.addProperty("sys_lang", deviceInfo.sysLang);
        property.addProperty("network_type", deviceInfo.networkType);
        property.addProperty("app_lang", deviceInfo.appLang);
        property.addProperty("sys_version", deviceInfo.sysVersion);
        property.addProperty("app_version", deviceInfo.appVersion);
        property.addProperty("screen_width", deviceInfo.screenWidth);
        property.addProperty("screen_height", deviceInfo.screenHeight);
        property.addProperty("memory", deviceInfo.memory);
        property.addProperty("storage", deviceInfo.storage);
        property.addProperty("channel", deviceInfo.channel);
        body.add("property", property);
        body.add("data", data);
        // In the signed string, fields appear in alphabetical order by name, and property is
        // DeviceInfo.toString() wrapped in braces rather than the JSON object. Neither the data
        // array nor the key name is included; the key value is appended last.
        body.addProperty("sign_type", "md5");
        // MD5 signature over the request fields followed by the key
        body.addProperty("sign", md5Sign("app_id=" + appId + "nonce_str=" + nonce + "property={" + deviceInfo + "}sign_type=md5source=1timestamp=" + timestamp + key));
        return body.toString();
    }

    /**
     * Returns "" for null or empty input or when MD5 is unavailable. Otherwise it hex-encodes the
     * 16-byte digest into 32 characters, high nibble first, using ShareHelper.HEX_DIGITS. getBytes
     * uses the platform default charset.
     */
    private String md5Sign(String str) {
        byte[] raw;
        String sign = "";
        if (str == null || str.length() == 0) {
            raw = null;
        } else {
            try {
                raw = MessageDigest.getInstance("MD5").digest(str.getBytes());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                raw = null;
            }
        }
        if (raw != null && raw.length > 0) {
            char[] hex = new char[raw.length << 1];
            int pos = 0;
            for (byte b : raw) {
                // The & 0xf masks the sign extension of the shift. For example, byte 0xA5 (-91) >>
                // 4 is -6, and -6 & 0xf is 0xA.
                hex[pos++] = ShareHelper.HEX_DIGITS[b >> 4 & 0xf];
                hex[pos++] = ShareHelper.HEX_DIGITS[b & 0xf];
            }
            sign = new String(hex);
        }
        return sign;
    }
}
