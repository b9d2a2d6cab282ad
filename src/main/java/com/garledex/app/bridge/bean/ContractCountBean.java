package com.garledex.app.bridge.bean;

/**
 * These counts are strings that default to empty, not zero. Check for empty before parsing any of
 * them.
 */
public class ContractCountBean {
    public String waiteSign = "";//待我签署
    public String soonExpire = "";//即将过期
    public String hasSign = "";//已签署
    public String hasEnd = "";//已结束
    public String hasExpire = "";//已过期
    public String promptWaiteSign = "";//提示待我签署
}
