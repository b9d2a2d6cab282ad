/*
 * Holds device details as strings. No getters or setters are declared, so the values can only be
 * given through the constructor.
 */
package com.garledex.app.bridge.bean;

public class PhoneInfo {

    private String name;
    private String pixelRatio;
    private String width;
    private String height;
    private String version;
    private String system;
    private String platform;
    private String uuid;

    /**
     * Arguments come in field order: name, pixel ratio, width, height, version, system, platform,
     * uuid.
     */
    public PhoneInfo(String name, String pixelRatio, String width, String height, String version, String system, String platform, String uuid) {
        this.name = name;
        this.pixelRatio = pixelRatio;
        this.width = width;
        this.height = height;
        this.version = version;
        this.system = system;
        this.platform = platform;
        this.uuid = uuid;
    }
}
