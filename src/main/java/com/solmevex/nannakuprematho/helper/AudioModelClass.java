/*
 * Turns one song object from the content JSON into read-only fields. A missing text key becomes
 * null and a missing id becomes 0. Each entry of the optional callerTunes array becomes a
 * CallerTuneCls built from its name, smsNo, smsCode and isCalling keys.
 */
package com.solmevex.nannakuprematho.helper;

import com.brabelor.musiclib.template.CallerTuneCls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A song as the content data gives it.
 */
public class AudioModelClass {

	private final int id;
	private final String title, album, artist, composer, streamLink, lowStreamLink;
	private final ArrayList<CallerTuneCls> callerTunes = new ArrayList<CallerTuneCls>();

	public AudioModelClass(JSONObject json) throws JSONException {
		id = json.optInt("id");
		title = json.optString("title", null);
		album = json.optString("album", null);
		artist = json.optString("artist", null);
		composer = json.optString("composer", null);
		streamLink = json.optString("streamLink", null);
		lowStreamLink = json.optString("lowStreamLink", null);
		JSONArray tunes = json.optJSONArray("callerTunes");
		// A missing callerTunes array leaves the list empty rather than null; an entry that is not
		// an object makes getJSONObject throw a JSONException out of the constructor.
		for (int i = 0; tunes != null && i < tunes.length(); i++) {
			JSONObject tune = tunes.getJSONObject(i);
			callerTunes.add(new CallerTuneCls(tune.optString("name", null), tune.optString("smsNo", null),
					tune.optString("smsCode", null), tune.optInt("isCalling")));
		}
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

	public String getComposer() {
		return composer;
	}

	public String getStreamLink() {
		return streamLink;
	}

	public String getLowStreamLink() {
		return lowStreamLink;
	}

	public ArrayList<CallerTuneCls> getCallerTunes() {
		return callerTunes;
	}
}
