/*
 * Describes one entry of an app function list and makes it Parcelable so Android can pass it
 * between components. The entry holds codes, icon, package and entry locations, version data,
 * display colours and auth flags. writeToParcel writes the nineteen fields in a fixed order, and
 * CREATOR rebuilds an instance through the Parcel constructor, which reads them back in that same
 * order. The two sequences must stay aligned field for field: adding, removing or moving a field
 * in one without the other shifts every later value.
 */
package com.garledex.app.bridge.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ApFunctionBean implements Parcelable {
    public String appCode; //业务标识
    public String appTag; //小程序类型(Android: 1 Android 原生(receive )/2 Android WebView/3 微信小程序/4 H5(https),IOS: 5 IOS 原生(receive )/6 IOS WebView/7 Android webView)
    public String iconUrl;//图标地址
    public String appName;//名称
    public String packageCode;//小程序标识
    public int type;//小程序类型(0 默认/1 签合同/2 审批/3 门口大爷/4 工资条/5 申报/6 考勤/7 头条)
    public String packageUrl;// 资源包地址
    public String size;//资源包大小，单位B
    public String entryUrl;//appTag=2入口地址
    public String version;//当前版本号，H5不需要
    public String versionDescription;//版本描述信息
    public int authUser;//是否需要用户认证(1 是 0 否)
    public int authCompany;//是否需要企业认证(1 是 0 否)
    public String appIntroUrl;//功能介绍 Url   为空,则不展示
    public int authCpJoin;//要求入驻企业认证(1 是 0 否) 雇主服务 判断
    public String minVersion;//原生版本号，H5不需要
    public String iconTitleFont;//图标字体颜色 16进制
    public String iconTitleColor;//图标字背景色 16进制
    /**
     * Parcelled with writeInt and readInt as the final value of both sequences, so a new field is
     * easiest to add after it in both places.
     */
    public int authPerson;

    public ApFunctionBean() {
    }

    /**
     * Reads strictly in write order: the first five reads are strings and the sixth is readInt
     * into type, matching the sixth write, so swapping a readString for readInt here would misread
     * the rest of the stream.
     */
    protected ApFunctionBean(Parcel in) {
        appCode = in.readString();
        appTag = in.readString();
        iconUrl = in.readString();
        appName = in.readString();
        packageCode = in.readString();
        type = in.readInt();
        packageUrl = in.readString();
        size = in.readString();
        entryUrl = in.readString();
        version = in.readString();
        versionDescription = in.readString();
        authUser = in.readInt();
        authCompany = in.readInt();
        appIntroUrl = in.readString();
        authCpJoin = in.readInt();
        minVersion = in.readString();
        iconTitleFont = in.readString();
        iconTitleColor = in.readString();
        authPerson = in.readInt();
    }

    /**
     * Android requires a public static CREATOR on every Parcelable to rebuild instances, and both
     * methods here just delegate to the constructor or to array creation.
     */
    public static final Creator<ApFunctionBean> CREATOR = new Creator<ApFunctionBean>() {
        @Override
        public ApFunctionBean createFromParcel(Parcel in) {
            return new ApFunctionBean(in);
        }

        @Override
        public ApFunctionBean[] newArray(int size) {
            return new ApFunctionBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appCode);
        dest.writeString(appTag);
        dest.writeString(iconUrl);
        dest.writeString(appName);
        dest.writeString(packageCode);
        dest.writeInt(type);
        dest.writeString(packageUrl);
        dest.writeString(size);
        dest.writeString(entryUrl);
        dest.writeString(version);
        dest.writeString(versionDescription);
        dest.writeInt(authUser);
        dest.writeInt(authCompany);
        dest.writeString(appIntroUrl);
        dest.writeInt(authCpJoin);
        dest.writeString(minVersion);
        dest.writeString(iconTitleFont);
        dest.writeString(iconTitleColor);
        dest.writeInt(authPerson);
    }
}
