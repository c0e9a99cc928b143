/*
 * Binds match records to a ListView as four-player rows: the result text, the players as two
 * pairs, the match date, and a status icon. getView reuses an offered row when possible and sets
 * every view from the list entry at that position. The icon depends on two enum fields, whether
 * the match finished and whether it was won.
 */
package com.lanritia.padelteniswear;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AdapterLVPartidas extends BaseAdapter {
	
	private LayoutInflater inflater;
	private ArrayList<BDPartida> lista;
	private Context context;
	
	private TextView tvresultado;
	private TextView tvjugadores;
	private TextView tvfecha;
	private ImageView ivlogo;
	
	public AdapterLVPartidas (Context fragmentPartidas, ArrayList<BDPartida> lista) {
		this.inflater = LayoutInflater.from(fragmentPartidas);
		this.lista = lista;
		this.context = fragmentPartidas;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_lista_partida, null);
		}
		//TextView resultado
		tvresultado = (TextView) convertView.findViewById(R.id.tv_itemlista_partida_resultado);
		tvresultado.setText(String.valueOf(lista.get(position).getResultadoString()));
		//TextView jugadores
		tvjugadores = (TextView) convertView.findViewById(R.id.tv_itemlista_partida_jugadores);
		//Ver que jugadores tienen nombre
		String j2 = " ";
		String j3 = " ";
		String j4 = " ";
		if (lista.get(position).getJugador2nombre()!=null) {
			j2 = lista.get(position).getJugador2nombre();
		} if (lista.get(position).getJugador3nombre()!=null) {
			j3 = lista.get(position).getJugador3nombre();
		} if (lista.get(position).getJugador4nombre()!=null) {
			j4 = lista.get(position).getJugador4nombre();
		}
		String jugadores = lista.get(position).getJugador1nombre()+" - "+j2+" / "+j3+" - "+j4;
		tvjugadores.setText(jugadores);
		//TextView fecha
		tvfecha = (TextView) convertView.findViewById(R.id.tv_itemlista_partida_fecha);
		// fecha is read as epoch milliseconds and formatted with the default locale's date-only
		// format.
		tvfecha.setText(DateFormat.getDateInstance().format(new Date(lista.get(position).getFecha())));
		//Imageview logo otro
		ivlogo = (ImageView) convertView.findViewById(R.id.iv_itemlista_partida_logo);
		int idlogo = -1;
		//Ver si es ganada o perdida
		if (lista.get(position).getPartFinalizada().equals(EnumFinalizada.FINALIZADA)) {
			if (lista.get(position).getGanadaPerdida().equals(EnumGanadaPerdida.GANADA)) {
				idlogo = R.drawable.checked_filled;
			} else {
				idlogo = R.drawable.cancel_filled;
			}
		} else { //No finalizada
			idlogo = R.drawable.clock_filled;
		}
		
		ivlogo.setImageResource(idlogo);
		// FIT_XY stretches the drawable to fill the view bounds, ignoring its aspect ratio.
		ivlogo.setScaleType(ImageView.ScaleType.FIT_XY);
		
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
		return posicion;
	}

}
