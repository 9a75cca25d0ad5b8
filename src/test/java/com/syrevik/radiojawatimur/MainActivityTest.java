/*
 * Robolectric tests that drive MainActivity as a user would. Each test builds a fresh activity
 * through Launch.start, which binds the player service and records every stream handed to
 * MediaPlayer in Launch.streams. The tests tap rows and the player button, then run the main
 * looper so queued work such as the player's prepare callbacks happens. They check the outcome
 * through RadioManager.getStatus, the visible bar, the button icon and the latest toast.
 */
package com.syrevik.radiojawatimur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.syrevik.radiojawatimur.player.RadioManager;
import com.syrevik.radiojawatimur.util.StationInstancer;

import java.io.IOException;
import java.security.Permission;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ListView list;

    @Before
    public void launch() {
        controller = Launch.start();
        activity = controller.get();
        list = activity.listView;
    }

    @After
    public void close() {
        // Some tests destroy the activity themselves, as the lifecycle test does, so teardown runs
        // only when that has not happened.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for Picasso to fill view and returns the drawable resource that it shows. The clock
     * moves on too, because Picasso hands its results over in timed batches.
     */
    private static int logoOf(ImageView view) throws InterruptedException {
        // Tries at most 100 rounds of 10 ms real sleep plus 50 ms of looper time, so at most about
        // 1 s real and 5 s simulated. If no drawable has appeared by then, the cast below gives
        // null and getBitmap throws.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Robolectric's shadow bitmap remembers the resource it was decoded from, so the result
        // can be compared with R.drawable ids.
        return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    private StationInstancer station(int position) {
        return (StationInstancer) list.getItemAtPosition(position);
    }

    private void tap(int position) {
        // The clicked view is null and the position doubles as the row id.
        list.performItemClick(null, position, position);
    }

    /** Clicks the player button; ButterKnife takes the next click only once the looper has run. */
    private void clickButton() {
        activity.trigger.performClick();
        idle();
    }

    private int buttonIcon() {
        return shadowOf(activity.trigger.getDrawable()).getCreatedFromResId();
    }

    private DataSource lastStream() {
        // The stream most recently given to the player; it throws if none has been given yet.
        return Launch.streams.get(Launch.streams.size() - 1);
    }

    @Test
    public void startShowsListAndHiddenBarBindsPlayerAndReceivesEventsWhileStarted() {
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertEquals(81, list.getCount());
        assertEquals(View.GONE, activity.subPlayer.getVisibility());
        // One bound connection means the activity's RadioManager bound to the service exactly
        // once.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
        assertTrue(EventBus.getDefault().isRegistered(activity));

        controller.pause().stop();
        assertFalse(EventBus.getDefault().isRegistered(activity));
        controller.destroy();
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }

    @Test
    public void listShowsTheStationsInOrderEachRowWithNameAndLogo() throws InterruptedException {
        assertEquals("RRI Jember Pro1", station(0).getName());
        assertEquals("Bonansa FM", station(14).getName());
        assertEquals("Wijaya FM", station(80).getName());

        // setup has laid out the list from the top, so child 1 is the row for position 1.
        View row = list.getChildAt(1);
        assertEquals("RRI Jember Pro2", ((TextView) row.findViewById(R.id.rowName)).getText().toString());
        assertEquals(R.drawable.rrijemberpro2, logoOf(row.findViewById(R.id.rowLogo)));
    }

    @Test
    public void tapShowsTheStationAndPlaysItsStreamIgnoringRepeatsAndTapsWhileLoading()
            throws InterruptedException {
        tap(3);
        assertEquals("LOADING", RadioManager.getStatus());
        // This tap comes before the looper runs, while the status is still LOADING. The asserts
        // below expect it to change nothing: the bar still names station 3 and only one stream has
        // been given.
        tap(5);
        idle();
        assertEquals(View.VISIBLE, activity.subPlayer.getVisibility());
        assertEquals("RRI Madiun Pro1", activity.stationName.getText().toString());
        assertEquals(R.drawable.rrimadiunpro1, logoOf(activity.stationLogo));
        assertEquals(1, Launch.streams.size());
        assertEquals(DataSource.toDataSource(station(3).getUrl()), lastStream());
        assertEquals("PLAYING", RadioManager.getStatus());
        assertEquals(R.drawable.ic_pause_black, buttonIcon());

        // Tapping the station that is already playing neither pauses it nor loads its stream
        // again.
        tap(3);
        idle();
        assertEquals("PLAYING", RadioManager.getStatus());
        assertEquals(1, Launch.streams.size());

        tap(5);
        idle();
        assertEquals("RRI Malang Pro1", activity.stationName.getText().toString());
        assertEquals(DataSource.toDataSource(station(5).getUrl()), lastStream());
        assertEquals("PLAYING", RadioManager.getStatus());
    }

    @Test
    public void buttonPausesAndResumesAndReplaysAStreamThatEnded() {
        tap(0);
        idle();
        clickButton();
        assertEquals("PAUSED", RadioManager.getStatus());
        assertEquals(R.drawable.ic_play_arrow_black, buttonIcon());
        clickButton();
        assertEquals("PLAYING", RadioManager.getStatus());
        assertEquals(R.drawable.ic_pause_black, buttonIcon());

        // Launch reports every stream as 3,600,000 ms, one hour long. Moving the clock on two
        // hours completes it, so onCompletion clears loaded and posts IDLE. The next click then
        // prepares the URL afresh, which is why two streams have been given.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        assertEquals("IDLE", RadioManager.getStatus());
        assertEquals(R.drawable.ic_play_arrow_black, buttonIcon());
        clickButton();
        assertEquals("PLAYING", RadioManager.getStatus());
        assertEquals(2, Launch.streams.size());
    }

    @Test
    public void streamThatFailsReportsErrorAndShowsNoStream() {
        // setDataSource now throws for this URL, so RadioService.play catches it and calls
        // onError, which posts ERROR.
        ShadowMediaPlayer.addException(DataSource.toDataSource(station(7).getUrl()), new IOException("unreachable"));
        tap(7);
        idle();
        assertEquals("ERROR", RadioManager.getStatus());
        assertEquals(activity.getString(R.string.no_stream), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tombolOpensTentang() {
        activity.findViewById(R.id.tombol).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Tentang.class.getName(), intent.getComponent().getClassName());

        Tentang tentang = Robolectric.buildActivity(Tentang.class, intent).setup().get();
        // The Tentang layout's root is the first child of the content frame.
        TextView text = (TextView) tentang.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        assertEquals(tentang.getString(R.string.about_text), text.getText().toString());
    }

    @Test
    public void backWarnsThenLeavesWithinTwoSecondsAndWarnsAgainAfter() throws InterruptedException {
        activity.onBackPressed();
        assertEquals("Press back again to leave", ShadowToast.getTextOfLatestToast());
        // Sleeps past the two-second window on the real clock, so the next press counts as a first
        // press again: a second toast and no finish.
        Thread.sleep(2100);
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        SecurityManager before = System.getSecurityManager();
        int[] exit = {-1};
        // The third press, within two seconds of the second, finishes the activity and calls
        // System.exit. This manager records the status and throws instead of letting the JVM exit,
        // and it allows every other permission check so the test keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {}

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            activity.onBackPressed();
        } catch (SecurityException expected) {
        } finally {
            // Puts back the earlier manager even when the press did not reach exit.
            System.setSecurityManager(before);
        }
        assertTrue(activity.isFinishing());
        assertEquals(0, exit[0]);
    }
}
