/*
 * Shows a sign-up form for name, email and city. When submitted, it registers the device with GCM,
 * sends the registration id to a server, and then closes. The layout and view ids come from a
 * UserRegistrationEntity that callers place in the static userEntity before launch; without one,
 * the activity finishes in onCreate. A register click checks the email and the checkbox. It then
 * runs the GCM and server calls on a worker thread and posts nextActivity back to the UI thread.
 * nextActivity reads bcomplete and, on success, sets the "UserRegistration" preference flag.
 */
package com.brabelor.pushnotification.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.brabelor.musiclib.entity.UserRegistrationEntity;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.utilities.Utilities;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserRegistration extends Activity implements View.OnClickListener {

	/**
	 * Static handoff set before the activity starts: setUserEntity copies it into mUserEntity, and
	 * the register click reads its str_app_name directly for the dialog title.
	 */
	public static UserRegistrationEntity userEntity;
	public UserRegistrationEntity mUserEntity;

	ProgressDialog progressDialog;
	Context context;
	Activity activity;
	ServerUtilities serverUtilities;
	Utilities mUtilities;

	EditText EdtName, EdtEmail, EdtCity;
	CheckBox chkEmail_AppUpdates;
	Button btnRegistration, btnSkip;
	TextView txtvwFacebookDetails;
	RelativeLayout rellayFacebookLogin;

	/**
	 * Filled from the three text fields just before the background save; being static, the last
	 * values outlive this instance.
	 */
	static String str_name = "", str_email_id = "", str_city = "";
	/**
	 * Written on the worker thread by SaveInServer and read on the UI thread in nextActivity after
	 * the posted runnable runs; it stays false when nothing was sent or the send failed.
	 */
	boolean bcomplete = false;

	/**
	 * Static and shared: doPushNotifiacationProcess fills it from GCMRegistrar, and SaveInServer
	 * sends it only when it is non-empty.
	 */
	public static String regId = "";

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUserEntity();
		// setUserEntity has already called finish(); returning here stops setContentView and every
		// findViewById from using a null entity.
		if (mUserEntity == null)
			return;
		setContentView(mUserEntity.res_layout_pushnotification_loginform);
		context = this;
		mUtilities = new Utilities(context);
		activity = this;
		serverUtilities = new ServerUtilities(context);

		txtvwFacebookDetails = (TextView) findViewById(mUserEntity.res_id_xtxtvwFacebookDetails);
		EdtName = (EditText) findViewById(mUserEntity.res_id_xedtxtpushedtName);
		EdtCity = (EditText) findViewById(mUserEntity.res_id_xedtxtpushedtlocation);
		EdtEmail = (EditText) findViewById(mUserEntity.res_id_xedtxtpushedtEmaiId);
		btnRegistration = (Button) findViewById(mUserEntity.res_id_xbtnpushRegister);
		chkEmail_AppUpdates = (CheckBox) findViewById(mUserEntity.res_id_xchkpushCheckBox);
		btnSkip = (Button) findViewById(mUserEntity.res_id_xbtnpushSkip);

		btnSkip.setOnClickListener(this);
		btnRegistration.setOnClickListener(this);
		txtvwFacebookDetails.setOnClickListener(this);
	}

	/**
	 * Afterwards mUserEntity is null only when both it and the static userEntity were null, and
	 * only in that case is the activity finished.
	 */
	public void setUserEntity() {
		if (userEntity != null)
			mUserEntity = userEntity;
		if (mUserEntity == null) {
			mUserEntity = userEntity;
		}
		if (mUserEntity == null) {
			MyLog.d("UserRegistration", "Entity is null, finishing");
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View v) {
		// Checks run in order: empty email, checkbox ticked, email pattern, network. When offline,
		// only a toast is shown before closing, with no registration attempted.
		if (v == btnRegistration) {

			String sEmail = EdtEmail.getText().toString();
			if (sEmail.equals("")) {
				mUtilities.showToast("Please Enter Email-id");
				EdtEmail.requestFocus();
				return;
			}

			if (chkEmail_AppUpdates.isChecked()) {
				if (isEmailValid(sEmail)) {
					if (mUtilities.isOnline()) {
						str_name = EdtName.getText().toString();
						str_email_id = EdtEmail.getText().toString();
						str_city = EdtCity.getText().toString();
						showProgressDialog(userEntity.str_app_name,
								"Saving Data");
						// GCM registration and the server send run off the UI thread; any
						// exception is caught so the posted nextActivity still runs, and bcomplete
						// then decides which toast is shown.
						new Thread(new Runnable() {
							public void run() {
								try {
									doPushNotifiacationProcess(context);
									SaveInServer();
								} catch (Exception e) {
									e.printStackTrace();
								}
								runOnUiThread(new Runnable() {
									public void run() {
										nextActivity();
									}
								});
							};
						}).start();
					} else {
						mUtilities
								.showToast("Internet connection is not available");
						start_NextActivity();
					}
				} else {
					mUtilities.showToast("Please Enter a valid Email-id");
					EdtEmail.requestFocus();
				}
			} else {
				mUtilities.showToast("Please select the checkbox");
			}
		} else if (v == btnSkip) {
			finish();
		} else if (v == txtvwFacebookDetails || v == rellayFacebookLogin) {
			if (mUtilities.isOnline()) {
				// Facebook read permissions; the list is built but not used
				Arrays.asList(new String[] { "public_profile", "user_friends",
						"user_birthday", "user_friends", "email" });
			} else {
				mUtilities.showToast("Internet connection is not available");
			}
		}
	}

	void SaveInServer() {
		// No send is attempted while regId is null or empty. bcomplete keeps the server's result.
		if (regId == null || regId.equals("")) {
		} else {
			bcomplete = serverUtilities.SendDataToServer(regId);
		}
	}

	/**
	 * Reads any stored registration id first; only when it is empty is register() called with the
	 * sender id, and the id is read again afterwards because register() itself returns nothing.
	 */
	public void doPushNotifiacationProcess(final Context context) {

		GCMRegistrar.checkDevice(context);// checking device is having
		// google play service
		GCMRegistrar.checkManifest(context);// checking Manifest file of app
		regId = GCMRegistrar.getRegistrationId(context);// getting the
		// RegistrationId

		if (regId.equals("")) {
			try {
				GCMRegistrar.register(context, "YOUR_GCM_SENDER_ID");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			regId = GCMRegistrar.getRegistrationId(context);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Hides any dialog already shown before creating a new one, so repeated calls leave a single
	 * visible dialog.
	 */
	public void showProgressDialog(String title, String message) {
		if (progressDialog != null) {
			hideProgressDialog();
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	public void hideProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public static boolean isEmailValid(String email) {
		boolean isValid = false;

		String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";

		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(email);
		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Function to start next activity after Save data is clicked
	 */
	SharedPreferences selectPreferences;

	/**
	 * On success, the "UserRegistration" flag is written to true only when it was not yet set;
	 * both branches finish, and start_NextActivity then calls finish() again.
	 */
	void nextActivity() {

		hideProgressDialog();
		if (!bcomplete) {
			// Nothing was saved, so the flag stays unset, as when offline.
			mUtilities.showToast("Saving failed...");
			start_NextActivity();
			return;
		}
		mUtilities.showToast("Saved successfully...");

		selectPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		if (selectPreferences.getBoolean("UserRegistration", false)) {
			finish();
		} else {
			selectPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = selectPreferences.edit();
			editor.putBoolean("UserRegistration", true);
			editor.commit();
			finish();
		}
		start_NextActivity();
	}

	/**
	 * Shared exit for offline, failed and successful saves; it only closes this screen.
	 */
	public void start_NextActivity() {
		finish();
	}

	/**
	 * Function to set user credentials on login from facebook
	 * 
	 * @param userName
	 * @param city
	 * @param userEmail
	 */
	public void setUserInfoFromFacebook(String userName, String city,
			String userEmail) {
		// Filling the fields and ticking the box lets performClick run the same validation and
		// save path as a manual tap on register.
		EdtName.setText(userName);
		EdtCity.setText(city);

		EdtEmail.setText(userEmail);
		chkEmail_AppUpdates.setChecked(true);
		btnRegistration.performClick();
	}
}
