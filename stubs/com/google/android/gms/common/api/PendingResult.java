// Stand-in for com.google.android.gms.common.api.PendingResult, part of Google Play services' data layer.
// The real client works only through the Google Play services app and a paired device, which
// these machines lack; this stand-in links the watch and phone halves of the app in one process.
// The stand-in's calls know their result when they return, so await() gives it without waiting
// and setResultCallback hands it over at once, on the calling thread.
package com.google.android.gms.common.api;

public final class PendingResult<R extends Result> {

    private final R resultado;

    public PendingResult(R result) {
        resultado = result;
    }

    public R await() {
        return resultado;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(resultado);
    }
}
