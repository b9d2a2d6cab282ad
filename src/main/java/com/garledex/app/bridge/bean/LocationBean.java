/*
 * Holds one boolean reverse-geocode flag, false by default, exposed through isReGeoCode and
 * setReGeoCode.
 */
package com.garledex.app.bridge.bean;

public class LocationBean {
    private boolean reGeocode;

    public boolean isReGeoCode() {
        return reGeocode;
    }

    public void setReGeoCode(boolean reGeoCode) {
        this.reGeocode = reGeoCode;
    }
}
