// Stand-in for the Google Maps renderer's OnMapReadyCallback (play-services-maps), which needs
// Google Play services, absent here.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
