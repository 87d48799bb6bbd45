package com.brabelor.musiclib;

import android.media.MediaPlayer;

import com.brabelor.dm.DownloadManager;

/**
 * State shared by the library's screens: the streaming quality labels, the running downloads, the
 * player and the id of the player's notification.
 */
public class BaseActivity {

	public static String[] StreamingQualityOptionsItems = { "2G/EDGE", "3G/Wi-Fi", "HIGH" };
	public static DownloadManager downloadManager = new DownloadManager();
	public static MediaPlayer mediaPlayer;
	public static int iNotificationID = 1001;
}
