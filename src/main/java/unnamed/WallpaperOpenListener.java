/*
 * Opens BaseAct with the home item list after storing the current wallpaper list in item 1. It
 * starts at index 2 and waits for a result with request code 1. An empty wallpaper item list shows
 * a centred "data not available" toast instead.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.solmevex.nannakuprematho.HomeAct;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.v2.BaseAct;

public class WallpaperOpenListener implements View.OnClickListener {

	final HomeAct activity;

	public WallpaperOpenListener(HomeAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.wallpaperItemList.size() > 0) {
			Intent intent = new Intent(activity.context, BaseAct.class);
			// Wallpapers are stored on item 1, the same item the video listener updates, while the
			// start index passed is 2.
			activity.homeItems.get(1).setAlWallpaper(activity.wallpaperList);
			intent.putParcelableArrayListExtra(
					"com.brabelor.musiclib.v2.HOME_ITEMS_LIST",
					activity.homeItems);

			intent.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", 2);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
					| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			activity.startActivityForResult(intent, 1);
		} else {
			Toast iToast = Toast.makeText(activity,
					AppConstants.DataNotAvailable, Toast.LENGTH_LONG);
			iToast.setGravity(Gravity.CENTER, 0, 0);
			iToast.show();
		}

	}
}
