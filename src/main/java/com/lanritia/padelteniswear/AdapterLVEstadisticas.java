/*
 * Binds a list of monthly statistics to a ListView, one row per month, with a padel and a tennis
 * block per row. The constructor keeps the context and list, and the ListView then calls getCount,
 * getItem and getView as it scrolls. getView reuses an offered row when it can and rewrites every
 * TextView from the list entry at that position. The month title comes from intAStringMes, which
 * turns a 0-based month number into a localized string resource. Rows alternate background colour
 * by position.
 */
package com.lanritia.padelteniswear;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class AdapterLVEstadisticas extends BaseAdapter {
	
	private LayoutInflater inflater;
	private ArrayList<EstaditicasPorMes> lista;
	private Context context;
	
	/**
	 * Row views are held in fields, not locals, but every getView call looks each one up again in
	 * the current convertView. So they only ever point at the row bound last, and no state carries
	 * over between rows.
	 */
	private TextView tvmes;
	private TextView tvnumpartidasP;
	private TextView tvnumpartidasT;
	private TextView tvganadasP;
	private TextView tvganadasT;
	private TextView tvperdidasP;
	private TextView tvperdidasT;
	private TextView tvnofinalizadasP;
	private TextView tvnofinalizadasT;
	private TextView tvwinnersP;
	private TextView tvwinnersT;
	private TextView tverrorsP;
	private TextView tverrorsT;
	private TextView tvacesP;
	private TextView tvacesT;
	private TextView tvdfP;
	private TextView tvdfT;
	
	/**
	 * The context is kept for string and colour resources, and the list is stored as passed, not
	 * copied. The adapter therefore reads whatever the caller's list holds when the ListView asks
	 * for a row.
	 */
	public AdapterLVEstadisticas (Context fragmentEstadisticas, ArrayList<EstaditicasPorMes> lista) {
		this.context = fragmentEstadisticas;
		this.inflater = LayoutInflater.from(fragmentEstadisticas);
		this.lista = lista;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as-is, which is why every field below must be set on each call;
		// a field left out would show the previous month's value.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_lista_estadistica, null);
		}
		//TextView mes
		tvmes = (TextView) convertView.findViewById(R.id.tv_itemest_mes);
		// The title is the localized month name plus the year, e.g. month 2 and year 2000 give the
		// marzo string followed by " 2000".
		String mesString = intAStringMes(lista.get(position).getMes());
		tvmes.setText(mesString + " " + String.valueOf(lista.get(position).getAnyo()));
		//TextView numpartidas pádel
		tvnumpartidasP = (TextView) convertView.findViewById(R.id.tv_itemest_padel_numpartidas);
		// Shows the match count in parentheses followed by the localized partidas string, e.g. 7
		// becomes "(7 " + that string + ")"; the tennis count below is built the same way.
		tvnumpartidasP.setText("("+String.valueOf(lista.get(position).getNumpartidasP()) + " " + context.getResources().getString(R.string.partidas)+")");
		//TextView ganadas pádel
		tvganadasP = (TextView) convertView.findViewById(R.id.tv_itemest_padel_pg);
		tvganadasP.setText(String.valueOf(lista.get(position).getPganadasP()));
		//TextView perdidas pádel
		tvperdidasP = (TextView) convertView.findViewById(R.id.tv_itemest_padel_pp);
		tvperdidasP.setText(String.valueOf(lista.get(position).getPperdidasP()));
		//TextView nofinalizadas pádel
		tvnofinalizadasP = (TextView) convertView.findViewById(R.id.tv_itemest_padel_pnf);
		tvnofinalizadasP.setText(String.valueOf(lista.get(position).getPnofinalizadosP()));
		//TextView winners pádel
		tvwinnersP = (TextView) convertView.findViewById(R.id.tv_itemest_padel_w);
		tvwinnersP.setText(String.valueOf(lista.get(position).getWinnersP()));
		//TextView errors pádel
		tverrorsP = (TextView) convertView.findViewById(R.id.tv_itemest_padel_e);
		tverrorsP.setText(String.valueOf(lista.get(position).getErrorsP()));
		//TextView aces pádel
		tvacesP = (TextView) convertView.findViewById(R.id.tv_itemest_padel_a);
		tvacesP.setText(String.valueOf(lista.get(position).getAcesP()));
		//TextView doblefaltas pádel
		tvdfP = (TextView) convertView.findViewById(R.id.tv_itemest_padel_df);
		tvdfP.setText(String.valueOf(lista.get(position).getDoblefaltasP()));
		//TextView numpartidas tenis
		tvnumpartidasT = (TextView) convertView.findViewById(R.id.tv_itemest_tenis_numpartidas);
		tvnumpartidasT.setText("("+String.valueOf(lista.get(position).getNumpartidasT()) + " " + context.getResources().getString(R.string.partidas)+")");
		//TextView ganadas tenis
		tvganadasT = (TextView) convertView.findViewById(R.id.tv_itemest_tenis_pg);
		tvganadasT.setText(String.valueOf(lista.get(position).getPganadasT()));
		//TextView perdidas tenis
		tvperdidasT = (TextView) convertView.findViewById(R.id.tv_itemest_tenis_pp);
		tvperdidasT.setText(String.valueOf(lista.get(position).getPperdidasT()));
		//TextView nofinalizadas tenis
		tvnofinalizadasT = (TextView) convertView.findViewById(R.id.tv_itemest_tenis_pnf);
		tvnofinalizadasT.setText(String.valueOf(lista.get(position).getPnofinalizadosT()));
		//TextView winners tenis
		tvwinnersT = (TextView) convertView.findViewById(R.id.tv_itemest_tenis_w);
		tvwinnersT.setText(String.valueOf(lista.get(position).getWinnersT()));
		//TextView errors tenis
		tverrorsT = (TextView) convertView.findViewById(R.id.tv_itemest_tenis_e);
		tverrorsT.setText(String.valueOf(lista.get(position).getErrorsT()));
		//TextView aces tenis
		tvacesT = (TextView) convertView.findViewById(R.id.tv_itemest_tenis_a);
		tvacesT.setText(String.valueOf(lista.get(position).getAcesT()));
		//TextView doblefaltas tenis
		tvdfT = (TextView) convertView.findViewById(R.id.tv_itemest_tenis_df);
		tvdfT.setText(String.valueOf(lista.get(position).getDoblefaltasT()));
		
		//Colores alternos de las celdas
		if (position%2==0) {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.gris_claro));
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.blanco));
		}
		
		return convertView;
	}
	

	@Override
	public int getCount() {
		// The row count is the live list size, so rows added to or removed from the list change
		// what the ListView shows.
		return lista.size();
	}

	@Override
	public Object getItem(int posicion) {
		return lista.get(posicion);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow an entry if the list is reordered.
		return position;
	}
	
	/**
	 * Maps 0 to enero up to 11 to diciembre. Any other value, such as 12 or -1, matches no case
	 * and keeps the initial enero string.
	 */
	private String intAStringMes(int intmes) {
		String stringmes = context.getString(R.string.enero);
		switch (intmes) {
		case 0: stringmes = context.getString(R.string.enero); break;
		case 1: stringmes = context.getString(R.string.febrero); break;
		case 2: stringmes = context.getString(R.string.marzo); break;
		case 3: stringmes = context.getString(R.string.abril); break;
		case 4: stringmes = context.getString(R.string.mayo); break;
		case 5: stringmes = context.getString(R.string.junio); break;
		case 6: stringmes = context.getString(R.string.julio); break;
		case 7: stringmes = context.getString(R.string.agosto); break;
		case 8: stringmes = context.getString(R.string.septiembre); break;
		case 9: stringmes = context.getString(R.string.octubre); break;
		case 10: stringmes = context.getString(R.string.noviembre); break;
		case 11: stringmes = context.getString(R.string.diciembre); break;
		}
		return stringmes;
	}

}
