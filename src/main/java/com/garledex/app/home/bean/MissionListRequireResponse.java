/*
 * A titled requirement entry with status, icon and button text, whose childList holds the
 * sub-entries. Each ChildListBean repeats those fields with concrete types and an extraData
 * carrying a typeCode and per-platform URLs. Its own childList is an untyped Object, so the
 * nesting is typed only one level deep.
 */
package com.garledex.app.home.bean;

import java.util.List;

public class MissionListRequireResponse {

    public String title;
    public Object detailtitle;
    public Object buttontitle;
    public int currentStatus;
    public Object iconUrl;
    public Object extraData;
    public Object insufficientDeposit;
    public List<ChildListBean> childList;

    public static class ChildListBean {

        public String title;
        public String detailtitle;
        public int currentStatus;
        public String iconUrl;
        public String buttontitle;
        public ExtraDataBean extraData;
        public Object insufficientDeposit;
        public Object childList;

        public static class ExtraDataBean {

            public String typeCode;
            public ExtrasBean extras;

            public static class ExtrasBean {

                public String iosUrl;
                public String androidUrl;
            }
        }
    }
}
