/*
 * Response body for cancelTask, carrying only the affected taskLogId as a string.
 */
package com.garledex.app.home.bean;

public class CancelMissionResponse {
    public String taskLogId;
}
