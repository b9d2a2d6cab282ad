package com.garledex.app.mission.bean;

/**
 * One status tab of the finished-task list: title, status code sent as the request's status, and
 * whether it is the selected tab.
 */
public class TaskTabBean {

    private String title;
    private boolean selectd;
    private int status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelectd() {
        return selectd;
    }

    public void setSelectd(boolean selectd) {
        this.selectd = selectd;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
