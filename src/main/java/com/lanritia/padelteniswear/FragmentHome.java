/*
 * Inflates the home layout and wires its two buttons to the host activity, which onAttach stores
 * as the listener: the button with id b_inst_mobil passes 1 and the one with id b_inst_wear passes
 * 2 to onSelectedInstrucciones.
 */
package com.lanritia.padelteniswear;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class FragmentHome extends Fragment {
	
	private OnSelectedInstruccionesListener listenerSelectedInstrucciones;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.home, container, false);
		
		Button binstmovil = (Button) rootView.findViewById(R.id.b_inst_mobil);
		binstmovil.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This number is the only data passed, so it is all the host has to tell the two
				// buttons apart.
				int inst=1;
				listenerSelectedInstrucciones.onSelectedInstrucciones(inst);
				
			}
		});
		Button binstwear = (Button) rootView.findViewById(R.id.b_inst_wear);
		binstwear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int inst=2;
				listenerSelectedInstrucciones.onSelectedInstrucciones(inst);
				
			}
		});
		
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listenerSelectedInstrucciones = (OnSelectedInstruccionesListener) activity;
		}catch(ClassCastException ex) {
			
			
			
		}
	}
	
	

}
