/*
 * Result of checkMoney, holding the all, balance and person amounts and order codes, plus
 * totalNum, all as strings.
 */
package com.garledex.app.home.bean;

public class CheckMoenyResponse {

    public String allAmount;
    public String balanceAmount;
    public String personAmount;
    public String allOrderCodes;
    public String personOrderCodes;
    public String balanceOrderCodes;
    public String totalNum;

}
