package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.solmevex.nannakuprematho.HomeAct;

public class BackKeyListener implements DialogInterface.OnKeyListener{
	
	final HomeAct activity;
	
	public BackKeyListener(HomeAct activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(android.content.DialogInterface dialog, int keyCode,
			KeyEvent event) {
		// Every key returns true, so the dialog handles no other key itself.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.finish();
		}
		return true;
	}	

}
