/*
 * Parcelable carrier for card payment details, so they can travel between screens. Every field is
 * a String, written and read in one fixed order.
 */
package com.garledex.app.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Intent_CardCode implements Parcelable {

	public String bizId;
	public String bankCardNo;//银行卡号
	public String bankCode;//银行编码
	public String password;//支付密码
	public String payAmount;//支付金额
	public String phoneNum;//手机号
	public String title;//标题
	public String imgUrl;//图片
	public String source;//来源
	public String extraMap;//扩展字段

	public static final Creator<Intent_CardCode> CREATOR = new Creator<Intent_CardCode>() {
		@Override
		public Intent_CardCode createFromParcel(Parcel source) {
			return new Intent_CardCode(source);
		}

		@Override
		public Intent_CardCode[] newArray(int size) {
			return new Intent_CardCode[size];
		}
	};

	public Intent_CardCode() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field needs
	 * the same change in both methods, or later values land in the wrong fields. Null strings
	 * survive the round trip.
	 */
	protected Intent_CardCode(Parcel in) {
		this.bizId = in.readString();
		this.bankCardNo = in.readString();
		this.bankCode = in.readString();
		this.password = in.readString();
		this.payAmount = in.readString();
		this.phoneNum = in.readString();
		this.title = in.readString();
		this.imgUrl = in.readString();
		this.source = in.readString();
		this.extraMap = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.bizId);
		dest.writeString(this.bankCardNo);
		dest.writeString(this.bankCode);
		dest.writeString(this.password);
		dest.writeString(this.payAmount);
		dest.writeString(this.phoneNum);
		dest.writeString(this.title);
		dest.writeString(this.imgUrl);
		dest.writeString(this.source);
		dest.writeString(this.extraMap);
	}
}
