// Stand-in for the Google Maps renderer's MapFragment (play-services-maps), which needs Google Play
// services, absent here. Written from FragmentMapa's calls only: the map is a TextView that shows
// its markers and camera as text.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MapFragment extends Fragment {

    private GoogleMap mapa;
    private OnMapReadyCallback pendiente;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView vista = new TextView(getActivity());
        mapa = new GoogleMap(vista);
        if (pendiente != null) {
            pendiente.onMapReady(mapa);
            pendiente = null;
        }
        return vista;
    }

    /** Calls back once the map's view exists: at once if it does already. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapa != null)
            callback.onMapReady(mapa);
        else
            pendiente = callback;
    }
}
