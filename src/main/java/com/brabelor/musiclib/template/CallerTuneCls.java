package com.brabelor.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One carrier's way to set a song as caller tune: an SMS of the code to the number (iIsCalling 0),
 * or a call to the number (any other value).
 */
public class CallerTuneCls implements Parcelable {

	String strNP_Name, strSmsNo, strSmsCode;
	int iIsCalling;

	public CallerTuneCls(String strNP_Name, String strSmsNo, String strSmsCode, int iIsCalling) {
		this.strNP_Name = strNP_Name;
		this.strSmsNo = strSmsNo;
		this.strSmsCode = strSmsCode;
		this.iIsCalling = iIsCalling;
	}

	public String getStrNP_Name() {
		return strNP_Name;
	}

	public String getStrSmsNo() {
		return strSmsNo;
	}

	public String getStrSmsCode() {
		return strSmsCode;
	}

	public int getiIsCalling() {
		return iIsCalling;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(strNP_Name);
		dest.writeString(strSmsNo);
		dest.writeString(strSmsCode);
		dest.writeInt(iIsCalling);
	}

	public static final Creator<CallerTuneCls> CREATOR = new Creator<CallerTuneCls>() {
		public CallerTuneCls createFromParcel(Parcel in) {
			return new CallerTuneCls(in.readString(), in.readString(), in.readString(), in.readInt());
		}

		public CallerTuneCls[] newArray(int size) {
			return new CallerTuneCls[size];
		}
	};
}
