// Stand-in for the Google Maps renderer's GoogleMap (play-services-maps), which needs Google Play
// services, absent here. Instead of drawing a map it writes each marker's title and coordinates,
// and where the camera points, into its TextView.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    private final TextView vista;
    private final List<MarkerOptions> marcadores = new ArrayList<MarkerOptions>();
    private CameraUpdate camara;

    GoogleMap(TextView vista) {
        this.vista = vista;
    }

    public void addMarker(MarkerOptions opciones) {
        marcadores.add(opciones);
        mostrar();
    }

    public void moveCamera(CameraUpdate update) {
        camara = update;
        mostrar();
    }

    private void mostrar() {
        StringBuilder texto = new StringBuilder();
        for (MarkerOptions marcador : marcadores) {
            LatLng p = marcador.getPosition();
            texto.append(marcador.getTitle()).append(": ")
                    .append(p.latitude).append(", ").append(p.longitude).append('\n');
        }
        if (camara != null)
            texto.append("cámara: ").append(camara.destino.latitude).append(", ")
                    .append(camara.destino.longitude).append(" (zoom ").append(camara.zoom).append(')');
        vista.setText(texto);
    }
}
