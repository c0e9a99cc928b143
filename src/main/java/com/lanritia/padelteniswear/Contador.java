/*
 * Runs the score-keeping screen of a match on the watch. Swipes on the two point views and the
 * background add, undo or redo points in a Partida. Taps and speech recognition count aces, double
 * faults, winners and errors. After every score change, actualizaNumeros repaints the six score
 * views and closes the screen once Partida reports the match finished. Heart rate and step
 * readings arrive in onSensorChanged while the screen is in front. The match state lives in static
 * fields shared with OpcionesPartida, Jugadores and MainActivity. onCreate reads the options from
 * them, and onDestroy copies everything into the static ResultadoPartida, resets those fields and
 * starts FinalizarPartida2.
 */
package com.lanritia.padelteniswear;

import android.content.Intent;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.speech.RecognizerIntent;
import android.support.wearable.activity.WearableActivity;
import android.support.wearable.view.DismissOverlayView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanritia.comun.DireccionesGestureDetector;
import com.lanritia.comun.EnumTipoPartidaW;
import com.lanritia.comun.Partida;
import com.lanritia.comun.ResultadoPartida;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Contador extends WearableActivity implements SensorEventListener {

    // Variables
    private long[] vibrEntrada={1,500};
    private long[] vibrDeshacer={1,500};
    private long[] vibrPuntos={1,300};

    /**
     * Keys of the data map that sincronizarDatos writes under the ITEM_PUNTUACION path, one per
     * score string of each side.
     */
    private static final String KEY_MIS_PUNTOS="com.example.padelwear.key.mis_puntos";
    private static final String KEY_SUS_PUNTOS="com.example.padelwear.key.sus_puntos";
    private static final String KEY_MIS_JUEGOS="com.example.padelwear.key.mis_juegos";
    private static final String KEY_SUS_JUEGOS="com.example.padelwear.key.sus_juegos";
    private static final String KEY_MIS_SETS="com.example.padelwear.key.mis_sets";
    private static final String KEY_SUS_SETS="com.example.padelwear.key.sus_sets";
    private static final String ITEM_PUNTUACION="/puntuacion";
    /**
     * Message paths sent to every connected node by arrancarMovil; onStart sends the counter path.
     */
    private static final String WEAR_ARRANCAR_CONTADOR_MOVIL="/arrancar_contador_movil";
    private static final String WEAR_ARRANCAR_RESUMEN_MOVIL="/arrancar_resumen_movil";

    /**
     * Static tallies that keep their values between onCreate, the voice result handler and
     * guardarDatosPartida; onCreate and vaciaDatos zero them.
     */
    public static int misAces,misDoubleFaults,misWinners,misErrors;
    public static int parejaAces,parejaDoubleFaults,parejaWinners,parejaErrors;

    /**
     * misPuntos and susPuntos take the scoring swipes, tvaces, tvdf, tvw and tve count taps, and
     * hora_contador is the clock shown only in ambient mode.
     */
    private TextView misPuntos,susPuntos,misJuegos,susJuegos,misSets,susSets,tvpasos,tvritmo, hora_contador,tvaces,tvdf,tve, tvw;
    private Vibrator vibrador;

    private Typeface fuenteNormal;
    private Typeface fuenteFina;
    Calendar c;

    /**
     * Set to true by actualizaNumeros when Partida reports the match over.
     */
    public static boolean partidaFinalizada =false;
    /**
     * True only between onResume and onPause; the sensor listeners stay registered until
     * onDestroy, so readings outside that window are dropped through this flag.
     */
    boolean actividadActiva;
    public static boolean opcionTie,opcionRitmo;
    public static EnumTipoPartidaW tipoPart;

    public static ResultadoPartida resultado;
    public static Partida partida;
    public static Date horaFechaIni;

    // Sensores
    // - ritmo cardiaco
    private SensorManager sensorManager;
    Sensor sensorFrec;
    /**
     * Every heart rate reading in arrival order, later averaged in guardarDatosPartida and stored
     * whole in the result.
     */
    public static List<Float> listaFrec;

    private DismissOverlayView dismissOverlay;

    // - pasos
    Sensor sensorPasos;
    /**
     * Steps taken during the match, computed as pasosFin - pasosIni in onStop and onDestroy.
     */
    public static int pasos;
    /**
     * The step counter reports a running total, so the match count is the difference between the
     * first and the latest reading, e.g. first 10200 and latest 10650 give 450.
     */
    private int pasosIni,pasosFin;
    /**
     * False until the first step reading arrives, which then becomes the baseline pasosIni.
     */
    private boolean primeraLecturaPasos=false;

    private static final int SPEECH_REQUEST_CODE=123;
    private static final int FINISH_MATCH_CODE=111;

    private GoogleApiClient apiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contador);

        // Marks in MainActivity that a match is under way.
        MainActivity.partidaIniciada = true ;

        setAmbientEnabled();

        // Options are copied out of OpcionesPartida here because vaciaDatos resets OpcionesPartida
        // when the match is saved.
        opcionRitmo= OpcionesPartida.ritmo;
        opcionTie= OpcionesPartida.tie;

        tipoPart= OpcionesPartida.tipoPartida;
        // A fresh Partida starts from zero and follows the chosen tie-break option.
        partida=new Partida();
        partida.setOpTie(opcionTie);
        resultado=new ResultadoPartida();
        resultado.setTipoPartida(tipoPart);

        // Normal font for interactive mode, thin font for ambient mode; the ambient callbacks
        // switch between them.
        fuenteNormal = Typeface.create("sans-serif", Typeface.NORMAL);
        fuenteFina = Typeface.create("sans-serif-thin", Typeface.NORMAL);

        vibrador=(Vibrator)getSystemService(VIBRATOR_SERVICE);

        // Recuperar widgets
        misPuntos=(TextView) findViewById(R.id.misPuntos);
        susPuntos=(TextView) findViewById(R.id.susPuntos);
        misJuegos=(TextView) findViewById(R.id.misJuegos);
        susJuegos=(TextView) findViewById(R.id.susJuegos);
        misSets=(TextView) findViewById(R.id.misSets);
        susSets=(TextView) findViewById(R.id.susSets);

        tvpasos=(TextView)findViewById(R.id.contador_pasos);
        tvdf = (TextView)findViewById(R.id.tv_contador_df);
        tvritmo=(TextView)findViewById(R.id.contador_ritmo);
        tve = (TextView)findViewById(R.id.tv_contador_e);
        tvw = (TextView)findViewById(R.id.tv_contador_w);
        hora_contador=(TextView)findViewById(R.id.hora_contador);

        // c is set to the start time here. The ambient clock sets it to the time now before
        // showing it, in onEnterAmbient and onUpdateAmbient.
        c= Calendar.getInstance();
        c.setTime(new Date());
        tvaces = (TextView)findViewById(R.id.tv_contador_ace);

        // Start time of the match, from which guardarDatosPartida works out the duration.
        horaFechaIni = c.getTime();

        // The tallies are static and would otherwise still hold the counts of an earlier match in
        // the same process.
        misAces= 0;
        misDoubleFaults=0;
        misWinners=0;
        misErrors=0;

        parejaAces= 0;
        parejaDoubleFaults=0;
        parejaWinners=0;
        parejaErrors=0;

        // getDefaultSensor gives null when the watch has no such sensor; onResume only registers
        // the sensors that exist.
        sensorManager=(SensorManager)getSystemService(SENSOR_SERVICE);
        sensorPasos=sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        sensorFrec=sensorManager.getDefaultSensor(Sensor.TYPE_HEART_RATE);
        pasos=0;
        pasosFin=0;
        pasosIni=0;
        primeraLecturaPasos=false;
        listaFrec=new ArrayList<Float>();

        // The client is only connected in onStart, and only when the phone option is on.
        apiClient=new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .build();

        // Pongo números
        actualizaNumeros();

        // Spoken prompt listing the four keywords that onActivityResult searches for in the
        // recognised text.
        final String prompt= getString(R.string.voz_ace)+ ", "+
                getString(R.string.voz_falta)+ ", "+
                getString(R.string.voz_winner)+ ", "+
                getString(R.string.voz_error);

        // Deshacer poniendo el dedo en el centro.
        View fondo=findViewById(R.id.fondo);
        // On the background, swiping up redoes a point, swiping down undoes one, a long press
        // shows the exit overlay and a double tap starts voice input.
        fondo.setOnTouchListener(new View.OnTouchListener() {
            GestureDetector detector=new DireccionesGestureDetector(Contador.this,new DireccionesGestureDetector.SimpleOnDireccionesGestureListener() {
                @Override
                public boolean onArriba(MotionEvent e1, MotionEvent e2, float distX, float distY) {
                    partida.rehacerPunto();
                    vibrador.vibrate(vibrDeshacer,-1);
                    actualizaNumeros();
                    return true;

                }

                @Override
                public boolean onAbajo(MotionEvent e1, MotionEvent e2, float distX, float distY) {
                    partida.deshacerPunto();
                    vibrador.vibrate(vibrDeshacer, -1);
                    actualizaNumeros();
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // dismissOverlay is assigned at the end of onCreate, before any touch can
                    // reach this listener.
                    dismissOverlay.show();
                }

                @Override
                public boolean onDoubleTap(MotionEvent evento) {
                    // Free-form speech recognition whose result comes back to onActivityResult
                    // with SPEECH_REQUEST_CODE.
                    Intent intentActionRecSpeech=  new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intentActionRecSpeech.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    intentActionRecSpeech.putExtra(RecognizerIntent.EXTRA_PROMPT,prompt );
                    startActivityForResult(intentActionRecSpeech,SPEECH_REQUEST_CODE);
                    return true;
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent evento) {
                detector.onTouchEvent(evento);
                // Returning true claims the whole touch sequence, so the detector receives the
                // later moves and the up event that follow the down event.
                return true;
            }
        });

        // Poner punto para mí poniendo el botón de poner punto para mí en gestor especial.
        misPuntos.setOnTouchListener(new View.OnTouchListener() {
            GestureDetector detector= new DireccionesGestureDetector(Contador.this, new DireccionesGestureDetector.SimpleOnDireccionesGestureListener() {
                @Override
                public boolean onDerecha(MotionEvent e1, MotionEvent e2, float distX, float distY) {
                    // A right swipe on my score gives me the point; the opponent's view does the
                    // same with false.
                    partida.puntoPara(true);
                    vibrador.vibrate(vibrEntrada, -1);
                    actualizaNumeros();

                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    dismissOverlay.show();
                }

                @Override
                public boolean onDoubleTap(MotionEvent evento) {
                    Intent intentActionRecSpeech=  new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intentActionRecSpeech.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    intentActionRecSpeech.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);
                    startActivityForResult(intentActionRecSpeech, SPEECH_REQUEST_CODE);
                    return true;
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent evento) {
                detector.onTouchEvent(evento);
                return true;
            }
        });

        // Poner punto contrario con gesto especial
        susPuntos.setOnTouchListener(new View.OnTouchListener() {
            GestureDetector detector=new DireccionesGestureDetector(Contador.this, new DireccionesGestureDetector.SimpleOnDireccionesGestureListener() {
                @Override
                public boolean onDerecha(MotionEvent e1, MotionEvent e2, float distX, float distY) {
                    partida.puntoPara(false);
                    vibrador.vibrate(vibrEntrada, -1);
                    actualizaNumeros();

                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    dismissOverlay.show();
                }

                @Override
                public boolean onDoubleTap(MotionEvent evento) {
                    Intent intentActionRecSpeech=  new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intentActionRecSpeech.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    intentActionRecSpeech.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);
                    startActivityForResult(intentActionRecSpeech, SPEECH_REQUEST_CODE);
                    return true;
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent evento) {
                detector.onTouchEvent(evento);
                return true;
            }

        });

        // Recuentos

        tvaces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps only count my own tallies; the partner's tallies grow only through voice
                // input.
                misAces++;
                vibrador.vibrate(vibrPuntos, -1);
            }
        });

        tvdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                misDoubleFaults++;
                vibrador.vibrate(vibrPuntos, -1);
            }
        });

        tvw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                misWinners++;
                vibrador.vibrate(vibrPuntos, -1);
            }
        });

        tve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                misErrors++;
                vibrador.vibrate(vibrPuntos, -1);
            }
        });

        // Assigned last, but before any gesture can call show().
        dismissOverlay= (DismissOverlayView) findViewById(R.id.dismiss_overlay_contador);
        dismissOverlay.setIntroText(getString(R.string.salir_contador));
        dismissOverlay.showIntroIfNecessary();

    }



    @Override
    protected void onStart() {
        super.onStart();

        // The phone is only involved when the player chose that option; otherwise apiClient stays
        // unconnected.
        if (OpcionesPartida.movil) {
            apiClient.connect();
            // arrancarMovil works on its own thread because getConnectedNodes(...).await() blocks.
            arrancarMovil(WEAR_ARRANCAR_CONTADOR_MOVIL,"");
        }
    }




    @Override
    protected void onResume() {
        super.onResume();
        actividadActiva=true;
        // Listeners are registered on each resume but only removed in onDestroy; actividadActiva
        // filters the readings while paused.
        if (sensorPasos!=null) sensorManager.registerListener(this,sensorPasos, SensorManager.SENSOR_DELAY_NORMAL);
        if (opcionRitmo && sensorFrec!=null) sensorManager.registerListener(this,sensorFrec, SensorManager.SENSOR_DELAY_NORMAL);

    }

    @Override
    protected void onPause() {
        super.onPause();
        actividadActiva=false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Step total as of now, in case the activity is not destroyed soon after stopping.
        pasos=pasosFin-pasosIni;
        if ((apiClient!=null) && apiClient.isConnected()){
            apiClient.disconnect();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering first stops new readings from changing listaFrec or the step fields while
        // they are being saved.
        sensorManager.unregisterListener(this);
        pasos=pasosFin-pasosIni;
        // guardarDatosPartida also clears the static match state through vaciaDatos, so this must
        // run before anything reads the new defaults.
        guardarDatosPartida();

        // Ir a finalizar partida
        Intent intentfinalizar= new Intent(this, FinalizarPartida2.class);
        startActivity(intentfinalizar);

    }



    // Implementación de SensorEvent Listener
    @Override
    public void onSensorChanged(SensorEvent event) {

        if (actividadActiva){

            if (event.sensor.getType()==Sensor.TYPE_HEART_RATE){
                // values[0] is the heart rate in beats per minute.
                listaFrec.add(event.values[0]); // Todos los valores para calcular la media al finalizar.
                String valorRitmo=String.valueOf(event.values[0]);
                tvritmo.setText(valorRitmo);
            } else if (event.sensor.getType()==Sensor.TYPE_STEP_COUNTER){
                // Only the first reading of this activity sets the baseline.
                if (!primeraLecturaPasos){
                    primeraLecturaPasos=true;
                    pasosIni=Math.round(event.values[0]);
                }

                pasosFin= Math.round(event.values[0]);

                // The shown count truncates the reading while pasosFin rounds it; step counts are
                // whole numbers, so both give the same value.
                int pasosT=(int)event.values[0]-pasosIni;
                String valorPasos=String.valueOf(pasosT);
                tvpasos.setText(valorPasos);

            } // pasos
        } // Actividad activa

    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    // Actualizar números
    void actualizaNumeros(){
         // The Partida getters return the score as strings, the same values that sincronizarDatos
         // puts into the data map.
         misPuntos.setText(partida.getMisPuntos());
         susPuntos.setText(partida.getSusPuntos());
         misJuegos.setText(partida.getMisJuegos());
         susJuegos.setText(partida.getSusJuegos());
         misSets.setText(partida.getMisSets());
         susSets.setText(partida.getSusSets());

        // Disabling the point views blocks more swipes; finish() then leads to onDestroy, which
        // saves the match and opens the finish screen.
        if (partida.isFinalizadoPartido()) {
            misPuntos.setEnabled(false);
            susPuntos.setEnabled(false);

            partidaFinalizada=true;
            finish();

        } // Cerrar partida
    }

    @Override
    public void onEnterAmbient(Bundle ambientDetails) {

        super.onEnterAmbient(ambientDetails);
        hora_contador.setVisibility(View.VISIBLE);
        // The time now, as H:MM, so 09:05 shows as "9:05".
        c.setTime(new Date());
        hora_contador.setText(String.format("%d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)));

        // In ambient mode the score uses the thin font without anti-aliasing.
        misPuntos.setTypeface(fuenteFina);
        misPuntos.getPaint().setAntiAlias(false);

        misJuegos.setTypeface(fuenteFina);
        misJuegos.getPaint().setAntiAlias(false);
        misSets.setTypeface(fuenteFina);
        misSets.getPaint().setAntiAlias(false);

         susPuntos.setTypeface(fuenteFina);
        susPuntos.getPaint().setAntiAlias(false);

        susJuegos.setTypeface(fuenteFina);
        susJuegos.getPaint().setAntiAlias(false);

        susSets.setTypeface(fuenteFina);
        susSets.getPaint().setAntiAlias(false);

    }

    @Override
    public void onExitAmbient() {
        // Brings back the normal font and anti-aliasing, and hides the clock.
        super.onExitAmbient();

        hora_contador.setVisibility(View.INVISIBLE);
        misPuntos.setTypeface(fuenteNormal);
        misPuntos.getPaint().setAntiAlias(true);

        misJuegos.setTypeface(fuenteNormal);
        misJuegos.getPaint().setAntiAlias(true);
        misSets.setTypeface(fuenteNormal);
        misSets.getPaint().setAntiAlias(true);

        susPuntos.setTypeface(fuenteNormal);
        susPuntos.getPaint().setAntiAlias(true);

        susJuegos.setTypeface(fuenteNormal);
        susJuegos.getPaint().setAntiAlias(true);

            susSets.setTypeface(fuenteNormal);
        susSets.getPaint().setAntiAlias(true);

    }

    @Override
    public void onUpdateAmbient() {
        super.onUpdateAmbient();
        // Refreshes the clock on each ambient update, using the same H:MM format as
        // onEnterAmbient.
        c.setTime(new Date());
        hora_contador.setText(String.format("%d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent datos){
        List<String>listaVoz;
        String textoReconocido;

        // Cancelled or failed recognition leaves the tallies unchanged.
        if ((requestCode==SPEECH_REQUEST_CODE) && (resultCode==RESULT_OK)){
            listaVoz=datos.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Only the first, most likely result is used.
            textoReconocido=listaVoz.get(0);
            // Each keyword is checked on its own, so one phrase with two keywords counts twice; a
            // phrase that also holds the partner's name from Jugadores.jugador2 counts for the
            // partner, any other phrase for me.
            if (textoReconocido.contains(getString(R.string.voz_ace))){
                if (textoReconocido.contains(Jugadores.jugador2)) {
                    parejaAces++;
                } else {
                    misAces++;
                }
            }

            if (textoReconocido.contains(getString(R.string.voz_falta))){
                if (textoReconocido.contains(Jugadores.jugador2)) {
                    parejaDoubleFaults++;
                } else {
                    misDoubleFaults++;
                }
            }

            if (textoReconocido.contains(getString(R.string.voz_winner))){
                if (textoReconocido.contains(Jugadores.jugador2)) {
                    parejaWinners++;
                } else {
                    misWinners++;
                }
            }

            if (textoReconocido.contains(getString(R.string.voz_error))){
                if (textoReconocido.contains(Jugadores.jugador2)) {
                    parejaErrors++;
                } else {
                    misErrors++;
                }
            }
        }


        super.onActivityResult(requestCode, resultCode, datos);
    }

    /**
     * Fills the shared ResultadoPartida from the static match state, then clears that state;
     * onDestroy calls it after working out the final step count.
     */
    public void guardarDatosPartida(){

        resultado.setTipoPartida(tipoPart);
        resultado.setListaSets(partida.getListaJuegosSets());
        resultado.setMisAces(misAces);
        resultado.setMisDoubleFaults(misDoubleFaults);
        resultado.setMisWinners(misWinners);
        resultado.setMisErrors(misErrors);
        resultado.setParejaAces(parejaAces);
        resultado.setParejaDoubleFaults(parejaDoubleFaults);
        resultado.setParejaWinners(parejaWinners);
        resultado.setParejaErrors(parejaErrors);

            resultado.setFechaHoraInicio(horaFechaIni);
        Date dateFin=new Date();
        // Duration in milliseconds, cast to int, which holds up to about 24.8 days.
        long iniMs = resultado.getFechaHoraInicio().getTime();
        long finMs = dateFin.getTime();
        long diferencia = finMs - iniMs;
        resultado.setDuracion((int)diferencia);

        resultado.setPareja(Jugadores.jugador2);
        resultado.setJugador3(Jugadores.jugador3);
        resultado.setJugador4(Jugadores.jugador4);
        resultado.setPasos(pasos);

        resultado.setListaFrecuenciaCardiaca(listaFrec);

        // Only readings above 40 bpm count, which leaves out zero or failed readings. min starts
        // at 250 and max at 40 so the first counted reading replaces both. Example: readings 0, 90
        // and 110 give min 90, max 110 and mean 100.
        float min=250,max=40,total=0;
        float media,minmin=40;
        int numLecturas=0;
        // Calculo la media
        if (!listaFrec.isEmpty()){
            for (float f:listaFrec) {
                if (f>minmin){
                    numLecturas ++;
                    total=total+f;
                    if (f>max) max=f;
                    if (f<min) min=f;
                }
            }

            // Each counted reading is above 40, so total > 0 means at least one reading counted
            // and numLecturas is not zero; otherwise all three values are stored as 0.
            if (total>0) {
                media = total / numLecturas;
                resultado.setMinima(Math.round(min));
                resultado.setMaxima(Math.round(max));
                resultado.setMedia(Math.round(media));
            } else {
                resultado.setMinima(0);
                resultado.setMaxima(0);
                resultado.setMedia(0);
            }

        } else {
                resultado.setMinima(0);
                resultado.setMaxima(0);
                resultado.setMedia(0);
        }

        // vaciaDatos replaces listaFrec with a new list instead of clearing it, so the list
        // already handed to resultado keeps its readings.
        vaciaDatos();


    }

    /**
     * Resets the shared static state for the next match: a new Partida, zero tallies and steps,
     * tie-break on, heart rate off, padel as the match type, and "---" as each player name, both
     * here and in OpcionesPartida and Jugadores.
     */
    private void vaciaDatos(){
        partida=new Partida();
        horaFechaIni = new Date();

        misAces=0;
        misDoubleFaults=0;
        misWinners=0;
        misErrors=0;

        parejaAces=0;
        parejaDoubleFaults=0;
        parejaWinners=0;
        parejaErrors=0;

        pasos=0;
        pasosIni=0;
        pasosFin=0;
        listaFrec=new ArrayList<Float>();

        opcionTie=true;
        opcionRitmo=false;

        tipoPart=EnumTipoPartidaW.PADEL;
        OpcionesPartida.tie=true;
        OpcionesPartida.ritmo=false;
        OpcionesPartida.tipoPartida=EnumTipoPartidaW.PADEL;

        Jugadores.jugador2="---";
        Jugadores.jugador3="---";
        Jugadores.jugador4="---";

    }


    private void arrancarMovil(final String path, final String texto){
        new Thread(new Runnable() {
            @Override
            public void run() {
                NodeApi.GetConnectedNodesResult nodos=
                        Wearable.NodeApi.getConnectedNodes(apiClient).await();

                // Sends one message per connected node, carrying texto as bytes in the platform
                // default charset; the empty text from onStart sends no bytes.
                for (Node nodo:nodos.getNodes()){
                    Wearable.MessageApi.sendMessage(apiClient,nodo.getId(),path,texto.getBytes())
                    .setResultCallback(
                            new ResultCallback<MessageApi.SendMessageResult>() {
                                @Override
                                public void onResult(MessageApi.SendMessageResult resultado) {
                                    // A failed send is not acted on.
                                    if (!resultado.getStatus().isSuccess()){
                                        // Error al enviar mensaje
                                    }
                                }
                            }
                    );
                } // For
            }
        }).start(); // Thread

    }

    /**
     * Writes the six current score strings as one data item under ITEM_PUNTUACION for the
     * connected devices.
     */
    private void sincronizarDatos(){

        // Marcador
        PutDataMapRequest putDataMapReq=PutDataMapRequest.create(ITEM_PUNTUACION);

            putDataMapReq.getDataMap().putString(KEY_MIS_PUNTOS,partida.getMisPuntos());
        putDataMapReq.getDataMap().putString(KEY_MIS_JUEGOS,partida.getMisJuegos());
        putDataMapReq.getDataMap().putString(KEY_MIS_SETS,partida.getMisSets());

        putDataMapReq.getDataMap().putString(KEY_SUS_PUNTOS,partida.getSusPuntos());
        putDataMapReq.getDataMap().putString(KEY_SUS_JUEGOS,partida.getSusJuegos());
        putDataMapReq.getDataMap().putString(KEY_SUS_SETS,partida.getSusSets());


        PutDataRequest putDataReq=putDataMapReq.asPutDataRequest();
        Wearable.DataApi.putDataItem(apiClient,putDataReq);
    }

}
