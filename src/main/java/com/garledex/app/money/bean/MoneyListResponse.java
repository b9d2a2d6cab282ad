/*
 * Holds one month of salary bills: the outer object carries the month key and the month total, and
 * salaryList carries one entry per bill with its amount, pay date, type, company and bill id.
 * Fields whose sample value was null are typed Object, so they accept whatever value is supplied
 * and need a cast before use. Amounts are kept as Strings throughout.
 */
package com.garledex.app.money.bean;

import java.util.List;

public class MoneyListResponse{

    /**
     * salaryList : [{"salaryAmount":"297.78","salaryDate":null,"salaryPayTime":"20181207","salaryType":"1","billId":181702088,"totalSalaryAmount":null,"companyName":"22222222222222222222"},{"salaryAmount":"49328.84","salaryDate":null,"salaryPayTime":"20190103","salaryType":"1","billId":181706928,"totalSalaryAmount":null,"companyName":"监控"},{"salaryAmount":"49328.84","salaryDate":null,"salaryPayTime":"20190103","salaryType":"2","billId":181706929,"totalSalaryAmount":null,"companyName":"监控"}]
     * salaryPayTime : null
     * salaryDate : 201812
     * billId : 0
     * totalSalaryAmount : 52163.83
     * companyName : null
     * salaryAmount : null
     * salaryType : null
     */

    public Object salaryPayTime;
    public String salaryDate;
    public int billId;
    public String totalSalaryAmount;
    public Object companyName;
    public Object salaryAmount;
    public Object salaryType;
    public List<SalaryListBean> salaryList;

    public static class SalaryListBean{
        /**
         * salaryAmount : 297.78
         * salaryDate : null
         * salaryPayTime : 20181207
         * salaryType : 1
         * billId : 181702088
         * totalSalaryAmount : null
         * companyName : 22222222222222222222
         */

        public String salaryAmount;
        public Object salaryDate;
        public String salaryPayTime;
        public String salaryType;
        /**
         * Bill id is a long in each entry, while the outer billId is an int.
         */
        public long billId;
        public Object totalSalaryAmount;
        public String companyName;
        /**
         * Each entry also declares its own salaryList, typed Object, which the sample entries do
         * not carry.
         */
        public Object salaryList;
    }
}
