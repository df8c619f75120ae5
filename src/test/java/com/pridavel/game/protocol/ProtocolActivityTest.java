/*
 * Robolectric tests of ProtocolActivity against a local ConfigServer that returns xdjbj as "1"
 * unless a test changes it. launch() polls until the activity finishes or shows a dialog, and
 * assertFinished checks whether another activity was started.
 */
package com.pridavel.game.protocol;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.Activity;
import android.app.AlertDialog;
import example.config.ConfigServer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {
    /**
     * Concurrent because the server's handler thread reads the map while the tests change it.
     */
    private final Map<String, String> params = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        int port = ConfigServer.start(params).getAddress().getPort();
        System.setProperty("config.server", "http://localhost:" + port);
        params.put("xdjbj", "1");
    }

    private static Activity launch() throws Exception {
        ShadowDialog.reset();
        Activity activity = Robolectric.setupActivity(ProtocolActivity.class);
        // The fetch runs on a background thread, so the main looper is idled for up to 100 rounds
        // (about 5 s of sleeping) until the activity finishes or a dialog appears.
        for (int i = 0; i < 100 && !activity.isFinishing() && getLatestDialog() == null; i++) {
            ShadowLooper.idleMainLooper(3, SECONDS);
            Thread.sleep(50);
        }
        return activity;
    }

    private static void assertFinished(Activity activity, boolean enteredGame) {
        ShadowLooper.idleMainLooper(3, SECONDS);
        assertTrue(activity.isFinishing());
        // Starting some activity before finishing counts as entering the game.
        assertEquals(enteredGame, shadowOf(activity).getNextStartedActivity() != null);
    }

    private static void assertLaunchEntersGame() throws Exception {
        assertFinished(launch(), true);
        assertNull(getLatestDialog());
    }

    @Test
    public void zeroMissingOrFailedParamEntersGame() throws Exception {
        params.put("xdjbj", "0");
        assertLaunchEntersGame();
        params.clear();
        assertLaunchEntersGame();
        System.setProperty("config.server", "file:pom.xml?"); // answers with no JSON
        assertLaunchEntersGame();
        // Port 1 normally refuses the connection, so the fetch fails and get() returns an empty
        // string.
        System.setProperty("config.server", "http://localhost:1");
        assertLaunchEntersGame();
    }

    @Test
    public void declineAndBackFinishAgreeIsStoredAndEntersGame() throws Exception {
        Activity activity = launch();
        ((AlertDialog) getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFinished(activity, false);
        activity = launch();
        getLatestDialog().cancel();
        assertFinished(activity, false);
        activity = launch();
        ((AlertDialog) getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFinished(activity, true);
        // The stored agreement makes the next launch enter the game with no dialog.
        assertLaunchEntersGame();
        activity = Robolectric.setupActivity(ProtocolActivity.class);
        // Back right after creation, before the looper is idled, must finish without starting the
        // game.
        activity.onBackPressed();
        assertFinished(activity, false);
    }
}
