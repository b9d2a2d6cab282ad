/*
 * Holds a yearMonth string and a status string, both set by the constructor.
 */
package com.garledex.app.mission.bean;

public class RewardParams {

    public String yearMonth;
    public String status;

    public RewardParams(String yearMonth, String status) {
        this.yearMonth = yearMonth;
        this.status = status;
    }
}
