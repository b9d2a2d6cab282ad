/*
 * Serializable, so ShootingDialogFragment can carry it in its arguments bundle.
 */
package com.garledex.app.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * H5 "show_actionsheet" 传来的底部选择框选项
 */
public class SheetBean implements Serializable {

    /**
     * 选项的标题，回传的tapIndex是它的下标
     */
    private List<String> itemList;

    public List<String> getItemList() {
        return itemList;
    }

    public void setItemList(List<String> itemList) {
        this.itemList = itemList;
    }
}
