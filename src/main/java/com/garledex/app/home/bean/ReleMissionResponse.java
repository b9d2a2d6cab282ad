/*
 * One page of results with paging flags and counts, holding HomeResponse.TaskListBean records in
 * the same shape as MyMissionResponse.
 */
package com.garledex.app.home.bean;

import java.util.List;

public class ReleMissionResponse {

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
