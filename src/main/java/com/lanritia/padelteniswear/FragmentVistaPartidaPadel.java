/*
 * Shows the details of one padel match, chosen by its position in the shared padel match list kept
 * in MainActivity. The position comes from the fragment arguments under the key "pos", so the
 * fragment must be given those arguments before onCreateView runs. onCreateView reads the match
 * and its statistics rows through MainActivity's database helper. It then fills the header,
 * result, date, duration and player names, plus a table of own, partner and total counts. onAttach
 * stores the host activity as the listener that the map image's click handler calls with the match
 * coordinates.
 */
package com.lanritia.padelteniswear;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * FragmentVistaPartidaPadel es el fragment para visualizar los detalles de una partida.
 */
public class FragmentVistaPartidaPadel extends Fragment {
	
	/**
	 * Public no-argument constructor, which the Android framework needs to recreate the fragment;
	 * the data comes in through the arguments Bundle instead.
	 */
	public FragmentVistaPartidaPadel() {}
	
	//TextViews de partida
	TextView tvlugarlat;
	TextView tvlugarlong;
	TextView tvfecha;
	TextView tvduracion;
	TextView tvresultado;
	
	//Posición en la lista de partidas
	int posicion;
	
	//Layout que muestra si es ganada, perdida...
	LinearLayout lcabecera;
	
	//TextViews de estadísticas de la partida
	TextView tvcomo;
	
	/**
	 * Each statistic has three views: YO holds player 1's own count, Total the sum over every
	 * statistics row of the match, and Par the total minus the own count.
	 */
	TextView tvaceYO;
	TextView tvaceTotal;
	TextView tvacePar;
	
	TextView tvdfYO;
	TextView tvdfTotal;
	TextView tvdfPar;
	
	TextView tvwYO;
	TextView tvwTotal;
	TextView tvwPar;
	
	TextView tveYO;
	TextView tveTotal;
	TextView tvePar;
	
	TextView tvjug1;
	TextView tvjug2;
	TextView tvjug3;
	TextView tvjug4;
	
	TextView tvyo;
	TextView tvpar;
	
	TextView tvpasos;
	TextView tvminfrec;
	TextView tvmaxfrec;
	TextView tvmediafrec;
	
	ImageView ivmapa;
	/**
	 * Set in onAttach from the host activity and used only by the map image's click handler.
	 */
	private OnSelectedPartidaPadelListener listenerSelectedPartida; //listener para seleccionar partida padel
	
	ScrollView svpartida; //scroll
	
	/**
	 * onCreateView inicializa todos los elementos del fragment.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Turns on the options menu callbacks below, which here only hand off to the base class.
		setHasOptionsMenu(true);
	
		//Obtenemos la posición
		Bundle bundle = this.getArguments();
		// Index into MainActivity.listaPartidasPadelBD; the arguments Bundle must hold an int
		// under "pos" before the view is created.
		posicion = bundle.getInt("pos");
		
		//Cargamos la partida y las estadísticas
		final BDPartida partida = MainActivity.listaPartidasPadelBD.get(posicion);

		ArrayList<BDEstadistica> listaEstadisticasPartida = new ArrayList<BDEstadistica>();
		// The empty list made on the line above is replaced by the list the database query returns
		// for this match's id.
		listaEstadisticasPartida = MainActivity.partidasBD.listaEstadisticasPartida(partida.getPar_id());	
		
        View rootView = inflater.inflate(R.layout.fragment_vista_partida, container, false);
		
		tvcomo = (TextView) rootView.findViewById(R.id.tv_partida_como);
		
		lcabecera = (LinearLayout) rootView.findViewById(R.id.ll_partida_cabecera);
		// Blue-grey and empty text are the defaults, and a finished match whose result is neither
		// GANADA nor PERDIDA keeps them.
		int colorCabecera = R.color.azul_gris_android;
		String textoCabecera = "";
		
		//Elegimos el color de la cabecera y el texto
		if (partida.getPartFinalizada().equals(EnumFinalizada.FINALIZADA)){
			// Only finished matches get green (won) or red (lost); any unfinished match gets
			// blue-grey with the not-finished text.
			if (partida.getGanadaPerdida().equals(EnumGanadaPerdida.GANADA)){
				colorCabecera = R.color.verde_android;
				textoCabecera = getString(R.string.ganada);
			}
			else if (partida.getGanadaPerdida().equals(EnumGanadaPerdida.PERDIDA)){
				colorCabecera = R.color.rojo_android;
				textoCabecera = getString(R.string.perdida);
			}
		}
		else{
			colorCabecera = R.color.azul_gris_android;
			textoCabecera = getString(R.string.no_finalizada);
		}
		
		// getColor turns the colour resource id into an ARGB value, because setBackgroundColor
		// expects a colour rather than a resource id.
		lcabecera.setBackgroundColor(this.getResources().getColor(colorCabecera));
		tvcomo.setText(textoCabecera);

		tvresultado = (TextView) rootView.findViewById(R.id.tv_partida_resultado);
		tvresultado.setText(partida.getResultadoString()); //seteamos el resultado
		
		tvfecha = (TextView) rootView.findViewById(R.id.tv_partida_fecha);
		// getFecha() is treated as epoch milliseconds and formatted in the default locale's date
		// style.
		tvfecha.setText(DateFormat.getDateInstance().format(new Date(partida.getFecha()))); //seteamos la fecha
			
		ivmapa = (ImageView) rootView.findViewById(R.id.iv_partida_mapa);
		ivmapa.setOnClickListener(new View.OnClickListener() {
				
			@Override
			public void onClick(View v) {
				// Hands the match's stored latitude and longitude to the host activity, which
				// decides how to show the map.
				listenerSelectedPartida.onSelectedPartidaPadelMapa(partida.getLugarLat(), partida.getLugarLong());
			}
		});
		
		//Calculamos la duración
        int duracion = partida.getDuracion(); //en milisegundos
        String cadDuracion = "";   
        // Splits the milliseconds into hours modulo 24, minutes and seconds; for example, 3725000
        // ms gives 1, 2 and 5, shown as "1:2:5" because the numbers are not zero-padded.
        int horas = (duracion/(1000*60*60)) % 24;
        int minutos = (duracion/(1000*60)) % 60;
        int segundos = (duracion/(1000)) % 60;
        
        // Without whole hours the text starts with "00:", so 125000 ms becomes "00:2:5".
        if (horas > 0){
        	cadDuracion = horas + ":" + minutos + ":" + segundos;
        }
        else{
        	cadDuracion = "00:" + minutos + ":" + segundos;
        }
       
		tvduracion = (TextView) rootView.findViewById(R.id.tv_partida_duracion);
		tvduracion.setText(cadDuracion); //seteamos la duración
		
		
		tvjug1 = (TextView) rootView.findViewById(R.id.tv_partida_jugador1);
		tvjug1.setText(partida.getJugador1nombre());
		tvjug2 = (TextView) rootView.findViewById(R.id.tv_partida_jugador2);
		tvjug2.setText(partida.getJugador2nombre());
		tvjug3 = (TextView) rootView.findViewById(R.id.tv_partida_jugador3);
		tvjug3.setText(partida.getJugador3nombre());
		tvjug4 = (TextView) rootView.findViewById(R.id.tv_partida_jugador4);
		tvjug4.setText(partida.getJugador4nombre());
		
		//Calculamos las estadísticas
		
		//Variables auxiliares para guardar los resultados
		int acesTotal = 0;
		// Own values start at zero, so a match with no player-1 row shows zero in the own column
		// and the whole total for the partner.
		int aces = 0;
		
		int dfTotal = 0;
		int df = 0;
		
		int wTotal = 0;
		int w = 0;
		
		int eTotal = 0;
		int e = 0;
		
		int pasos = 0;
		
		double minfrec = 0.0;
		double maxfrec = 0.0;
		double mediafrec = 0.0;
		
		//Recorremos todas las estadísticas de la partida para calcular las totales
		for(BDEstadistica est: listaEstadisticasPartida){
			// Totals add up every row, whichever player it belongs to.
			acesTotal += est.getAces();
			dfTotal += est.getDoblefaltas();
			wTotal += est.getWinners();
			eTotal+= est.getErrors();
		
			//Y guardamos las <yo>
			if (est.getJugador() == 1){
				// The row with jugador 1 is taken as the user's; if several such rows exist, the
				// last one in the list wins.
				aces = est.getAces();
				df = est.getDoblefaltas();
				w = est.getWinners();
				e = est.getErrors();
				pasos = est.getPasos();
				minfrec = est.getMinfrec();
				maxfrec = est.getMaxfrec();
				mediafrec = est.getMediafrec();
			}
		}
		
		//Aces
		tvaceYO = (TextView) rootView.findViewById(R.id.tv_partida_aces_yo);
		tvaceYO.setText(String.valueOf(aces));
	 	tvaceTotal= (TextView) rootView.findViewById(R.id.tv_partida_aces_total);
	 	tvaceTotal.setText(String.valueOf(acesTotal));
	 	tvacePar = (TextView) rootView.findViewById(R.id.tv_partida_aces_pareja);
	 	// The partner value is derived, not read: 7 aces in total with 3 own shows 4 for the
	 	// partner.
	 	tvacePar.setText(String.valueOf(acesTotal-aces));
		
		//Dobles faltas
		tvdfYO = (TextView) rootView.findViewById(R.id.tv_partida_df_yo);
	 	tvdfYO.setText(String.valueOf(df));
	 	tvdfTotal = (TextView) rootView.findViewById(R.id.tv_partida_df_total);
	 	tvdfTotal.setText(String.valueOf(dfTotal));
	 	tvdfPar = (TextView) rootView.findViewById(R.id.tv_partida_df_pareja);
	 	tvdfPar.setText(String.valueOf(dfTotal-df));
	 	
	 	//Winners
		tvwYO = (TextView) rootView.findViewById(R.id.tv_partida_w_yo);
		tvwYO.setText(String.valueOf(w));
	 	tvwTotal = (TextView) rootView.findViewById(R.id.tv_partida_w_total);
	 	tvwTotal.setText(String.valueOf(wTotal));
	 	tvwPar = (TextView) rootView.findViewById(R.id.tv_partida_w_pareja);
	 	tvwPar.setText(String.valueOf(wTotal-w));
	 	
	 	//Errores
		tveYO = (TextView) rootView.findViewById(R.id.tv_partida_e_yo);
		tveYO.setText(String.valueOf(e));
	 	tveTotal = (TextView) rootView.findViewById(R.id.tv_partida_e_total);
	 	tveTotal.setText(String.valueOf(eTotal));
	 	tvePar = (TextView) rootView.findViewById(R.id.tv_partida_e_pareja);
	 	tvePar.setText(String.valueOf(eTotal-e));
	 	
	 	//Seteamos los jugadores
		String strYo = partida.getJugador1nombre();
		// Only the first whitespace-separated word of the name goes in the column header, so
		// "Jugador Uno" shows "Jugador".
		String[] splitedYO = strYo.split("\\s+");
		tvyo = (TextView) rootView.findViewById(R.id.tv_partida_yo); 
		tvyo.setText(splitedYO[0]);
	 	tvpar = (TextView) rootView.findViewById(R.id.tv_partida_pareja); 
		 // Without a second player name, the header falls back to the generic partner string from
		 // resources.
		 if (partida.getJugador2nombre() != null){
			 String strPar = partida.getJugador2nombre();
			 String[] splitedPAR = strPar.split("\\s+");
			 tvpar.setText(splitedPAR[0]);
		 }
		 else{
			 tvpar.setText(getResources().getString(R.string.partida_pareja));
		 }
	 	
		//Pasos recorridos
	 	tvpasos = (TextView) rootView.findViewById(R.id.tv_partida_pasos);	
	 	// Steps and frequencies are written only when positive; a zero leaves whatever text the
	 	// layout defines, so a match without that data does not show 0.
	 	if(pasos > 0){
	 		tvpasos.setText(String.valueOf(pasos));
	 	}
	 	
	 	//Frecuencia mínima
	 	tvminfrec = (TextView) rootView.findViewById(R.id.tv_partida_minfrec);	
	 	if(minfrec > 0){
	 		tvminfrec.setText(String.valueOf(minfrec));
	 	}
	 	
	 	//FRecuencia máxima
	 	tvmaxfrec = (TextView) rootView.findViewById(R.id.tv_partida_maxfrec);	
	 	if(maxfrec > 0){
	 		tvmaxfrec.setText(String.valueOf(maxfrec));
	 	}
	 	
	 	//Frecuencia media
	 	tvmediafrec = (TextView) rootView.findViewById(R.id.tv_partida_mediafrec);	
	 	if(mediafrec > 0){
	 		tvmediafrec.setText(String.valueOf(mediafrec));
	 	}	
	 	
		svpartida= (ScrollView) rootView.findViewById(R.id.sv_vista_partida);
	 	// The background depends only on a GANADA result, not on whether the match is finished;
	 	// every other case gets white.
	 	if (partida.getGanadaPerdida().equals(EnumGanadaPerdida.GANADA)){
		 	svpartida.setBackgroundColor(this.getResources().getColor(R.color.gris_claro));
	 	}else{
	 		svpartida.setBackgroundColor(this.getResources().getColor(R.color.blanco));
	 	}
	 	
	 	return rootView;
	}
	
	@Override
    public void onAttach(Activity activity) {
		super.onAttach(activity);
		
        // If the activity does not implement OnSelectedPartidaPadelListener, the cast throws, the
        // exception is caught and the listener field stays null.
        try {
            //Seteamos el listener para la selección una vez que se crea el fragment
            listenerSelectedPartida = (OnSelectedPartidaPadelListener) activity;
        } 
        catch (ClassCastException e){
            //No implementado
        }
    }
	
    /**
     * Only defers to the base class; no menu items are added here.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	return super.onOptionsItemSelected(item);
    }
}
