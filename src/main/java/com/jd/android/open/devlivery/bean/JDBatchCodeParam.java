/*
 * Batch request body: the lookup sets only batchCode, and the confirmation also adds the waybill
 * list. Courier and site IDs come from JDCommonParam.
 */
package com.jd.android.open.devlivery.bean;

import java.util.List;

public class JDBatchCodeParam extends JDCommonParam {
    private String batchCode;
    private List<String> waybillCodeList;

    public String getBatchCode() {
        return batchCode;
    }

    /**
     * Null unless set.
     */
    public List<String> getWaybillCodeList() {
        return waybillCodeList;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public void setWaybillCodeList(List<String> waybillCodeList) {
        this.waybillCodeList = waybillCodeList;
    }
}
