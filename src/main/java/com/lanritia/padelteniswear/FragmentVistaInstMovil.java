package com.lanritia.padelteniswear;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * FragmentVistaInstMovil muestra las instrucciones de uso de la aplicación del móvil.
 * El texto está en el layout.
 */
public class FragmentVistaInstMovil extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_vista_inst_movil, container, false);
	}

}
