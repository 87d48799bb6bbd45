/*
 * Holds a video's id, title, album, artist, two links and duration text, and carries them between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order into a new instance.
 */
package com.brabelor.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoCls implements Parcelable {

	int iId;
	String strTitle, strAlbum, strArtist, strTlink, strVLink, strDura;

	public String getStrTitle() {
		return strTitle;
	}

	public void setiId(int iId) {
		this.iId = iId;
	}

	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
	}

	public void setStrAlbum(String strAlbum) {
		this.strAlbum = strAlbum;
	}

	public void setStrArtist(String strArtist) {
		this.strArtist = strArtist;
	}

	public void setStrTlink(String strTlink) {
		this.strTlink = strTlink;
	}

	public void setStrVLink(String strVLink) {
		this.strVLink = strVLink;
	}

	public void setStrDura(String strDura) {
		this.strDura = strDura;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Must match createFromParcel exactly: the parcel stores bare values in sequence, so
		// swapping two writes would put, for example, the album into strTitle.
		dest.writeInt(iId);
		dest.writeString(strTitle);
		dest.writeString(strAlbum);
		dest.writeString(strArtist);
		dest.writeString(strTlink);
		dest.writeString(strVLink);
		dest.writeString(strDura);
	}

	public static final Creator<VideoCls> CREATOR = new Creator<VideoCls>() {
		public VideoCls createFromParcel(Parcel in) {
			VideoCls video = new VideoCls();
			video.iId = in.readInt();
			video.strTitle = in.readString();
			video.strAlbum = in.readString();
			video.strArtist = in.readString();
			video.strTlink = in.readString();
			video.strVLink = in.readString();
			video.strDura = in.readString();
			return video;
		}

		public VideoCls[] newArray(int size) {
			return new VideoCls[size];
		}
	};
}
