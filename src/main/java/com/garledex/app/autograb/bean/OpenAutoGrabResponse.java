package com.garledex.app.autograb.bean;

import java.util.List;

/**
 * 自动抢单详情: status 1 = on, the time window and the scenes it takes tasks for.
 */
public class OpenAutoGrabResponse {

    private int status;
    private String startTime;
    private String endTime;
    private List<ScenesBean> scenes;

    public int getStatus() {
        return status;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<ScenesBean> getScenes() {
        return scenes;
    }

    /**
     * One scene: its name and the values chosen for it.
     */
    public static class ScenesBean {

        private String key;
        private List<String> values;

        public String getKey() {
            return key;
        }

        public List<String> getValues() {
            return values;
        }
    }
}
