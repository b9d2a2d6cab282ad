/*
 * Pairs a selected string with its index, both set by the only constructor. Because no no-arg
 * constructor is declared, any code creating one must supply both values.
 */
package com.garledex.app.bridge.bean;

public class BackStringBean {

    private String selectedValue;
    private int selectedIndex;

    public String getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public BackStringBean(String selectedValue, int selectedIndex) {
        this.selectedValue = selectedValue;
        this.selectedIndex = selectedIndex;
    }
}
