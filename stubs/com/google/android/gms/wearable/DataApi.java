// Stand-in for com.google.android.gms.wearable.DataApi, part of Google Play services' data layer.
// The real client works only through the Google Play services app and a paired device, which
// these machines lack; this stand-in links the watch and phone halves of the app in one process.
// putDataItem keeps each item by its path, the last one put replacing the one before.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DataApi {

    private final Map<String, PutDataRequest> items = new ConcurrentHashMap<String, PutDataRequest>();

    DataApi() {
    }

    public void putDataItem(GoogleApiClient client, PutDataRequest request) {
        items.put(request.path, request);
    }
}
