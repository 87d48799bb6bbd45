/*
 * Static, writable settings shared across the app: ad unit ids, an ad timing value, the analytics
 * id and the message shown when data is missing.
 */
package com.brabelor.musiclib.utilities;

public class AppConstants {

	public static String ADMOB_BANNER_AD_UNIT_ID = "";
	public static String ADMOB_INTERSTITIAL_AD_UNIT_ID = "";
	public static int iAdsAfterTimeLimit = 60;
	public static String Google_Analytics_ID = "UA-00000000-1";
	public static String DataNotAvailable = "Data not available";
}
