// Stand-in for the Google Maps renderer's CameraUpdate (play-services-maps), which needs Google Play
// services, absent here: where the camera goes and at which zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng destino;
    final float zoom;

    CameraUpdate(LatLng destino, float zoom) {
        this.destino = destino;
        this.zoom = zoom;
    }
}
