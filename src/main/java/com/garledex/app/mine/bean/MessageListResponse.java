/*
 * One message entry holding a timestamp, id, title, content and status, plus an extraData block
 * whose nested extras carry an androidUrl next to a typeCode.
 */
package com.garledex.app.mine.bean;

public class MessageListResponse {


    /**
     * createDate : 1519375210000
     * extraData : {"extras":{"androidUrl":""},"typeCode":""}
     * messageContent : string
     * messageId : 0
     * messageTitle : string
     * status : 0
     */

    public long createDate;
    /**
     * Nested two levels deep, so a reader must check both extraData and extras for null before
     * reaching androidUrl.
     */
    public ExtraDataBean extraData;
    public String messageContent;
    public long messageId;
    public String messageTitle;
    public int status;

    public static class ExtraDataBean {
        /**
         * extras : {"androidUrl":""}
         * typeCode :
         */

        public ExtrasBean extras;
        public String typeCode;

        public static class ExtrasBean {
            /**
             * androidUrl :
             */

            public String androidUrl;
        }
    }
}
