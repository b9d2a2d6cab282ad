/*
 * Request holder for a single image ratio string, set only in the constructor.
 */
package com.garledex.app.mine.bean;

public class ImgParam {

    /**
     *{"ratio":"750:1034"}
     */

    public String ratio;

    public ImgParam(String ratio) {
        this.ratio = ratio;
    }
}
