package unnamed;

import android.app.NotificationManager;
import android.content.DialogInterface;

import com.solmevex.nannakuprematho.HomeAct;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.utilities.MyLog;

/**
 * Quit button handler. It stops and resets the shared static media player, cancels the
 * notification with BaseActivity.iNotificationID, and clears HomeAct's opened flag. It then
 * finishes the activity and kills the process.
 */
public class QuitListener implements android.content.DialogInterface.OnClickListener {

	
	final HomeAct activity;

	public QuitListener(HomeAct activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		try {
			// stop() is called only while playing; in both branches the player is reset and the
			// static reference cleared.
			if (BaseActivity.mediaPlayer != null) {
				if (BaseActivity.mediaPlayer.isPlaying()) {
					BaseActivity.mediaPlayer.stop();
					BaseActivity.mediaPlayer.reset();
					BaseActivity.mediaPlayer = null;
				} else {
					BaseActivity.mediaPlayer.reset();
					BaseActivity.mediaPlayer = null;
				}
			}
			// cancel notification
			NotificationManager iNotifManager = (NotificationManager) activity
					.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
			iNotifManager.cancel(BaseActivity.iNotificationID);
			activity.clearBaseOpenedFlag();
			MyLog.d("HomeActivity", "removeNotification");
			activity.finish();
			// Killing the process ends everything, so the dismiss below runs only when an
			// exception skipped this step.
			android.os.Process.killProcess(android.os.Process.myPid());
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog.dismiss();
	}

}
