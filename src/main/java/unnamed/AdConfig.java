/*
 * Holds one ad section's unit id, which is null when absent, and its time limit, which is 0 when
 * absent.
 */
package unnamed;

import org.json.JSONObject;

public class AdConfig {

	private final String adUnitId;
	private final int timeLimit;

	AdConfig(JSONObject json) {
		adUnitId = json.optString("adUnitId", null);
		timeLimit = json.optInt("timeLimit");
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public int getTimeLimit() {
		return timeLimit;
	}
}
