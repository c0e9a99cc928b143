/*
 * Lists the players from MainActivity.listaJugadoresBD and forwards every action to the host
 * activity, which onAttach stores as the listener. A tap sends the row position, and the options
 * menu's new-player item asks the host for a new player. A long press asks for confirmation before
 * sending the player and its position for deletion. The player whose id is 1 is refused with a
 * toast and never reaches the dialog. Removing the entry and refreshing the list are left to the
 * host.
 */
package com.lanritia.padelteniswear;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class FragmentJugadores extends Fragment {
	
	private OnSelectedJugadorListener listenerSelectedJugador;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Without this call the system would not invoke onCreateOptionsMenu, and the new-player
		// action would not appear.
		setHasOptionsMenu(true);
		
		View rootView = inflater.inflate(R.layout.fragment_jugadores, container, false);
				
		final ArrayList<BDJugador> listaJugadores = MainActivity.listaJugadoresBD;
		final ListView lv = (ListView) rootView.findViewById(R.id.lv_jugadores);
		lv.setAdapter(new AdapterLVJugadores(getActivity(), listaJugadores));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				listenerSelectedJugador.onSelectedJugador(position);
			}
		}); 
		
		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				
				// Captured as final so the confirmation callback, which runs after the dialog is
				// answered, deletes the player pressed here.
				final BDJugador jugadorEliminar = listaJugadores.get(position);
				
				// Id 1 takes the toast branch only, so no dialog and no delete request are ever
				// produced for it.
				if (jugadorEliminar.getJug_id()==1){
					Toast.makeText(getActivity(), getResources().getString(R.string.jug_propietario_no_eliminar), Toast.LENGTH_LONG).show();
					
				}else{
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setTitle(getResources().getString(R.string.jug_eliminar_jugador)+"!");
					builder.setMessage("¿"+getResources().getString(R.string.jug_eliminar_jugador)+" '"+listaJugadores.get(position).getNombre()
					                                    +"' ("+listaJugadores.get(position).getJug_id()+")?");
					builder.setPositiveButton(getResources().getString(R.string.si_may), new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Toast.makeText(getActivity(),  getResources().getString(R.string.jug_eliminado)+"!!!", Toast.LENGTH_LONG).show();
							listenerSelectedJugador.onSelectedJugadorEliminarJugador(jugadorEliminar, position);
						}
					});
					builder.setNegativeButton(getResources().getString(R.string.no_may), new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Toast.makeText(getActivity(), getResources().getString(R.string.jug_accion_cancelada_no_eliminado), Toast.LENGTH_LONG).show();
							dialog.dismiss();
						}
					});
					AlertDialog alertDialog = builder.create();
					alertDialog.show();
				}
	            // True in both branches: the long press is consumed even when deletion is refused,
	            // so no tap is reported for it.
	            return true;
			}
		});

		return rootView;
	}
  
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listenerSelectedJugador = (OnSelectedJugadorListener) activity;
		}
		catch(ClassCastException ex) {
			
			
			
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Inflate the menu from xml
	     inflater.inflate(R.menu.menu_lista_jugadores, menu);		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean respuesta;
		// Only the new-player item is handled here; any other id goes to the superclass, whose
		// answer is returned.
		switch (item.getItemId()){
	       case R.id.menu_accion_nuevo_jugador:
	    	   listenerSelectedJugador.onSelectedJugadorNuevo();
	    	   respuesta=true;
	    	   break;
	       default:
	    	   respuesta=super.onOptionsItemSelected(item);
		}
		return respuesta;
	}
}
