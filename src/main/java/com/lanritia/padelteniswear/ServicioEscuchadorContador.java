package com.lanritia.padelteniswear;

import android.content.Intent;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

/**
 * Maneja la comunicación de los datos enviados desde el Wear
 */
public class ServicioEscuchadorContador extends WearableListenerService {

    // rutas de los mensajes enviados desde el Wear
    private static final String WEAR_ARRANCAR_CONTADOR_MOVIL = "/arrancar_contador_movil";
    private static final String WEAR_ARRANCAR_RESUMEN = "/arrancar_resumen";
    private static final String WEAR_ARRANCAR_RESUMEN_MOVIL = "/arrancar_resumen_movil";

    /**
     * Paths are compared ignoring case. Any path not matched here goes to the superclass.
     */
    @Override
    public void onMessageReceived(MessageEvent messageEvent) {

        // cuando se recibe un mensaje en onMessageReceived() la app arranca ResumenPartidaFinalizada.java
        if (messageEvent.getPath().equalsIgnoreCase(WEAR_ARRANCAR_RESUMEN)) {
            Intent iniciarResumen = new Intent(this, ResumenPartidaFinalizada.class);
            // NEW_TASK is required to start an activity from a service. CLEAR_TOP also removes
            // activities above an existing summary instance.
            iniciarResumen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(iniciarResumen);
        } else if (messageEvent.getPath().equalsIgnoreCase(WEAR_ARRANCAR_RESUMEN_MOVIL)){
            Intent iniciarResumen = new Intent(this, ResumenPartidaFinalizada.class);
            // Only NEW_TASK here, so activities above an existing summary are not cleared.
            iniciarResumen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(iniciarResumen);
        } else {
            super.onMessageReceived(messageEvent);
        }
    }
}
