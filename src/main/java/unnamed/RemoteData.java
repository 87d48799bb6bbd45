/*
 * Builds the server's answer in a single constructor pass over a JSONObject. It reads the versions
 * array under the caller's key, three optional objects, the policy address and four content
 * arrays, and turns each element into its model type. One local array variable is reused for every
 * array section. The getters hand back the fields themselves, so a caller that edits a returned
 * list edits this object's state.
 */
package unnamed;

import com.solmevex.nannakuprematho.helper.AudioModelClass;
import com.solmevex.nannakuprematho.helper.MoreAppsModelClass;
import com.solmevex.nannakuprematho.helper.VideoModelClass;
import com.solmevex.nannakuprematho.template.AndroidVersionCls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * What the server answers: the version answer or the content data, read from JSON whose keys are
 * named after the getters. A section that is absent stays null.
 */
public class RemoteData {

	/**
	 * Set only when the JSON holds an array under versionsKey. RemoteDataLoader passes its own key
	 * when parsing content and the caller's name when fetching a version answer.
	 */
	private ArrayList<VersionEntry> versions;
	private AndroidVersionCls androidVersion;
	private AdConfig bannerAdConfig, interstitialAdConfig;
	private String privacyPolicyUrl;
	private ArrayList<AudioModelClass> audios;
	private ArrayList<VideoModelClass> videos;
	private ArrayList<WallpaperItem> wallpapers;
	private ArrayList<MoreAppsModelClass> moreApps;

	/** versionsKey names the array that holds the versions list. */
	RemoteData(JSONObject json, String versionsKey) throws JSONException {
		JSONArray array = json.optJSONArray(versionsKey);
		if (array != null) {
			versions = new ArrayList<VersionEntry>();
			for (int i = 0; i < array.length(); i++) {
				VersionEntry entry = new VersionEntry();
				// Each element needs a numeric "version" or getDouble throws JSONException and no
				// RemoteData is built; 2.5 stays 2.5f, while other values can lose precision in
				// the float cast.
				entry.version = (float) array.getJSONObject(i).getDouble("version");
				versions.add(entry);
			}
		}
		// has() only checks presence, so a value here that is not an object makes getJSONObject
		// throw.
		if (json.has("androidVersion")) {
			androidVersion = new AndroidVersionCls(json.getJSONObject("androidVersion"));
		}
		if (json.has("bannerAdConfig")) {
			bannerAdConfig = new AdConfig(json.getJSONObject("bannerAdConfig"));
		}
		if (json.has("interstitialAdConfig")) {
			interstitialAdConfig = new AdConfig(json.getJSONObject("interstitialAdConfig"));
		}
		// An absent key gives null, not an empty string.
		privacyPolicyUrl = json.optString("privacyPolicyUrl", null);
		if ((array = json.optJSONArray("audios")) != null) {
			audios = new ArrayList<AudioModelClass>();
			for (int i = 0; i < array.length(); i++) {
				audios.add(new AudioModelClass(array.getJSONObject(i)));
			}
		}
		if ((array = json.optJSONArray("videos")) != null) {
			videos = new ArrayList<VideoModelClass>();
			for (int i = 0; i < array.length(); i++) {
				videos.add(new VideoModelClass(array.getJSONObject(i)));
			}
		}
		if ((array = json.optJSONArray("wallpapers")) != null) {
			wallpapers = new ArrayList<WallpaperItem>();
			for (int i = 0; i < array.length(); i++) {
				wallpapers.add(new WallpaperItem(array.getJSONObject(i)));
			}
		}
		if ((array = json.optJSONArray("moreApps")) != null) {
			moreApps = new ArrayList<MoreAppsModelClass>();
			for (int i = 0; i < array.length(); i++) {
				moreApps.add(new MoreAppsModelClass());
			}
		}
	}

	public ArrayList<VersionEntry> getVersions() {
		return versions;
	}

	public AndroidVersionCls getAndroidVersion() {
		return androidVersion;
	}

	public AdConfig getBannerAdConfig() {
		return bannerAdConfig;
	}

	public AdConfig getInterstitialAdConfig() {
		return interstitialAdConfig;
	}

	public String getPrivacyPolicyUrl() {
		return privacyPolicyUrl;
	}

	public ArrayList<AudioModelClass> getAudios() {
		return audios;
	}

	public ArrayList<VideoModelClass> getVideos() {
		return videos;
	}

	public ArrayList<WallpaperItem> getWallpapers() {
		return wallpapers;
	}

	public ArrayList<MoreAppsModelClass> getMoreApps() {
		return moreApps;
	}
}
