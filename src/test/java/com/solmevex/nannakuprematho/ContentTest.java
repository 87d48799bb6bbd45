/*
 * Checks HomeAct's start against the content server: the version answer, the content download, the
 * new-song prompt, the update dialog, the offline path and the privacy policy dialog. start stores
 * a streaming quality and builds a fresh HomeAct, so one test can run several starts and see what
 * earlier starts left in preferences or files. midLink reads a private link field of AudioCls by
 * reflection to show which stream link a quality picked.
 */
package com.solmevex.nannakuprematho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.brabelor.musiclib.helper.DownloadHelper;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.utilities.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import contentserver.ContentServer;
import unnamed.PrivacyPolicyChecker;

/** The version check, the download and load of the song data, the update dialog and the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    private Application app;
    private SharedPreferences prefs;
    private ContentServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Harness.runTasksInLine();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * The quality is stored before the activity is built so that its start already reads it.
     */
    private HomeAct start(String quality) {
        prefs.edit().putString("com.brabelor.musiclib.STREAMING_QUALITY", quality).commit();
        return Robolectric.buildActivity(HomeAct.class).setup().get();
    }

    private static String midLink(AudioCls audio) throws Exception {
        Field field = AudioCls.class.getDeclaredField("strSLinkMid");
        field.setAccessible(true);
        return (String) field.get(audio);
    }

    /**
     * Also matches dialogs that were dismissed, so a check for absence needs ShadowDialog.reset
     * first when an earlier start showed that dialog.
     */
    private static boolean anyDialogShows(String text) {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (Harness.text(shown).contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void newServerVersionDownloadsAndYesShowsTheNewSongsThenThePolicy() throws Exception {
        server = Harness.startServer("stubs/server/data");
        // Zeroed first, so reading 60 afterwards proves the server's timeLimit was copied in.
        AppConstants.iAdsAfterTimeLimit = 0;
        HomeAct home = start("HIGH");
        // The server's version, ad unit ids, time limit and policy address are all applied during
        // setup, before any prompt is answered.
        assertEquals(2.5f, prefs.getFloat("VERSION", 0), 0);
        assertEquals("banner-from-server", AppConstants.ADMOB_BANNER_AD_UNIT_ID);
        assertEquals("interstitial-from-server", AppConstants.ADMOB_INTERSTITIAL_AD_UNIT_ID);
        assertEquals(60, AppConstants.iAdsAfterTimeLimit);
        assertEquals("http://localhost:8765/privacy.html", PrivacyPolicyChecker.policyUrl);

        Dialog prompt = Harness.latestDialog();
        assertTrue(Harness.text(prompt).contains("New Song List"));
        Harness.press(prompt, DialogInterface.BUTTON_POSITIVE);
        // Yes loads the downloaded content, giving three songs and two videos in place of the
        // bundled two songs and one video.
        assertEquals(3, home.audioModelList.size());
        assertEquals(2, home.videoList.size());
        assertNull(home.moreAppsModelList);
        // At HIGH quality, each song's AudioCls mid link holds that song's stream link.
        assertEquals(home.audioModelList.get(0).getStreamLink(), midLink(home.audioList.get(0)));

        Dialog policy = Harness.latestDialog();
        assertTrue(Harness.text(policy).contains("Privacy Policy"));
        // Accepting stores PRIVACY_POLICY, which keeps the policy dialog from showing on the next
        // start.
        Harness.press(policy, DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs.getBoolean("PRIVACY_POLICY", false));

        // Reset so anyDialogShows sees only the second start's dialogs; with the same version
        // already stored there is no prompt, yet the downloaded songs load.
        ShadowDialog.reset();
        HomeAct next = start("HIGH");
        assertEquals(3, next.audioModelList.size());
        assertFalse(anyDialogShows("New Song List"));
        assertFalse(anyDialogShows("Privacy Policy"));
    }

    @Test
    public void noContinueShowsTheBundledSongs() throws Exception {
        server = Harness.startServer("stubs/server/data");
        HomeAct home = start("HIGH");
        Harness.press(Harness.latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, home.audioModelList.size());
    }

    @Test
    public void lowQualityTakesEachSongsLowStreamLink() throws Exception {
        server = Harness.startServer("stubs/server/data");
        // Under 2G/EDGE, each song's mid link takes the low stream link instead.
        HomeAct home = start("2G/EDGE");
        Harness.press(Harness.latestDialog(), DialogInterface.BUTTON_POSITIVE);
        for (int i = 0; i < home.audioList.size(); i++) {
            assertEquals(home.audioModelList.get(i).getLowStreamLink(), midLink(home.audioList.get(i)));
        }
    }

    @Test
    public void thresholdAboveThreeAsksForTheUpdateInsteadOfThePrompt() throws Exception {
        // The server folder holds only a version answer, under the key "Version", whose
        // androidVersion has current 4 and threshold 5; its currentName appears in the update
        // message.
        Path folder = Files.createTempDirectory("server");
        Files.writeString(folder.resolve("version.json"), "{\"Version\":[{\"version\":2.5}],"
                + "\"androidVersion\":{\"current\":4,\"threshold\":5,\"currentName\":\"1.0.0.4\"}}");
        server = Harness.startServer(folder.toString());
        HomeAct home = start("HIGH");
        // The content is missing on this server: the failed download leaves the version to try again.
        assertFalse(prefs.contains("VERSION"));
        Dialog update = Harness.latestDialog();
        String text = Harness.text(update);
        assertTrue(text, text.contains(app.getString(R.string.app_update_title))
                && text.contains(app.getString(R.string.app_update_message, "1.0.0.4")));
        assertFalse(anyDialogShows("New Song List"));
        Harness.press(update, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=com.solmevex.nannakuprematho"));
        assertTrue(home.isFinishing());

        // A second start shows the same update dialog because no VERSION was saved, and dismissing
        // it with back also finishes the activity.
        HomeAct again = start("HIGH");
        Harness.latestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());

        // With no app that can open the store page, the app says so and still closes.
        shadowOf(app).checkActivities(true);
        HomeAct last = start("HIGH");
        Harness.press(Harness.latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Unable to open the store page", ShadowToast.getTextOfLatestToast());
        assertTrue(last.isFinishing());
    }

    @Test
    public void offlineShowsTheNetworkToastAndLoadsTheStoredCopy() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Stored in the default folder as "songs", the name RemoteDataLoader.fileName derives from
        // the content address's last segment minus its extension; externalFile joins folder and
        // name with no separator.
        File stored = new File(new DownloadHelper(app).getStrDefaultFolder() + "songs");
        stored.getParentFile().mkdirs();
        Files.copy(Path.of("stubs/server/data/songs.json"), stored.toPath());

        HomeAct home = start("HIGH");
        // Offline, the start shows the network toast and no prompt, and the three songs come from
        // the stored copy.
        assertEquals("Internet connection is not available", ShadowToast.getTextOfLatestToast());
        assertFalse(anyDialogShows("New Song List"));
        assertEquals(3, home.audioModelList.size());
    }
}
