/*
 * Shows the end-of-match summary and sends every figure of the result to the connected nodes.
 * onCreate reads the shared result and the finished flag from Contador; if
 * MainActivity.partidaIniciada is set, it sends the data and shows a paged grid whose adapter
 * depends on padel or tennis, otherwise it shows a "no match started" message. Each value goes as
 * its own message, a path naming the field and the value as text, and each send runs on its own
 * thread. onDestroy clears the shared state so the next match starts from a new ResultadoPartida.
 */
package com.lanritia.padelteniswear;

import android.app.Activity;
import android.os.Bundle;
import android.support.wearable.view.DotsPageIndicator;
import android.support.wearable.view.GridViewPager;
import android.widget.TextView;

import com.lanritia.comun.EnumTipoPartidaW;
import com.lanritia.comun.ResultadoPartida;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

import java.util.Date;

public class ResumenPartida  extends Activity{

	private ResultadoPartida resultadoPartida;
	/**
	 * Copy of Contador.partidaFinalizada taken in onCreate, so it still holds the value that
	 * onDestroy later resets.
	 */
	private boolean partidaFinalizadaResumen;
	
	private GoogleApiClient apiClient;
	
	/**
	 * One path per field; numbers are sent as their String.valueOf text. Per-set paths are built
	 * in mandarResultado.
	 */
	private static final String WEAR_MANDAR_NUM_SETS="/mandar_numsets";
	private static final String WEAR_MANDAR_DURACION="/mandar_duracion";
	private static final String WEAR_MANDAR_TIPO="/mandar_tipo";
	private static final String WEAR_MANDAR_FECHA="/mandar_fecha";
	private static final String WEAR_MANDAR_PAREJA="/mandar_pareja";
	private static final String WEAR_MANDAR_JUGADOR3="/mandar_jugador3";
	private static final String WEAR_MANDAR_JUGADOR4="/mandar_jugador4";
	private static final String WEAR_MANDAR_FINALIZADA="/mandar_finalizada";
	private static final String WEAR_MANDAR_MISACES="/mandar_misaces";
	private static final String WEAR_MANDAR_MISDOBLEFALTASF="/mandar_misdf";
	private static final String WEAR_MANDAR_MISWINNERS="/mandar_miswinners";
	private static final String WEAR_MANDAR_MISERRORES="/mandar_miserrores";
	private static final String WEAR_MANDAR_PARACES="/mandar_paraces";
	private static final String WEAR_MANDAR_PARDOBLEFALTASF="/mandar_pardf";
	private static final String WEAR_MANDAR_PARWINNERS="/mandar_parwinners";
	private static final String WEAR_MANDAR_PARERRORES="/mandar_parerrores";
	private static final String WEAR_MANDAR_PASOS="/mandar_pasos";
	private static final String WEAR_MANDAR_MINIMA="/mandar_minima";
	private static final String WEAR_MANDAR_MAXIMA="/mandar_maxima";
	private static final String WEAR_MANDAR_MEDIA="/mandar_media";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);		
		// Built before mandarResultado runs, because each send thread reads apiClient.
		apiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();
		
		resultadoPartida=Contador.resultado;
		partidaFinalizadaResumen=Contador.partidaFinalizada;
		
		// Nothing is sent unless a match has started; otherwise only the message screen is shown.
		if (MainActivity.partidaIniciada){
			mandarResultado();
			
			setContentView(R.layout.resumen_partida);

			final GridViewPager paginador = (GridViewPager) findViewById(R.id.paginador_resumen);

			if(resultadoPartida.getTipoPartida().equals(EnumTipoPartidaW.PADEL))
				paginador.setAdapter(new AdaptadorGridPagerResumen(this, getFragmentManager()));
			else if(resultadoPartida.getTipoPartida().equals(EnumTipoPartidaW.TENIS))
				paginador.setAdapter(new AdaptadorGridPagerResumenTenis(this, getFragmentManager()));
			
			
			// Linking with setPager makes the dots follow the grid's pages.
			DotsPageIndicator indicador = (DotsPageIndicator) findViewById(R.id.paginador_resumen_indicador);
			indicador.setPager(paginador);
			
		}else{
			setContentView(R.layout.partida_no_iniciada);
			
			TextView mensaje=(TextView)findViewById(R.id.tv_partida_no_ini);
			mensaje.setText(getString(R.string.no_partida_iniciada));
		}

	}

	@Override
    protected void onStart() {
        super.onStart();
        apiClient.connect();
    }

    @Override
    protected void onStop() {
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
        }
        super.onStop();
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Clears the flag and replaces the result, so until a new match sets them again the
		// summary shows the not-started screen.
		MainActivity.partidaIniciada=false;
		Contador.resultado=new ResultadoPartida();
		Contador.partidaFinalizada=false;
	}
	
    private void mandarResultado(){
    	
    	// Twenty fixed messages plus four per set go to each node, e.g. a three-set match gives 20
    	// + 12 = 32. Each call starts its own thread, so sending order across calls is not
    	// guaranteed.
    	mandarMensaje(WEAR_MANDAR_NUM_SETS,String.valueOf(resultadoPartida.getListaSets().size()));
    	mandarMensaje(WEAR_MANDAR_DURACION,String.valueOf(resultadoPartida.getDuracion()));
    	// Sends the value returned by getRecurso() as text, not the enum's name.
    	mandarMensaje(WEAR_MANDAR_TIPO,String.valueOf(resultadoPartida.getTipoPartida().getRecurso()));

    	Date  date = resultadoPartida.getFechaHoraInicio();
    	// The start time travels as epoch milliseconds from Date.getTime().
    	mandarMensaje(WEAR_MANDAR_FECHA,String.valueOf(date.getTime()));
    	
    	String pareja=resultadoPartida.getPareja();
    	mandarMensaje(WEAR_MANDAR_PAREJA,pareja);
    	String jug3=resultadoPartida.getJugador3();
    	mandarMensaje(WEAR_MANDAR_JUGADOR3,jug3);
    	String jug4=resultadoPartida.getJugador4();
    	mandarMensaje(WEAR_MANDAR_JUGADOR4,jug4);
    	
    	// The boolean is sent as the text "true" or "false".
    	String finalizada="false";
    	if(partidaFinalizadaResumen)
    		finalizada="true";
    	mandarMensaje(WEAR_MANDAR_FINALIZADA,finalizada);
    	
    	mandarMensaje(WEAR_MANDAR_MISACES,String.valueOf(resultadoPartida.getMisAces()));
    	mandarMensaje(WEAR_MANDAR_MISDOBLEFALTASF,String.valueOf(resultadoPartida.getMisDoubleFaults()));
    	mandarMensaje(WEAR_MANDAR_MISWINNERS,String.valueOf(resultadoPartida.getMisWinners()));
    	mandarMensaje(WEAR_MANDAR_MISERRORES,String.valueOf(resultadoPartida.getMisErrors()));
    	
    	mandarMensaje(WEAR_MANDAR_PARACES,String.valueOf(resultadoPartida.getParejaAces()));
    	mandarMensaje(WEAR_MANDAR_PARDOBLEFALTASF,String.valueOf(resultadoPartida.getParejaDoubleFaults()));
    	mandarMensaje(WEAR_MANDAR_PARWINNERS,String.valueOf(resultadoPartida.getParejaWinners()));
    	mandarMensaje(WEAR_MANDAR_PARERRORES,String.valueOf(resultadoPartida.getParejaErrors()));
    	
    	mandarMensaje(WEAR_MANDAR_PASOS,String.valueOf(resultadoPartida.getPasos()));
    	
    	float min=resultadoPartida.getMinima();
    	float max=resultadoPartida.getMaxima();
    	float media=resultadoPartida.getMedia();
    	// Floats go as String.valueOf text, e.g. 72.5f becomes "72.5".
    	mandarMensaje(WEAR_MANDAR_MINIMA,String.valueOf(min));
    	mandarMensaje(WEAR_MANDAR_MAXIMA,String.valueOf(max));
    	mandarMensaje(WEAR_MANDAR_MEDIA,String.valueOf(media));
    	
    	
    	// Sets are numbered from 1 in the paths: for i=1, numset=2 gives
    	// "/mandar_set_2_juegos_yo", "/mandar_set_2_juegos_ri", "/mandar_set_2_tie_yo" and
    	// "/mandar_set_2_tie_ri".
    	for (int i=0; i<resultadoPartida.getListaSets().size(); i++){
    		
    		int numset = i+1;
    		
    		String keyJuegosYO="/mandar_set_"+String.valueOf(numset)+"_juegos_yo";
    		String keyJuegosRI="/mandar_set_"+String.valueOf(numset)+"_juegos_ri";
    		String keyTieYO="/mandar_set_"+String.valueOf(numset)+"_tie_yo";
    		String keyTieRI="/mandar_set_"+String.valueOf(numset)+"_tie_ri"; 
    		
    		String juegosYO=String.valueOf(resultadoPartida.getListaSets().get(i).getJuegos1());
    		String juegosRI=String.valueOf(resultadoPartida.getListaSets().get(i).getJuegos2());
    		String tieYO=String.valueOf(resultadoPartida.getListaSets().get(i).getPuntosTie1());
    		String tieRI=String.valueOf(resultadoPartida.getListaSets().get(i).getPuntosTie2());
    		
    		mandarMensaje(keyJuegosYO, juegosYO);
    		mandarMensaje(keyJuegosRI, juegosRI);
    		mandarMensaje(keyTieYO, tieYO);
    		mandarMensaje(keyTieRI, tieRI);
    		
    	}
    }
	
	    // ------------------------------------------- HILO -------------------------------------------------------------------//
	    
	    private void mandarMensaje( final String path, final String texto ) {
	        new Thread( new Runnable() {
	            public void run() {
	            	
	                // await() blocks until the node list arrives, so this runs on a new thread
	                // instead of the UI thread.
	                NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes( apiClient ).await();
	                
	                // One message per connected node; with no nodes this value is not sent
	                // anywhere.
	                for (Node node : nodes.getNodes()) {
	                	//ESTA ES LA LLAMADA QUE MANDA EL MENSAJE
	                
		            	Wearable.MessageApi.sendMessage(apiClient, node.getId(), path, texto.getBytes()).setResultCallback(
		                		    
		            		    new ResultCallback<MessageApi.SendMessageResult>() {
		            		        @Override
		            		        public void onResult(MessageApi.SendMessageResult sendMessageResult) {
		            		        	
		            		        	if (!sendMessageResult.getStatus().isSuccess()) {
		            		                	
		            		            }
		            		        }
		            		    }
		            	);
	                }
	            }
	        }).start();
	    }
	
	
}
