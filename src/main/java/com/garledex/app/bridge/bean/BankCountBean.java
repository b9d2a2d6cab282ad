/*
 * Carries a bank card count as a string that defaults to empty.
 */
package com.garledex.app.bridge.bean;

public class BankCountBean {
    public String bankCount = "";//已添加银行卡数量,空表示没有银行卡,
}
