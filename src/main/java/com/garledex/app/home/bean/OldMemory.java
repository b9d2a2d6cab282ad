/*
 * Five boolean flags, set through the constructor in auth, sign, pay, insure, bindCard order; the
 * fields stay public and mutable afterwards.
 */
package com.garledex.app.home.bean;

public class OldMemory {
    public boolean auth;//认证
    public boolean sign;//签单
    public boolean pay;//缴费
    public boolean insure;//工商意外险
    public boolean bindCard;

    public OldMemory(boolean auth, boolean sign, boolean pay, boolean insure, boolean bindCard) {
        this.auth = auth;
        this.sign = sign;
        this.pay = pay;
        this.insure = insure;
        this.bindCard = bindCard;
    }
}
