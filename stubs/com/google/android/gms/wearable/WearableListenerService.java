// Stand-in for com.google.android.gms.wearable.WearableListenerService, part of Google Play services' data layer.
// The real client works only through the Google Play services app and a paired device, which
// these machines lack; this stand-in links the watch and phone halves of the app in one process.
// MessageApi starts it with a message's path and data as extras; onStartCommand hands them to
// onMessageReceived.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {

    static final String EXTRA_PATH = "com.google.android.gms.wearable.path";
    static final String EXTRA_DATA = "com.google.android.gms.wearable.data";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_PATH))
            onMessageReceived(new MessageEvent(intent.getStringExtra(EXTRA_PATH),
                    intent.getByteArrayExtra(EXTRA_DATA)));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }
}
