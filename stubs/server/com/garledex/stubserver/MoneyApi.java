package com.garledex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Income endpoints, computed from the task logs of MissionApi: a log that
 * reached 收入待支付 (350) or 已支付 (450) belongs to a bill of its user, company and pay day
 * ("bills" {id, userId, companyID, companyName, salaryPayTime yyyyMMdd}); a bill's amounts are
 * the salaries of its tasks plus their supplements less the labour tax. Income of a day or month is
 * what the bills paid on it bring.
 */
class MoneyApi {

    static void register(StubServer s) {
        // the tasks of one bill, paged
        s.route("GET", "personal/funds/incomes/queryRelationTaskDetailByBill", r -> {
            synchronized (r.state()) {
                JsonObject user = r.user();
                syncBills(r.state(), user);
                JsonObject bill = bill(r.state(), user, r.queryLong("billId"));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject log : billLogs(r.state(), bill)) {
                    rows.add(MissionApi.record(MissionApi.task(r.state(), log.get("taskId").getAsLong()), log));
                }
                return MissionApi.page(rows, r.queryInt("pageIndex"), r.queryInt("pageSize"));
            }
        });

        // today's (type 1) or this month's (type 2) going and open task counts and income
        s.route("GET", "personal/funds/taskCount", r -> {
            synchronized (r.state()) {
                JsonObject user = r.user();
                syncBills(r.state(), user);
                int type = r.queryInt("type");
                JsonObject res = new JsonObject();
                res.addProperty("goingCount", MissionApi.tasksOf(r.state(), user, 1, 0, 0, type).size());
                res.addProperty("waitingCount", MissionApi.tasksOf(r.state(), user, 0, 0, 0, type).size());
                String period = type == 1 ? MissionApi.date(r.state().now()) : MissionApi.month(r.state().now());
                res.addProperty("income", MissionApi.money(income(r.state(), user, period.replace("-", ""))));
                return res;
            }
        });

        // wallet head: balance, today's and this month's income, rewards received
        s.route("GET", "personal/funds/incomes", r -> {
            synchronized (r.state()) {
                JsonObject user = r.user();
                syncBills(r.state(), user);
                BigDecimal rewards = BigDecimal.ZERO;
                for (JsonObject reward : MissionApi.rewardsOf(r.state(), user)) {
                    if (MissionApi.num(reward, "status") == 40) {
                        rewards = rewards.add(new BigDecimal(MissionApi.str(reward, "amount")));
                    }
                }
                JsonObject res = new JsonObject();
                res.addProperty("balance", balance(r));
                res.addProperty("currDateIncome", MissionApi.money(income(r.state(), user, MissionApi.date(r.state().now()).replace("-", ""))));
                res.addProperty("currMonthIncome", MissionApi.money(income(r.state(), user, MissionApi.month(r.state().now()).replace("-", ""))));
                res.addProperty("rewardAmount", MissionApi.money(rewards));
                return res;
            }
        });

        // the bills of one month (monthDate yyyyMM), newest first, paged by pageNo/pageSize
        s.route("POST", "personal/funds/incomes/list", r -> {
            synchronized (r.state()) {
                JsonObject user = r.user();
                syncBills(r.state(), user);
                JsonObject p = r.body();
                String month = MissionApi.str(p, "monthDate");
                int pageNo = Math.max(MissionApi.num(p, "pageNo"), 1);
                int pageSize = MissionApi.num(p, "pageSize") <= 0 ? 20 : MissionApi.num(p, "pageSize");
                List<JsonObject> bills = new ArrayList<>();
                BigDecimal total = BigDecimal.ZERO;
                for (JsonElement e : r.state().list("bills")) {
                    JsonObject bill = e.getAsJsonObject();
                    if (bill.get("userId").getAsLong() == MissionApi.id(user) && MissionApi.str(bill, "salaryPayTime").startsWith(month)) {
                        bills.add(0, bill);
                        total = total.add(net(r.state(), bill));
                    }
                }
                JsonArray list = new JsonArray();
                for (int i = (pageNo - 1) * pageSize; i < Math.min(bills.size(), pageNo * pageSize); i++) {
                    JsonObject bill = bills.get(i);
                    JsonObject item = new JsonObject();
                    item.addProperty("salaryAmount", MissionApi.money(net(r.state(), bill)));
                    item.addProperty("salaryPayTime", MissionApi.str(bill, "salaryPayTime"));
                    item.addProperty("salaryType", "1");
                    item.addProperty("billId", MissionApi.id(bill));
                    item.addProperty("companyName", MissionApi.str(bill, "companyName"));
                    list.add(item);
                }
                JsonObject res = new JsonObject();
                res.addProperty("salaryDate", month);
                res.addProperty("billId", 0);
                res.addProperty("totalSalaryAmount", MissionApi.money(total));
                res.add("salaryList", list);
                return res;
            }
        });
    }

    /** The user's wallet balance, as the wallet (PayApi) keeps it. */
    static String balance(Req r) {
        String balance = MissionApi.str(PayApi.account(r), "balance");
        return balance.isEmpty() ? "0.00" : balance;
    }

    /** Puts each of the user's logs that reached 350 into the bill of its company and pay day. */
    static void syncBills(State state, JsonObject user) {
        for (JsonObject log : MissionApi.logsOf(state, user)) {
            int status = MissionApi.num(log, "status");
            if (status < MissionApi.WAIT_PAY || status >= MissionApi.CANCELLED || log.has("billId")) {
                continue;
            }
            JsonObject task = MissionApi.task(state, log.get("taskId").getAsLong());
            if (!log.has("salaryPayTime")) {
                log.addProperty("salaryPayTime", MissionApi.date(state.now()).replace("-", ""));
            }
            JsonObject found = null;
            for (JsonElement e : state.list("bills")) {
                JsonObject bill = e.getAsJsonObject();
                if (bill.get("userId").getAsLong() == MissionApi.id(user)
                        && bill.get("companyID").getAsLong() == task.get("companyID").getAsLong()
                        && MissionApi.str(bill, "salaryPayTime").equals(MissionApi.str(log, "salaryPayTime"))) {
                    found = bill;
                }
            }
            if (found == null) {
                found = new JsonObject();
                found.addProperty("id", state.nextId());
                found.addProperty("userId", MissionApi.id(user));
                found.addProperty("companyID", task.get("companyID").getAsLong());
                found.addProperty("companyName", MissionApi.str(task, "companyName"));
                found.addProperty("salaryPayTime", MissionApi.str(log, "salaryPayTime"));
                state.list("bills").add(found);
            }
            log.addProperty("billId", MissionApi.id(found));
        }
    }

    static JsonObject bill(State state, JsonObject user, long billId) {
        syncBills(state, user);
        JsonObject bill = state.findById("bills", billId);
        if (bill == null || bill.get("userId").getAsLong() != MissionApi.id(user)) {
            throw new ApiError(StubServer.FAIL, "账单不存在");
        }
        return bill;
    }

    static List<JsonObject> billLogs(State state, JsonObject bill) {
        List<JsonObject> logs = new ArrayList<>();
        for (JsonElement e : state.list("taskLogs")) {
            JsonObject log = e.getAsJsonObject();
            if (log.has("billId") && log.get("billId").getAsLong() == MissionApi.id(bill)) {
                logs.add(log);
            }
        }
        return logs;
    }

    static BigDecimal salary(State state, List<JsonObject> logs) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject log : logs) {
            sum = sum.add(new BigDecimal(MissionApi.str(MissionApi.task(state, log.get("taskId").getAsLong()), "salary")));
        }
        return sum;
    }

    /** Labour income tax: nothing up to 800, else 20% of what exceeds 800 (of 80% above 4000). */
    static BigDecimal tax(BigDecimal gross) {
        if (gross.compareTo(new BigDecimal("800")) <= 0) {
            return BigDecimal.ZERO;
        }
        BigDecimal taxable = gross.compareTo(new BigDecimal("4000")) <= 0 ? gross.subtract(new BigDecimal("800"))
                : gross.multiply(new BigDecimal("0.8"));
        return taxable.multiply(new BigDecimal("0.2")).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /** What a bill pays out: salaries plus supplements less tax. */
    static BigDecimal net(State state, JsonObject bill) {
        List<JsonObject> logs = billLogs(state, bill);
        BigDecimal gross = salary(state, logs);
        for (JsonObject log : logs) {
            if (log.has("supplementFeeList")) {
                for (JsonElement e : log.getAsJsonArray("supplementFeeList")) {
                    gross = gross.add(e.getAsJsonObject().get("fee").getAsBigDecimal());
                }
            }
        }
        return gross.subtract(tax(gross));
    }

    /** Income of the user's bills paid in a period (yyyyMMdd day or yyyyMM month). */
    static BigDecimal income(State state, JsonObject user, String period) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : state.list("bills")) {
            JsonObject bill = e.getAsJsonObject();
            if (bill.get("userId").getAsLong() == MissionApi.id(user) && MissionApi.str(bill, "salaryPayTime").startsWith(period)
                    && paid(state, bill)) {
                sum = sum.add(net(state, bill));
            }
        }
        return sum;
    }

    /** A bill is paid when all its tasks are 已支付. */
    static boolean paid(State state, JsonObject bill) {
        for (JsonObject log : billLogs(state, bill)) {
            if (MissionApi.num(log, "status") != MissionApi.PAID) {
                return false;
            }
        }
        return true;
    }
}
