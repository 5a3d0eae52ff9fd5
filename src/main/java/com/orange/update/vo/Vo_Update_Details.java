/*
 * Holds the details of an available update: the APK, its length, the version name, the update type
 * and an MD5 value. It can be passed between Android components as a Parcelable. writeToParcel and
 * CREATOR must handle the five fields in the same order, or they will be read back into the wrong
 * fields.
 */
package com.orange.update.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class Vo_Update_Details implements Parcelable{
	private String mApk;
	private long mLength;
	private String mVersionName;
	private int mUpdateType;
	private String mMd5;
	
	/**
	 * Defaults are empty strings and zero, so a fresh instance has no null fields until a setter
	 * stores one.
	 */
	public Vo_Update_Details(){
		mApk="";
		mLength=0;
		mVersionName="";
		mUpdateType=0;
		mMd5="";
	}
	
	public String getApk() {
		return mApk;
	}
	public void setApk(String pApk) {
		mApk = pApk;
	}
	
	public long getLength() {
		return mLength;
	}
	public void setLength(long mLength) {
		this.mLength = mLength;
	}

	public String getVersionName() {
		return mVersionName;
	}
	public void setVersionName(String pVersionName) {
		mVersionName = pVersionName;
	}
	
	public int getUpdateType() {
		return mUpdateType;
	}
	public void setUpdateType(int pUpdateType) {
		mUpdateType = pUpdateType;
	}
	
	public String getMd5() {
		return mMd5;
	}
	public void setMd5(String pMd5) {
		mMd5 = pMd5;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mApk);
		dest.writeLong(mLength);
		dest.writeString(mVersionName);
		dest.writeInt(mUpdateType);
		dest.writeString(mMd5);
	}
	
	public static final Parcelable.Creator<Vo_Update_Details> CREATOR = new Parcelable.Creator<Vo_Update_Details>()
	{
		@Override
		public Vo_Update_Details createFromParcel(Parcel source)
		{
			// Reads the fields back in exactly the order writeToParcel wrote them, storing each
			// one through its setter.
			Vo_Update_Details temp = new Vo_Update_Details();
			temp.setApk(source.readString());
			temp.setLength(source.readLong());
			temp.setVersionName(source.readString());
			temp.setUpdateType(source.readInt());
			temp.setMd5(source.readString());
			return temp;
		}
		@Override
		public Vo_Update_Details[] newArray(int size)
		{
			return new Vo_Update_Details[size];
		}
	};
}
