/*
 * Holds a message, an int code, a list of hint strings and a rule string.
 */
package com.garledex.app.mission.bean;

import java.util.List;

public class ProcessMissionRes {
    public String msg;
    public int code;
    public List<String> hints;
    public String rule;
}
