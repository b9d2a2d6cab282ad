/*
 * Holds update-check data; VersionUpdateDialog reads version, type, txt and url.
 */
package com.garledex.app.fragment.dialog;

public class CheckUpdateBean {
    public String version;
    public int type;
    public String title;
    public String txt;
    public String url;
    public String updated;
}
