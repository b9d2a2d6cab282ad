/*
 * Result of checkOrderTask: one int check flag per requirement, the matching texts, and
 * insufficientDeposit as a double alongside depositCheckMsg.
 */
package com.garledex.app.home.bean;

/**
 * 返回是否需要认证 签单 绑卡 etc
 */
public class MissionRequireResponse {

    public String depositCheckMsg;
    public String authRealNameText;
    public String econtractText;
    public String bindCardText;
    public String insuranceText;
    public double insufficientDeposit;
    public int bindCardCheck;
    public int authRealNameCheck;
    public int econtractCheck;
    public int creditInvestCheck;
    public int jdwlCheck;
    public int insuranceCheck;
    public int depositCheck;
}
