/*
 * Shows the details of one tennis match, chosen by its position in
 * MainActivity.listaPartidasTenisBD, which is read from the "pos" fragment argument. onCreateView
 * loads the match and its statistics rows. It then sets the header colour and text, result, date,
 * duration, the two player names, and player 1's counts and sensor values. Unlike the padel view
 * it shows no totals or partner columns, only player 1's row. onAttach stores the host activity as
 * the listener that the map image's click handler calls.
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
 * FragmentVistaPartidaTenis es el fragment para visualizar los detalles de una partida.
 */
public class FragmentVistaPartidaTenis extends Fragment {
	
	/**
	 * Public no-argument constructor required by the framework to recreate the fragment; its input
	 * arrives through the arguments Bundle.
	 */
	public FragmentVistaPartidaTenis() {}
	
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
	 * One view per statistic, each holding only player 1's value.
	 */
	TextView tvace;
	TextView tvdf;
	TextView tvw;
	TextView tve;
	
	TextView tvjug1;
	TextView tvjug2;
	
	TextView tvpasos;
	TextView tvminfrec;
	TextView tvmaxfrec;
	TextView tvmediafrec;
	
	ImageView ivmapa;
	/**
	 * Assigned in onAttach and used only when the map image is clicked.
	 */
	private OnSelectedPartidaTenisListener listenerSelectedPartida; //listener para seleccionar partida tenis
	
	ScrollView svpartida;
	
	/**
	 * onCreateView inicializa todos los elementos del fragment.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Enables the options menu callbacks, which only pass through to the base class.
		setHasOptionsMenu(true);
		
		//Obtenemos la posición
		Bundle bundle = this.getArguments();
		// Index into MainActivity.listaPartidasTenisBD; the arguments must carry an int under
		// "pos" before the view is created.
		posicion = bundle.getInt("pos");
		
		//Cargamos la partida
		final BDPartida partida = MainActivity.listaPartidasTenisBD.get(posicion);
		//Y sus estadísticas
		ArrayList<BDEstadistica> listaEstadisticasPartida = new ArrayList<BDEstadistica>();
		
		// The query result for this match's id replaces the empty list created above.
		listaEstadisticasPartida = MainActivity.partidasBD.listaEstadisticasPartida(partida.getPar_id());
		
		View rootView = inflater.inflate(R.layout.fragment_vista_partida_tenis, container, false);
		
		tvcomo = (TextView) rootView.findViewById(R.id.tv_partida_como_tenis);
		
		lcabecera = (LinearLayout) rootView.findViewById(R.id.ll_partida_cabecera_tenis);
		// Blue-grey with empty text remains when a finished match is neither GANADA nor PERDIDA.
		int colorCabecera = R.color.azul_gris_android;
		String textoCabecera = "";
		
		//Elegimos el color de la cabecera y el texto
		if (partida.getPartFinalizada().equals(EnumFinalizada.FINALIZADA)){
			// Green for won and red for lost apply only to finished matches; unfinished ones
			// always get blue-grey and the not-finished text.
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
		
		// The colour resource id is resolved to an actual colour value before it is set.
		lcabecera.setBackgroundColor(this.getResources().getColor(colorCabecera));
		tvcomo.setText(textoCabecera);

		tvresultado = (TextView) rootView.findViewById(R.id.tv_partida_resultado_tenis);
		tvresultado.setText(partida.getResultadoString()); //seteamos el resultado
		
		tvfecha = (TextView) rootView.findViewById(R.id.tv_partida_fecha_tenis);
		// The stored date is read as epoch milliseconds and shown in the default locale's date
		// format.
		tvfecha.setText(DateFormat.getDateInstance().format(new Date(partida.getFecha()))); //seteamos la fecha
			
		ivmapa = (ImageView) rootView.findViewById(R.id.iv_partida_mapa_tenis);
		ivmapa.setOnClickListener(new View.OnClickListener() {
				
			@Override
			public void onClick(View v) {
				// Passes the match coordinates to the host activity's tennis map callback.
				listenerSelectedPartida.onSelectedPartidaTenisMapa(partida.getLugarLat(), partida.getLugarLong());
			}
		});
		
		//Calculamos la duración
        int duracion = partida.getDuracion(); //en milisgundos
        String cadDuracion = "";   
        // Hours wrap at 24 and nothing is zero-padded; for example, 3725000 ms gives "1:2:5".
        int horas = (duracion/(1000*60*60)) % 24;
        int minutos = (duracion/(1000*60)) % 60;
        int segundos = (duracion/(1000)) % 60;
        
        //Lo obtenemos en una cadena
        if (horas > 0){
        	// When there is at least one hour, the hour count leads the text; otherwise "00:" is
        	// used, so 125000 ms reads "00:2:5".
        	cadDuracion = horas + ":" + minutos + ":" + segundos;
        }
        else{
        	cadDuracion = "00:" + minutos + ":" + segundos;
        }
       
		tvduracion = (TextView) rootView.findViewById(R.id.tv_partida_duracion_tenis);
		tvduracion.setText(cadDuracion);
		
		tvjug1 = (TextView) rootView.findViewById(R.id.tv_partida_jugador1_tenis);
		tvjug1.setText(partida.getJugador1nombre());	
		// Player 1 is the user and player 2 the rival, whose name goes in the layout's jugador3
		// slot.
		tvjug2 = (TextView) rootView.findViewById(R.id.tv_partida_jugador3_tenis);
		tvjug2.setText(partida.getJugador2nombre());
		
		//Calculamos las estadísticas 
		//Sobre quien es EL JUGADOR y quien es EL RIVAL
		
		//Variables auxiliares
		int aces = 0;
		// All values stay zero when no row belongs to player 1, including for an empty statistics
		// list.
		int df = 0;
		int w = 0;
		int e = 0;
		int pasos = 0;
		double minfrec = 0.0;
		double maxfrec = 0.0;
		double mediafrec = 0.0;
		
		//Recorremos todas las estadísticas
		for(BDEstadistica est: listaEstadisticasPartida){
			
			// Only player 1's row is used; rows for any other player are ignored, and with several
			// player-1 rows the last one wins.
			if (est.getJugador() == 1){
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
		tvace = (TextView) rootView.findViewById(R.id.tv_partida_aces_tenis);
		tvace.setText(String.valueOf(aces));
		
		//Dobles faltas
		tvdf = (TextView) rootView.findViewById(R.id.tv_partida_doblesfaltas_tenis);
	 	tvdf.setText(String.valueOf(df));
	 	
	 	//Winners
		tvw = (TextView) rootView.findViewById(R.id.tv_partida_winners_tenis);
		tvw.setText(String.valueOf(w));
	 	
	 	//Errores
		tve = (TextView) rootView.findViewById(R.id.tv_partida_errores_tenis);
		tve.setText(String.valueOf(e));
	 	
		//Pasos recorridos
	 	tvpasos = (TextView) rootView.findViewById(R.id.tv_partida_pasos_tenis);	
	 	// Steps and frequencies appear only when positive; zero keeps the layout's own text.
	 	if(pasos > 0){
	 		tvpasos.setText(String.valueOf(pasos));
	 	}
	 	
	 	//Frecuencia mínima
	 	tvminfrec = (TextView) rootView.findViewById(R.id.tv_partida_minfrec_tenis);	
	 	if(minfrec > 0){
	 		tvminfrec.setText(String.valueOf(minfrec));
	 	}
	 	
	 	//Frecuencia máxima
	 	tvmaxfrec = (TextView) rootView.findViewById(R.id.tv_partida_maxfrec_tenis);	
	 	if(maxfrec > 0){
	 		tvmaxfrec.setText(String.valueOf(maxfrec));
	 	}
	 	
	 	//Frecuencia media
	 	tvmediafrec = (TextView) rootView.findViewById(R.id.tv_partida_mediafrec_tenis);	
	 	if(mediafrec > 0){
	 		tvmediafrec.setText(String.valueOf(mediafrec));
	 	}	
	 	
	 	//Lo colorea en función del resultado
		svpartida= (ScrollView) rootView.findViewById(R.id.sv_vista_partida_tenis);
	 	// Light grey only for a GANADA result, white for everything else, regardless of whether
	 	// the match is finished.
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
		
        // A host activity without OnSelectedPartidaTenisListener makes the cast throw; the
        // exception is caught and the field stays null.
        try {
        	//Seteamos el listener para la selección una vez que se crea el fragment
            listenerSelectedPartida = (OnSelectedPartidaTenisListener) activity;
        } 
        catch (ClassCastException e){
            //No implementado
        }
    }
	
    /**
     * Adds no items and only calls the base implementation.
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
