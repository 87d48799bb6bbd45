/*
 * Shows a three-choice rating prompt. Each choice is first logged through AnalyticsHelper with its
 * label. Poor and average open the Feedback screen with the app name and title, while good opens
 * the store page for the package name. The launching intent's extras replace the defaults for
 * package, app name and title.
 */
package com.brabelor.rateus;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brabelor.musiclib.helper.AnalyticsHelper;

public class RateDialog extends Activity implements View.OnClickListener {

	/**
	 * Defaults hold only when the intent has no extras bundle; with a bundle, a missing key makes
	 * getString return null and that null replaces the default.
	 */
	String strPackageName = "com.solmevex.nannakuprematho", strAppName = "";
	String strTitle = "Nannaku Prematho";
	TextView txvwTitle;
	TextView txtvwPoor, txtvwMedium, txtvwGood, txvwRateus;
	LinearLayout linlayPoor, linlayMedium, linlayGood;
	AnimationDrawable frameAnimation;

	/**
	 * Must run after setContentView, since findViewById searches the layout inflated there.
	 */
	private void setUpViews() {
		txvwTitle = (TextView) findViewById(R.id.xtxvwTitle);
		txtvwPoor = (TextView) findViewById(R.id.xtxtvwPoor);
		txtvwMedium = (TextView) findViewById(R.id.xtxtvwMedium);
		txtvwGood = (TextView) findViewById(R.id.xtxtvwGood);
		txvwRateus = (TextView) findViewById(R.id.xtxvwRateus);

		linlayPoor = (LinearLayout) findViewById(R.id.xlinlayPoor);
		linlayMedium = (LinearLayout) findViewById(R.id.xlinlayMedium);
		linlayGood = (LinearLayout) findViewById(R.id.xlinlayGood);

		linlayPoor.setOnClickListener(this);
		linlayMedium.setOnClickListener(this);
		linlayGood.setOnClickListener(this);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rate_us_dialog);
		Bundle b = getIntent().getExtras();
		if (b != null) {
			strPackageName = b.getString("packagename");
			strAppName = b.getString("Appname");
			strTitle = b.getString("FeedbackString");
		}
		setUpViews();
	}

	@Override
	public void onClick(View v) {
		// Poor and average send identical extras to Feedback and differ only in the analytics
		// label.
		if (v == linlayPoor) {
			AnalyticsHelper.getInstance(this).TrackEvent("Rate us dialog",
					"Smiley clicked", "Poor", null);
			Intent i = new Intent(this, Feedback.class);
			i.putExtra("Appname", strAppName);
			i.putExtra("FeedbackString", strTitle);
			startActivity(i);
		} else if (v == linlayMedium) {
			AnalyticsHelper.getInstance(this).TrackEvent("Rate us dialog",
					"Smiley clicked", "Average", null);
			Intent i = new Intent(this, Feedback.class);
			i.putExtra("Appname", strAppName);
			i.putExtra("FeedbackString", strTitle);
			startActivity(i);
		} else if (v == linlayGood) {
			AnalyticsHelper.getInstance(this).TrackEvent("Rate us dialog",
					"Smiley clicked", "Good", null);
			// If no installed app can handle the store URL, startActivity throws
			// ActivityNotFoundException and a short toast is shown instead.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?id="
								+ strPackageName)));
			} catch (ActivityNotFoundException anfe) {
				Toast.makeText(this, "Unable to open the store page", Toast.LENGTH_SHORT).show();
			}
		}

	}

}
