/*
 * Response carrying a duration in seconds and an image string.
 */
package com.garledex.app.mine.bean;

public class ImgResponse  {

    /**
     * seconds : 3
     * img :
     */

    public int seconds;
    public String img;
}
