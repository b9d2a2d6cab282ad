/*
 * Pairs a project name with a signed amount kept as text, such as the sample amount -10.00.
 */
package com.garledex.app.money.bean;

public class MoneyRecordListResponse{

    public String projectName;
    public String wagesAmount;

    public MoneyRecordListResponse(String projectName, String wagesAmount) {
        this.projectName = projectName;
        this.wagesAmount = wagesAmount;
    }

    /**
     * projectName : 服务费
     * wagesAmount : -10.00
     */


}
