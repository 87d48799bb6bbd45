/*
 * Shows the rate-us layout and, on a button press, starts RateDialog with three string extras:
 * package name, app name and feedback title.
 */
package com.brabelor.rateus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The rate-us start: one button that opens the rating screen.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rateus_main);
		findViewById(R.id.xbtnRateUs).setOnClickListener(new RateButtonListener(this));
	}

	static class RateButtonListener implements View.OnClickListener {
		final MainActivity activity;

		RateButtonListener(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(activity, RateDialog.class);
			intent.putExtra("packagename", "com.solmevex.nannakuprematho");
			// Feedback reads "Appname" and "FeedbackString" under these exact keys, so a renamed
			// key would reach it as null.
			intent.putExtra("Appname", "Nannaku Prematho");
			intent.putExtra("FeedbackString", "Feedback & Rating");
			activity.startActivity(intent);
		}
	}
}
