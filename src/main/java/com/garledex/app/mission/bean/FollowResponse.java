/*
 * Holds one int field named follow.
 */
package com.garledex.app.mission.bean;

public class FollowResponse {

    public int follow;
}
