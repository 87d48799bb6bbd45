/*
 * Holds a wallpaper's id and link; they are parcelled id first, then link, and CREATOR rebuilds
 * them in that same order.
 */
package com.brabelor.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

public class WallpapersCls implements Parcelable {

	int iId;
	String strWLink;

	/**
	 * WallpaperGridFragment shows this link as the text of each grid cell.
	 */
	public String getStrWLink() {
		return strWLink;
	}

	public void setiId(int iId) {
		this.iId = iId;
	}

	public void setStrWLink(String strWLink) {
		this.strWLink = strWLink;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iId);
		dest.writeString(strWLink);
	}

	public static final Creator<WallpapersCls> CREATOR = new Creator<WallpapersCls>() {
		public WallpapersCls createFromParcel(Parcel in) {
			WallpapersCls wallpaper = new WallpapersCls();
			wallpaper.iId = in.readInt();
			wallpaper.strWLink = in.readString();
			return wallpaper;
		}

		public WallpapersCls[] newArray(int size) {
			return new WallpapersCls[size];
		}
	};
}
