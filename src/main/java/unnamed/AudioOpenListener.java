/*
 * Opens BaseAct from the home screen with the whole home item list, after storing the current
 * audio list in item 0. When the audio model list is empty, it shows a centred "data not
 * available" toast instead.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.solmevex.nannakuprematho.HomeAct;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.v2.BaseAct;

public class AudioOpenListener implements View.OnClickListener {

	final HomeAct activity;

	public AudioOpenListener(HomeAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.audioModelList.size() > 0) {

			Intent intent = new Intent(activity.context, BaseAct.class);
			// Item 0 is updated before the list is attached so BaseAct receives the current
			// audioList; the start index passed is 0.
			activity.homeItems.get(0).setAlAudio(activity.audioList);
			intent.putParcelableArrayListExtra(
					"com.brabelor.musiclib.v2.HOME_ITEMS_LIST",
					activity.homeItems);

			intent.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", 0);
			// With REORDER_TO_FRONT, an existing BaseAct instance is brought forward rather than
			// another being stacked.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
					| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			activity.startActivity(intent);

		} else {
			Toast iToast = Toast.makeText(activity,
					AppConstants.DataNotAvailable, Toast.LENGTH_LONG);
			iToast.setGravity(Gravity.CENTER, 0, 0);
			iToast.show();
		}
	}
}
