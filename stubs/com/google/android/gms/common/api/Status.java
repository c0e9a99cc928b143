// Stand-in for com.google.android.gms.common.api.Status, part of Google Play services' data layer.
// The real client works only through the Google Play services app and a paired device, which
// these machines lack; this stand-in links the watch and phone halves of the app in one process.
// Status code 0 is success.
package com.google.android.gms.common.api;

public final class Status {

    private final int codigo;

    public Status(int statusCode) {
        codigo = statusCode;
    }

    public boolean isSuccess() {
        return codigo == 0;
    }
}
