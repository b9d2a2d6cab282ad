/*
 * Query values for getMyTask; MyMissionModel and MoreMissionModel pass all six fields as separate
 * arguments in constructor order: pageIndex, pageSize, cid, status, isFaker, totalType.
 */
package com.garledex.app.home.bean;

public class MyMissionParam {
    public int pageIndex;
    public int pageSize;
    public long cid;
    public int status;
    public int isFaker;
    public int totalType;

    public MyMissionParam(int pageIndex, int pageSize, long cid, int status, int isFaker, int totalType) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.cid = cid;
        this.status = status;
        this.isFaker = isFaker;
        this.totalType = totalType;
    }
}
