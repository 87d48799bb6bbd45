/*
 * Shows one section fragment in the activity's content area, chosen from the Intent when the
 * activity is first created and again on each new Intent. showSection reads the list of home items
 * and an index, instantiates the chosen item's fragment class and passes the item to it under
 * HOME_ITEM. Without a list it shows a SongListFragment, which then uses the shared
 * alAudioLibGlobal.
 */
package com.brabelor.musiclib.v2;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.v2.fragment.SongListFragment;

import java.util.ArrayList;

/**
 * Hosts the section screens. The caller names the home items and the index of the one to show;
 * with no list, the song list of alAudioLibGlobal shows.
 */
public class BaseAct extends FragmentActivity {

	public static final String HOME_ITEM = "com.brabelor.musiclib.v2.HOME_ITEM";

	/**
	 * Shared static state: SongListFragment uses this list when its arguments carry no songs.
	 */
	public static ArrayList<AudioCls> alAudioLibGlobal = new ArrayList<AudioCls>();
	public static boolean bShowAds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On re-creation the fragment manager restores the fragment that was showing, so only a
		// first creation builds a new one.
		if (savedInstanceState == null) {
			showSection(getIntent());
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new Intent so that later getIntent calls return it instead of the one that
		// first created the activity.
		setIntent(intent);
		showSection(intent);
	}

	private void showSection(Intent intent) {
		ArrayList<HomeItemCls> homeItems = intent
				.getParcelableArrayListExtra("com.brabelor.musiclib.v2.HOME_ITEMS_LIST");
		Fragment fragment = new SongListFragment();
		if (homeItems != null) {
			// The index defaults to 0, the first item; an index past the end of the list throws.
			HomeItemCls item = homeItems.get(intent.getIntExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", 0));
			try {
				// The fragment class needs a public no-argument constructor; any reflection
				// failure is rethrown as an IllegalStateException.
				fragment = (Fragment) item.getItemFragment().newInstance();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			Bundle args = new Bundle();
			args.putParcelable(HOME_ITEM, item);
			fragment.setArguments(args);
		}
		getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
	}

	public void removeNotification() {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels the notification posted under the shared id in BaseActivity.
		manager.cancel(BaseActivity.iNotificationID);
	}
}
