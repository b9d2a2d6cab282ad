package com.garledex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Wallet endpoints: bank cards, default card, balance, pay password, pay orders with an
 * SMS step and withdrawals. Each user's wallet is one entry of "payAccounts" (a seeded entry is
 * matched by phone the first time its user asks); orders and withdrawals are kept in
 * "payOrders" and "payWithdrawals".
 */
class PayApi {
    /** SMS type of the code that confirms a bank-card payment. */
    static final int SMS_PAY = 10;
    /** SMS types the app sends for setting (7) and recovering (8) the pay password. */
    static final int SMS_SET_PWD = 7;
    static final int SMS_FIND_PWD = 8;
    /** Pay source of the 会员保障服务费 (the user's "serviceFees", read by the unpaid-fees route). */
    static final String SOURCE_SERVICE_FEE = "20";
    /** How long a verified old password allows an update. */
    static final long VERIFY_TTL_MILLIS = 10 * 60 * 1000;

    static void register(StubServer s) {
        // all cards of the user
        s.route("GET", "bankCard/list", r -> {
            synchronized (r.state()) {
                return account(r).getAsJsonArray("cards");
            }
        });
        // the default card, null when the user has none
        s.route("GET", "api/banks/default", r -> {
            synchronized (r.state()) {
                JsonObject account = account(r);
                return card(account, str(account, "defaultCard"));
            }
        });
        // salary card and balance
        s.route("GET", "bankCard/salaryCard", r -> {
            synchronized (r.state()) {
                JsonObject user = r.user();
                JsonObject account = account(r);
                JsonObject card = salaryCard(account);
                JsonObject res = new JsonObject();
                res.addProperty("bankName", card == null ? "" : str(card, "bankName"));
                res.addProperty("bankCardNumber", card == null ? "" : str(card, "bankCardNo"));
                res.addProperty("bankIcon", card == null ? "" : str(card, "bankLogo"));
                res.addProperty("balance", balance(account).toPlainString());
                res.addProperty("description", card == null ? "" : describe(card));
                res.addProperty("mobileNo", card == null ? "" : str(card, "phoneNo"));
                res.addProperty("identityNumber", str(user, "identityNumber"));
                return res;
            }
        });
        // a pay order: JD pay (1) gets the data for the JD pay page, a bank card (2) needs the
        // pay password and sends an SMS code to the card's phone
        s.route("POST", "api/pay", r -> {
            synchronized (r.state()) {
                JsonObject user = r.user();
                JsonObject account = account(r);
                JsonObject p = r.body();
                BigDecimal amount = amount(str(p, "payAmount"));
                JsonObject order = new JsonObject();
                order.addProperty("id", r.state().nextId());
                order.addProperty("bizId", "P" + order.get("id").getAsLong());
                order.addProperty("userId", user.get("id").getAsLong());
                order.addProperty("payChannel", p.has("payChannel") ? p.get("payChannel").getAsInt() : 0);
                order.addProperty("payAmount", amount.toPlainString());
                order.addProperty("source", str(p, "source"));
                order.addProperty("extraMap", str(p, "extraMap"));
                order.addProperty("status", "unpaid");
                JsonObject res = new JsonObject();
                res.addProperty("bizId", str(order, "bizId"));
                int channel = order.get("payChannel").getAsInt();
                if (channel == 1) {
                    JsonObject jd = r.state().db.getAsJsonObject("payJd");
                    String orderId = "JD" + order.get("id").getAsLong();
                    order.addProperty("orderid", orderId);
                    res.addProperty("orderid", orderId);
                    res.addProperty("merchant", str(jd, "merchant"));
                    res.addProperty("appId", str(jd, "appId"));
                    res.addProperty("signdata", sha256(orderId + "|" + str(jd, "merchant") + "|" + amount.toPlainString()));
                } else if (channel == 2) {
                    checkPassword(account, str(p, "payPassword"));
                    JsonObject card = card(account, str(p, "bankCardNo"));
                    if (card == null || !str(card, "bankCode").equals(str(p, "bankCode"))) {
                        throw new ApiError(StubServer.FAIL, "银行卡信息有误");
                    }
                    String phone = str(card, "phoneNo");
                    order.addProperty("bankCardNo", str(card, "bankCardNo"));
                    order.addProperty("phoneNo", phone);
                    r.state().newSmsCode(phone, SMS_PAY);
                    res.addProperty("phoneNo", phone);
                    res.addProperty("title", "验证码已发送至" + str(card, "bankName") + "预留手机");
                    res.addProperty("imgUrl", "");
                } else {
                    throw new ApiError(StubServer.FAIL, "不支持的支付方式");
                }
                r.state().list("payOrders").add(order);
                return res;
            }
        });
        // the SMS code confirms a bank-card order; the payment answers unpaid (billing)
        s.route("POST", "api/pay/consumption", r -> {
            synchronized (r.state()) {
                JsonObject user = r.user();
                JsonObject p = r.body();
                JsonObject order = null;
                for (JsonElement e : r.state().list("payOrders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (str(o, "bizId").equals(str(p, "bizId")) && o.get("userId").getAsLong() == user.get("id").getAsLong()) {
                        order = o;
                    }
                }
                if (order == null || order.get("payChannel").getAsInt() != 2 || !"unpaid".equals(str(order, "status"))) {
                    throw new ApiError(StubServer.FAIL, "订单不存在或已支付");
                }
                if (!str(order, "bankCardNo").equals(str(p, "bankCardNo"))
                        || amount(str(p, "payAmount")).compareTo(new BigDecimal(str(order, "payAmount"))) != 0) {
                    throw new ApiError(StubServer.FAIL, "订单信息不一致");
                }
                if (!r.state().checkSmsCode(str(order, "phoneNo"), SMS_PAY, str(p, "msgCode"))) {
                    throw new ApiError(StubServer.FAIL, "验证码错误或已过期");
                }
                // The payment itself is billing's part: no money moves here, so the order stays
                // unpaid unless a test has switched card payments on.
                if (!r.state().cardPaymentsPay) {
                    throw new ApiError(StubServer.FAIL, "支付未完成");
                }
                order.addProperty("status", "paid");
                order.addProperty("paidAt", r.state().now());
                if (SOURCE_SERVICE_FEE.equals(str(order, "source"))) {
                    // the user's open 会员保障服务费 are what this order paid
                    user.add("serviceFees", new JsonArray());
                }
                return null;
            }
        });
        // withdraw to one of the user's cards, within the balance
        s.route("POST", "moneyBag/cqfmbWithDrawals", r -> {
            synchronized (r.state()) {
                JsonObject user = r.user();
                JsonObject account = account(r);
                JsonObject p = r.body();
                checkPassword(account, str(p, "password"));
                JsonObject card = card(account, str(p, "accountIn"));
                if (card == null) {
                    throw new ApiError(StubServer.FAIL, "请选择您的银行卡");
                }
                BigDecimal amount = amount(str(p, "tradeAmount"));
                BigDecimal balance = balance(account);
                if (amount.compareTo(balance) > 0) {
                    throw new ApiError(StubServer.FAIL, "提现金额大于可用余额");
                }
                account.addProperty("balance", balance.subtract(amount).toPlainString());
                JsonObject withdrawal = new JsonObject();
                withdrawal.addProperty("id", r.state().nextId());
                withdrawal.addProperty("userId", user.get("id").getAsLong());
                withdrawal.addProperty("accountIn", str(card, "bankCardNo"));
                withdrawal.addProperty("tradeAmount", amount.toPlainString());
                withdrawal.addProperty("tradeRemark", str(p, "tradeRemark"));
                withdrawal.addProperty("time", r.state().now());
                r.state().list("payWithdrawals").add(withdrawal);
                return null;
            }
        });
        // check the pay password (the first step of changing it)
        s.route("POST", "api/pay/password", r -> {
            synchronized (r.state()) {
                JsonObject account = account(r);
                checkPassword(account, str(r.body(), "password"));
                account.addProperty("verifiedAt", r.state().now());
                return null;
            }
        });
        // the new pay password, after the pay-password check passed
        s.route("PUT", "api/pay/password", r -> {
            synchronized (r.state()) {
                JsonObject account = account(r);
                if (!account.has("verifiedAt") || r.state().now() - account.get("verifiedAt").getAsLong() > VERIFY_TTL_MILLIS) {
                    throw new ApiError(StubServer.FAIL, "请先验证原支付密码");
                }
                String password = sixDigits(str(r.body(), "password"));
                account.remove("verifiedAt");
                account.addProperty("payPassword", password);
                return null;
            }
        });
        // set (type 1) or recover (type 2) the pay password with the SMS code system/smsCheck passed
        s.route("POST", "payPassword", r -> {
            synchronized (r.state()) {
                JsonObject user = r.user();
                JsonObject account = account(r);
                JsonObject p = r.body();
                int type = p.has("type") ? p.get("type").getAsInt() : 1;
                UserApi.useCode(r.state(), str(user, "phone"), type == 1 ? SMS_SET_PWD : SMS_FIND_PWD, str(p, "smsCode"));
                account.addProperty("payPassword", sixDigits(str(p, "password")));
                user.addProperty("isSettingPayPwd", 1);
                return null;
            }
        });
        // a card of the user, checked against the owner's name, id number and the card's phone
        s.route("POST", "bankCard/verify", r -> {
            synchronized (r.state()) {
                JsonObject user = r.user();
                JsonObject p = r.body();
                JsonObject card = card(account(r), str(p, "bankCardNo"));
                if (card == null) {
                    throw new ApiError(StubServer.FAIL, "银行卡不存在");
                }
                if (!str(user, "realName").equals(str(p, "realName"))
                        || !str(user, "identityNumber").equalsIgnoreCase(str(p, "certNo"))
                        || !str(card, "phoneNo").equals(str(p, "mobileNo"))) {
                    throw new ApiError(StubServer.FAIL, "银行卡信息验证失败");
                }
                return null;
            }
        });
    }

    /**
     * The wallet of the request's user: its own entry, else a seeded entry of its phone, else a new
     * empty one. The user record's isSettingPayPwd and cardNum follow it.
     */
    static JsonObject account(Req r) {
        JsonObject user = r.user();
        long id = user.get("id").getAsLong();
        JsonArray accounts = r.state().list("payAccounts");
        JsonObject found = null;
        for (JsonElement e : accounts) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("userId") && a.get("userId").getAsLong() == id) {
                found = a;
            }
        }
        if (found == null) {
            for (JsonElement e : accounts) {
                JsonObject a = e.getAsJsonObject();
                if (!a.has("userId") && str(a, "phone").equals(str(user, "phone"))) {
                    found = a;
                    break;
                }
            }
        }
        if (found == null) {
            found = new JsonObject();
            found.addProperty("phone", str(user, "phone"));
            found.addProperty("balance", "0.00");
            found.add("cards", new JsonArray());
            accounts.add(found);
        }
        found.addProperty("userId", id);
        user.addProperty("isSettingPayPwd", str(found, "payPassword").isEmpty() ? 0 : 1);
        user.addProperty("cardNum", found.getAsJsonArray("cards").size());
        return found;
    }

    static JsonObject card(JsonObject account, String cardNo) {
        for (JsonElement e : account.getAsJsonArray("cards")) {
            if (str(e.getAsJsonObject(), "bankCardNo").equals(cardNo)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The card salaries are paid to, else the default card, else the first card. */
    static JsonObject salaryCard(JsonObject account) {
        JsonArray cards = account.getAsJsonArray("cards");
        for (JsonElement e : cards) {
            if (e.getAsJsonObject().has("isSalaryCard") && e.getAsJsonObject().get("isSalaryCard").getAsInt() == 1) {
                return e.getAsJsonObject();
            }
        }
        JsonObject card = card(account, str(account, "defaultCard"));
        return card != null || cards.size() == 0 ? card : cards.get(0).getAsJsonObject();
    }

    static String describe(JsonObject card) {
        String no = str(card, "bankCardNo");
        String type = "10".equals(str(card, "cardNoType")) ? "信用卡" : "借记卡";
        return "尾号" + no.substring(Math.max(0, no.length() - 4)) + "的" + type;
    }

    static void checkPassword(JsonObject account, String password) {
        String saved = str(account, "payPassword");
        if (saved.isEmpty()) {
            throw new ApiError(StubServer.FAIL, "请先设置支付密码");
        }
        if (!saved.equals(password)) {
            throw new ApiError(StubServer.FAIL, "支付密码错误");
        }
    }

    static String sixDigits(String password) {
        if (!password.matches("\\d{6}")) {
            throw new ApiError(StubServer.FAIL, "支付密码须为6位数字");
        }
        return password;
    }

    static BigDecimal balance(JsonObject account) {
        return new BigDecimal(str(account, "balance")).setScale(2);
    }

    /** A positive amount of at most two decimals. */
    static BigDecimal amount(String text) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(StubServer.FAIL, "金额格式错误");
        }
        if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) {
            throw new ApiError(StubServer.FAIL, "金额须大于0且最多两位小数");
        }
        return amount.setScale(2);
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
