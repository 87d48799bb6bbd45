/*
 * Lets the user pick a caller-tune service provider, then opens either an SMS composer or the
 * phone dialer with that provider's number. Layout and view ids come from a CallerTuneEnt that is
 * set through the static initializer before the fragment is created. The provider list comes from
 * the fragment arguments. onCreate copies the static entry, onCreateView inflates the layout and
 * wires the views through setupViews, and tapping the carrier text opens a popup list whose
 * selection fills phoneNo and strMsg. The activate button reads the spinner selection and,
 * depending on the provider's calling flag, goes to setCallerTune or to the confirmation dialog.
 */
package com.brabelor.musiclib.v2.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.brabelor.musiclib.R;
import com.brabelor.musiclib.helper.AnalyticsHelper;
import com.brabelor.musiclib.template.CallerTuneCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.entity.CallerTuneEnt;

import java.util.ArrayList;

public class CallertuneDialogFragment extends DialogFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	public static final String TAG = "CallertuneDialogFragment";

	/**
	 * Static holder shared by every instance; its layout and id values are used to inflate and
	 * find each view in this fragment.
	 */
	public static CallerTuneEnt callerTuneEnt;

	BaseAct activity;

	ArrayList<CallerTuneCls> alCallerTune;
	TextView txtvwSongTitle;
	Button btnActivate;

	TextView edttxtDropDown;
	Spinner spinner;
	ArrayList<String> alStrings;

	ListView listpopupRelated;
	PopupWindow popupWindow;
	CallerTuneEnt mCallerTuneEnt;

	private Utilities mUtilities;
	String phoneNo="";
	String strMsg="";

	/**
	 * Call this before the fragment's onCreate, because onCreate copies this static value into
	 * mCallerTuneEnt; if it is still null there, onCreateView takes the restart path.
	 */
	public static void initCallertuneDialogFragment(CallerTuneEnt ent) {
		callerTuneEnt = ent;
	}

	/**
	 * Opens the SMS app addressed to phoneNo with strMsg as the prefilled body, but only when the
	 * device reports telephony; otherwise it shows a toast. Exceptions are logged, and the dialog
	 * is dismissed in every case because dismiss sits after the try block.
	 */
	private void setCallerTune() {
		try {

			if (this
					.getActivity()
					.getPackageManager()
					.hasSystemFeature(
							PackageManager.FEATURE_TELEPHONY)) {
				Uri smsSender = Uri.parse("smsto:" + phoneNo);
				Intent intentsms = new Intent(
						Intent.ACTION_SENDTO, smsSender);
				intentsms.putExtra("sms_body", strMsg);
				startActivity(intentsms);
			} else {
				Toast.makeText(getActivity(),
						"Message Not Supported ", Toast.LENGTH_LONG)
						.show();
			}

		} catch (Exception e) {
			Log.d("message error", e.getMessage());
		}
		this.dismiss();
	}

	

	/**
	 * Reads the title and provider list from the arguments, binds the title, carrier text and
	 * activate button, and fills alStrings with each provider's name for the spinner. Without the
	 * CALLER_TUNE key it toasts and returns before any view is bound, so those view fields stay
	 * null.
	 */
	private void setupViews(View parent) {

		// Fetch caller tune list from arguments.
		Bundle args = getArguments();

		// Set song title as dialog title.
		String title = "Set Caller Tune";
		// For example, a song_title of "Hello" gives the title "Set Caller Tune - Hello".
		if (args.containsKey("song_title")) {
			title = "Set Caller Tune - " + args.getString("song_title");
		}

		if (args.containsKey("com.brabelor.musiclib.CALLER_TUNE")) {
			alCallerTune = args
					.getParcelableArrayList("com.brabelor.musiclib.CALLER_TUNE");
		} else {
			Toast toast = Toast.makeText(activity, "Caller Tune not available",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}

		// Init views
		txtvwSongTitle = (TextView) parent
				.findViewById(mCallerTuneEnt.res_id_txtvwSongTitle);
		txtvwSongTitle.setText(title);

		edttxtDropDown = (TextView) parent
				.findViewById(mCallerTuneEnt.res_id_txtvwCarrier);
		edttxtDropDown.setOnClickListener(this);

		btnActivate = (Button) parent
				.findViewById(mCallerTuneEnt.res_id_btnActivate);
		btnActivate.setOnClickListener(this);
		btnActivate.setSelected(true);

		spinner = (Spinner) parent.findViewById(mCallerTuneEnt.res_id_spinner);

		alStrings = new ArrayList<String>();

		// alStrings keeps alCallerTune's order, so a position in the spinner or popup picks the
		// same provider in both lists.
		if (alCallerTune != null && alCallerTune.size() > 0) {
			for (int a = 0; a < alCallerTune.size(); a++) {
				alStrings.add(alCallerTune.get(a).getStrNP_Name());
			}
		}

		ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, alStrings);
		aAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// The spinner is backed by MyAdapter, which renders alStrings with the entity's list-item
		// layout.
		MyAdapter adapter = new MyAdapter();
		spinner.setAdapter(adapter);
	}

	/**
	 * Confirmation shown for providers flagged for calling; operator is the provider name used in
	 * the toast text.
	 */
	@SuppressLint("InlinedApi")
	void CreateYesNoDialog(final String operator) {

		ContextThemeWrapper myContextWrapper = new ContextThemeWrapper(
				getActivity(), android.R.style.Theme_Holo_Light_Dialog);

		AlertDialog.Builder alert = new AlertDialog.Builder(myContextWrapper);
		alert.setTitle("" + getString(R.string.app_name));
		alert.setMessage("Are you sure you want to activate this caller tune?");

		alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				try {

					TelephonyManager tm = (TelephonyManager) getActivity()
							.getSystemService(Context.TELEPHONY_SERVICE);
					// Stops with a toast when the phone type is none, so devices without voice
					// never reach the dialer.
					if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {

						Toast.makeText(getActivity(),
								"Calling Not Supported ", Toast.LENGTH_LONG)
								.show();
						return;
					}

					if (operator != null)
						Toast.makeText(
								activity,
								operator
										+ " Users For Caller Tunes Dial The Code",
								Toast.LENGTH_SHORT).show();
					else
						Toast.makeText(
								activity,
								"For Caller Tunes Dial The Code",
								Toast.LENGTH_SHORT).show();
					try {
						// ACTION_DIAL only puts the number into the dialer; the user still has to
						// place the call.
						Intent dial = new Intent(Intent.ACTION_DIAL);
						dial.setData(Uri.parse("tel:" + phoneNo));
						startActivity(dial);
						dialog.dismiss();
					} catch (Exception e) {
						Log.d("Callertune ", e.getMessage());
					}
				} catch (Exception e) {
					Log.d("call error", e.getMessage());
				}

			}
		});

		alert.setNegativeButton("No",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		alert.show();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host activity to be a BaseAct; any other activity throws
		// ClassCastException here.
		this.activity = (BaseAct) activity;
	}

	@Override
	public void onClick(View view) {

		// The spinner position indexes alCallerTune directly, which works because alStrings was
		// built in the same order. phoneNo and strMsg are overwritten here, replacing anything set
		// from the popup.
		if (view.equals(btnActivate)) {
			int ndx = spinner.getSelectedItemPosition();
			String name = alCallerTune.get(ndx).getStrNP_Name();

				phoneNo = alCallerTune.get(ndx).getStrSmsNo();
				strMsg = alCallerTune.get(ndx).getStrSmsCode();
				
				// A null number shows an error toast and an empty number does nothing. Otherwise a
				// calling flag of 0 takes the SMS route, which needs a non-empty message code, and
				// any other flag value opens the dial confirmation.
				if (phoneNo != null) {
					if (!phoneNo.equalsIgnoreCase("")) {
						if (alCallerTune.get(ndx).getiIsCalling() == 0) {
							if (strMsg != null) {
								if (!strMsg.equalsIgnoreCase("")) {
									setCallerTune();
								} else {
									mUtilities.showToast(activity, "Please select service provider.");
								}
							}
						} else {
							CreateYesNoDialog(name);
						}
					}
				}else{
					mUtilities.showToast(activity, "Unable to proceed with your request. Try again later.");
				}
			
		}

		else if (view.equals(edttxtDropDown)) {
			// Closes a popup that is still open before a new one is built and stored in the same
			// field.
			if (popupWindow != null) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
			PopupWindow window = popupWindow(edttxtDropDown);
			window.showAsDropDown(edttxtDropDown);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the activity stored in onAttach, which runs before onCreate.
		mUtilities = new Utilities(activity);
		if (callerTuneEnt != null) {
			mCallerTuneEnt = callerTuneEnt;
		}
		if (mCallerTuneEnt == null) {
			mCallerTuneEnt = callerTuneEnt;
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Removes the platform title bar; the title is shown in the layout's own text view.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View parent = null;
		// Without the entity no layout can be inflated, so the activity is asked to restart
		// instead.
		if (mCallerTuneEnt != null) {
			parent = inflater.inflate(mCallerTuneEnt.res_layout_callertune,
					container, false);
			setupViews(parent);

		} else {
			// Caller tune config is lost; ask the app to restart.
			Intent intentkill = new Intent(this.getActivity()
					.getApplicationContext().getPackageName()
					+ ".RESTART_APP");
			activity.sendBroadcast(intentkill);
			activity.removeNotification();
			activity.setResult(5);
			activity.finish();
			parent = super.onCreateView(inflater, container, savedInstanceState);

		}

		return parent;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int index,
			long id) {
		// Dismisses the popup, shows the chosen provider's name in the carrier text, and stores
		// its number and code. index maps to alCallerTune because the popup list is backed by
		// alStrings, which has the same order.
		if (this.popupWindow.isShowing()) {
			this.popupWindow.dismiss();
		}
		if (alCallerTune != null) {
			// Set data to edit text.
			edttxtDropDown.setText(alCallerTune.get(index).getStrNP_Name());
			
			phoneNo = alCallerTune.get(index)
					.getStrSmsNo();
			strMsg = alCallerTune.get(index)
					.getStrSmsCode();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Sets the shared ads flag each time the dialog starts.
		BaseAct.bShowAds = true;

		// Start google analytics event tracking.
		EasyTracker.getInstance(activity).activityStart(activity);
		GoogleAnalytics.getInstance(activity).getTracker(
				AppConstants.Google_Analytics_ID);

		// Send screen tracking for caller tune screen.
		AnalyticsHelper.getInstance(activity).TrackScreen(
				"CallerTunes Activation Window");
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(activity).activityStop(activity);
	}

	/**
	 * Spinner adapter over alStrings. Both the closed view and the dropdown view reuse convertView
	 * or inflate the entity's list-item layout, then set the provider name at that position. Only
	 * one view type is declared.
	 */
	class MyAdapter implements SpinnerAdapter {

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						mCallerTuneEnt.res_layout_popup_list_item, parent,
						false);
			}

			TextView dropdown = (TextView) convertView
					.findViewById(mCallerTuneEnt.res_id_txtvwCarrierItem);
			dropdown.setText(alStrings.get(position));

			return convertView;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public int getCount() {
			return alStrings.size();
		}

		@Override
		public Object getItem(int position) {
			return alStrings.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position serves as the id, which matches hasStableIds returning false.
			return position;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						mCallerTuneEnt.res_layout_popup_list_item, parent,
						false);
			}

			TextView bottomView = (TextView) convertView
					.findViewById(mCallerTuneEnt.res_id_txtvwCarrierItem);
			bottomView.setText(alStrings.get(position));

			return convertView;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean isEmpty() {
			return false;
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}

	}

	/**
	 * Builds a new focusable popup on each call, as wide as v and with wrap-content height,
	 * listing alStrings. The fragment is the list's item click listener, so selections reach
	 * onItemClick. The popup is kept in the popupWindow field so that onClick and onItemClick can
	 * dismiss it.
	 */
	public PopupWindow popupWindow(View v) {
		LayoutInflater mInflator = LayoutInflater.from(activity);
		View view = mInflator.inflate(
				mCallerTuneEnt.res_layout_callertune_custom_popup_screen, null);
		popupWindow = new PopupWindow(activity);
		listpopupRelated = (ListView) view
				.findViewById(mCallerTuneEnt.res_id_lstvwDropDown);
		listpopupRelated.setOnItemClickListener(this);
		// A transparent cache color hint keeps list scrolling from painting a solid background.
		listpopupRelated.setCacheColorHint(Color.parseColor("#00000000"));
		ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(activity,
				mCallerTuneEnt.res_layout_popup_list_item,
				mCallerTuneEnt.res_id_txtvwCarrierItem, alStrings);
		listpopupRelated.setAdapter(aAdapter);
		popupWindow.setFocusable(true);
		popupWindow.setWidth(v.getWidth());
		popupWindow.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		popupWindow.setContentView(view);
		return popupWindow;
	}

}
