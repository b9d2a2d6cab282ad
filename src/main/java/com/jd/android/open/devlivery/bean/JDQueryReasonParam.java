/*
 * Reason query body: a business type, 0 by default, plus the common courier and site IDs.
 */
package com.jd.android.open.devlivery.bean;

public class JDQueryReasonParam extends JDCommonParam {
    private int businessType;

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }
}
