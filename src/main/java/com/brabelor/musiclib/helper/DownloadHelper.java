package com.brabelor.musiclib.helper;

import android.content.Context;
import android.os.Environment;

public class DownloadHelper {

	private final String strDefaultFolder;

	public DownloadHelper(Context context) {
		strDefaultFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
				+ context.getPackageName() + "/";
	}

	/** The folder for the app's downloads on external storage, ending in '/'. */
	public String getStrDefaultFolder() {
		return strDefaultFolder;
	}
}
