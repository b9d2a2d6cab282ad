/*
 * Holds one company's id, name, follow and followed ints, description and image URL, plus a nested
 * page of its tasks.
 */
package com.garledex.app.mission.bean;

import com.garledex.app.home.bean.HomeResponse;

import java.util.List;

public class CompanyResponse {

    public long companyId;
    public String companyName;
    public int follow;
    public int followed;
    public String companyDescription;
    public String imgUrl;
    public TaskListBean taskList;


    /**
     * Paging fields such as pageIndex, pageSize, hasNext and totalPages, with the page's items in
     * records as HomeResponse.TaskListBean.
     */
    public static class TaskListBean {
        public Object extra;
        public boolean hasNext;
        public boolean hasPrevious;
        public int pageIndex;
        public int pageSize;
        public boolean first;
        public boolean last;
        public int numberOfElements;
        public int totalCount;
        public int totalPages;
        public List<HomeResponse.TaskListBean> records;

    }
}
