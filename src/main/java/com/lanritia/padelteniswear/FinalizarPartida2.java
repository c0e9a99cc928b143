/*
 * Shows a three-second delayed-confirmation countdown that leads into the match summary. On
 * creation it takes the shared result from Contador, builds a Wearable API client and sends a
 * message on the "/arrancar_resumen" path, with an empty payload, to each connected node from a
 * background thread. The client is connected in onStart and disconnected in onStop. When the
 * countdown runs out, onTimerFinished opens ResumenPartida and closes this screen; tapping the
 * countdown does nothing.
 */
package com.lanritia.padelteniswear;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.DelayedConfirmationView;
import android.view.View;

import com.lanritia.comun.ResultadoPartida;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

public class FinalizarPartida2 extends Activity implements DelayedConfirmationView.DelayedConfirmationListener{

	/**
	 * Path of the single message this screen sends; its payload is the empty string, so zero
	 * bytes.
	 */
	private static final String WEAR_ARRANCAR_RESUMEN="/arrancar_resumen";
	
	private DelayedConfirmationView mDelayedContador;
	private final int FINISH_MATCH_CODE=111;
	
	private GoogleApiClient apiClient;
	
	private ResultadoPartida resultado;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finalizar_partida2);

		mDelayedContador = (DelayedConfirmationView) findViewById(R.id.delayed_confirm_contador);
        mDelayedContador.setListener(this);
        
        // 3000 ms, so the summary opens three seconds after the countdown starts.
        mDelayedContador.setTotalTimeMs(3000);
        mDelayedContador.start();
		
        // Holds the same object Contador keeps statically, not a copy made here.
        resultado=Contador.resultado;
        
        apiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();
        mandarMensaje(WEAR_ARRANCAR_RESUMEN, "");
	}
	
	@Override
    protected void onStart() {
        super.onStart();
        apiClient.connect();
    }

    @Override
    protected void onStop() {
        // Only disconnects a connected client, so stopping before the connection completes leaves
        // the client untouched.
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
        }
        super.onStop();
    }
	
	@Override
	public void onTimerFinished(View v) {
		 // finish() right after starting the summary removes this screen from the back stack, so
		 // going back does not replay the countdown.
		 startActivity(new Intent (this, ResumenPartida.class));
		 finish();
	}

	@Override
	public void onTimerSelected(View v) {
	}
	
	//---------------------------------------------------------------------------------------------------------//
	    // ------------------------------------------- HILO -------------------------------------------------------------------//
	    
	private void mandarMensaje( final String path, final String texto ) {
        new Thread( new Runnable() {
            public void run() {
            	
                // await() blocks until the node list arrives, which is why the lookup and sends
                // run on a new thread rather than the UI thread.
                NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes( apiClient ).await();
                
                // One message per connected node; with no nodes nothing is sent and no callback
                // runs.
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
