/*
 * Runs the whole app as one JUnit method. After SplashAct starts, every intent it launched is
 * drained and printed, and the last one aimed at HomeAct is used to build HomeAct. Each later step
 * answers the newest dialog, and printWhatShows runs after each step to print only what appeared
 * since its previous call. The storage request, the new-song prompt and the policy dialog are
 * answered only when they appear; the quality choice is always clicked on the latest alert dialog.
 */
package com.solmevex.nannakuprematho;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import contentserver.ContentServer;

/**
 * The README's start command (not part of the test run): starts the stand-in server, launches
 * SplashAct under Robolectric, follows the app's flow to HomeAct as a user would (choosing the
 * quality given by -Dquality, allowing storage, viewing the new songs, accepting the policy) and
 * prints each dialog and toast that shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Counts of dialogs and toasts already handled, so each printWhatShows call starts where the
     * previous one stopped.
     */
    private int dialogs, toasts;

    private void printWhatShows() {
        Harness.idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (; dialogs < shown.size(); dialogs++) {
            // Dialogs dismissed before this pass are counted but not printed.
            if (shown.get(dialogs).isShowing()) {
                System.out.println("[dialog] " + Harness.text(shown.get(dialogs)).trim().replace("\n", " | "));
            }
        }
        // Only the newest toast's text is printed, so when several toasts appeared since the last
        // call, the earlier ones are not shown.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Harness.runTasksInLine();
        ContentServer server = Harness.startServer("stubs/server/data");
        try {
            SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
            Intent next;
            Intent home = null;
            while ((next = shadowOf(splash).getNextStartedActivity()) != null) {
                System.out.println("[SplashAct opens] " + next.getComponent().getShortClassName());
                // If several intents target HomeAct, the last one wins; the others are only
                // printed.
                home = next.getComponent().getClassName().equals(HomeAct.class.getName()) ? next : home;
            }
            HomeAct homeAct = Robolectric.buildActivity(HomeAct.class, home).setup().get();
            printWhatShows();
            // The property must match an entry of BaseActivity.StreamingQualityOptionsItems
            // exactly, because its index there is the item clicked.
            String quality = System.getProperty("quality", "3G/Wi-Fi");
            System.out.println("[choose] " + quality);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(
                    java.util.Arrays.asList(com.brabelor.musiclib.BaseActivity.StreamingQualityOptionsItems).indexOf(quality));
            printWhatShows();
            // A storage request is answered by granting the permission first and then calling the
            // result callback directly, because the test delivers no result on its own.
            if (shadowOf(homeAct).getLastRequestedPermission() != null) {
                System.out.println("[allow] " + Manifest.permission.WRITE_EXTERNAL_STORAGE);
                shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                homeAct.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new int[]{PackageManager.PERMISSION_GRANTED});
                printWhatShows();
            }
            if (Harness.text(Harness.latestDialog()).contains("New Song List")) {
                System.out.println("[press] Yes. View");
                Harness.press(Harness.latestDialog(), DialogInterface.BUTTON_POSITIVE);
                printWhatShows();
            }
            // Printed after the prompt so that the counts reflect the choice made on it.
            System.out.println("[home] " + homeAct.audioModelList.size() + " songs, " + homeAct.videoList.size()
                    + " videos, " + homeAct.wallpaperList.size() + " wallpapers");
            if (Harness.text(Harness.latestDialog()).contains("Privacy Policy")) {
                System.out.println("[press] Accept");
                Harness.press(Harness.latestDialog(), DialogInterface.BUTTON_POSITIVE);
                printWhatShows();
            }
        } finally {
            // Stopping the server in finally means a failure in any step still stops it.
            server.stop();
        }
    }
}
