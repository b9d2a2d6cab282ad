/*
 * Profile update request body holding a picture URL and a nickname, both fixed by the constructor.
 */
package com.garledex.app.mine.bean;

public class UpdateParam {

    /**
     * pictureUrl : ""
     * nickName : ""
     */

    public String pictureUrl;
    public String nickName;

    public UpdateParam(String pictureUrl, String nickName) {
        this.pictureUrl = pictureUrl;
        this.nickName = nickName;
    }
}
