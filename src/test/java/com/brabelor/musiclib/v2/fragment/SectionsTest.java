/*
 * Drives HomeAct and BaseAct under Robolectric against the content server started from the stub
 * folder. The tests check the section lists, the toasts shown when no data loaded, and the caller
 * tune dialog's checks and intents. homeWithBundledData, open and list chain together to reach a
 * BaseAct's list, while showCallerTunes builds the dialog straight from arguments.
 * BaseAct.alAudioLibGlobal is static, so a test that loads data leaves it filled for later reads.
 */
package com.brabelor.musiclib.v2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.template.CallerTuneCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.v2.BaseAct;
import com.solmevex.nannakuprematho.Harness;
import com.solmevex.nannakuprematho.HomeAct;
import com.solmevex.nannakuprematho.R;
import com.solmevex.nannakuprematho.SplashAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import contentserver.ContentServer;

/** HomeAct's section buttons, BaseAct with its lists, and the caller tune dialog. */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    private Application app;
    /**
     * Only tests that call homeWithBundledData start it; tearDown stops it only when one was
     * started.
     */
    private ContentServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Before any activity starts, sets a streaming quality and the same "UserRegistration"
        // flag that UserRegistrationTest reads as a saved registration.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("com.brabelor.musiclib.STREAMING_QUALITY", "HIGH")
                .putBoolean("UserRegistration", true).commit();
        Harness.runTasksInLine();
        // The app's start hands the caller tune dialog its layouts.
        Robolectric.buildActivity(SplashAct.class).setup();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /** HomeAct with the bundled data: two songs, one video, one wallpaper. */
    private HomeAct homeWithBundledData() throws Exception {
        server = Harness.startServer("stubs/server/data");
        HomeAct home = Robolectric.buildActivity(HomeAct.class).setup().get();
        // The negative button on the new-song prompt keeps the bundled data, which is why the
        // lists below count two songs and one video.
        Harness.press(Harness.latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        return home;
    }

    /** Clicks a home button and opens BaseAct with the intent it sent, parceled as the system would. */
    private static BaseAct open(HomeAct home, int button) {
        // The click must start an activity; otherwise getNextStartedActivity returns null and
        // writeToParcel throws.
        home.findViewById(button).performClick();
        Intent sent = shadowOf(home).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        // Writing the intent to a Parcel and reading it back sends every extra through its
        // parcelable form, so an extra that cannot survive parceling fails here.
        // setDataPosition(0) rewinds the parcel before the read.
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Robolectric.buildActivity(BaseAct.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
    }

    private static AdapterView<?> list(BaseAct host) {
        // Looks up the fragment in android.R.id.content and then the list by android.R.id.list
        // inside that fragment's view; a missing fragment or view throws.
        return (AdapterView<?>) host.getSupportFragmentManager().findFragmentById(android.R.id.content).getView()
                .findViewById(android.R.id.list);
    }

    private static CallertuneDialogFragment showCallerTunes(BaseAct host, CallerTuneCls... tunes) {
        Bundle args = new Bundle();
        args.putString("song_title", "Song");
        // With no tunes, the CALLER_TUNE key is left out entirely, which is the case that the
        // not-available toast and the lost-config test rely on.
        if (tunes.length > 0) {
            args.putParcelableArrayList("com.brabelor.musiclib.CALLER_TUNE", new ArrayList<CallerTuneCls>(Arrays.asList(tunes)));
        }
        CallertuneDialogFragment dialog = new CallertuneDialogFragment();
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), CallertuneDialogFragment.TAG);
        // show() only commits a transaction; running it now means the dialog's views, such as
        // btnActivate, are ready when this returns.
        host.getSupportFragmentManager().executePendingTransactions();
        Harness.idle();
        return dialog;
    }

    @Test
    public void sectionButtonsOpenTheSongVideoAndWallpaperLists() throws Exception {
        HomeAct home = homeWithBundledData();
        AdapterView<?> songs = list(open(home, R.id.ximgvwAudio));
        assertEquals(2, songs.getCount());
        assertEquals("Nannaku Prematho", songs.getItemAtPosition(0));
        AdapterView<?> videos = list(open(home, R.id.ximgvwVideo));
        assertEquals(1, videos.getCount());
        assertEquals("Trailer", videos.getItemAtPosition(0));
        BaseAct wallpapers = open(home, R.id.ximgvwwallpapers);
        // The wallpaper fragment's root view is the GridView itself, and its items are full image
        // links built from the server address.
        GridView grid = (GridView) wallpapers.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
        assertEquals("http://localhost:8765/wallpaper/1.jpg", grid.getItemAtPosition(0));
    }

    @Test
    public void sectionButtonsWithoutDataToast() {
        // No server runs here, so audio and wallpapers both toast the not-available text while
        // video toasts a different message.
        HomeAct home = Robolectric.buildActivity(HomeAct.class).setup().get();
        home.findViewById(R.id.ximgvwAudio).performClick();
        assertEquals(AppConstants.DataNotAvailable, ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.ximgvwVideo).performClick();
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.ximgvwwallpapers).performClick();
        assertEquals(AppConstants.DataNotAvailable, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void songListExtraBringsForwardTheSongList() throws Exception {
        // Called only to fill the static BaseAct.alAudioLibGlobal; the HomeAct it returns is
        // discarded.
        homeWithBundledData();
        Intent intent = new Intent(app, HomeAct.class).putExtra("SongListFragment", true);
        HomeAct home = Robolectric.buildActivity(HomeAct.class, intent).setup().get();
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(BaseAct.class.getName(), sent.getComponent().getClassName());
        // The forwarded BaseAct shows as many rows as the shared static list holds.
        assertEquals(BaseAct.alAudioLibGlobal.size(), list(Robolectric.buildActivity(BaseAct.class, sent).setup().get()).getCount());
    }

    @Test
    public void tappingASongOffersItsCallerTunesAndActivateSendsTheSms() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        BaseAct host = open(homeWithBundledData(), R.id.ximgvwAudio);
        AdapterView<?> songs = list(host);
        songs.performItemClick(null, 0, 0);
        host.getSupportFragmentManager().executePendingTransactions();
        CallertuneDialogFragment dialog = (CallertuneDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag(CallertuneDialogFragment.TAG);
        assertEquals("Set Caller Tune - Nannaku Prematho", dialog.txtvwSongTitle.getText().toString());
        // The first song carries two caller tune entries; choosing index 1 in the drop-down fills
        // the text field and closes the popup.
        assertEquals(2, dialog.spinner.getCount());

        dialog.edttxtDropDown.performClick();
        dialog.listpopupRelated.performItemClick(null, 1, 1);
        assertEquals("Vodafone", dialog.edttxtDropDown.getText().toString());
        assertFalse(dialog.popupWindow.isShowing());

        // Activate sends an SMSTO intent whose number and body come from the chosen entry, and the
        // dialog is removed once posted work has run.
        dialog.btnActivate.performClick();
        Intent sms = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:543211", sms.getDataString());
        assertEquals("CT 1001", sms.getStringExtra("sms_body"));
        Harness.idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void activateChecksTheEntryAndCallingEntriesDialAfterConfirming() throws Exception {
        BaseAct host = Robolectric.buildActivity(BaseAct.class).setup().get();
        // Each tune is given as the dialog's only entry. The first has an empty third argument and
        // gets the provider toast; the second has a null second argument and gets the generic
        // failure toast.
        showCallerTunes(host, new CallerTuneCls("A", "111", "", 0)).btnActivate.performClick();
        assertEquals("Please select service provider.", ShadowToast.getTextOfLatestToast());
        showCallerTunes(host, new CallerTuneCls("B", null, "X", 0)).btnActivate.performClick();
        assertEquals("Unable to proceed with your request. Try again later.", ShadowToast.getTextOfLatestToast());

        // A fourth argument of 1 takes the calling branch: a confirmation appears first, and only
        // its positive button starts ACTION_DIAL with the second argument as the number.
        showCallerTunes(host, new CallerTuneCls("C", "56789", "", 1)).btnActivate.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to activate this caller tune?", shadowOf(confirm).getMessage());
        Harness.press(confirm, DialogInterface.BUTTON_POSITIVE);
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:56789", dial.getDataString());

        // A dialog given no tune list at all shows the not-available toast.
        showCallerTunes(host);
        assertEquals("Caller Tune not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lostConfigEndsBaseActWithResultFive() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification is posted under BaseActivity.iNotificationID so the test can see it
        // cleared afterwards.
        notifications.notify(BaseActivity.iNotificationID, new Notification());
        BaseAct host = Robolectric.buildActivity(BaseAct.class).setup().get();
        // After null is passed here, showing the dialog finishes its host with result code 5 and
        // clears every notification.
        CallertuneDialogFragment.initCallertuneDialogFragment(null);
        showCallerTunes(host);
        assertTrue(host.isFinishing());
        assertEquals(5, shadowOf(host).getResultCode());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
