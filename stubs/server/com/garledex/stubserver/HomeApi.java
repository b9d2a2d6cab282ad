/*
 * Answers the app's home endpoints from the in-memory JSON state held by StubServer instead of a
 * live backend, so follows, fee payments and click records last only as long as that state does.
 */
package com.garledex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The main screen's and home tab's endpoints: home data, companies to follow, follow
 * state, the contract awaiting signature, unread messages, balance pay of service
 * fees, the withdraw pre-check, banner statistics, the app version and
 * session refresh, with the package file the version links to. Seed: seed/home.json ("companies", "banners", "appVersions"); a user's
 * followed companies are the user's array "followCompanies"; banner clicks go to
 * "behaviorStatistics". Reads "messages" (mine), "serviceFees" of the user (missions) and the
 * wallet through PayApi.account.
 */
final class HomeApi {

    private HomeApi() {
    }

    static void register(StubServer s) {
        // banners, every company with the user's follow state, and how many invite the user
        s.route("GET", "home/index", r -> {
            JsonObject user = r.user();
            synchronized (r.state()) {
                JsonArray banners = new JsonArray();
                for (JsonElement item : r.state().list("banners")) {
                    JsonObject banner = item.getAsJsonObject();
                    JsonObject extras = new JsonObject();
                    extras.addProperty("androidUrl", str(banner, "androidUrl"));
                    extras.addProperty("bannerName", str(banner, "bannerName"));
                    extras.addProperty("iosUrl", str(banner, "iosUrl"));
                    JsonObject extraData = new JsonObject();
                    extraData.addProperty("typeCode", str(banner, "typeCode"));
                    extraData.add("extras", extras);
                    JsonObject bean = new JsonObject();
                    bean.addProperty("bannerUrl", str(banner, "bannerUrl"));
                    bean.add("extraData", extraData);
                    banners.add(bean);
                }
                JsonArray companies = new JsonArray();
                int invitations = 0;
                for (JsonElement item : r.state().list("companies")) {
                    JsonObject company = companyBean(user, item.getAsJsonObject());
                    companies.add(company);
                    if (company.get("follow").getAsInt() == 0 && company.get("followed").getAsInt() == 1) {
                        invitations++;
                    }
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("total", invitations);
                // the 关注 tab (real tasks) leads once the user follows a company, else 发现
                answer.addProperty("isFaker", followed(user).size() > 0 ? 0 : 1);
                answer.add("banneList", banners);
                answer.add("laborFollowList", companies);
                return answer;
            }
        });

        // the companies that invite the user and are not followed yet
        s.route("GET", "home/companyList", r -> {
            JsonObject user = r.user();
            synchronized (r.state()) {
                JsonArray list = new JsonArray();
                for (JsonElement item : r.state().list("companies")) {
                    JsonObject company = companyBean(user, item.getAsJsonObject());
                    if (company.get("follow").getAsInt() == 0 && company.get("followed").getAsInt() == 1) {
                        list.add(company);
                    }
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("total", list.size());
                answer.add("companyList", list);
                return answer;
            }
        });

        // follow (status 1) or unfollow (status 0) a company
        s.route("POST", "home/company/follow", r -> {
            JsonObject user = r.user();
            long companyId = r.body().has("companyID") ? r.body().get("companyID").getAsLong() : 0;
            int status = r.body().has("status") ? r.body().get("status").getAsInt() : 1;
            synchronized (r.state()) {
                if (r.state().findById("companies", companyId) == null) {
                    throw new ApiError(StubServer.FAIL, "企业不存在");
                }
                Set<Long> followed = followed(user);
                if (status == 1) {
                    followed.add(companyId);
                } else {
                    followed.remove(companyId);
                }
                JsonArray ids = new JsonArray();
                for (JsonElement item : r.state().list("companies")) {
                    long id = item.getAsJsonObject().get("id").getAsLong();
                    if (followed.contains(id)) {
                        ids.add(id);
                    }
                }
                user.add("followCompanies", ids);
                JsonObject answer = new JsonObject();
                answer.addProperty("follow", status == 1 ? 1 : 0);
                return answer;
            }
        });

        // the sign page of the user's first contract awaiting signature
        s.route("GET", "econtract/contractSign/getUserAwaitSignUrl", r -> {
            JsonObject user = r.user();
            synchronized (r.state()) {
                int waiting = num(user, "contractNum");
                if (waiting <= 0) {
                    throw new ApiError(StubServer.FAIL, "暂无待签署的合同");
                }
                JsonObject answer = new JsonObject();
                // The sign link points at a host under the reserved .example top-level domain,
                // which never resolves, so a web view opening it loads no contract page and
                // nothing is ever signed. The same holds for the link in the withdraw pre-check.
                answer.addProperty("url", "https://h5.example/econtract/sign?userId=" + user.get("id").getAsLong()
                        + "&index=1&title=劳务合作协议");
                answer.addProperty("contractTitle", "劳务合作协议");
                return answer;
            }
        });

        // how many of the user's messages are unread
        s.route("GET", "system/messages/unread", r -> {
            JsonObject user = r.user();
            String userId = String.valueOf(user.get("id").getAsLong());
            int unread = 0;
            synchronized (r.state()) {
                for (JsonElement item : r.state().list("messages")) {
                    JsonObject message = item.getAsJsonObject();
                    if (userId.equals(str(message, "userId")) && num(message, "status") == 0) {
                        unread++;
                    }
                }
            }
            return unread;
        });

        // pays the listed service fees from the wallet balance
        s.route("POST", "api/balance/pay", r -> {
            JsonObject user = r.user();
            Set<String> codes = new HashSet<>(Arrays.asList(str(r.body(), "balanceOrderCodes").split(",")));
            synchronized (r.state()) {
                JsonObject account = PayApi.account(r);
                JsonArray fees = user.has("serviceFees") ? user.getAsJsonArray("serviceFees") : new JsonArray();
                JsonArray left = new JsonArray();
                BigDecimal sum = BigDecimal.ZERO.setScale(2);
                for (JsonElement item : fees) {
                    JsonObject fee = item.getAsJsonObject();
                    if (codes.contains(str(fee, "orderCode"))) {
                        sum = sum.add(new BigDecimal(str(fee, "amount")));
                    } else {
                        left.add(fee);
                    }
                }
                if (sum.signum() == 0) {
                    throw new ApiError(StubServer.FAIL, "没有需要支付的费用");
                }
                BigDecimal balance = PayApi.balance(account);
                if (sum.compareTo(balance) > 0) {
                    throw new ApiError(StubServer.FAIL, "余额不足");
                }
                account.addProperty("balance", balance.subtract(sum).toPlainString());
                user.add("serviceFees", left);
                return sum.toPlainString();
            }
        });

        // whether the user may withdraw, else the first step missing (status 1-7)
        s.route("GET", "api/balances/withdraw/pre", r -> {
            JsonObject user = r.user();
            synchronized (r.state()) {
                JsonObject account = PayApi.account(r);
                JsonObject fees = MissionApi.ciOrderCount(r);
                JsonObject answer = new JsonObject();
                answer.add("extra", fees);
                int identity = num(user, "identityStatus");
                if (num(user, "isRealNameAuth") == 0 && identity == 0) {
                    status(answer, 1, "提现前请先完成实名认证");
                } else if (identity == 1 || identity == 6) {
                    status(answer, 2, "请先完善您的实名信息");
                } else if (num(user, "isSigning") == 0) {
                    status(answer, 3, "提现前请先签署电子合同");
                    answer.addProperty("url", "https://h5.example/econtract/sign?userId=" + user.get("id").getAsLong() + "&index=1&title=劳务合作协议");
                } else if (account.getAsJsonArray("cards").size() == 0) {
                    status(answer, 4, "提现前请先绑定银行卡");
                } else if (!"0".equals(str(fees, "totalNum"))) {
                    BigDecimal balancePart = new BigDecimal(str(fees, "balanceAmount"));
                    BigDecimal personPart = new BigDecimal(str(fees, "personAmount"));
                    if (personPart.signum() == 0) {
                        status(answer, 5, "您有" + str(fees, "totalNum") + "笔未结清的会员保障服务费，将从余额中扣除¥" + balancePart.toPlainString());
                    } else if (balancePart.signum() > 0) {
                        status(answer, 6, "余额扣除¥" + balancePart.toPlainString() + "后，还需支付¥" + personPart.toPlainString());
                    } else {
                        status(answer, 7, "您有未结清的会员保障服务费¥" + personPart.toPlainString() + "，请先支付");
                    }
                } else {
                    status(answer, 0, "");
                }
                return answer;
            }
        });

        // records a banner click of the user
        s.route("POST", "api/users/behavior/statistic", r -> {
            JsonObject user = r.user();
            String source = str(r.body(), "source");
            if (source.isEmpty()) {
                throw new ApiError(StubServer.FAIL, "source不能为空");
            }
            synchronized (r.state()) {
                JsonObject record = new JsonObject();
                record.addProperty("id", r.state().nextId());
                record.addProperty("userId", user.get("id").getAsLong());
                record.addProperty("source", source);
                record.addProperty("time", r.state().now());
                r.state().list("behaviorStatistics").add(record);
            }
            return null;
        });

        // the newest app version, with the download link of its package on this server
        s.route("GET", "system/android/update", r -> {
            JsonObject newest = null;
            synchronized (r.state()) {
                for (JsonElement item : r.state().list("appVersions")) {
                    JsonObject version = item.getAsJsonObject();
                    if (newest == null || compareVersion(str(version, "version"), str(newest, "version")) > 0) {
                        newest = version;
                    }
                }
            }
            if (newest == null) {
                return null;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("version", str(newest, "version"));
            answer.addProperty("type", num(newest, "type"));
            answer.addProperty("title", str(newest, "title"));
            answer.addProperty("txt", str(newest, "txt"));
            answer.addProperty("url", "http://" + r.header("Host") + "/system/android/apk/" + str(newest, "apk"));
            answer.addProperty("updated", str(newest, "updated"));
            return answer;
        });

        // the package behind the version's download link: a zip naming its version (404 for an unknown file)
        s.route("GET", "system/android/apk/{file}", r -> {
            JsonObject found = null;
            synchronized (r.state()) {
                for (JsonElement item : r.state().list("appVersions")) {
                    if (str(item.getAsJsonObject(), "apk").equals(r.path("file"))) {
                        found = item.getAsJsonObject();
                    }
                }
            }
            if (found == null) {
                return new StubServer.Raw(404, "text/plain", "no package " + r.path("file"));
            }
            // The body is an ordinary zip with a single version.txt entry naming the version, sent
            // with the APK content type. A real APK also needs AndroidManifest.xml, compiled code
            // and a signature, so Android's package installer refuses this file. The updater can
            // download it, but installing it fails.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(("com.garledex.app " + str(found, "version")).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return new StubServer.Raw(200, "application/vnd.android.package-archive", bytes.toByteArray());
        });

        // a new token for the same session; the old one stays valid for requests in flight
        s.route("GET", "account/session", r -> r.state().issueToken(r.user()));
    }

    /** A company as LaborFollowListBean: follow is the user's, followed the company's invitation. */
    private static JsonObject companyBean(JsonObject user, JsonObject company) {
        JsonObject bean = new JsonObject();
        long id = company.get("id").getAsLong();
        bean.addProperty("companyID", id);
        bean.addProperty("imgUrl", str(company, "imgUrl"));
        bean.addProperty("companyName", str(company, "companyName"));
        bean.addProperty("follow", followed(user).contains(id) ? 1 : 0);
        bean.addProperty("followed", num(company, "invited"));
        return bean;
    }

    private static Set<Long> followed(JsonObject user) {
        Set<Long> ids = new HashSet<>();
        if (user.has("followCompanies")) {
            for (JsonElement id : user.getAsJsonArray("followCompanies")) {
                ids.add(id.getAsLong());
            }
        }
        return ids;
    }

    private static void status(JsonObject answer, int status, String hint) {
        answer.addProperty("status", status);
        answer.addProperty("hint", hint);
    }

    /** Same order as the app's MainPresenter.compareVersion: longer part first, then text. */
    static int compareVersion(String version1, String version2) {
        String[] ver1 = version1.split("\\.");
        String[] ver2 = version2.split("\\.");
        for (int i = 0; i < Math.min(ver1.length, ver2.length); i++) {
            int result = ver1[i].length() - ver2[i].length();
            if (result == 0) {
                result = ver1[i].compareTo(ver2[i]);
            }
            if (result != 0) {
                return result;
            }
        }
        return ver1.length - ver2.length;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }
}
