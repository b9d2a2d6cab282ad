/*
 * Result of getMissionDetail, which MissionModel requests by taskID and taskLogId together. It
 * carries the task, company, location, pay, contact and cancellation details of one task.
 */
package com.garledex.app.home.bean;

public class MissionDetailResponse {

    public int taskID;
    public long taskLogId;
    public long companyID;
    public String companyName;
    public String taskName;
    public int projectID;
    public int positionID;
    public String startTime;
    public String endTime;
    public String salary;
    public String taskStatusDescription;
    public int taskStatus;
    public String positionName;
    public String detailAddress;
    public int extendType;
    /**
     * taskCode, contactName, contactTel, cancelReason, cancelTime and cityName are typed Object,
     * so readers must check the runtime type before using them.
     */
    public Object taskCode;
    public String projectFiles;
    public int isAssignLocation;
    public String arriveDetailAddress;
    public long billID;
    public String payerCompanyName;
    public String distance;
    public String duration;
    public int taskActivityType;
    public String taskDescription;
    public String salaryPayTime;
    public Object contactName;
    public Object contactTel;
    public Object cancelReason;
    public Object cancelTime;
    public String leaveDetailAddress;
    public String extendProperty1;
    /**
     * longitude and latitude arrive as strings and must be parsed before any numeric use.
     */
    public String longitude;
    public String latitude;
    public int cityID;
    public Object cityName;
    public int  laborID;
    public int  isFaker;
}
