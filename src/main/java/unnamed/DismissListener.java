/*
 * Dialog button handler that only closes the dialog, leaving the home activity as it is.
 */
package unnamed;

import android.content.DialogInterface;

import com.solmevex.nannakuprematho.HomeAct;

public class DismissListener implements DialogInterface.OnClickListener {

	final HomeAct activity;

	public DismissListener(HomeAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
