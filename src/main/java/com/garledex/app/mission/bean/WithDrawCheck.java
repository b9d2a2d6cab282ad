/*
 * Holds a hint, a URL, an int status and a CheckMoenyResponse in extra.
 */
package com.garledex.app.mission.bean;

import com.garledex.app.home.bean.CheckMoenyResponse;

public class WithDrawCheck {
    public String hint;
    public String url;
    public CheckMoenyResponse extra;
    public int status;
}
