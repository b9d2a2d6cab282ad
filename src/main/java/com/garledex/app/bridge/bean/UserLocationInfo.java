/*
 * Collects a position and its address parts through setters; it declares no getters.
 */
package com.garledex.app.bridge.bean;

public class UserLocationInfo {

    //定位失败时不设置，页面收到空对象
    private Double longitude;
    /**
     * Both coordinates are boxed Double, so they stay null until their setter runs.
     */
    private Double latitude;
    private String formattedAddress;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String number;

    /**
     * The setter takes a primitive double, which is autoboxed, so it can never set the field back
     * to null.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
