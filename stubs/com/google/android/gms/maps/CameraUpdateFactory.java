// Stand-in for the Google Maps renderer's CameraUpdateFactory (play-services-maps), which needs
// Google Play services, absent here.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
