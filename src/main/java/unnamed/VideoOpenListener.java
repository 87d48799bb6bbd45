/*
 * Opens BaseAct with the home item list after storing the current video list in item 1. It starts
 * at index 1 and waits for a result with request code 1. When the video model list is null or
 * empty, it shows a centred "Coming Soon" toast instead.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.solmevex.nannakuprematho.HomeAct;
import com.brabelor.musiclib.v2.BaseAct;

public class VideoOpenListener implements View.OnClickListener {

	final HomeAct activity;

	public VideoOpenListener(HomeAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.videoModelList != null) {
			if (activity.videoModelList.size() > 0) {
				Intent intent = new Intent(activity.context, BaseAct.class);
				// Video data goes into item 1, matching the FIRST_FRAGMENT_INDEX of 1 sent below.
				activity.homeItems.get(1).setAlVideo(activity.videoList);
				intent.putParcelableArrayListExtra(
						"com.brabelor.musiclib.v2.HOME_ITEMS_LIST",
						activity.homeItems);

				intent.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", 1);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
						| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				// Unlike the audio listener, this uses startActivityForResult, so HomeAct gets a
				// result back under request code 1.
				activity.startActivityForResult(intent, 1);
			} else {
				Toast iToast = Toast.makeText(activity, "Coming Soon",
						Toast.LENGTH_LONG);
				iToast.setGravity(Gravity.CENTER, 0, 0);
				iToast.show();
			}

		} else {
			Toast iToast = Toast.makeText(activity, "Coming Soon",
					Toast.LENGTH_LONG);
			iToast.setGravity(Gravity.CENTER, 0, 0);
			iToast.show();
		}
	}

}
