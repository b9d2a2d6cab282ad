/*
 * Registers the handlers for a user's own account data on the StubServer. These handlers bind a
 * new phone after a two-step code check, drop the login token, and page insurance records and
 * messages. They also update the avatar and nickname, mark a message read, and build the
 * order-condition checklist. Updates to user and message objects in the shared State happen inside
 * synchronized (state). Insurances and messages are filtered by the user's "id", sorted newest
 * first by comparing their time strings, then cut into 1-based pages. A checklist item counts as
 * done when the user's matching field holds a number above zero.
 */
package com.garledex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Mine-tab endpoints of the stand-in server: phone change, logout, insurance records,
 * profile update, messages with read state and the order conditions
 * computed from the user's record. Messages and insurances (seed/mine.json) belong to the
 * user whose "id" is their "userId".
 */
final class MineApi {
    private MineApi() {
    }

    static void register(StubServer s) {
        // bind a new phone: the current phone passed its code check (step one) and the new
        // phone's code is right (step two)
        s.route("POST", "system/phone", r -> {
            JsonObject user = r.user();
            JsonObject body = r.body();
            String mobile = UserApi.str(body, "mobile");
            UserApi.checkPhone(mobile);
            State state = r.state();
            synchronized (state) {
                String oldPhone = UserApi.str(user, "phone");
                if (!UserApi.passedCheck(state, oldPhone, UserApi.SMS_PHONE, false)) {
                    throw new ApiError(StubServer.FAIL, "请先验证原手机号");
                }
                JsonObject owner = state.userByPhone(mobile);
                if (owner != null && owner != user) {
                    throw new ApiError(StubServer.FAIL, "该手机号已被其他账号绑定");
                }
                UserApi.useCode(state, mobile, UserApi.SMS_PHONE, UserApi.str(body, "verifyCode"));
                UserApi.passedCheck(state, oldPhone, UserApi.SMS_PHONE, true);
                user.addProperty("phone", mobile);
            }
            return null;
        });

        // logout: the token stops working
        s.route("GET", "logout", r -> {
            r.state().dropToken(r.header("token"));
            return null;
        });

        // the user's insurance records, newest first, pageIndex from 1
        s.route("GET", "api/insurances", r -> {
            JsonObject user = r.user();
            int pageIndex = Math.max(1, r.queryInt("pageIndex"));
            int pageSize = Math.max(1, r.queryInt("pageSize"));
            List<JsonObject> all = owned(r.state(), "insurances", user, "createTime");
            List<JsonObject> records = page(all, pageIndex, pageSize);
            int totalPages = (all.size() + pageSize - 1) / pageSize;
            JsonObject answer = new JsonObject();
            answer.addProperty("totalCount", all.size());
            answer.add("extra", null);
            answer.addProperty("hasNext", pageIndex < totalPages);
            answer.addProperty("hasPrevious", pageIndex > 1);
            answer.addProperty("totalPages", totalPages);
            answer.addProperty("pageIndex", pageIndex);
            answer.addProperty("pageSize", pageSize);
            answer.addProperty("numberOfElements", records.size());
            answer.addProperty("first", pageIndex == 1);
            answer.addProperty("last", pageIndex >= totalPages);
            JsonArray list = new JsonArray();
            for (JsonObject record : records) {
                list.add(record);
            }
            answer.add("records", list);
            return answer;
        });

        // profile update: a non-empty avatar address and/or nickname (2-20 characters)
        s.route("POST", "users", r -> {
            JsonObject user = r.user();
            JsonObject body = r.body();
            String picture = UserApi.str(body, "pictureUrl");
            String nickName = UserApi.str(body, "nickName");
            if (!nickName.isEmpty() && (nickName.length() < 2 || nickName.length() > 20)) {
                throw new ApiError(StubServer.FAIL, "请输入2-20个字母或者汉字");
            }
            synchronized (r.state()) {
                if (!picture.isEmpty()) {
                    user.addProperty("picture", picture);
                }
                if (!nickName.isEmpty()) {
                    user.addProperty("nickName", nickName);
                }
            }
            return null;
        });

        // the user's messages, newest first, pageIndex from 1
        s.route("GET", "system/messages", r -> {
            JsonObject user = r.user();
            int pageSize = Math.max(1, r.queryInt("pageSize"));
            List<JsonObject> page = page(owned(r.state(), "messages", user, "createDate"), Math.max(1, r.queryInt("pageIndex")), pageSize);
            JsonArray list = new JsonArray();
            for (JsonObject message : page) {
                JsonObject item = message.deepCopy();
                item.remove("userId");
                list.add(item);
            }
            return list;
        });

        // mark one of the user's messages read
        s.route("POST", "system/messages/{messageId}", r -> {
            JsonObject user = r.user();
            long messageId = Long.parseLong(r.path("messageId"));
            synchronized (r.state()) {
                for (JsonObject message : owned(r.state(), "messages", user, "createDate")) {
                    if (message.get("messageId").getAsLong() == messageId) {
                        message.addProperty("status", 1);
                        return null;
                    }
                }
            }
            throw new ApiError(StubServer.FAIL, "消息不存在");
        });

        // what the user still has to do before taking orders, from the user's record
        s.route("GET", "projectTask/getOrderCondition", r -> {
            JsonObject user = r.user();
            synchronized (r.state()) {
                PayApi.account(r);
                boolean realName = flag(user, "isRealNameAuth") && flag(user, "identityStatus");
                JsonArray groups = new JsonArray();
                groups.add(group("基础要求",
                        child("实名认证", "完成实名认证后才能接单", realName, "去认证,已认证", "https://cdn.authcenter.example/realname"),
                        child("绑定银行卡", "用于接收任务报酬", flag(user, "cardNum"), "去绑卡,已绑卡", "https://cdn.authcenter.example/addcard"),
                        child("电子签约", "签署电子服务协议", flag(user, "isSigning"), "去签约,已签约", "https://cdn.app.example/contract")));
                groups.add(group("保障要求",
                        child("缴纳押金", "部分任务需要缴纳押金", flag(user, "isDeposit"), "去缴纳,已缴纳", "https://cdn.wallet.example/deposit"),
                        child("购买保险", "接单期间的意外保障", flag(user, "isInsure"), "去投保,已投保", "order://main/myinsurancelist")));
                return groups;
            }
        });
    }

    private static boolean flag(JsonObject user, String key) {
        return user.has(key) && user.get(key).getAsInt() > 0;
    }

    private static JsonObject group(String title, JsonObject... children) {
        JsonObject group = new JsonObject();
        group.addProperty("title", title);
        group.addProperty("currentStatus", 0);
        JsonArray list = new JsonArray();
        for (JsonObject child : children) {
            list.add(child);
        }
        group.add("childList", list);
        return group;
    }

    private static JsonObject child(String title, String detail, boolean done, String buttons, String androidUrl) {
        JsonObject child = new JsonObject();
        child.addProperty("title", title);
        child.addProperty("detailtitle", detail);
        child.addProperty("currentStatus", done ? 1 : 0);
        child.addProperty("iconUrl", "");
        child.addProperty("buttontitle", buttons);
        JsonObject extras = new JsonObject();
        extras.addProperty("androidUrl", androidUrl);
        extras.addProperty("iosUrl", androidUrl);
        JsonObject extraData = new JsonObject();
        extraData.addProperty("typeCode", "001");
        extraData.add("extras", extras);
        child.add("extraData", extraData);
        return child;
    }

    /** The entries of key that belong to user, newest first by the given field. */
    private static List<JsonObject> owned(State state, String key, JsonObject user, String timeField) {
        long id = user.get("id").getAsLong();
        List<JsonObject> result = new ArrayList<>();
        synchronized (state) {
            for (JsonElement item : state.list(key)) {
                JsonObject object = item.getAsJsonObject();
                if (object.has("userId") && object.get("userId").getAsLong() == id) {
                    result.add(object);
                }
            }
        }
        result.sort((a, b) -> UserApi.str(b, timeField).compareTo(UserApi.str(a, timeField)));
        return result;
    }

    private static List<JsonObject> page(List<JsonObject> all, int pageIndex, int pageSize) {
        int from = Math.min(all.size(), (pageIndex - 1) * pageSize);
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }
}
