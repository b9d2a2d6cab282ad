/*
 * Holds a total count and a list of HomeResponse.LaborFollowListBean entries.
 */
package com.garledex.app.mission.bean;

import com.garledex.app.home.bean.HomeResponse;

import java.util.List;

public class CompanyRes {


    public int total;
    public List<HomeResponse.LaborFollowListBean> companyList;
}
