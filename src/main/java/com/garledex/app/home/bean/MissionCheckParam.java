/*
 * Bundles cid, positionId and isFaker, which MissionRequireModel unpacks into three checkOrderTask
 * arguments.
 */
package com.garledex.app.home.bean;

public class MissionCheckParam {
    public long cid;
    public long positionId;
    public int isFaker;

    public MissionCheckParam(long cid, long positionId, int isFaker) {
        this.cid = cid;
        this.positionId = positionId;
        this.isFaker = isFaker;
    }
}
