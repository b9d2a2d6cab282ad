/*
 * Gathers shared constants into nested static classes: event names, payment result keys, codes and
 * messages, pay-password operation types, intent and cache keys, and H5 page addresses. Beside
 * them sit one mutable static ALiyunKey field and two AES strings. Every member except aLiyunKey
 * is a static final constant set from a literal, so Java copies its value into each class that
 * reads it, and changing one means recompiling those readers. Some literals repeat under different
 * names, as noted below.
 */
package com.garledex.app.constant;

import com.garledex.app.http.param.ALiyunKey;

public class AppConstant {

    /**
     * The only non-final member: it starts null and any class can reassign it, so readers must
     * allow for null until some code stores a key.
     */
    public static ALiyunKey aLiyunKey;

    /**
     * This literal and AES_KEY are each 16 ASCII characters, which encode to 16 bytes; that is the
     * AES block size used for an IV and the AES-128 key length.
     */
    public static final String IvAES = "16-Bytes--String";

    /**
     * A replacement must still encode to 16, 24 or 32 bytes, the only key sizes AES accepts.
     */
    public static final String AES_KEY = "16CddabEykTfvQml";

    /**
     * 事件 key
     */
    public static class EventKey {
        /**
         * Event names are bare strings. Further down, DELETEMISSION_COMPANY, DELETEMISSION_GONING
         * and DELETEMISSION_HOME share one literal, so code matching on the string cannot tell
         * those three apart.
         */
        public static final String LOGIN = "login";

        public static final String MESSAGE = "message";

        public static final String PHONE = "phone";

        public static final String COMPANYPOS = "company_pos";

        public static final String PAYCENTER = "pay_center";

        public static final String OSSGET = "oss_get";

        public static final String TASKSTATE = "task_state";

        /**
         * Mixed-case literal, as is add_bankCard below; Java string equality is case-sensitive, so
         * only this exact casing matches.
         */
        public static final String WITHDRAW = "withDraw";

        public static final String ADDBANKCARD = "add_bankCard";

        public static final String EDIT_PAYPWD = "edit_pay_pwd";

        // 信息完整度、保险数量刷新
        public static final String UPDATE_INFO = "update_info";


        /**
         * 招聘部分
         */
        //任务类型
        public static final String TASKFROM = "task_from";
        //首页删除任务
        public static final String DELETEMISSION_HOME_FAKE = "deletemission_fake";
        //企业管理删除任务
        public static final String DELETEMISSION_COMPANY = "deletemission";
        //正在进行中删除任务
        public static final String DELETEMISSION_GONING = "deletemission";
        //删除任务通用
        public static final String DELETEMISSION_HOME = "deletemission";
        //真假任务
        public static final String IFFAKE = "if_fake";
        //任务id
        public static final String TASKID = "task_id";
        //任务日志id
        public static final String TASKLOGID = "tasklog_id";
        //关注状态
        public static final String FOLLOWSTATE = "follow_state";
        //取消关注状态
        public static final String CANCELFOLLOWSTATE = "cancel_follow_state";
        //新增或删除更新
        public static final String UPDATE_MISSION = "update_mission";
        //企业id
        public static final String COMPANYID = "company_id";
        //银行卡编号
        public static final String BANKCARDNUMBER = "bankCard_number";
        //合同编号
        public static final String CONTRACTNUMBER = "contract_number";
        //真实姓名
        public static final String REALNAME = "real_name";
        //校验
        public static final String CHECKAUTH = "checkauth";
        //校验关闭
        public static final String CLOSECHECKAUTH = "close_checkauth";
        //选择银行卡
        public static final String SELECTBANKCARD = "select_bankCard";

        public static final String LOGOUT = "logout";

        public static final String REGISTER = "register";
        //刷新红点
        public static final String SHOWREDPOINT = "showpoint";
        public static final String INITED = "inited";
        //隐藏红点
        public static final String HIDEREDPOINT = "hidepoint";
        //刷新账号余额
        public static final String UPDATEMONEY = "upadate_moeny";
        //刷新正在进行
        public static final String UPDATE_GOING = "update_going";
        //检查红点
        public static final String CHECK_SHOWREDPOINT = "check_showpoint";
        // 显示实名认证弹窗
        public static final String SHOW_REALNAME_DIALOG = "show_realname_dialog";


    }

    /**
     * 京东支付结果 key
     */
    public static class JdPayKey {
        /**
         * Each value equals its constant's own name, so a logged value identifies the constant
         * directly.
         */
        public static final String JDP_PAY_SUCCESS = "JDP_PAY_SUCCESS";
        public static final String JDP_PAY_FAIL = "JDP_PAY_FAIL";
        public static final String JDP_PAY_CANCEL = "JDP_PAY_CANCEL";
        public static final String JDP_PAY_NOTHING = "JDP_PAY_NOTHING";
    }

    /**
     * 京东支付结果码值
     */
    public static class JdPayBackValue {
        /**
         * Codes are strings, so compare them with equals(). The three message constants below pair
         * with these codes in the same order.
         */
        public static final String JDP_PAY_SUCCESS_CODE = "9000";
        public static final String JDP_PAY_CANCLE_CODE = "4001";
        public static final String JDP_PAY_FAIL_CODE = "4002";
        public static final String JDP_PAY_SUCCESS_MSG = "支付成功";
        public static final String JDP_PAY_CANCLE_MSG = "支付取消";
        public static final String JDP_PAY_FAIL_MSG = "支付失败";

    }

    /**
     * 静态常量
     * 支付密码操作类型
     */
    public static class StaticValue {
        /**
         * Three distinct ints, so a switch can branch on them; any other value matches none of the
         * operations.
         */
        public static final int PAYPWD_SET = 1;
        public static final int PAYPWD_RESET = 2;
        public static final int PAYPWD_UPDATE = 3;

    }

    /**
     * h5页面跳转intent值
     */
    public static class IntentValue {
        /**
         * Each value is a separate extra name; the two MAIN_ keys differ only by the Value suffix.
         */
        public static final String WEB_DATA = "web_data";
        public static final String WEB_DATA_NO_TITLE = "web_data_NO_TITLE";
        public static final String WEB_NATIVE = "web_native";
        public static final String MAIN_INDEX = "index";
        public static final String MAIN_INDEXVALUE = "indexValue";
    }

    /**
     * sp存储值
     */
    public static class CacheKey {
        //获取后台返回信息
        public static final String USERINFO = "userInfo";
        /**
         * Keys for persisted values: renaming a literal means data stored under the old name is no
         * longer found.
         */
        public static final String DEVICETOKEN = "deviceToken";
        //首页企业返回id
        public static final String SHOWCOMPANY = "show_company";
        public static final String SHOWNEW = "show_new";
        public static final String MESSAGE_PUSH = "message_push";
        public static final String MONEY_DETAIL = "money_detail";
        public static final String SALARY_TIME = "salary_time";
        public static final String PROJECT_NAME = "project_name";
        public static final String OSSKEY = "osskey";
        public static final String SPLASH_DATA = "splash_data_gxj";
        public static final String BILLID = "billid";

    }

    /**
     * intent传递
     */
    public static class IntentKey {
        /**
         * Names for values passed between screens. They are not all unique, so check the literal,
         * not the constant name, before putting two of them in one bundle.
         */
        public static final String PAY_CARD_CODE = "pay_card_code";

        public static final String BANKCARD = "bankCard";

        public static final String PHONENUM = "phoneNum";

        /**
         * Same literal as TYPE_CODE below, so putting both into one key-value map keeps only the
         * value written last.
         */
        public static final String TYPE = "type";

        public static final String FROMSTATE = "fromstate";

        public static final String CLOSE = "close";

        public static final String CONTENT = "content";

        public static final String COMPANY = "companystate";

        public static final String REWARDTYPE = "rewardtype";

        public static final String MISSIONTYPE = "missiontype";

        /**
         * The three MONEY_DATE keys share a prefix and differ only in their suffix, so each still
         * names its own value.
         */
        public static final String MONEY_DATE = "moeny_date";

        public static final String MONEY_DATE_TYPE = "moeny_date_type";

        public static final String MONEY_DATE_STATE = "moeny_date_state";

        public static final String WATCHSTATE = "watchstate";

        public static final String COMPANY_APPLICATION = "company_application";

        /**
         * The literal is the bare word url, not the constant's name, so both sides must use this
         * constant or the same literal.
         */
        public static final String WEB_URL = "url";

        public static final String ROUTERBEAN = "router_bean";

        public static final String TITLE = "title";

        public static final String PATH = "path";

        public static final String RESOURCEID = "resource_id";

        /**
         * Same literal as CONTENT above, so a tips message and content cannot both travel in one
         * map.
         */
        public static final String PAYCENTER_TIPS = "content";
        public static final String PAYCENTER_SOURCE = "source";
        // 支付字符串
        public static final String PAYCENTER_PARAMS = "params";
        // 支付金额
        public static final String PAYCENTER_MONEY = "price";
        // 余额支付余额
        public static final String PAYCENTER_BALANCE = "balance";
        public static final String SCAN_STRING = "scan_string";

        public static final String PAGE = "page";

        public static final String TYPE_CODE = "type";

        public static final String SMSCODE = "smscode";
    }


    /**
     * H5链接配置
     */
    public static class H5Url {

        /**
         * Fixed HTTPS page addresses. Every entry except MONEY_BAG shares one host, so a host
         * change touches all of them but that one.
         */
        public static final String TOCOMPLETEAUTH = "https://cdn.app.example/idcardrealname";

        public static final String Tax = "https://cdn.app.example/taxesfeedetail";   //税费明细

        public static final String SalaryList = "https://cdn.app.example/salarylist";   //工资单

        public static final String ISAUTH = "https://cdn.app.example/realnamehome";        //我的实名认证

        /**
         * TOAUTH's path is a prefix of ISAUTH's, as deposit is of depositdetail and cardlist is of
         * cardlistselect, so compare whole URLs rather than prefixes.
         */
        public static final String TOAUTH = "https://cdn.app.example/realname";      //实名认证

        public static final String Insurance = "https://cdn.app.example/settlement"; // 结算服务

        public static final String RULE = "https://cdn.app.example/rulelist";//规则说明

        public static final String Deposit = "https://cdn.app.example/deposit";//押金规则

        public static final String Payagreement = "https://cdn.app.example/payagreement";//用户协议支付服务协议

        public static final String FeedBack = "https://cdn.app.example/feedback";//建议反馈

        public static final String Help = "https://cdn.app.example/help";//帮助中心

        public static final String DepositDetail = "https://cdn.app.example/depositdetail";//押金详情

        public static final String ContractcountList = "https://cdn.app.example/contractcountlist";//合同数量列表

        public static final String CardList = "https://cdn.app.example/cardlist";//银行卡列表

        public static final String AddCard = "https://cdn.app.example/addcard";//添加银行卡

        public static final String CardListSelect = "https://cdn.app.example/cardlistselect";//银行卡列表（选择）

        /**
         * This is the only path here with uppercase letters; keep its casing, since URL paths may
         * be matched case-sensitively.
         */
        public static final String INSURANCEDESC = "https://cdn.app.example/serviceIntroduction";

        /**
         * The one address on a different host, with a two-segment path ending in index.
         */
        public static final String MONEY_BAG = "https://h5.app.example/moneybag/index";

        public static final String RegisterDetail = "https://cdn.app.example/registerdetail";


        /**
         * 购买服务
         */
        public static final String BUYSERVICE = "https://cdn.app.example/buytodayservice";
        /**
         * 申请收据
         */
        public static final String COLLECTION_VOUCHER = "https://cdn.app.example/receivingvoucher";


        /**
         * None of these addresses carries a query string, so any parameters have to be appended by
         * the caller.
         */
        public static final String PRIVACYAGREEMENT = "https://cdn.app.example/privacyagreement";


    }
}
