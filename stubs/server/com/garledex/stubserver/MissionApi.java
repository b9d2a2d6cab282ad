/*
 * Registers the task handlers, first turning the seeded "day" and "payDay" offsets on tasks, logs
 * and rewards into times relative to the State's clock. Listing, detail, taking, cancelling and
 * finishing all read and change the shared "tasks", "taskLogs" and "rewards" lists inside
 * synchronized (state). A user's part in a task is the last matching log in a scan from oldest to
 * newest. That scan also binds seeded entries carrying the user's phone to the user's id. Taking a
 * task checks for a live log, the task's quota (10 when unset) and the daily limit of going tasks,
 * and a reward task may then grant a monthly-capped reward. The str and num helpers turn a missing
 * or JSON-null field into "" or 0.
 */
package com.garledex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Task endpoints. "tasks" (seed/mission.json) are the posted tasks;
 * a seeded task's "day" is its offset from today, so its times stay current. A user's part in a
 * task is an entry of "taskLogs" {id, userId, taskId, status, ...}: taken 200 (进行中), confirmed by
 * the user 250 (需求方待确认), 300 (已确认), 350 (收入待支付), 450 (已支付), cancelled 500. Seeded
 * logs and rewards name their user by "phone" and are bound to the user's id when that user first
 * asks. Logs from 350 on belong to a bill ("bills": one per user, company and pay day), whose sums
 * are computed from its logs (MoneyApi). Rewards ("rewards") come from taking a reward task.
 */
class MissionApi {
    static final int OPEN = 100;
    static final int GOING = 200;
    static final int AWAIT = 250;
    static final int CONFIRMED = 300;
    static final int WAIT_PAY = 350;
    static final int PAID = 450;
    static final int CANCELLED = 500;

    /** Going tasks a user may hold on one day. */
    static final int DAY_LIMIT = 3;
    /** Reward grants a user may get in one month. */
    static final int REWARD_LIMIT = 3;

    static void register(StubServer s) {
        seedTimes(s.state());

        // tasks by status: 0 open tasks from today on (of company cid when > 0, fake ones when
        // source is 1), 1 going, 2 every finished state, 3 cancelled, or one exact status
        // (250/300/350/450); totalType 1 keeps today's tasks, 2 this month's
        s.route("GET", "projectTask/getMyTask", r -> {
            synchronized (r.state()) {
                JsonObject user = r.user();
                List<JsonObject> records = tasksOf(r.state(), user, r.queryInt("status"), r.queryLong("cid"),
                        r.queryInt("source"), r.queryInt("totalType"));
                return page(records, r.queryInt("pageIndex"), r.queryInt("pageSize"));
            }
        });

        // company head and its first page of open tasks
        s.route("GET", "home/getCompanyDetailInfo", r -> {
            synchronized (r.state()) {
                JsonObject user = r.user();
                long cid = r.queryLong("cid");
                JsonObject company = r.state().findById("companies", cid);
                if (company == null) {
                    throw new ApiError(StubServer.FAIL, "企业不存在");
                }
                JsonObject res = new JsonObject();
                res.addProperty("companyId", cid);
                res.addProperty("companyName", str(company, "companyName"));
                res.addProperty("follow", follows(user, cid) ? 1 : 0);
                res.addProperty("followed", num(company, "invited"));
                res.addProperty("companyDescription", str(company, "companyDescription"));
                res.addProperty("imgUrl", str(company, "imgUrl"));
                res.add("taskList", page(tasksOf(r.state(), user, 0, cid, 0, 0), 1, 15));
                return res;
            }
        });

        // one task as this user sees it (the log named by taskLogId, else the user's latest)
        s.route("GET", "projectTask/getTaskDetail", r -> {
            synchronized (r.state()) {
                JsonObject user = r.user();
                MoneyApi.syncBills(r.state(), user);
                JsonObject task = task(r.state(), r.queryLong("taskID"));
                JsonObject log = r.queryLong("taskLogId") > 0 ? r.state().findById("taskLogs", r.queryLong("taskLogId")) : null;
                if (log == null || !log.has("userId") || log.get("userId").getAsLong() != id(user) || log.get("taskId").getAsLong() != id(task)) {
                    log = latestLog(r.state(), user, id(task));
                }
                JsonObject res = record(task, log);
                res.addProperty("taskCode", "RW" + id(task));
                res.addProperty("taskDescription", str(task, "taskDescription"));
                res.addProperty("payerCompanyName", str(task, "payerCompanyName"));
                res.addProperty("contactName", str(task, "contactName"));
                res.addProperty("contactTel", str(task, "contactTel"));
                res.addProperty("longitude", str(task, "longitude"));
                res.addProperty("latitude", str(task, "latitude"));
                res.addProperty("billID", log != null && log.has("billId") ? log.get("billId").getAsLong() : 0);
                res.addProperty("salaryPayTime", log != null && log.has("billId")
                        ? str(r.state().findById("bills", log.get("billId").getAsLong()), "salaryPayTime") : "");
                return res;
            }
        });

        // the user's unpaid member service fees
        s.route("GET", "api/getCiOrderCount", r -> {
            synchronized (r.state()) {
                return ciOrderCount(r);
            }
        });

        // what the user still lacks before taking a task of company cid
        s.route("GET", "projectTask/checkOrderTask", r -> {
            synchronized (r.state()) {
                JsonObject user = r.user();
                JsonObject company = r.state().findById("companies", r.queryLong("cid"));
                JsonObject res = new JsonObject();
                res.addProperty("authRealNameCheck", num(user, "isRealNameAuth") == 1 ? 1 : 0);
                res.addProperty("econtractCheck", num(user, "isSigning") == 1 ? 1 : 0);
                res.addProperty("depositCheck", num(user, "isDeposit") == 1 ? 1 : 0);
                res.addProperty("insuranceCheck", num(user, "isInsure") == 1 ? 1 : num(user, "isFreeInsure") == 1 ? 2 : 0);
                res.addProperty("bindCardCheck", num(user, "isBindCard") == 1 || num(user, "cardNum") > 0 ? 1 : 0);
                res.addProperty("jdwlCheck", company != null && num(company, "jdwl") == 1 ? 1 : 0);
                res.addProperty("creditInvestCheck", 1);
                res.addProperty("insufficientDeposit", num(user, "isDeposit") == 1 ? 0 : 200);
                res.addProperty("depositCheckMsg", num(user, "isDeposit") == 1 ? "已缴纳保证金" : "需缴纳保证金200元");
                res.addProperty("authRealNameText", "接单前需完成实名认证");
                res.addProperty("econtractText", "需与企业签署电子合同");
                res.addProperty("bindCardText", "需绑定银行卡用于发薪");
                res.addProperty("insuranceText", "需购买当日保障服务");
                return res;
            }
        });

        // the labour contract for a position: the stand-in signs it when it is made and
        // answers the address of the contract
        s.route("GET", "projectTask/createContract", r -> {
            synchronized (r.state()) {
                JsonObject user = r.user();
                if (num(user, "isRealNameAuth") != 1) {
                    throw new ApiError(StubServer.FAIL, "请先进行实名认证");
                }
                JsonObject contract = new JsonObject();
                contract.addProperty("id", r.state().nextId());
                contract.addProperty("userId", id(user));
                contract.addProperty("companyID", r.queryLong("cid"));
                contract.addProperty("positionId", r.queryLong("positionId"));
                r.state().list("contracts").add(contract);
                user.addProperty("isSigning", 1);
                return "http://" + r.header("Host") + "/econtract/contracts/" + id(contract) + "?title=劳务协议";
            }
        });

        // the page createContract's address opens (a web page sends no token): the contract
        s.route("GET", "econtract/contracts/{id}", r -> {
            synchronized (r.state()) {
                JsonObject contract = r.state().findById("contracts", Long.parseLong(r.path("id")));
                if (contract == null) {
                    return new StubServer.Raw(404, "text/html;charset=utf-8", "<html><body>合同不存在</body></html>");
                }
                JsonObject company = r.state().findById("companies", contract.get("companyID").getAsLong());
                return new StubServer.Raw(200, "text/html;charset=utf-8", "<html><body><h3>劳务协议</h3><p>合同编号："
                        + id(contract) + "</p><p>用工单位：" + str(company, "companyName") + "</p><p>状态：已签署</p></body></html>");
            }
        });

        // take a task
        s.route("GET", "projectTask/doProjectTask", r -> {
            synchronized (r.state()) {
                JsonObject user = r.user();
                JsonObject task = task(r.state(), r.queryLong("taskID"));
                JsonObject res = new JsonObject();
                JsonObject mine = latestLog(r.state(), user, id(task));
                if (mine != null && num(mine, "status") != CANCELLED) {
                    return result(res, 400, "您已接过该任务");
                }
                if (takenCount(r.state(), id(task)) >= quota(task)) {
                    return result(res, 401, "任务名额已满");
                }
                String day = str(task, "startTime").substring(0, 10);
                int sameDay = 0;
                for (JsonObject log : logsOf(r.state(), user)) {
                    if (num(log, "status") == GOING && str(task(r.state(), log.get("taskId").getAsLong()), "startTime").startsWith(day)) {
                        sameDay++;
                    }
                }
                if (sameDay >= DAY_LIMIT) {
                    return result(res, 402, "同一天最多接" + DAY_LIMIT + "个任务");
                }
                JsonObject log = new JsonObject();
                log.addProperty("id", r.state().nextId());
                log.addProperty("userId", id(user));
                log.addProperty("taskId", id(task));
                log.addProperty("status", GOING);
                log.addProperty("takeTime", time(r.state().now()));
                r.state().list("taskLogs").add(log);
                if (num(task, "taskActivityType") != 1) {
                    return result(res, 0, "接单成功");
                }
                String month = month(r.state().now());
                int granted = 0;
                for (JsonObject reward : rewardsOf(r.state(), user)) {
                    if (str(reward, "createTime").startsWith(month) && num(reward, "status") != 50) {
                        granted++;
                    }
                }
                JsonArray hints = new JsonArray();
                hints.add("奖励将在任务完成并支付后到账");
                hints.add("取消任务奖励将失效");
                res.add("hints", hints);
                res.addProperty("rule", "每月最多获得" + REWARD_LIMIT + "次接单奖励");
                if (granted >= REWARD_LIMIT) {
                    return result(res, 700, "本月接单奖励已达上限");
                }
                JsonObject reward = new JsonObject();
                reward.addProperty("id", r.state().nextId());
                reward.addProperty("userId", id(user));
                reward.addProperty("taskLogId", id(log));
                reward.addProperty("title", "接单奖励-" + str(task, "taskName"));
                reward.addProperty("amount", str(task, "rewardAmount"));
                reward.addProperty("createTime", time(r.state().now()));
                reward.addProperty("expectPayTime", "任务支付后到账");
                reward.addProperty("status", 20);
                r.state().list("rewards").add(reward);
                return result(res, 600, str(task, "rewardAmount"));
            }
        });

        // cancel a going task with a reason; its reward lapses
        s.route("POST", "projectTask/cancelTask", r -> {
            synchronized (r.state()) {
                JsonObject user = r.user();
                JsonObject body = r.body();
                String reason = str(body, "cancelReason").trim();
                if (reason.isEmpty()) {
                    throw new ApiError(StubServer.FAIL, "请填写取消原因");
                }
                JsonObject log = latestLog(r.state(), user, body.has("taskId") ? body.get("taskId").getAsLong() : 0);
                if (log == null || num(log, "status") != GOING) {
                    throw new ApiError(StubServer.FAIL, "任务当前状态不能取消");
                }
                log.addProperty("status", CANCELLED);
                log.addProperty("cancelReason", reason);
                log.addProperty("cancelTime", time(r.state().now()));
                for (JsonObject reward : rewardsOf(r.state(), user)) {
                    if (reward.has("taskLogId") && reward.get("taskLogId").getAsLong() == id(log)) {
                        reward.addProperty("status", 50);
                        reward.addProperty("reasons", "任务已取消");
                    }
                }
                JsonObject res = new JsonObject();
                res.addProperty("taskLogId", String.valueOf(id(log)));
                return res;
            }
        });

        // the user reports a going task finished; the requester confirms it later
        s.route("PUT", "projectTask/tasks/{taskId}", r -> {
            synchronized (r.state()) {
                JsonObject user = r.user();
                JsonObject log = latestLog(r.state(), user, Long.parseLong(r.path("taskId")));
                if (log == null || num(log, "status") != GOING) {
                    throw new ApiError(StubServer.FAIL, "任务当前状态不能确认完成");
                }
                log.addProperty("status", AWAIT);
                log.addProperty("finishTime", time(r.state().now()));
                return "已确认完成";
            }
        });

        // the user's rewards of one month (yyyyMM), status "0" for all or a list like "10,20"
        s.route("GET", "api/personal/rewards", r -> {
            synchronized (r.state()) {
                JsonObject user = r.user();
                String yearMonth = r.query("yearMonth") == null ? "" : r.query("yearMonth");
                String month = yearMonth.length() == 6 ? yearMonth.substring(0, 4) + "-" + yearMonth.substring(4) : yearMonth;
                String status = r.query("status") == null ? "0" : r.query("status");
                List<String> wanted = new ArrayList<>();
                for (String one : status.split(",")) {
                    wanted.add(one.trim());
                }
                JsonArray list = new JsonArray();
                BigDecimal total = BigDecimal.ZERO;
                List<JsonObject> rewards = rewardsOf(r.state(), user);
                for (int i = rewards.size() - 1; i >= 0; i--) {
                    JsonObject reward = rewards.get(i);
                    if (!str(reward, "createTime").startsWith(month)
                            || !(wanted.contains("0") || wanted.contains(String.valueOf(num(reward, "status"))))) {
                        continue;
                    }
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"title", "amount", "createTime", "expectPayTime", "reasons"}) {
                        item.addProperty(key, str(reward, key));
                    }
                    item.addProperty("status", num(reward, "status"));
                    list.add(item);
                    if (num(reward, "status") != 50) {
                        total = total.add(new BigDecimal(str(reward, "amount")));
                    }
                }
                JsonObject res = new JsonObject();
                res.addProperty("totalAmount", money(total));
                res.add("rewardList", list);
                return res;
            }
        });

        // one bill of the user: its tasks' salaries, supplements and tax
        s.route("GET", "personal/funds/incomes/details/{billID}", r -> {
            synchronized (r.state()) {
                JsonObject user = r.user();
                JsonObject bill = MoneyApi.bill(r.state(), user, Long.parseLong(r.path("billID")));
                List<JsonObject> logs = MoneyApi.billLogs(r.state(), bill);
                BigDecimal salary = MoneyApi.salary(r.state(), logs);
                BigDecimal supplements = BigDecimal.ZERO;
                JsonArray feeList = new JsonArray();
                for (JsonObject log : logs) {
                    if (log.has("supplementFeeList")) {
                        for (JsonElement e : log.getAsJsonArray("supplementFeeList")) {
                            feeList.add(e.deepCopy());
                            supplements = supplements.add(e.getAsJsonObject().get("fee").getAsBigDecimal());
                        }
                    }
                }
                BigDecimal tax = MoneyApi.tax(salary.add(supplements));
                JsonObject res = new JsonObject();
                res.addProperty("salaryPayTime", str(bill, "salaryPayTime"));
                res.addProperty("realIncomeAmount", salary.add(supplements).subtract(tax));
                res.addProperty("taskTotalSalary", salary);
                res.addProperty("taskCount", logs.size());
                JsonObject taxDetail = new JsonObject();
                taxDetail.addProperty("calcCurrentTax", tax);
                res.add("payBillTaxDetail", taxDetail);
                res.add("supplementFeeList", feeList);
                return res;
            }
        });
    }

    /**
     * The user's unpaid member service fees (user array "serviceFees" [{orderCode, amount}]): the
     * ones the wallet balance covers, oldest first, are the balance part, the rest the user pays.
     * Order codes are joined with ",". Call inside synchronized (state).
     */
    static JsonObject ciOrderCount(Req r) {
        JsonObject user = r.user();
        JsonArray fees = user.has("serviceFees") ? user.getAsJsonArray("serviceFees") : new JsonArray();
        BigDecimal balance = new BigDecimal(MoneyApi.balance(r));
        BigDecimal all = BigDecimal.ZERO;
        BigDecimal fromBalance = BigDecimal.ZERO;
        List<String> allCodes = new ArrayList<>();
        List<String> balanceCodes = new ArrayList<>();
        List<String> personCodes = new ArrayList<>();
        for (JsonElement e : fees) {
            BigDecimal amount = new BigDecimal(str(e.getAsJsonObject(), "amount"));
            String code = str(e.getAsJsonObject(), "orderCode");
            all = all.add(amount);
            allCodes.add(code);
            if (fromBalance.add(amount).compareTo(balance) <= 0) {
                fromBalance = fromBalance.add(amount);
                balanceCodes.add(code);
            } else {
                personCodes.add(code);
            }
        }
        JsonObject res = new JsonObject();
        res.addProperty("totalNum", String.valueOf(fees.size()));
        res.addProperty("allAmount", money(all));
        res.addProperty("balanceAmount", money(fromBalance));
        res.addProperty("personAmount", money(all.subtract(fromBalance)));
        res.addProperty("allOrderCodes", String.join(",", allCodes));
        res.addProperty("balanceOrderCodes", String.join(",", balanceCodes));
        res.addProperty("personOrderCodes", String.join(",", personCodes));
        return res;
    }

    /** Gives seeded tasks, logs and rewards times relative to today ("day" offsets). */
    static void seedTimes(State state) {
        synchronized (state) {
            long now = state.now();
            for (JsonElement e : state.list("tasks")) {
                JsonObject task = e.getAsJsonObject();
                if (task.has("day") && !task.has("startTime")) {
                    String date = date(now + task.get("day").getAsLong() * 86400000L);
                    task.addProperty("startTime", date + " " + str(task, "startClock"));
                    task.addProperty("endTime", date + " " + str(task, "endClock"));
                }
            }
            for (JsonElement e : state.list("taskLogs")) {
                JsonObject log = e.getAsJsonObject();
                if (log.has("payDay") && !log.has("salaryPayTime")) {
                    log.addProperty("salaryPayTime", date(now + log.get("payDay").getAsLong() * 86400000L).replace("-", ""));
                }
                if (num(log, "status") == CANCELLED && !log.has("cancelTime")) {
                    log.addProperty("cancelTime", time(now - 86400000L));
                }
            }
            for (JsonElement e : state.list("rewards")) {
                JsonObject reward = e.getAsJsonObject();
                if (reward.has("day") && !reward.has("createTime")) {
                    reward.addProperty("createTime", time(now + reward.get("day").getAsLong() * 86400000L));
                }
            }
        }
    }

    /** Rows of the tasks-by-status route for this user. */
    static List<JsonObject> tasksOf(State state, JsonObject user, int status, long cid, int source, int totalType) {
        String period = totalType == 1 ? date(state.now()) : totalType == 2 ? month(state.now()) : "";
        List<JsonObject> rows = new ArrayList<>();
        if (status == 0) {
            for (JsonElement e : state.list("tasks")) {
                JsonObject task = e.getAsJsonObject();
                JsonObject mine = latestLog(state, user, id(task));
                if ((cid > 0 && task.get("companyID").getAsLong() != cid) || num(task, "isFaker") != source
                        || !str(task, "startTime").startsWith(period) || str(task, "startTime").compareTo(date(state.now())) < 0
                        || (mine != null && num(mine, "status") != CANCELLED) || takenCount(state, id(task)) >= quota(task)) {
                    continue;
                }
                rows.add(record(task, null));
            }
            return rows;
        }
        List<JsonObject> logs = logsOf(state, user);
        for (int i = logs.size() - 1; i >= 0; i--) {
            JsonObject log = logs.get(i);
            int s = num(log, "status");
            boolean wanted = status == 1 ? s == GOING : status == 2 ? s >= AWAIT && s < CANCELLED : status == 3 ? s == CANCELLED : s == status;
            JsonObject task = state.findById("tasks", log.get("taskId").getAsLong());
            if (wanted && task != null && (cid <= 0 || task.get("companyID").getAsLong() == cid)
                    && str(task, "startTime").startsWith(period)) {
                rows.add(record(task, log));
            }
        }
        return rows;
    }

    /** A task as the lists show it (HomeResponse.TaskListBean), with the user's log when given. */
    static JsonObject record(JsonObject task, JsonObject log) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"companyName", "positionName", "detailAddress", "arriveDetailAddress", "leaveDetailAddress",
                "startTime", "endTime", "salary", "projectFiles", "taskName", "extendProperty1", "duration", "distance", "cityName"}) {
            row.addProperty(key, str(task, key));
        }
        for (String key : new String[]{"positionID", "isAssignLocation", "extendType", "taskActivityType", "projectID",
                "laborID", "cityID", "isFaker"}) {
            row.addProperty(key, num(task, key));
        }
        row.addProperty("taskID", id(task));
        row.addProperty("companyID", task.get("companyID").getAsLong());
        int status = log == null ? OPEN : num(log, "status");
        row.addProperty("taskLogId", log == null ? 0 : id(log));
        row.addProperty("taskStatus", status);
        row.addProperty("taskStatusDescription", describe(status));
        row.addProperty("cancelReason", log == null || !log.has("cancelReason") ? null : str(log, "cancelReason"));
        row.addProperty("cancelTime", log == null || !log.has("cancelTime") ? null : str(log, "cancelTime"));
        return row;
    }

    static String describe(int status) {
        switch (status) {
            case GOING:
                return "进行中";
            case AWAIT:
                return "需求方待确认";
            case CONFIRMED:
                return "已确认";
            case WAIT_PAY:
                return "收入待支付";
            case PAID:
                return "已支付";
            case CANCELLED:
                return "已取消";
            default:
                return "待接单";
        }
    }

    /** One page (1-based) of rows in the paging envelope of the app's list beans. */
    static JsonObject page(List<JsonObject> rows, int pageIndex, int pageSize) {
        pageIndex = Math.max(pageIndex, 1);
        pageSize = pageSize <= 0 ? 15 : pageSize;
        JsonArray records = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(rows.size(), pageIndex * pageSize); i++) {
            records.add(rows.get(i));
        }
        int totalPages = (rows.size() + pageSize - 1) / pageSize;
        JsonObject page = new JsonObject();
        page.addProperty("totalCount", rows.size());
        page.addProperty("pageSize", pageSize);
        page.addProperty("pageIndex", pageIndex);
        page.addProperty("totalPages", totalPages);
        page.addProperty("numberOfElements", records.size());
        page.addProperty("first", pageIndex == 1);
        page.addProperty("last", pageIndex >= totalPages);
        page.addProperty("hasPrevious", pageIndex > 1);
        page.addProperty("hasNext", pageIndex < totalPages);
        page.add("records", records);
        return page;
    }

    static JsonObject task(State state, long taskId) {
        JsonObject task = state.findById("tasks", taskId);
        if (task == null) {
            throw new ApiError(StubServer.FAIL, "任务不存在");
        }
        return task;
    }

    /** The user's logs, oldest first; seeded ones of the user's phone are bound first. */
    static List<JsonObject> logsOf(State state, JsonObject user) {
        return owned(state, user, "taskLogs");
    }

    static List<JsonObject> rewardsOf(State state, JsonObject user) {
        return owned(state, user, "rewards");
    }

    static List<JsonObject> owned(State state, JsonObject user, String key) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : state.list(key)) {
            JsonObject item = e.getAsJsonObject();
            if (!item.has("userId") && item.has("phone") && str(item, "phone").equals(str(user, "phone"))) {
                item.addProperty("userId", id(user));
            }
            if (item.has("userId") && item.get("userId").getAsLong() == id(user)) {
                mine.add(item);
            }
        }
        return mine;
    }

    static JsonObject latestLog(State state, JsonObject user, long taskId) {
        JsonObject latest = null;
        for (JsonObject log : logsOf(state, user)) {
            if (log.get("taskId").getAsLong() == taskId) {
                latest = log;
            }
        }
        return latest;
    }

    /** Places of a task held by anyone (every log that is not cancelled). */
    static int takenCount(State state, long taskId) {
        int n = 0;
        for (JsonElement e : state.list("taskLogs")) {
            JsonObject log = e.getAsJsonObject();
            if (log.get("taskId").getAsLong() == taskId && num(log, "status") != CANCELLED) {
                n++;
            }
        }
        return n;
    }

    static int quota(JsonObject task) {
        return task.has("quota") ? task.get("quota").getAsInt() : 10;
    }

    static boolean follows(JsonObject user, long cid) {
        if (user.has("followCompanies")) {
            for (JsonElement e : user.getAsJsonArray("followCompanies")) {
                if (e.getAsLong() == cid) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject result(JsonObject res, int code, String msg) {
        res.addProperty("code", code);
        res.addProperty("msg", msg);
        return res;
    }

    static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int num(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    static String month(long millis) {
        return new SimpleDateFormat("yyyy-MM").format(new Date(millis));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }
}
