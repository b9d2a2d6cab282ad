/*
 * Request parameters for one page of a month's records: the month, the page number and the page
 * size.
 */
package com.garledex.app.money.bean;

public class MoneyParam {

    public String monthDate;
    public int pageNo;
    public int pageSize;

    public MoneyParam(String monthDate, int pageNo, int pageSize) {
        this.monthDate = monthDate;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
