/*
 * Passes the chosen item's index to HomeAct.onQualitySelected before closing the dialog, so the
 * activity receives the choice first.
 */
package unnamed;

import android.content.DialogInterface;

import com.solmevex.nannakuprematho.HomeAct;

public class ItemChoiceListener implements DialogInterface.OnClickListener {

	final HomeAct activity;

	public ItemChoiceListener(HomeAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.onQualitySelected(which);
		dialog.dismiss();
		dialog.cancel();
	}

}
