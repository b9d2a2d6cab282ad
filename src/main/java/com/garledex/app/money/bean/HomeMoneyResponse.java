/*
 * Plain data holder for four money figures, each kept as a String, so sample values such as 3522.0
 * are held as text.
 */
package com.garledex.app.money.bean;

/**
 * @see 赏金总览页数据
 */
public class HomeMoneyResponse{

    /**
     * rewardAmount : 3522.0
     * currDateIncome : 300
     * balance : 3500.0
     * currMonthIncome : 22.0
     */

    public String rewardAmount;
    public String currDateIncome;
    public String balance;
    public String currMonthIncome;

}
