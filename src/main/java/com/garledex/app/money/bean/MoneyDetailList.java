/*
 * Data holder for one salary payout detail: pay time, net amount, task count and task total, a
 * nested tax figure, and a list of supplement fees, each with a title, an amount and free-text
 * remarks. Amounts here are doubles, unlike the string amounts in the other response holders.
 */
package com.garledex.app.money.bean;

import java.util.List;

public class MoneyDetailList{

    /**
     * salaryPayTime : 20190704
     * realIncomeAmount : 4000.0
     * payBillTaxDetail : {"calcCurrentTax":0}
     * taskCount : 4
     * supplementFeeList : [{"title":"加班补贴","remarkList":["4/20 加班2小时","4/21 加班5小时","4/26加班3小时"],"fee":500},{"title":"招聘补贴","remarkList":[],"fee":200},{"title":"住宿补贴","remarkList":["4.12-4.18","4.12-4.18"],"fee":400}]
     * taskTotalSalary : 3300
     */

    public String salaryPayTime;
    public double realIncomeAmount;
    public PayBillTaxDetailBean payBillTaxDetail;
    public int taskCount;
    public double taskTotalSalary;
    public List<SupplementFeeListBean> supplementFeeList;

    public static class PayBillTaxDetailBean{
        /**
         * calcCurrentTax : 0
         */

        public double calcCurrentTax;
    }

    public static class SupplementFeeListBean{
        /**
         * title : 加班补贴
         * remarkList : ["4/20 加班2小时","4/21 加班5小时","4/26加班3小时"]
         * fee : 500
         */

        public String title;
        public double fee;
        /**
         * Remarks attached to one fee; the sample shows an empty list for one entry, so a fee can
         * carry no remarks.
         */
        public List<String> remarkList;
    }
}
