/*
 * One reason entry from getReasonsByBusinessType, plus a selected flag that starts false and
 * changes only through setCheck.
 */
package com.jd.android.open.devlivery.bean;

public class JDReasonDto {
    private String reasonDesc;
    private int reasonId;
    private boolean isCheck;


    public String getReasonDesc() {
        return reasonDesc;
    }

    public int getReasonId() {
        return reasonId;
    }

    /**
     * The bean property name is check.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }
}
