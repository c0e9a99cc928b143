// Stand-in for com.google.android.gms.common.api.GoogleApiClient, part of Google Play services' data layer.
// The real client works only through the Google Play services app and a paired device, which
// these machines lack; this stand-in links the watch and phone halves of the app in one process.
// connect() connects at once and calls each ConnectionCallbacks' onConnected; the Wearable calls
// use the client's Context.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public static final class Builder {
        private final Context contexto;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();

        public Builder(Context context) {
            contexto = context;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(contexto, callbacks);
        }
    }

    private final Context contexto;
    private final List<ConnectionCallbacks> callbacks;
    private volatile boolean conectado;

    private GoogleApiClient(Context contexto, List<ConnectionCallbacks> callbacks) {
        this.contexto = contexto.getApplicationContext();
        this.callbacks = new ArrayList<ConnectionCallbacks>(callbacks);
    }

    public Context getContext() {
        return contexto;
    }

    public void connect() {
        if (conectado)
            return;
        conectado = true;
        for (ConnectionCallbacks c : callbacks)
            c.onConnected(null);
    }

    public void disconnect() {
        conectado = false;
    }

    public boolean isConnected() {
        return conectado;
    }
}
