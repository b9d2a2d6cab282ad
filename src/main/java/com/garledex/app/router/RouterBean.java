/*
 * Parcelable route target produced by RouterTools.toPageBean: a type code, a path and an optional
 * map of string parameters.
 */
package com.garledex.app.router;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class RouterBean implements Parcelable {
    public int pathType = 0;//0:空白界面   1：外部WEB界面   2:自身
    public String path = "";
    /**
     * Stays null unless the route carries parameters, such as a web address or a query string.
     */
    public HashMap<String, String> param;

    public RouterBean() {

    }

    /**
     * Reads fields in the order writeToParcel writes them; the two must change together or the
     * parcel is misread.
     */
    protected RouterBean(Parcel in) {
        pathType = in.readInt();
        path = in.readString();
        param = (HashMap<String, String>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pathType);
        dest.writeString(path);
        dest.writeSerializable(param);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RouterBean> CREATOR = new Creator<RouterBean>() {
        @Override
        public RouterBean createFromParcel(Parcel in) {
            return new RouterBean(in);
        }

        @Override
        public RouterBean[] newArray(int size) {
            return new RouterBean[size];
        }
    };
}
