/*
 * Dialog button handler that calls HomeAct.openInAppStore with the home activity and then finishes
 * that activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.solmevex.nannakuprematho.HomeAct;

public class ExitListener implements DialogInterface.OnClickListener {

	final HomeAct activity;

	public ExitListener(HomeAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		HomeAct.openInAppStore(activity);
		activity.finish();
	}

}
