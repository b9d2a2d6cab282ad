/*
 * Holds a total amount string and a list of reward entries.
 */
package com.garledex.app.mission.bean;

import java.util.List;

public class RewardResponse {


    public String totalAmount;
    public List<RewardListBean> rewardList;

    /**
     * Each entry keeps its amount and times as strings, with status as an int.
     */
    public static class RewardListBean {

        public String amount;
        public String createTime;
        public String expectPayTime;
        public String reasons;
        public int status;
        public String title;
    }
}
