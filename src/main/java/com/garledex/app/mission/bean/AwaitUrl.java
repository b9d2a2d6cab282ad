/*
 * Holds a URL and a contract title as two public strings.
 */
package com.garledex.app.mission.bean;

public class AwaitUrl {

    public String url;
    public String contractTitle;
}
