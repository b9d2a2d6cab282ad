/*
 * Holds the settings of a time picker: an int mode, plus minimum, maximum and current dates stored
 * as longs. Each field defaults to 0 until its setter runs, and the setters store values as given,
 * without comparing them to one another.
 */
package com.garledex.app.bridge.bean;

public class PickerTimeBean {
    private int mode;
    private long minimumDate;
    private long maximumDate;
    private long date;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public long getMinimumDate() {
        return minimumDate;
    }

    public void setMinimumDate(long minimumDate) {
        this.minimumDate = minimumDate;
    }

    public long getMaximumDate() {
        return maximumDate;
    }

    public void setMaximumDate(long maximumDate) {
        this.maximumDate = maximumDate;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
