package com.syrevik.radiojawatimur.player;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * Plays one stream URL at a time with MediaPlayer and posts each status change as a String
 * over EventBus.
 */
public class RadioService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public static final String LOADING = "LOADING";
    public static final String PLAYING = "PLAYING";
    public static final String PAUSED = "PAUSED";
    public static final String IDLE = "IDLE";
    public static final String ERROR = "ERROR";

    private final MediaPlayer player = new MediaPlayer();
    private String status = IDLE;
    /** URL in the player, or null when nothing is loaded. */
    private String loaded;

    public class LocalBinder extends Binder {
        RadioService getService() {
            return RadioService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    String getStatus() {
        return status;
    }

    /**
     * Starts playing url unless it is the one loaded. The one loaded is paused when it plays and
     * resumed when it is paused.
     */
    void playOrPause(String url) {
        if (!url.equals(loaded)) {
            play(url);
        } else if (status.equals(PLAYING)) {
            player.pause();
            post(PAUSED);
        } else if (status.equals(PAUSED)) {
            player.start();
            post(PLAYING);
        }
    }

    private void play(String url) {
        loaded = url;
        player.reset();
        post(LOADING);
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        post(PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        loaded = null;
        post(IDLE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        loaded = null;
        post(ERROR);
        return true;
    }

    @Override
    public void onDestroy() {
        player.release();
        post(IDLE);
        super.onDestroy();
    }

    private void post(String status) {
        this.status = status;
        EventBus.getDefault().post(status);
    }
}
