// Stand-in for com.google.android.gms.wearable.DataMap, part of Google Play services' data layer.
// The real client works only through the Google Play services app and a paired device, which
// these machines lack; this stand-in links the watch and phone halves of the app in one process.
// Keeps the strings put into it.
package com.google.android.gms.wearable;

import java.util.HashMap;
import java.util.Map;

public final class DataMap {

    final Map<String, String> cadenas = new HashMap<String, String>();

    DataMap() {
    }

    public void putString(String key, String value) {
        cadenas.put(key, value);
    }
}
