/*
 * Exercises UserRegistration, the push sign-up form, under Robolectric. register fills the four
 * fields, clicks Register and returns at once, and a test waits for the form to finish when the
 * save runs in the background. Success is checked both in what the content server recorded and in
 * the "UserRegistration" preference that registered reads. Failures are checked by toast text and
 * by that preference staying false.
 */
package com.brabelor.pushnotification.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.gcm.GCMRegistrar;
import com.solmevex.nannakuprematho.Harness;
import com.solmevex.nannakuprematho.R;
import com.solmevex.nannakuprematho.SplashAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import contentserver.ContentServer;

/** The push registration form that SplashAct opens on the first run. */
@RunWith(RobolectricTestRunner.class)
public class UserRegistrationTest {

    private Application app;
    /**
     * Only the successful registration test starts it; the fields the server received are read
     * from its registrations list.
     */
    private ContentServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The app's start hands the form its layout.
        Robolectric.buildActivity(SplashAct.class).setup();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private static UserRegistration register(String email, boolean ticked) {
        UserRegistration form = Robolectric.buildActivity(UserRegistration.class).setup().get();
        ((EditText) form.findViewById(R.id.xedtxtpushedtName)).setText("Ravi");
        ((EditText) form.findViewById(R.id.xedtxtpushedtlocation)).setText("Hyderabad");
        ((EditText) form.findViewById(R.id.xedtxtpushedtEmaiId)).setText(email);
        ((CheckBox) form.findViewById(R.id.xchkpushCheckBox)).setChecked(ticked);
        // Validation runs on this click, so a test whose form fails validation can read the toast
        // as soon as this returns.
        form.findViewById(R.id.xbtnpushRegister).performClick();
        return form;
    }

    private boolean registered() {
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean("UserRegistration", false);
    }

    @Test
    public void registerSendsTheIdWithTheDetailsSavesAndCloses() throws Exception {
        server = Harness.startServer("stubs/server/data");
        UserRegistration form = register("ravi@example.com", true);
        // The save finishes off the main thread, so the test waits for the form to start finishing
        // before reading what the server got.
        Harness.waitUntil(form::isFinishing);
        assertTrue(form.isFinishing());
        Map<String, String> sent = server.registrations.get(0);
        assertFalse(sent.get("regId").isEmpty());
        // Comparing with GCMRegistrar's stored id shows that the sent value is the registrar's id
        // and not just any non-empty text.
        assertEquals(GCMRegistrar.getRegistrationId(app), sent.get("regId"));
        assertEquals("Ravi", sent.get("name"));
        assertEquals("ravi@example.com", sent.get("email"));
        assertEquals("Hyderabad", sent.get("city"));
        assertEquals("Saved successfully...", ShadowToast.getTextOfLatestToast());
        assertTrue(registered());
    }

    @Test
    public void registerChecksTheFormAndTheNetwork() {
        // The three forms are refused for, in turn, an empty email, an unticked box and an address
        // the format check rejects; the first is also shown to stay open.
        assertFalse(register("", true).isFinishing());
        assertEquals("Please Enter Email-id", ShadowToast.getTextOfLatestToast());
        register("ravi@example.com", false);
        assertEquals("Please select the checkbox", ShadowToast.getTextOfLatestToast());
        register("ravi@example", true);
        assertEquals("Please Enter a valid Email-id", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the form toasts, closes at once and leaves the preference false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        UserRegistration offline = register("ravi@example.com", true);
        assertEquals("Internet connection is not available", ShadowToast.getTextOfLatestToast());
        assertTrue(offline.isFinishing());
        assertFalse(registered());
    }

    @Test
    public void registerWithoutPushSupportReportsTheFailureAndCloses() throws Exception {
        // A setup whose manifest lacks the push permission fails GCM's checks on the worker thread.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).permissions = null;
        UserRegistration form = register("ravi@example.com", true);
        Harness.waitUntil(form::isFinishing);
        assertTrue(form.isFinishing());
        // The progress dialog shown during the attempt is dismissed before the form finishes.
        assertFalse(form.progressDialog.isShowing());
        assertEquals("Saving failed...", ShadowToast.getTextOfLatestToast());
        assertFalse(registered());
    }

    @Test
    public void formWithoutItsEntityClosesAtOnce() {
        // userEntity is static, so clearing it here affects any form built afterwards; without it
        // the form finishes during setup.
        UserRegistration.userEntity = null;
        assertTrue(Robolectric.buildActivity(UserRegistration.class).setup().get().isFinishing());
    }

    @Test
    public void skipAndBackCloseTheForm() {
        UserRegistration skipped = Robolectric.buildActivity(UserRegistration.class).setup().get();
        // Skip and the back key both finish the form without saving.
        skipped.findViewById(R.id.xbtnpushSkip).performClick();
        assertTrue(skipped.isFinishing());
        UserRegistration backed = Robolectric.buildActivity(UserRegistration.class).setup().get();
        backed.onBackPressed();
        assertTrue(backed.isFinishing());
    }
}
