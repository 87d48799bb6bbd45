/*
 * An activity with no members, so it adds nothing to the Activity it extends.
 */
package com.brabelor.musiclib;

import android.app.Activity;

public class FavouriteListActivity extends Activity {
}
