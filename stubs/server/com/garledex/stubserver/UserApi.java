package com.garledex.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Account endpoints of the stand-in server: SMS codes, login, register,
 * forgotten and changed password, the profile and real-name data.
 * Users live in "users" (seed/user.json); a code that passed system/smsCheck is kept in
 * "smsPassed" until the request it was checked for (login, register, reset, phone change) uses it.
 */
final class UserApi {
    /** SMS code types the app sends: 1 register, 2 login, 3 forgotten password, 9 phone change. */
    static final int SMS_REGISTER = 1;
    static final int SMS_LOGIN = 2;
    static final int SMS_FORGET = 3;
    static final int SMS_PHONE = 9;

    private UserApi() {
    }

    static void register(StubServer s) {
        // send a code to the phone (the code is in the state and the server log)
        s.route("GET", "system/sms", r -> {
            String mobile = r.query("mobile");
            int type = r.queryInt("type");
            checkPhone(mobile);
            State state = r.state();
            synchronized (state) {
                JsonObject owner = state.userByPhone(mobile);
                if (type == SMS_REGISTER && owner != null) {
                    throw new ApiError(StubServer.FAIL, "该手机号已注册");
                }
                if (type == SMS_FORGET && owner == null) {
                    throw new ApiError(StubServer.FAIL, "该手机号未注册");
                }
                if (type == SMS_PHONE && owner != r.user() && owner != null) {
                    throw new ApiError(StubServer.FAIL, "该手机号已被其他账号绑定");
                }
                state.newSmsCode(mobile, type);
            }
            return null;
        });

        // check a code once; a passed check is what login/register/reset/phone change accept
        s.route("POST", "system/smsCheck", r -> {
            JsonObject body = r.body();
            String mobile = str(body, "mobile");
            int type = body.has("type") ? body.get("type").getAsInt() : SMS_PHONE;
            String code = str(body, "verifyCode");
            State state = r.state();
            synchronized (state) {
                if (!state.checkSmsCode(mobile, type, code)) {
                    throw new ApiError(StubServer.FAIL, "验证码错误或已过期");
                }
                JsonObject passed = new JsonObject();
                passed.addProperty("code", code);
                passed.addProperty("time", state.now());
                passedChecks(state).add(mobile + "#" + type, passed);
            }
            return UUID.randomUUID().toString().replace("-", "");
        });

        // login by password, or by a code (a phone seen for the first time gets an account)
        s.route("POST", "login", r -> {
            JsonObject body = r.body();
            String mobile = str(body, "mobile");
            String password = str(body, "password");
            State state = r.state();
            synchronized (state) {
                JsonObject user = state.userByPhone(mobile);
                if (!password.isEmpty()) {
                    if (user == null) {
                        throw new ApiError(StubServer.FAIL, "该手机号未注册");
                    }
                    if (!password.equals(str(user, "password"))) {
                        throw new ApiError(StubServer.FAIL, "手机号或密码错误");
                    }
                } else {
                    useCode(state, mobile, SMS_LOGIN, str(body, "smsCode"));
                    if (user == null) {
                        user = newUser(state, mobile, "");
                    }
                }
                return loginRes(state, user);
            }
        });

        // register: unique phone, a checked code, a password of 8-20 characters without Chinese
        s.route("POST", "register", r -> {
            JsonObject body = r.body();
            String mobile = str(body, "mobile");
            String password = str(body, "password");
            checkPhone(mobile);
            checkPassword(password);
            State state = r.state();
            synchronized (state) {
                if (state.userByPhone(mobile) != null) {
                    throw new ApiError(StubServer.FAIL, "该手机号已注册");
                }
                useCode(state, mobile, SMS_REGISTER, str(body, "smsCode"));
                return loginRes(state, newUser(state, mobile, password));
            }
        });

        // new password for a registered phone after a checked code
        s.route("POST", "password/forget", r -> {
            JsonObject body = r.body();
            String mobile = str(body, "mobile");
            String password = str(body, "password");
            checkPassword(password);
            State state = r.state();
            synchronized (state) {
                JsonObject user = state.userByPhone(mobile);
                if (user == null) {
                    throw new ApiError(StubServer.FAIL, "该手机号未注册");
                }
                useCode(state, mobile, SMS_FORGET, str(body, "smsCode"));
                user.addProperty("password", password);
            }
            return null;
        });

        // change the password of the logged-in user
        s.route("POST", "password/update", r -> {
            JsonObject user = r.user();
            JsonObject body = r.body();
            String newPassword = str(body, "newPassword");
            synchronized (r.state()) {
                if (!str(body, "oldPassword").equals(str(user, "password"))) {
                    throw new ApiError(StubServer.FAIL, "原密码错误");
                }
                if (!newPassword.equals(str(body, "confirmNewPassword"))) {
                    throw new ApiError(StubServer.FAIL, "两次输入的密码不一致");
                }
                checkPassword(newPassword);
                user.addProperty("password", newPassword);
            }
            return null;
        });

        // the logged-in user's profile, in UserInfo's field names
        s.route("GET", "personal/user/info", r -> {
            JsonObject user = r.user();
            synchronized (r.state()) {
                PayApi.account(r);
                return userInfo(user, r.header("token"));
            }
        });

        // real-name data of the logged-in user; it waits for review (identityStatus 1)
        s.route("POST", "api/auth/realname", r -> {
            JsonObject user = r.user();
            JsonObject body = r.body();
            String realName = str(body, "realName");
            String idCard = str(body, "idCard");
            if (realName.isEmpty()) {
                throw new ApiError(StubServer.FAIL, "请输入真实姓名");
            }
            if (!idCard.matches("\\d{15}|\\d{17}[0-9X]")) {
                throw new ApiError(StubServer.FAIL, "身份证号格式不正确");
            }
            synchronized (r.state()) {
                user.addProperty("realName", realName);
                user.addProperty("identityNumber", idCard);
                user.addProperty("identityType", "身份证");
                user.addProperty("isRealNameAuth", 1);
                user.addProperty("identityStatus", 1);
            }
            return null;
        });
    }

    /** The profile as the app's UserInfo reads it. */
    static JsonObject userInfo(JsonObject user, String token) {
        JsonObject info = new JsonObject();
        info.addProperty("userId", String.valueOf(user.get("id").getAsLong()));
        info.addProperty("userToken", token == null ? "" : token);
        info.addProperty("mobile", str(user, "phone"));
        for (String key : new String[]{"realName", "nickName", "identityNumber", "identityType", "picture", "companyId"}) {
            info.addProperty(key, str(user, key));
        }
        for (String key : new String[]{"contractNum", "isRealNameAuth", "identityStatus", "autoGetTask", "isSettingPayPwd",
                "cardNum", "isSigning", "isDeposit", "isBindCard", "isInsure", "isFreeInsure", "receiptNum"}) {
            info.addProperty(key, user.has(key) ? user.get(key).getAsInt() : 0);
        }
        return info;
    }

    /**
     * Accepts a code for this phone and type once: the one system/smsCheck passed (within the
     * code's lifetime), or else a fresh code not yet checked.
     */
    static void useCode(State state, String mobile, int type, String code) {
        JsonObject passed = passedChecks(state);
        String key = mobile + "#" + type;
        JsonElement entry = passed.get(key);
        if (entry != null && entry.getAsJsonObject().get("code").getAsString().equals(code)
                && state.now() - entry.getAsJsonObject().get("time").getAsLong() <= State.SMS_TTL_MILLIS) {
            passed.remove(key);
            return;
        }
        if (!state.checkSmsCode(mobile, type, code)) {
            throw new ApiError(StubServer.FAIL, "验证码错误或已过期");
        }
    }

    /**
     * True when this phone passed system/smsCheck for this type and is still in time; with use,
     * the passed check is used up.
     */
    static boolean passedCheck(State state, String mobile, int type, boolean use) {
        JsonObject passed = passedChecks(state);
        JsonElement entry = use ? passed.remove(mobile + "#" + type) : passed.get(mobile + "#" + type);
        return entry != null && state.now() - entry.getAsJsonObject().get("time").getAsLong() <= State.SMS_TTL_MILLIS;
    }

    private static JsonObject passedChecks(State state) {
        if (!state.db.has("smsPassed")) {
            state.db.add("smsPassed", new JsonObject());
        }
        return state.db.getAsJsonObject("smsPassed");
    }

    private static JsonObject newUser(State state, String mobile, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("id", state.nextId());
        user.addProperty("phone", mobile);
        user.addProperty("password", password);
        state.list("users").add(user);
        return user;
    }

    private static JsonObject loginRes(State state, JsonObject user) {
        JsonObject res = new JsonObject();
        res.addProperty("userId", String.valueOf(user.get("id").getAsLong()));
        res.addProperty("token", state.issueToken(user));
        return res;
    }

    static void checkPhone(String mobile) {
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
            throw new ApiError(StubServer.FAIL, "请输入正确手机号");
        }
    }

    private static void checkPassword(String password) {
        if (password.length() < 8 || password.length() > 20 || !password.matches("[\\x21-\\x7e]+")) {
            throw new ApiError(StubServer.FAIL, "密码必须含有8-20位字母或者数字");
        }
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
