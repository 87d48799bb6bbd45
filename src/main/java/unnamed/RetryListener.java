package unnamed;

import android.content.DialogInterface;

import com.solmevex.nannakuprematho.HomeAct;

public class RetryListener implements DialogInterface.OnClickListener {

	final HomeAct activity;

	public RetryListener(HomeAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		dialog.cancel();
		try {
			// "Yes. View" loads the new data (false), unlike RefreshListener, and a failure to start
			// the task is only logged.
			activity.new DataLoadTask(false).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
