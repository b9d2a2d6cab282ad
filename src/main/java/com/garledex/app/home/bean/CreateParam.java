/*
 * Carries positionId and cid, which ContractModel passes to createContract as separate arguments.
 */
package com.garledex.app.home.bean;

public class CreateParam {
    public long positionId;
    public long cid;

    public CreateParam(long positionId, long cid) {
        this.positionId = positionId;
        this.cid = cid;
    }
}
