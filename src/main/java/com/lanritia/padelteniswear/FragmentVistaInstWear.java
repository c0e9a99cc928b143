package com.lanritia.padelteniswear;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * FragmentVistaInstWear muestra las instrucciones de uso del reloj (Wear): cómo llevar el marcador de una partida.
 * El texto está en el layout.
 */
public class FragmentVistaInstWear extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_vista_inst_wear, container, false);
	}

}
