/*
 * Holds a task id and a cancel reason string, both set by the constructor.
 */
package com.garledex.app.mission.bean;

public class CancelParam {
    public long taskId;
    public String cancelReason;

    public CancelParam(long taskId, String cancelReason) {
        this.taskId = taskId;
        this.cancelReason = cancelReason;
    }
}
