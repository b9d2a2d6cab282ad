/*
 * Carries taskID and isFaker, which ProcessModel passes to processMission as two arguments.
 */
package com.garledex.app.home.bean;

public class ProcessParam {
    public long taskID;
    public int isFaker;

    public ProcessParam(long taskID,int isFaker) {
        this.taskID = taskID;
        this.isFaker = isFaker;
    }
}
