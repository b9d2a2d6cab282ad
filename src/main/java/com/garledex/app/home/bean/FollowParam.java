/*
 * Request body for followCompany, pairing a company ID with the follow status to send.
 */
package com.garledex.app.home.bean;

public class FollowParam {

    /**
     * 公司ID.
     */
    public long companyID;

    /**
     * 关注状态
     */
    public int status;

    public FollowParam(long companyID, int status) {
        this.companyID = companyID;
        this.status = status;
    }
}
