package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;

/**
 * Shows the privacy policy page with an Accept button that tells the listener.
 */
public class PrivacyPolicyChecker implements DialogInterface.OnClickListener {

	/** The policy page's address; "" while none is configured. */
	public static String policyUrl = "";

	final Context context;
	final Activity activity;
	final PrivacyListener listener;

	public PrivacyPolicyChecker(Context context, Activity activity, PrivacyListener listener) {
		this.context = context;
		this.activity = activity;
		this.listener = listener;
	}

	public void show(String url) {
		WebView webView = new WebView(context);
		webView.loadUrl(url);
		new AlertDialog.Builder(activity)
				.setTitle("Privacy Policy")
				.setView(webView)
				.setCancelable(false)
				.setPositiveButton("Accept", this)
				.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.onPrivacyAccepted();
	}
}
