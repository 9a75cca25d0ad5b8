package com.syrevik.radiojawatimur.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.syrevik.radiojawatimur.util.StationInstancer;

/**
 * Binds a context to RadioService and hands it the station to play.
 */
public class RadioManager {

    /** The bound player, or null while none is bound. */
    private static RadioService service;

    private final Context context;
    private StationInstancer station;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((RadioService.LocalBinder) binder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    private RadioManager(Context context) {
        this.context = context;
    }

    public static RadioManager with(Context context) {
        return new RadioManager(context);
    }

    /** The last status that the player reported, IDLE while no player is bound. */
    public static String getStatus() {
        return service == null ? RadioService.IDLE : service.getStatus();
    }

    public void bind() {
        context.bindService(new Intent(context, RadioService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public void unbind() {
        context.unbindService(connection);
        service = null;
    }

    public void passShoutcast(StationInstancer station) {
        this.station = station;
    }

    public void playOrPause() {
        if (service != null) {
            service.playOrPause(station.getUrl());
        }
    }
}
