/*
 * Drives the splash and home activities and checks what each one starts, shows, stores and toasts.
 * setUp makes AsyncTask background work run on the calling thread, so work a test triggers has
 * finished before the next assertion. Only the first-run test starts a ContentServer, which
 * answers the app's version check, and tearDown stops it. startHome stores a streaming quality
 * beforehand, so that most tests skip the first-run quality question.
 */
package com.solmevex.nannakuprematho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import com.brabelor.musiclib.BaseActivity;
import com.brabelor.pushnotification.android.UserRegistration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import contentserver.ContentServer;

/** The start, the quality choice, the exit dialog, sharing and the restart on result 5. */
@RunWith(RobolectricTestRunner.class)
public class HomeActTest {

    private Application app;
    /**
     * Stays null in every test but the first-run one, which is why tearDown checks it before
     * stopping.
     */
    private ContentServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Must run before any activity is built, so tasks started during setup already run in
        // line.
        Harness.runTasksInLine();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Storing a quality first matches the state after the quality choice, which the first-run test
     * shows keeps the quality dialog from appearing.
     */
    private HomeAct startHome() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("com.brabelor.musiclib.STREAMING_QUALITY", "HIGH").commit();
        return Robolectric.buildActivity(HomeAct.class).setup().get();
    }

    @Test
    public void splashOpensHomeAndTheRegistrationFormUntilRegistered() {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        ShadowApplication shadowApp = shadowOf(app);
        // An unregistered splash starts two activities, the registration form first and then home,
        // and getNextStartedActivity returns them in that order.
        assertEquals(UserRegistration.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        assertEquals(HomeAct.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // With the registration flag set, only home is started, and the assertNull below confirms
        // nothing else was queued.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("UserRegistration", true).commit();
        Robolectric.buildActivity(SplashAct.class).setup();
        assertEquals(HomeAct.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void firstRunAsksTheQualityOnceThenChecksPermissionAndVersion() throws Exception {
        // Started before the activity, because the version check that follows the permission grant
        // fetches from this server's port.
        server = Harness.startServer("stubs/server/data");
        HomeAct home = Robolectric.buildActivity(HomeAct.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shadowDialog = shadowOf(dialog);
        assertEquals("Select Default Audio Quality", shadowDialog.getTitle());
        assertEquals("2G/EDGE", shadowDialog.getItems()[0]);
        assertEquals("3G/Wi-Fi", shadowDialog.getItems()[1]);
        assertEquals("HIGH", shadowDialog.getItems()[2]);

        // Item 1 is stored as its label text, "3G/Wi-Fi", not as its index.
        shadowDialog.clickOnItem(1);
        Harness.idle();
        assertEquals("3G/Wi-Fi", PreferenceManager.getDefaultSharedPreferences(app)
                .getString("com.brabelor.musiclib.STREAMING_QUALITY", null));
        assertEquals("Default audio quality set successfully", ShadowToast.getTextOfLatestToast());
        // Choosing a quality is followed at once by a storage permission request with code 101.
        assertEquals(101, shadowOf(home).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A grant result of 0 equals PackageManager.PERMISSION_GRANTED, so this simulates the user
        // allowing the request.
        home.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{0});
        Harness.idle();
        assertTrue(Harness.text(Harness.latestDialog()).contains("New Songs Available!!"));

        // Clearing the list of shown dialogs makes the loop below inspect only the dialogs of the
        // second activity.
        ShadowDialog.reset();
        Robolectric.buildActivity(HomeAct.class).setup();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(Harness.text(shown).contains("Select Default Audio Quality"));
        }
    }

    @Test
    public void backAsksToExitAndYesStopsThePlayerAndFinishes() {
        HomeAct home = startHome();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification, the BASE_OPENED flag and the player are set up so that the cleanup
        // done by the positive button can be observed.
        notifications.notify(BaseActivity.iNotificationID, new Notification());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("BASE_OPENED", true).commit();
        BaseActivity.mediaPlayer = new MediaPlayer();

        home.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(exit).getMessage());
        // The negative button only dismisses the dialog, so the activity keeps running.
        Harness.press(exit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // The positive button releases the player, cancels every notification, clears BASE_OPENED
        // and finishes the activity.
        Harness.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertNull(BaseActivity.mediaPlayer);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("BASE_OPENED", true));
        assertTrue(home.isFinishing());
    }

    @Test
    public void shareAppOffersATextNamingTheAppClientAndLink() {
        HomeAct home = startHome();
        home.shareApp();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // Passing text as the message makes a failure print the whole shared text.
        assertTrue(text, text.contains("Nannaku Prematho") && text.contains(app.getString(R.string.client_name))
                && text.contains(app.getString(R.string.bitly_link)));
    }

    @Test
    public void resultFiveFinishesAndStartsAgainAtSplash() {
        HomeAct home = startHome();
        // Result code 5 is what triggers the restart, and the request code and null data are
        // passed only to satisfy the signature.
        home.onActivityResult(1, 5, null);
        assertTrue(home.isFinishing());
        assertEquals(SplashAct.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Data not available. Fetching data...", ShadowToast.getTextOfLatestToast());
    }
}
