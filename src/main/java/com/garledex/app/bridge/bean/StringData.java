/*
 * Holds a list of string items and the index to select first. The list is exposed through getDatas
 * and setDatas, and the setter keeps the given list itself rather than a copy.
 */
package com.garledex.app.bridge.bean;

import java.util.ArrayList;

public class StringData {

    private int initialSelection;//默认选择对应下标的值
    private ArrayList<String> items;//数据源

    public int getInitialSelection() {
        return initialSelection;
    }

    public void setInitialSelection(int initialSelection) {
        this.initialSelection = initialSelection;
    }

    public ArrayList<String> getDatas() {
        return items;
    }

    public void setDatas(ArrayList<String> items) {
        this.items = items;
    }
}
