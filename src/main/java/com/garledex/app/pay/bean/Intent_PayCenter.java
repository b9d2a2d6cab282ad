/*
 * Parcelable pair of a double amount and a text, written and read in the order money, then tips.
 */
package com.garledex.app.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Intent_PayCenter implements Parcelable {

	public double money;
	public String tips;

	public static final Creator<Intent_PayCenter> CREATOR = new Creator<Intent_PayCenter>() {
		@Override
		public Intent_PayCenter createFromParcel(Parcel source) {
			return new Intent_PayCenter(source);
		}

		@Override
		public Intent_PayCenter[] newArray(int size) {
			return new Intent_PayCenter[size];
		}
	};

	public Intent_PayCenter() {
	}

	/**
	 * The double must be read before the string, mirroring writeToParcel. Swapping the order on
	 * one side corrupts both values.
	 */
	protected Intent_PayCenter(Parcel in) {
		this.money = in.readDouble();
		this.tips = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(this.money);
		dest.writeString(this.tips);
	}
}
