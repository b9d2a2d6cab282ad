/*
 * Paging parameters for the message list; unlike InsuranceParam, pageSize is held here as a String
 * rather than an int.
 */
package com.garledex.app.mine.bean;

public class MessageListParam {

    /**
     * pageIndex : 0
     * pageSize : 1
     */

    public int pageIndex;
    public String pageSize;

    public MessageListParam(int pageIndex, String pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
