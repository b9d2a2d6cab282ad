/*
 * Order-list filter: statusId is 0 by default and waybillFlags is null unless set. In these files
 * only getCancelOrdersByStatus sets the flags.
 */
package com.jd.android.open.devlivery.bean;

public class JDTaskListParam extends JDCommonParam {
    private int statusId;
    private String waybillFlags;

    public int getStatusId() {
        return statusId;
    }

    public String getWaybillFlags() {
        return waybillFlags;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setWaybillFlags(String waybillFlags) {
        this.waybillFlags = waybillFlags;
    }
}
