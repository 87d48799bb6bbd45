/*
 * Reads one video object from the content JSON into read-only fields, giving 0 for a missing id
 * and null for any missing text key. Unlike AudioModelClass, it uses only opt getters and declares
 * no exception.
 */
package com.solmevex.nannakuprematho.helper;

import org.json.JSONObject;

/**
 * A video as the content data gives it.
 */
public class VideoModelClass {

	private final int id;
	private final String title, album, artist, thumbLink, videoLink, duration;

	public VideoModelClass(JSONObject json) {
		id = json.optInt("id");
		title = json.optString("title", null);
		album = json.optString("album", null);
		artist = json.optString("artist", null);
		thumbLink = json.optString("thumbLink", null);
		videoLink = json.optString("videoLink", null);
		duration = json.optString("duration", null);
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getAlbum() {
		return album;
	}

	public String getArtist() {
		return artist;
	}

	public String getThumbLink() {
		return thumbLink;
	}

	public String getVideoLink() {
		return videoLink;
	}

	public String getDuration() {
		return duration;
	}
}
