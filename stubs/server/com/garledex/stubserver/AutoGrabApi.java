package com.garledex.stubserver;

import com.google.gson.JsonObject;

/**
 * Automatic task taking. The switch is the user record's autoGetTask (1 = on, as the
 * home page reads it); turning it on needs a passed real-name check (identityStatus 3) and a
 * signed framework contract (isSigning > 0). Time window, scenes and the description are the
 * seed's "autoGrab" settings.
 */
class AutoGrabApi {

    static void register(StubServer s) {
        // the switch and, with it, the settings
        s.route("GET", "projectTask/auto/detail", r -> {
            synchronized (r.state()) {
                JsonObject user = r.user();
                JsonObject settings = r.state().db.getAsJsonObject("autoGrab");
                JsonObject res = new JsonObject();
                res.addProperty("status", isOn(user) ? 1 : 0);
                res.add("startTime", settings.get("startTime"));
                res.add("endTime", settings.get("endTime"));
                res.add("scenes", settings.get("scenes"));
                return res;
            }
        });
        // the lines shown before turning on
        s.route("GET", "projectTask/auto/description", r -> {
            r.user();
            return r.state().db.getAsJsonObject("autoGrab").get("description");
        });
        // turn on: 0 done, 1 real name first, 3 contract first (with the signing page)
        s.route("GET", "projectTask/auto/open", r -> {
            synchronized (r.state()) {
                JsonObject user = r.user();
                JsonObject res = new JsonObject();
                if (intOf(user, "identityStatus") != 3) {
                    res.addProperty("status", 1);
                    res.addProperty("hint", "开启自动接单前请先完成实名认证");
                } else if (intOf(user, "isSigning") <= 0) {
                    res.addProperty("status", 3);
                    res.addProperty("hint", "开启自动接单前请先签署电子合同");
                    res.addProperty("url", PayApi.str(r.state().db.getAsJsonObject("autoGrab"), "signUrl")
                            + "?userId=" + user.get("id").getAsLong());
                } else {
                    user.addProperty("autoGetTask", 1);
                    res.addProperty("status", 0);
                }
                return res;
            }
        });
        // turn off
        s.route("GET", "projectTask/auto/off", r -> {
            synchronized (r.state()) {
                r.user().addProperty("autoGetTask", 0);
                return null;
            }
        });
    }

    static boolean isOn(JsonObject user) {
        return intOf(user, "autoGetTask") == 1;
    }

    static int intOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }
}
