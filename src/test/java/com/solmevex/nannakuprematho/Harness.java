package com.solmevex.nannakuprematho;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/** What the tests share: the stand-in server, tasks run in line, and reading and pressing dialogs. */
public final class Harness {

    private Harness() {
    }

    /** Starts the stand-in server at the port that the app's strings name, serving folder. */
    public static ContentServer startServer(String folder) throws Exception {
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.str_ver_json)).getPort();
        return new ContentServer(port, Path.of(folder).toAbsolutePath());
    }

    /** AsyncTasks then run their background work at once, on the calling thread. */
    public static void runTasksInLine() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until condition holds, for work on threads of the app's own. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** All the text that a dialog shows, one line a view. */
    public static String text(Dialog dialog) {
        StringBuilder text = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    public static void press(Dialog dialog, int which) {
        View button = dialog instanceof android.app.AlertDialog
                ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        idle();
    }
}
