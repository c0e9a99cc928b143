// Stand-in for com.google.android.gms.wearable.MessageApi, part of Google Play services' data layer.
// The real client works only through the Google Play services app and a paired device, which
// these machines lack; this stand-in links the watch and phone halves of the app in one process.
// sendMessage hands the message to the main thread, which delivers it to every MessageListener
// added (and not removed) by then, and starts each of the app's WearableListenerServices (those
// whose intent filter has the BIND_LISTENER action) with the path and data as extras.
package com.google.android.gms.wearable;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MessageApi {

    static final String BIND_LISTENER = "com.google.android.gms.wearable.BIND_LISTENER";

    public interface MessageListener {
        void onMessageReceived(MessageEvent messageEvent);
    }

    public static final class SendMessageResult implements Result {
        @Override
        public Status getStatus() {
            return new Status(0);
        }
    }

    private final List<MessageListener> listeners = new CopyOnWriteArrayList<MessageListener>();

    MessageApi() {
    }

    public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId,
                                                        final String path, final byte[] data) {
        final Context contexto = client.getContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (MessageListener l : listeners)
                    l.onMessageReceived(new MessageEvent(path, data));
                Intent filtro = new Intent(BIND_LISTENER).setPackage(contexto.getPackageName());
                for (ResolveInfo ri : contexto.getPackageManager().queryIntentServices(filtro, 0)) {
                    Intent servicio = new Intent(BIND_LISTENER)
                            .setClassName(ri.serviceInfo.packageName, ri.serviceInfo.name)
                            .putExtra(WearableListenerService.EXTRA_PATH, path)
                            .putExtra(WearableListenerService.EXTRA_DATA, data);
                    contexto.startService(servicio);
                }
            }
        });
        return new PendingResult<SendMessageResult>(new SendMessageResult());
    }

    public void addListener(GoogleApiClient client, MessageListener listener) {
        listeners.add(listener);
    }

    public void removeListener(GoogleApiClient client, MessageListener listener) {
        listeners.remove(listener);
    }
}
