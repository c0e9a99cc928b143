/*
 * Shows the tennis matches from MainActivity.listaPartidasTenisBD in a list and hands every user
 * choice to the host activity, which onAttach stores as the listener. A tap forwards only the row
 * position. A long press opens a yes/no dialog and, on yes, forwards both the match object and its
 * position for deletion. Deletion itself is left to the host: nothing here removes the row or
 * refreshes the adapter.
 */
package com.lanritia.padelteniswear;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class FragmentHistorialTenis extends Fragment {
	
	private OnSelectedPartidaTenisListener listenerSelectedPartida;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_partidas_tenis, container, false);
		
		// The local refers to the same list object MainActivity holds, so the adapter's rows and
		// the positions the click listeners receive index the same entries.
		final ArrayList<BDPartida> listaPartidas = MainActivity.listaPartidasTenisBD;

		final ListView lv = (ListView) rootView.findViewById(R.id.lv_partidas_tenis);
		lv.setAdapter(new AdapterLVPartidasTenis(getActivity(), listaPartidas));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					listenerSelectedPartida.onSelectedPartidaTenis(position);
			}
		});
		
		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {

				// Read now and captured as final so the dialog's positive button, which runs
				// later, acts on the match that was long-pressed.
				final BDPartida partidaEliminar = listaPartidas.get(position);

				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(getResources().getString(R.string.partida_eliminar_partida)+"!!");
				builder.setMessage("¿"+getResources().getString(R.string.partida_eliminar_partida)+" '"+listaPartidas.get(position).getResultadoString()
						+"' ("+listaPartidas.get(position).getPar_id()+")?");
				builder.setPositiveButton("SI", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Toast.makeText(getActivity(), getResources().getString(R.string.partida_eliminada), Toast.LENGTH_LONG).show();
						listenerSelectedPartida.onSelectedPartidaTenisEliminarPartida(partidaEliminar, position);
					}
				});
				builder.setNegativeButton(getResources().getString(R.string.no_may), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Toast.makeText(getActivity(),getResources().getString(R.string.partida_accion_cancelada_no_eliminada), Toast.LENGTH_LONG).show();
						dialog.dismiss();
					}
				});
				AlertDialog alertDialog = builder.create();
				alertDialog.show();

	            // Returning true consumes the long press, so the short-click listener does not
	            // also open the match.
	            return true;
			}
		});
		
		return rootView;
	}
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		try {
			listenerSelectedPartida = (OnSelectedPartidaTenisListener) activity;
		}
		catch(ClassCastException ex) {
			
			
		}
		
	}

}
