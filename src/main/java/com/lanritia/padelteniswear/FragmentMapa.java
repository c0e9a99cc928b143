package com.lanritia.padelteniswear;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * FragmentMapa muestra en un mapa el lugar de la partida (argumentos "llat" y "llong"), con un
 * marcador en el lugar y la cámara centrada en él.
 */
public class FragmentMapa extends Fragment implements OnMapReadyCallback {

	double lugarlat;
	double lugarlong;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Latitud y longitud del lugar de la partida
		Bundle bundle = getArguments();
		lugarlat = bundle.getDouble("llat");
		lugarlong = bundle.getDouble("llong");

		View rootView = inflater.inflate(R.layout.fragment_mapa, container, false);

		// The map is a fragment inside this one's layout, so it is found in the child manager.
		MapFragment mapFragment = (MapFragment) getChildFragmentManager()
				.findFragmentById(R.id.mapa_partida);
		mapFragment.getMapAsync(this);

		return rootView;
	}

	@Override
	public void onMapReady(GoogleMap mapa) {
		LatLng lugar = new LatLng(lugarlat, lugarlong);
		mapa.addMarker(new MarkerOptions().position(lugar)
				.title(getString(R.string.pant_mapa_lugar_partida)));
		mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(lugar, 15));
	}

}
