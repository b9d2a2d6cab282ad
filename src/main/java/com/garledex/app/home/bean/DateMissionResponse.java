/*
 * Result of getDateTask: waiting and going task counts, with income as a string.
 */
package com.garledex.app.home.bean;

public class DateMissionResponse {

    public int waitingCount;
    public String income;
    public int goingCount;
}
