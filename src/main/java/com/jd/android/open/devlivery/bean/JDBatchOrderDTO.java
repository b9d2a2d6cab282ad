/*
 * Reply data for a batch lookup: the batch code, its orders and a package count that this class
 * does not tie to the list size.
 */
package com.jd.android.open.devlivery.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 批次DTO
 */
public class JDBatchOrderDTO implements Serializable {
    private String batchCode;
    /**
     * JDCrowdOrderDTO is Serializable too, so a whole batch with its orders can be serialised.
     */
    private List<JDCrowdOrderDTO> orders;
    private int packageCount;

    public String getBatchCode() {
        return batchCode;
    }

    public List<JDCrowdOrderDTO> getOrders() {
        return orders;
    }

    public int getPackageCount() {
        return packageCount;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public void setOrders(List<JDCrowdOrderDTO> orders) {
        this.orders = orders;
    }

    public void setPackageCount(int packageCount) {
        this.packageCount = packageCount;
    }
}
