/*
 * Drives the launch screen under Robolectric against a local HTTP server that serves JSON
 * documents from a temporary folder. Each test checks what the screen stores in the "launch"
 * preferences, which dialogs it shows, which activities it starts and what it logs under the
 * Statistics tag. Before each test, startServer writes the default documents, starts the server
 * and puts its URL in the launch.server property; tests then rewrite documents or set ark.*
 * properties before launching. The helpers idle the main looper between short sleeps so that
 * replies from the server thread get handled, and stopServer lets pending work run before it stops
 * the server and undoes properties and SDK level.
 */
package com.starbaba.launch;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.router.Router;
import com.obraren.tool.utils.permission.PermissionGuideActivity;
import com.sun.net.httpserver.HttpServer;
import com.xm.ark.adcore.core.AdCoreSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import launchserver.LaunchServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    private Path documents;
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh folder for each test, so documents rewritten by one test never reach the next.
        documents = Files.createTempDirectory("launch-server");
        document("agreement-state", "{\"agreed\": false}");
        document("remote-config", "{\"bucketId\": 7, \"group\": \"G\"}");
        document("server-settings", "{\"\": true}");
        document("launch-config", "{\"enabled\": false}");
        // Port 0 lets the server take a free port, which the next line reads back to build a base
        // URL ending in a slash.
        server = LaunchServer.start(documents, 0);
        System.setProperty("launch.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // BucketManager is a shared instance, so this resets it to bucket 0 and an empty group;
        // otherwise bucket 7 from an earlier test would carry over.
        BucketManager.getInstance().update(0, "");
        // The SDK keeps consent in a static field, so Disagree answers type 1 unless a test sets
        // it back to true.
        AdCoreSdk.setAgreedPrivacy(false);
    }

    @After
    public void stopServer() throws InterruptedException {
        // Lets main-looper work still queued by the test run before the server goes away.
        settle();
        server.stop(0);
        // With these cleared, activateDevice reads a null channel and idea, and every flag reads
        // false.
        for (String name : new String[] {"ark.channel", "ark.nature", "ark.idea", "ark.beyond"}) {
            System.clearProperty(name);
        }
        // Some tests lower SDK_INT to P; this restores the level the other tests expect.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
    }

    /**
     * The server reads the file on each request, so rewriting it mid-test changes the next answer
     * to GET /NAME.
     */
    private void document(String name, String json) throws Exception {
        Files.write(documents.resolve(name + ".json"), json.getBytes("UTF-8"));
    }

    private static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("launch", 0);
    }

    private static LaunchActivity launch() {
        // setup() takes the activity through create, start and resume, so its launch work has
        // begun when this returns.
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    private static LaunchActivity returningUser() {
        // A stored account_id marks a returning user, whose launch the tests expect to skip the
        // privacy dialog.
        preferences().edit().putString("account_id", "u1").apply();
        return launch();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idle plus a 10 ms sleep (about 5 s), so replies posted from the
        // server thread are handled; the assert fails if the condition never came true.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void settle() throws InterruptedException {
        // Thirty rounds (about 0.3 s) with no condition, used before checks that something did not
        // happen.
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static AlertDialog dialog() {
        // This is the latest AlertDialog created in the test, which may belong to an earlier
        // launch.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static boolean dialogWith(String button) {
        // Dialogs are told apart by the positive button's text: Agree for the privacy agreement,
        // Accept for the guide.
        return dialog() != null && dialog().isShowing()
                && button.contentEquals(dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText());
    }

    private static void tap(int button) {
        // Also idles the main looper, so any work the click handler posts runs before the caller's
        // asserts.
        dialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static long tracked(String event) {
        // Matching on "event=" keeps tracked("launch") from also counting "first_launch=" lines.
        return ShadowLog.getLogsForTag("Statistics").stream().filter(log -> log.msg.startsWith(event + "=")).count();
    }

    @Test
    public void firstLaunchInitRunsOnce() {
        returningUser();
        returningUser();
        assertEquals(1, tracked("first_launch"));
        assertTrue(preferences().getBoolean("launch_initialized", false));
    }

    @Test
    public void privacyAgreeStoresConsentShowsGuideAndAsksAgreementState() throws Exception {
        // On Android P with agreed true, the test expects the flow to go on after consent and
        // start an activity, which the last line waits for.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        document("agreement-state", "{\"agreed\": true}");
        LaunchActivity activity = launch();
        assertTrue(dialogWith("Agree"));
        tap(AlertDialog.BUTTON_POSITIVE);
        assertTrue(preferences().getBoolean("privacy_agreed", false));
        // The guide is expected as the first child of the content frame: a TextView holding
        // R.string.user_guide.
        TextView guide = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.user_guide), guide.getText().toString());
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    @Test
    public void privacyRejectClearsChannelAndConsentOnlyAfterEarlierConsent() {
        // Consent is stored, but the SDK's static flag is still false, so the first Disagree
        // reports type 1 and the channel must survive; after setAgreedPrivacy(true) the second
        // reports type 2, which must clear the channel to "" and consent to false.
        preferences().edit().putString("activity_channel", "c1").putBoolean("privacy_agreed", true).apply();
        launch();
        tap(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("c1", preferences().getString("activity_channel", null));
        AdCoreSdk.setAgreedPrivacy(true);
        launch();
        tap(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("", preferences().getString("activity_channel", null));
        assertFalse(preferences().getBoolean("privacy_agreed", true));
    }

    @Test
    public void returningUserSkipsPrivacyDialog() throws Exception {
        returningUser();
        // With the default documents, a returning user gets no Agree dialog, has consent recorded
        // and still reaches the guide.
        assertFalse(dialogWith("Agree"));
        assertTrue(preferences().getBoolean("privacy_agreed", false));
        waitFor(() -> dialogWith("Accept"));
    }

    @Test
    public void agreedStateOnOldAndroidAsksImeiPermissionThenActivates() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        document("agreement-state", "{\"agreed\": true}");
        // activateDevice copies ark.channel into the bean; the test expects it to be stored only
        // after the permission is granted.
        System.setProperty("ark.channel", "ch1");
        LaunchActivity activity = returningUser();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.imei_permission_tips), intent.getStringExtra("tips"));
        PermissionGuideActivity guide = Robolectric.buildActivity(PermissionGuideActivity.class, intent).setup().get();
        // Clicking the guide dialog's positive button should start the system permission request,
        // and no channel may be stored before the result arrives.
        tap(AlertDialog.BUTTON_POSITIVE);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(preferences().getString("activity_channel", null));
        // Passes request code 1 with the intent's permissions; granting should finish the guide
        // and let activation store ch1.
        guide.onRequestPermissionsResult(1, intent.getStringArrayExtra("permissions"),
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(guide.isFinishing());
        assertEquals("ch1", preferences().getString("activity_channel", null));
        // A launch after activation should start no further activity.
        returningUser();
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void agreedStateOnNewAndroidActivatesStraightAway() throws Exception {
        // SDK_INT stays above P here, so agreed true activates with no permission step.
        document("agreement-state", "{\"agreed\": true}");
        System.setProperty("ark.channel", "ch1");
        LaunchActivity activity = returningUser();
        waitFor(() -> "ch1".equals(preferences().getString("activity_channel", null)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void activationStoresChannelAndStopsBeyondUserLimit() throws Exception {
        // ark.beyond true makes checkUserLimit report the limit as exceeded; activation data must
        // still be stored, after which the flow stops, showing no dialog and leaving the launch
        // page open.
        System.setProperty("ark.channel", "ch1");
        System.setProperty("ark.nature", "true");
        System.setProperty("ark.idea", "idea1");
        System.setProperty("ark.beyond", "true");
        LaunchActivity activity = returningUser();
        waitFor(() -> "ch1".equals(preferences().getString("activity_channel", null)));
        assertTrue(preferences().getBoolean("nature_channel", false));
        assertEquals("idea1", preferences().getString("winning_idea", null));
        settle();
        assertNull(dialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void configsAreStoredAndProtocolFlagDisablesModules() throws Exception {
        // enabled true is expected to mark the protocol as used, turn off the user, setting and
        // message services and log no launch event.
        document("launch-config", "{\"enabled\": true}");
        waitFor(returningUser()::isFinishing);
        assertTrue(preferences().getBoolean("server_switch", false));
        assertTrue(preferences().getBoolean("protocol_used", false));
        assertFalse(Router.getInstance().getUserService().isEnabled());
        assertFalse(Router.getInstance().getSettingService().isEnabled());
        assertFalse(Router.getInstance().getMessageService().isEnabled());
        assertEquals(0, tracked("launch"));
        // Without a channel the bucket stays 0; once ch1 is set, a second launch must apply
        // remote-config's bucketId 7 and group G.
        assertEquals(0, BucketManager.getBucketId());
        System.setProperty("ark.channel", "ch1");
        waitFor(returningUser()::isFinishing);
        assertEquals(7, BucketManager.getBucketId());
        assertEquals("G", BucketManager.getInstance().getGroup());
    }

    @Test
    public void failedRequestsStillReachMainEntry() throws Exception {
        System.setProperty("ark.channel", "ch1");
        // Each request fails differently: a 404, text that isn't JSON, an array where an object is
        // expected, and an empty 200 body; the flow must still reach the guide.
        Files.delete(documents.resolve("agreement-state.json"));
        document("remote-config", "not json");
        document("server-settings", "[1]");
        document("launch-config", "");
        returningUser();
        waitFor(() -> dialogWith("Accept"));
        // remote_config is still logged once, and server_switch stays unset because
        // server-settings gave nothing usable.
        assertEquals(1, tracked("remote_config"));
        assertFalse(preferences().contains("server_switch"));
        tap(AlertDialog.BUTTON_NEGATIVE);
        // With the server down every request fails to connect, and the guide must still appear.
        server.stop(0);
        returningUser();
        waitFor(() -> dialogWith("Accept"));
    }

    @Test
    public void guideAcceptOrDeclineThenReadyAndReported() throws Exception {
        // The first pass accepts and the second declines; both finish the page, so guide_accepted
        // counts 1 while launch and bucket count once per pass, giving 2.
        for (int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            LaunchActivity activity = returningUser();
            waitFor(() -> dialogWith("Accept"));
            tap(button);
            assertTrue(activity.isFinishing());
        }
        assertTrue(Router.getInstance().getUserService().isInitialized());
        assertEquals(1, tracked("guide_accepted"));
        assertEquals(2, tracked("launch"));
        assertEquals(2, tracked("bucket"));
    }
}
