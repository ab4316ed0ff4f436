/*
 * Runs the launch page under Robolectric against a local HTTP server serving the
 * stubs/launch-server folder and prints what a user would see. That is the first content view's
 * text whenever it changes, each newly shown dialog with its title, message and button labels, and
 * the log, which ShadowLog streams to standard out. Taps from the comma-separated taps property
 * are used up one for each new dialog, in order; an entry that matches neither button is used up
 * without a click.
 */
package com.starbaba.launch;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import launchserver.LaunchServer;

/**
 * The README's start: the phone's part under Robolectric, with the launch server stand-in up on a
 * free port. It launches the launch page, prints the dialogs, texts and log that it shows, and
 * taps the buttons named in -Dtaps (comma-separated), in order. Not a test: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        HttpServer server = LaunchServer.start(Paths.get("stubs/launch-server"), 0);
        System.setProperty("launch.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ShadowLog.stream = System.out;
        // With taps unset this holds one empty entry, which only matches a button whose text is
        // empty.
        Deque<String> taps = new ArrayDeque<>(Arrays.asList(System.getProperty("taps", "").split(",")));
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        AlertDialog shown = null;
        CharSequence text = null;
        // Up to 300 rounds of idle plus a 20 ms sleep (about 6 s), ending early once the launch
        // page finishes.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            shadowOf(getMainLooper()).idle();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The texts are compared by reference, which only stops the same text object from
            // printing every round.
            if (content.getChildAt(0) instanceof TextView && ((TextView) content.getChildAt(0)).getText() != text) {
                text = ((TextView) content.getChildAt(0)).getText();
                System.out.println("SCREEN: " + text);
            }
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Keeping shown stops a dialog that stays up over several rounds from being printed
            // and tapped again.
            if (dialog != null && dialog != shown && dialog.isShowing()) {
                shown = dialog;
                ShadowAlertDialog shadow = shadowOf(dialog);
                Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                System.out.println("DIALOG: " + shadow.getTitle() + " / " + shadow.getMessage()
                        + " [" + positive.getText() + "] [" + negative.getText() + "]");
                String tap = taps.isEmpty() ? "" : taps.poll();
                for (Button button : new Button[] {positive, negative}) {
                    if (tap.contentEquals(button.getText())) {
                        System.out.println("TAP: " + tap);
                        button.performClick();
                    }
                }
            }
            Thread.sleep(20);
        }
        System.out.println(activity.isFinishing() ? "LAUNCH PAGE FINISHED" : "LAUNCH PAGE STILL OPEN");
        server.stop(0);
    }
}
