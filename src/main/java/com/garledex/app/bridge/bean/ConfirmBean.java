/*
 * Holds the texts of a confirm dialog: title, message and two button labels. The title can only be
 * read; the other three can also be set.
 */
package com.garledex.app.bridge.bean;

public class ConfirmBean {

    private String title;
    private String message;
    private String cancelTitle;
    private String okTitle;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCancelTitle() {
        return cancelTitle;
    }

    public void setCancelTitle(String cancelTitle) {
        this.cancelTitle = cancelTitle;
    }

    public String getOkTitle() {
        return okTitle;
    }

    public void setOkTitle(String okTitle) {
        this.okTitle = okTitle;
    }
}
