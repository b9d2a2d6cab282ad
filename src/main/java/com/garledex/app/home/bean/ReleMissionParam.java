/*
 * Paging request made of pageIndex, pageSize and billId; the constructor takes them in that same
 * order.
 */
package com.garledex.app.home.bean;

public class ReleMissionParam {
    public int pageIndex;
    public int pageSize;
    public long billId;

    public ReleMissionParam(int pageIndex, int pageSize, long billId) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.billId = billId;
    }
}
