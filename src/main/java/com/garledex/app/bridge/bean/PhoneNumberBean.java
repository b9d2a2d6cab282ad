/*
 * Holds one phone number string, read through getPhoneNumber.
 */
package com.garledex.app.bridge.bean;

public class PhoneNumberBean {

    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
