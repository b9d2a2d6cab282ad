/*
 * One page of getMyTask results, with paging flags and counts around a records list of
 * HomeResponse.TaskListBean rows.
 */
package com.garledex.app.home.bean;

import java.util.List;

public class MyMissionResponse {

    public int totalCount;
    public int pageSize;
    public boolean last;
    public int totalPages;
    public int pageIndex;
    public boolean first;
    public int numberOfElements;
    public boolean hasPrevious;
    public boolean hasNext;
    public Object extra;
    public List<HomeResponse.TaskListBean> records;

}
