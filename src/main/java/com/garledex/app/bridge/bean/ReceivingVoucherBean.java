/*
 * Holds two int counts for receiving vouchers, one waiting to be signed and one already signed.
 * Each is 0 by default and is read or replaced through plain getters and setters.
 */
package com.garledex.app.bridge.bean;

public class ReceivingVoucherBean {
    private int receivingVoucherWaiteSign;
    private int receivingVoucherHasSign;

    public int getReceivingVoucherWaiteSign() {
        return receivingVoucherWaiteSign;
    }

    public void setReceivingVoucherWaiteSign(int receivingVoucherWaiteSign) {
        this.receivingVoucherWaiteSign = receivingVoucherWaiteSign;
    }

    public int getReceivingVoucherHasSign() {
        return receivingVoucherHasSign;
    }

    public void setReceivingVoucherHasSign(int receivingVoucherHasSign) {
        this.receivingVoucherHasSign = receivingVoucherHasSign;
    }
}
