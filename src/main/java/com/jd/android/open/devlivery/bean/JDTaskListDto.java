/*
 * Holds one page of waybills together with totals across all pages. The values are only stored and
 * returned, and nothing ties the size of data to totalRow or totalPage.
 */
package com.jd.android.open.devlivery.bean;

import java.util.List;

/**
 * 按状态分页查询的运单列表
 */
public class JDTaskListDto {
    /**
     * 总条数
     */
    private int totalRow;
    /**
     * 总页数
     */
    private int totalPage;
    /**
     * 当前页的运单
     */
    private List<JDCrowdOrderDTO> data;

    public int getTotalRow() {
        return totalRow;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Null until set, not an empty list.
     */
    public List<JDCrowdOrderDTO> getData() {
        return data;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setData(List<JDCrowdOrderDTO> data) {
        this.data = data;
    }
}
