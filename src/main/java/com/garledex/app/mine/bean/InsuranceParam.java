/*
 * Paging parameters for the insurance list request: a page index and a page size, both fixed by
 * the constructor.
 */
package com.garledex.app.mine.bean;

public class InsuranceParam {

    /**
     * pageIndex : 0
     * pageSize : 1
     */

    public int pageIndex;
    public int pageSize;

    public InsuranceParam(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
