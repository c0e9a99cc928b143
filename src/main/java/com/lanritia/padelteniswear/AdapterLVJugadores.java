/*
 * Binds a list of player records to a ListView, one row per player, showing first name and
 * surnames. getView reuses an offered row when possible and rewrites its text from the entry at
 * that position.
 */
package com.lanritia.padelteniswear;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class AdapterLVJugadores extends BaseAdapter {
	
	private LayoutInflater inflater;
	private ArrayList<BDJugador> lista;
	private Context context;
	
	private TextView tvnombre;
	private TextView tvapellidos;
	private ImageView ivfoto;
	
	public AdapterLVJugadores (Context fragmentJugadores, ArrayList<BDJugador> lista) {
		this.inflater = LayoutInflater.from(fragmentJugadores);
		this.lista = lista;
		this.context = fragmentJugadores;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_lista_jugodor, null);
		}
		//TextView nombre
		tvnombre = (TextView) convertView.findViewById(R.id.tv_itemlista_jugador_nombre);
		tvnombre.setText(lista.get(position).getNombre());
		//TextView apellidos
		tvapellidos = (TextView) convertView.findViewById(R.id.tv_itemlista_jugador_apellidos);
		// A null surname is shown as a single space. Because rows are recycled, this also clears
		// any surname left from a previous player.
		if (lista.get(position).getApellidos()!=null) {
			tvapellidos.setText(lista.get(position).getApellidos());
		} else {
			tvapellidos.setText(" ");
		}
		//ImageView imagen
		ivfoto = (ImageView) convertView.findViewById(R.id.iv_itemlista_jugador_foto);
		return convertView;
	}
	

	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public Object getItem(int posicion) {
		return lista.get(posicion);
	}

	@Override
	public long getItemId(int posicion) {
		// The id is the position itself, not a player id.
		return posicion;
	}

}
