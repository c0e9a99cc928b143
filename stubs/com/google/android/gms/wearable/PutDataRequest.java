// Stand-in for com.google.android.gms.wearable.PutDataRequest, part of Google Play services' data layer.
// The real client works only through the Google Play services app and a paired device, which
// these machines lack; this stand-in links the watch and phone halves of the app in one process.
// The data item to put: its path and its DataMap.
package com.google.android.gms.wearable;

public final class PutDataRequest {

    final String path;
    final DataMap dataMap;

    PutDataRequest(String path, DataMap dataMap) {
        this.path = path;
        this.dataMap = dataMap;
    }
}
