package com.garledex.app.receiver;

/**
 * The receivers switch on typeCode; extras starts null until it is filled in.
 */
public class PushExtraDataBean {

    public String typeCode = "";

    public ExtrasData extras = null;

    public static class ExtrasData{

        public String androidUrl = "";
        public String title = "";
        public int count = 0;
        public String operation = "";
    }

}
