package com.garledex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The app start's endpoints: start image, privacy agreement version and consent,
 * device registration and the OSS STS key. Seed: seed/start.json ("startImages",
 * "privacyAgreement"); consents go to "agreementConsents", devices to "devices", issued keys to
 * "stsKeys".
 */
final class StartApi {
    /** How long an issued STS key is valid. */
    static final long STS_TTL_MILLIS = 60 * 60 * 1000;

    private StartApi() {
    }

    static void register(StubServer s) {
        // the start page image closest to the screen's height:width ratio ("1.77" or "750:1034")
        s.route("POST", "system/start/img", r -> {
            double ratio = ratio(r.body().has("ratio") ? r.body().get("ratio").getAsString() : null);
            JsonObject best = null;
            synchronized (r.state()) {
                for (JsonElement item : r.state().list("startImages")) {
                    JsonObject image = item.getAsJsonObject();
                    if (best == null || Math.abs(image.get("ratio").getAsDouble() - ratio)
                            < Math.abs(best.get("ratio").getAsDouble() - ratio)) {
                        best = image;
                    }
                }
            }
            if (best == null) {
                return null;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("img", best.get("img").getAsString());
            answer.addProperty("seconds", best.get("seconds").getAsInt());
            return answer;
        });

        // the current privacy agreement version
        s.route("GET", "api/user/agreement/version", r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("version", agreementVersion(r.state()));
            return answer;
        });

        // consent to the current version, by the logged-in user or an anonymous device
        s.route("POST", "api/user/agreement/agree", r -> {
            JsonObject user = r.state().userByToken(r.header("token"));
            synchronized (r.state()) {
                int version = agreementVersion(r.state());
                JsonObject consent = new JsonObject();
                consent.addProperty("id", r.state().nextId());
                if (user != null) {
                    consent.addProperty("userId", user.get("id").getAsLong());
                    user.addProperty("agreementVersion", version);
                }
                consent.addProperty("version", version);
                consent.addProperty("time", r.state().now());
                r.state().list("agreementConsents").add(consent);
                return String.valueOf(version);
            }
        });

        // the logged-in user's device, one entry per user and push registration id
        s.route("POST", "system/devices/register", r -> {
            JsonObject user = r.user();
            JsonObject body = r.body();
            String registerId = string(body, "registerId");
            synchronized (r.state()) {
                JsonArray devices = r.state().list("devices");
                JsonObject device = null;
                for (JsonElement item : devices) {
                    if (registerId.equals(string(item.getAsJsonObject(), "registerId"))
                            && user.get("id").getAsLong() == item.getAsJsonObject().get("userId").getAsLong()) {
                        device = item.getAsJsonObject();
                    }
                }
                if (device == null) {
                    device = new JsonObject();
                    device.addProperty("id", r.state().nextId());
                    devices.add(device);
                }
                device.addProperty("userId", user.get("id").getAsLong());
                device.addProperty("registerId", registerId);
                device.addProperty("deviceType", body.has("deviceType") ? body.get("deviceType").getAsInt() : 0);
                for (String key : new String[]{"mobile", "deviceModel", "osVersion", "appVersion", "deviceToken"}) {
                    device.addProperty(key, string(body, key));
                }
                device.addProperty("time", r.state().now());
            }
            return null;
        });

        // a temporary OSS key for the logged-in user
        s.route("GET", "system/aliyun/sts", r -> {
            JsonObject user = r.user();
            long expires = r.state().now() + STS_TTL_MILLIS;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            JsonObject key = new JsonObject();
            // The key ID, secret and token are random UUID text, unlike the signed temporary
            // credentials Aliyun STS issues. Only this server's object store accepts them, and
            // only because it checks no credentials at all.
            key.addProperty("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            key.addProperty("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            key.addProperty("securityToken", UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", ""));
            key.addProperty("expiration", format.format(new Date(expires)));
            synchronized (r.state()) {
                JsonObject issued = key.deepCopy();
                issued.addProperty("id", r.state().nextId());
                issued.addProperty("userId", user.get("id").getAsLong());
                r.state().list("stsKeys").add(issued);
            }
            return key;
        });
    }

    static int agreementVersion(State state) {
        synchronized (state) {
            JsonElement agreement = state.db.get("privacyAgreement");
            return agreement == null ? 1 : agreement.getAsJsonObject().get("version").getAsInt();
        }
    }

    /** Height over width from "1.77" or "w:h"; 0 when absent or unreadable. */
    static double ratio(String text) {
        if (text == null) {
            return 0;
        }
        try {
            int colon = text.indexOf(':');
            if (colon < 0) {
                return Double.parseDouble(text);
            }
            return Double.parseDouble(text.substring(colon + 1)) / Double.parseDouble(text.substring(0, colon));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
