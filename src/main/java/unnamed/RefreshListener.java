package unnamed;

import android.content.DialogInterface;

import com.solmevex.nannakuprematho.HomeAct;

public class RefreshListener implements DialogInterface.OnClickListener {

	final HomeAct activity;

	public RefreshListener(HomeAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		// "No. Continue" loads the bundled data (true) and does not dismiss the dialog itself.
		activity.new DataLoadTask(true).execute();
	}

}
