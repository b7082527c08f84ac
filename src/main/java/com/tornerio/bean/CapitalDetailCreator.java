/*
 * Rebuilds CapitalDetail objects from a Parcel through its protected constructor and makes typed
 * arrays for Android's Parcelable machinery.
 */
package com.tornerio.bean;

import android.os.Parcel;
import android.os.Parcelable;

// 从 Parcel 还原 CapitalDetail
final class CapitalDetailCreator implements Parcelable.Creator<CapitalDetail> {
	@Override
	public CapitalDetail createFromParcel(Parcel in) {
		return new CapitalDetail(in);
	}

	@Override
	public CapitalDetail[] newArray(int size) {
		return new CapitalDetail[size];
	}
}
