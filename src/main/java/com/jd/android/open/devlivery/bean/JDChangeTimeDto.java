/*
 * Pairs a date string with a selected flag; for date d1 and true, toString gives
 * ChangeTimeDto{date='d1', isCheck=true}.
 */
package com.jd.android.open.devlivery.bean;

public class JDChangeTimeDto {
    private String date;    //日期
    private boolean isCheck;//是否选中
    public JDChangeTimeDto(String date, boolean isCheck) {
        this.date = date;
        this.isCheck = isCheck;
    }
    public String getDate() {
        return date;
    }

    /**
     * By bean convention, isCheck and setCheck name the property check, not isCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "ChangeTimeDto{" +
                "date='" + date + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }
}
