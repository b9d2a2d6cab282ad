/*
 * Holds one bank card entry (number, code, logo, name, card type, phone and salary-card flag) and
 * implements Parcelable so it can be placed in an Android Parcel. writeToParcel writes the six
 * strings and then the int, the Parcel constructor reads them back in the same order, and CREATOR
 * hands that constructor to the framework.
 */
package com.garledex.app.http.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行信息
 */

public class BanksResItem implements Parcelable {
    public String bankCardNo;  // 银行卡卡号
    public String bankCode;  // 银行卡代码
    public String bankLogo;  // 银行卡logo
    public String bankName;  // 银行卡名字
    public String cardNoType;  // 银行卡类型 '00'储蓄卡 '10'信用卡 '03'预付费
    public String phoneNo;  // 手机号
    public int isSalaryCard;  // 是否绑定为发薪卡
    public BanksResItem() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor; a new field has to
        // be added at the same position in both, or every later value is read into the wrong
        // field.
        dest.writeString(this.bankCardNo);
        dest.writeString(this.bankCode);
        dest.writeString(this.bankLogo);
        dest.writeString(this.bankName);
        dest.writeString(this.cardNoType);
        dest.writeString(this.phoneNo);
        dest.writeInt(this.isSalaryCard);

    }

    protected BanksResItem(android.os.Parcel in) {
        this.bankCardNo = in.readString();
        this.bankCode = in.readString();
        this.bankLogo = in.readString();
        this.bankName = in.readString();
        this.cardNoType = in.readString();
        this.phoneNo = in.readString();
        this.isSalaryCard = in.readInt();

    }

    public static final Creator<BanksResItem> CREATOR = new Creator<BanksResItem>() {
        @Override
        public BanksResItem createFromParcel(android.os.Parcel source) {
            return new BanksResItem(source);
        }

        @Override
        public BanksResItem[] newArray(int size) {
            return new BanksResItem[size];
        }
    };
}
