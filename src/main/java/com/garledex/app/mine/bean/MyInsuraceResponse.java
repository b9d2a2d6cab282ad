/*
 * Paged response for the insurance order list: counts and navigation flags (hasNext, hasPrevious,
 * first, last) wrapped around a records list. Each RecordsBean is one insurance order.
 * MyInsuranceListAdapter displays packageName, orderSourceRefID, createTime and ensureTime, and
 * builds its settlement link from orderCode.
 */
package com.garledex.app.mine.bean;

import java.util.List;

public class MyInsuraceResponse {


    /**
     * totalCount : 14
     * extra : null
     * hasNext : true
     * hasPrevious : false
     * totalPages : 2
     * pageIndex : 0
     * pageSize : 10
     * numberOfElements : 10
     * first : true
     * last : false
     */

    public int totalCount;
    public Object extra;
    public boolean hasNext;
    public boolean hasPrevious;
    public int totalPages;
    public int pageIndex;
    public int pageSize;
    public int numberOfElements;
    public boolean first;
    public boolean last;
    /**
     * Entries for the current page; each one is bound to a single row by MyInsuranceListAdapter.
     */
    public List<RecordsBean> records;

    /**
     * Times, money and status are all kept as Strings, so any caller that needs numbers or dates
     * has to parse them itself.
     */
    public static class RecordsBean {

        public String orderID;
        public String orderCode;
        public String orderSource;
        public String orderSourceRefID;
        public String creatorID;
        public String creatorName;
        public String createTime;
        public String updateID;
        public String updateName;
        public String updateTime;
        public String isDel;
        public String companyID;
        public String companyName;
        public String startTime;
        public String endTime;
        /**
         * Shown by MyInsuranceListAdapter in the start-time field, not startTime.
         */
        public String ensureTime;
        public String orderMoney;
        public Object cityID;
        public Object cityText;
        public String paySource;
        public String packageID;
        public String packageFrequencyDesc;
        public String packageName;
        public String orderStatus;
        public String orderStatusDesc;
        /**
         * Typed Object rather than String, so callers must check the runtime type before using the
         * value as text.
         */
        public Object policyNo;
        public Object channelOrderNo;
        public String empName;
        public String empCardType;
        public String empCardCode;
        public String empType;
    }
}
