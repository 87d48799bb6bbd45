/*
 * Carries a song's id, tags, two stream links and its caller-tune options between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order, because a parcel stores values by position, not by name. The caller-tune list
 * travels nested through CallerTuneCls.CREATOR.
 */
package com.brabelor.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A song. strSLinkMid is the stream link for the chosen quality, strSLink the standard one.
 */
public class AudioCls implements Parcelable {

	int iId;
	String strTitle, strAlbum, strArtist, strComposer, strSLinkMid, strSLink;
	ArrayList<CallerTuneCls> alCallerTuneCls;

	public String getStrTitle() {
		return strTitle;
	}

	public ArrayList<CallerTuneCls> getAlCallerTuneCls() {
		return alCallerTuneCls;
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

	public void setStrComposer(String strComposer) {
		this.strComposer = strComposer;
	}

	public void setStrSLinkMid(String strSLinkMid) {
		this.strSLinkMid = strSLinkMid;
	}

	public void setStrSLink(String strSLink) {
		this.strSLink = strSLink;
	}

	public void setAlCallerTuneCls(ArrayList<CallerTuneCls> alCallerTuneCls) {
		this.alCallerTuneCls = alCallerTuneCls;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is a contract with createFromParcel below: adding or moving a field means
		// changing both, or every later value lands in the wrong field.
		dest.writeInt(iId);
		dest.writeString(strTitle);
		dest.writeString(strAlbum);
		dest.writeString(strArtist);
		dest.writeString(strComposer);
		dest.writeString(strSLinkMid);
		dest.writeString(strSLink);
		// A null list is written as a marker, and createTypedArrayList turns it back into null, so
		// a song with no caller tunes still has a null list after the trip.
		dest.writeTypedList(alCallerTuneCls);
	}

	public static final Creator<AudioCls> CREATOR = new Creator<AudioCls>() {
		public AudioCls createFromParcel(Parcel in) {
			AudioCls audio = new AudioCls();
			audio.iId = in.readInt();
			audio.strTitle = in.readString();
			audio.strAlbum = in.readString();
			audio.strArtist = in.readString();
			audio.strComposer = in.readString();
			audio.strSLinkMid = in.readString();
			audio.strSLink = in.readString();
			audio.alCallerTuneCls = in.createTypedArrayList(CallerTuneCls.CREATOR);
			return audio;
		}

		public AudioCls[] newArray(int size) {
			return new AudioCls[size];
		}
	};
}
