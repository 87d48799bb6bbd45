/*
 * Reads one wallpaper entry; a missing id reads as 0 and a missing link as null.
 */
package unnamed;

import org.json.JSONObject;

public class WallpaperItem {

	private final int id;
	private final String link;

	WallpaperItem(JSONObject json) {
		id = json.optInt("id");
		link = json.optString("link", null);
	}

	public int getId() {
		return id;
	}

	public String getLink() {
		return link;
	}
}
