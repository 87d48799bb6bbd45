/*
 * Describes one home-menu section: the fragment class to open and the songs, videos or wallpapers
 * it lists. It is packed into a Parcel so it can travel in an Intent or in fragment arguments.
 * BaseAct instantiates getItemFragment, and the section fragments then read their list from the
 * same item. Fields are written and read back in one fixed order, and the three flags are packed
 * into a single boolean array.
 */
package com.brabelor.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One entry of the home menu: its title, the screen that shows it, and the data that screen lists.
 */
public class HomeItemCls implements Parcelable {

	String strTitleText;
	/**
	 * Class references are parcelled with writeSerializable, which works because Class implements
	 * Serializable; the reading side must have the same classes to restore them.
	 */
	Class<?> itemFragment, itemActivity;
	ArrayList<AudioCls> alAudio;
	ArrayList<VideoCls> alVideo;
	ArrayList<WallpapersCls> alWallpaper;
	boolean shareAppRequired, settingRequired, moreAppsRequired;

	public Class<?> getItemFragment() {
		return itemFragment;
	}

	public ArrayList<AudioCls> getAlAudio() {
		return alAudio;
	}

	public ArrayList<VideoCls> getAlVideo() {
		return alVideo;
	}

	public ArrayList<WallpapersCls> getAlWallpaper() {
		return alWallpaper;
	}

	public boolean isMoreAppsRequired() {
		return moreAppsRequired;
	}

	public void setStrTitleText(String strTitleText) {
		this.strTitleText = strTitleText;
	}

	public void setItemFragment(Class<?> itemFragment) {
		this.itemFragment = itemFragment;
	}

	public void setItemActivity(Class<?> itemActivity) {
		this.itemActivity = itemActivity;
	}

	public void setAlAudio(ArrayList<AudioCls> alAudio) {
		this.alAudio = alAudio;
	}

	public void setAlVideo(ArrayList<VideoCls> alVideo) {
		this.alVideo = alVideo;
	}

	public void setAlWallpaper(ArrayList<WallpapersCls> alWallpaper) {
		this.alWallpaper = alWallpaper;
	}

	public void setShareAppRequired(boolean shareAppRequired) {
		this.shareAppRequired = shareAppRequired;
	}

	public void setSettingRequired(boolean settingRequired) {
		this.settingRequired = settingRequired;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(strTitleText);
		dest.writeSerializable(itemFragment);
		dest.writeSerializable(itemActivity);
		dest.writeTypedList(alAudio);
		dest.writeTypedList(alVideo);
		dest.writeTypedList(alWallpaper);
		// The array always holds exactly three flags, in the order shareApp, setting, moreApps;
		// createFromParcel reads positions 0 to 2, so the order and the length must stay in step.
		dest.writeBooleanArray(new boolean[] { shareAppRequired, settingRequired, moreAppsRequired });
	}

	public static final Creator<HomeItemCls> CREATOR = new Creator<HomeItemCls>() {
		public HomeItemCls createFromParcel(Parcel in) {
			HomeItemCls item = new HomeItemCls();
			item.strTitleText = in.readString();
			item.itemFragment = (Class<?>) in.readSerializable();
			item.itemActivity = (Class<?>) in.readSerializable();
			// Each list comes back null if it was null when written.
			item.alAudio = in.createTypedArrayList(AudioCls.CREATOR);
			item.alVideo = in.createTypedArrayList(VideoCls.CREATOR);
			item.alWallpaper = in.createTypedArrayList(WallpapersCls.CREATOR);
			boolean[] flags = in.createBooleanArray();
			item.shareAppRequired = flags[0];
			item.settingRequired = flags[1];
			item.moreAppsRequired = flags[2];
			return item;
		}

		public HomeItemCls[] newArray(int size) {
			return new HomeItemCls[size];
		}
	};
}
