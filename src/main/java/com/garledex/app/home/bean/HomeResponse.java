/*
 * Response shape shared by getHomeData and getHomeMissionData, as HomeModel and HomeMissionModel
 * declare. It holds a total, an isFaker flag, a banner list and a followed-company list.
 * TaskListBean is not a field here; MyMissionResponse and ReleMissionResponse reuse it as the
 * element type of their records pages.
 */
package com.garledex.app.home.bean;

import java.util.List;

public class HomeResponse {

    public int total;
    public int isFaker;
    public List<BanneListBean> banneList;
    public List<LaborFollowListBean> laborFollowList;

    /**
     * One banner: the image URL plus extraData, which carries a typeCode and, in extras, a banner
     * name and per-platform URLs.
     */
    public static class BanneListBean {

        public ExtraDataBean extraData;
        public String bannerUrl;

        public static class ExtraDataBean {
            public String typeCode;

            public ExtrasBean extras;

            public static class ExtrasBean {
                public String androidUrl;
                public String bannerName;
                public String iosUrl;

            }
        }
    }


    /**
     * One followed company; companyName starts as an empty string rather than null when the object
     * is constructed.
     */
    public static class LaborFollowListBean {
        /**
         * 公司ID.
         */
        public long companyID;

        /**
         * 公司头像.
         */
        public String imgUrl;

        /**
         * 公司名称.
         */
        public String companyName = "";

        /**
         * 是否关注.
         */
        public int follow;
        /**
         * 是否关注.
         */
        public int followed;


    }

    /**
     * One task row in paged task lists. cancelReason, cancelTime and cityName are typed Object, so
     * callers must check or cast the runtime type before using them.
     */
    public static class TaskListBean {

        public long taskID;
        public long companyID;
        public String companyName;
        public int positionID;
        public String positionName;
        public String detailAddress;
        public int isAssignLocation;
        public long taskLogId;
        public String arriveDetailAddress;
        public String startTime;
        public String endTime;
        public String salary;
        public String taskStatusDescription;
        public int taskStatus;
        public String projectFiles;
        public String taskName;
        public int extendType;
        public String extendProperty1;
        public String leaveDetailAddress;
        public Object cancelReason;
        public Object cancelTime;
        public String duration;
        public String distance;
        public int taskActivityType;
        public int projectID;
        public int laborID;
        public int cityID;
        public Object cityName;
        public int isFaker;
    }
}
