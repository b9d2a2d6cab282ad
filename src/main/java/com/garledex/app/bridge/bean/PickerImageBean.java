/*
 * Carries a list of image path strings, null until assigned.
 */
package com.garledex.app.bridge.bean;

import java.util.List;

public class PickerImageBean {

    public List<String> paths = null;
}
