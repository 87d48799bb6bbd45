package com.solmevex.nannakuprematho.template;

import org.json.JSONObject;

/**
 * The app release that the server names: its version code, the threshold that asks for an update,
 * and its version name.
 */
public class AndroidVersionCls {

	private final int iCurrent, iThreshold;
	private final String strCurrentName;

	public AndroidVersionCls(JSONObject json) {
		iCurrent = json.optInt("current");
		iThreshold = json.optInt("threshold");
		strCurrentName = json.optString("currentName", null);
	}

	public int getiCurrent() {
		return iCurrent;
	}

	public int getiThreshold() {
		return iThreshold;
	}

	public String getStrCurrentName() {
		return strCurrentName;
	}
}
