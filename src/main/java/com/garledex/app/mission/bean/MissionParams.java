/*
 * Holds a task id and a task log id as longs, both set by the constructor.
 */
package com.garledex.app.mission.bean;

public class MissionParams {
    public long  taskID;
    public long   taskLogId;

    public MissionParams(long taskID, long taskLogId) {
        this.taskID = taskID;
        this.taskLogId = taskLogId;
    }
}
