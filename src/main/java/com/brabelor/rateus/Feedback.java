package com.brabelor.rateus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Hands the user's feedback to a mail app, with the app name and the feedback title as subject.
 */
public class Feedback extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		mail.putExtra(Intent.EXTRA_SUBJECT,
				getIntent().getStringExtra("Appname") + " - " + getIntent().getStringExtra("FeedbackString"));
		startActivity(Intent.createChooser(mail, "Send feedback"));
		finish();
	}
}
