package com.syrevik.radiojawatimur;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.syrevik.radiojawatimur.player.RadioManager;
import com.syrevik.radiojawatimur.player.RadioService;
import com.syrevik.radiojawatimur.util.StationInstancer;
import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app in Robolectric as Android would: `mvn -q test -Dtest=Launch` prints the list and
 * the player bar. -Dtap=3,button,7 taps rows by position and the bar's button, in that order, and
 * -Dfail=7 makes the streams of those rows fail.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** The stream sources that the player has been given, in order. */
    static final List<DataSource> streams = new ArrayList<>();

    /**
     * Does the host's part that Robolectric leaves undone (Picasso's provider, the player service
     * behind bindService, a MediaPlayer that plays every stream) and starts MainActivity.
     */
    static ActivityController<MainActivity> start() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class);
        RadioService service = Robolectric.setupService(RadioService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RadioService.class), service.onBind(null));
        streams.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            streams.add(source);
            return new ShadowMediaPlayer.MediaInfo(3_600_000, 0);
        });
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void main() {
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.listview);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(i + " " + ((StationInstancer) list.getItemAtPosition(i)).getName());
        }
        for (String fail : System.getProperty("fail", "").split(",")) {
            if (!fail.isEmpty()) {
                String url = ((StationInstancer) list.getItemAtPosition(Integer.parseInt(fail))).getUrl();
                ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("unreachable"));
            }
        }
        printBar(activity);
        for (String tap : System.getProperty("tap", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            } else if (tap.equals("button")) {
                activity.trigger.performClick();
            } else {
                list.performItemClick(null, Integer.parseInt(tap), 0);
            }
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("tap " + tap + ": status " + RadioManager.getStatus() + ", toast "
                    + ShadowToast.getTextOfLatestToast() + ", streams given " + streams.size());
            printBar(activity);
        }
        controller.pause().stop().destroy();
    }

    private static void printBar(MainActivity activity) {
        boolean shown = activity.findViewById(R.id.sub_player).getVisibility() == View.VISIBLE;
        System.out.println("Player bar visible: " + shown + (shown ? ", showing " + activity.stationName.getText()
                + ", button " + activity.getResources().getResourceEntryName(
                shadowOf(activity.trigger.getDrawable()).getCreatedFromResId()) : ""));
    }
}
