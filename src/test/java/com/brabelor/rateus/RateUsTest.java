/*
 * Tests the rate-us library starting from MainActivity's button. rateDialog follows the intent
 * that button starts into a RateDialog, and click returns the intent that each choice starts. Each
 * choice is logged under the GAv3 tag with an &el= field naming it, and lastHit reads the newest
 * such entry.
 */
package com.brabelor.rateus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The rate-us start, the rating screen's three choices and the feedback mail. */
@RunWith(RobolectricTestRunner.class)
public class RateUsTest {

    private static RateDialog rateDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.xbtnRateUs).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(RateDialog.class, rate).setup().get();
    }

    private static String lastHit() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GAv3");
        // Throws when nothing was logged under the tag, so a missing entry fails the test here.
        return logs.get(logs.size() - 1).msg;
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void buttonOpensTheRatingScreenForThisApp() {
        RateDialog rate = rateDialog();
        // The rating screen receives the host app's package, name and title through the intent
        // from MainActivity.
        assertEquals("com.solmevex.nannakuprematho", rate.strPackageName);
        assertEquals("Nannaku Prematho", rate.strAppName);
        assertEquals("Feedback & Rating", rate.strTitle);
    }

    @Test
    public void poorAndAverageTrackTheChoiceAndMailTheFeedback() {
        RateDialog rate = rateDialog();
        // Poor and Average both start Feedback; the second intent is kept to build the screen
        // below.
        Intent feedback = click(rate, R.id.xlinlayPoor);
        assertTrue(lastHit(), lastHit().contains("&el=Poor"));
        assertEquals(Feedback.class.getName(), feedback.getComponent().getClassName());
        feedback = click(rate, R.id.xlinlayMedium);
        assertTrue(lastHit(), lastHit().contains("&el=Average"));

        Feedback screen = Robolectric.buildActivity(Feedback.class, feedback).setup().get();
        // Feedback starts an intent that carries the mail intent in EXTRA_INTENT, and it finishes
        // right after starting it.
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Nannaku Prematho - Feedback & Rating", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void goodTracksTheChoiceAndOpensTheStorePage() {
        Intent store = click(rateDialog(), R.id.xlinlayGood);
        assertTrue(lastHit(), lastHit().contains("&el=Good"));
        // Good goes straight to the store page for the package, with no feedback screen.
        assertEquals("https://play.google.com/store/apps/details?id=com.solmevex.nannakuprematho", store.getDataString());

        // With no app that can open the store page, the screen says so and stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Because checkActivities(true) makes Robolectric refuse any start that matches no
        // activity, Good cannot leave this time and the screen stays open.
        RateDialog rate = rateDialog();
        rate.findViewById(R.id.xlinlayGood).performClick();
        assertEquals("Unable to open the store page", ShadowToast.getTextOfLatestToast());
        assertFalse(rate.isFinishing());
    }
}
