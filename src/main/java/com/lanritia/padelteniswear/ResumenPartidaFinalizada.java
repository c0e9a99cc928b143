/*
 * Receives a match summary from a paired watch over the Wearable message API, shows each value on
 * screen as it arrives, and writes the collected match into the local database. onMessageReceived
 * matches each message path against the constants below, parses the payload text and, on the UI
 * thread, stores the value in resultadoPartida or in one of the per-set fields and fills its
 * label. Location fixes are filtered by actualizaMejorLocaliz, whose coordinates go into
 * resultadoPartida and are saved with the match. The connection is opened in onStart, and the
 * message listener is added in onConnected and removed in onStop. Any received message arms
 * partidaFinalizada, which makes the menu's return item or onDestroy call guardarPartidaBD.
 */
package com.lanritia.padelteniswear;

import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.lanritia.comun.EnumTipoPartidaW;
import com.lanritia.comun.ResultadoPartida;
import com.lanritia.comun.Set;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own listener for watch messages, Google API connection events and location updates,
 * so all three kinds of callback read and write the same fields below without any helper objects.
 */
public class ResumenPartidaFinalizada extends AppCompatActivity implements MessageApi.MessageListener, GoogleApiClient.ConnectionCallbacks, LocationListener {

    /**
     * Each path names one value sent as text. Paths are compared ignoring case, and a message
     * whose path matches none of them changes nothing except partidaFinalizada.
     */
    private static final String WEAR_MANDAR_DURACION = "/mandar_duracion";
    private static final String WEAR_MANDAR_FINALIZADA = "/mandar_finalizada";
    private static final String WEAR_MANDAR_TIPO = "/mandar_tipo";
    private static final String WEAR_MANDAR_FECHA = "/mandar_fecha";
    private static final String WEAR_MANDAR_NUM_SETS = "/mandar_numsets";
    private static final String WEAR_MANDAR_PAREJA = "/mandar_pareja";
    private static final String WEAR_MANDAR_JUGADOR3 = "/mandar_jugador3";
    private static final String WEAR_MANDAR_JUGADOR4 = "/mandar_jugador4";
    /**
     * Games per set for each side, sets 1 to 5; each path writes the matching setNjuegYO or
     * setNjuegRI field and its label.
     */
    private static final String WEAR_MANDAR_SET_1_JUEGOS_YO = "/mandar_set_1_juegos_yo";
    private static final String WEAR_MANDAR_SET_2_JUEGOS_YO = "/mandar_set_2_juegos_yo";
    private static final String WEAR_MANDAR_SET_3_JUEGOS_YO = "/mandar_set_3_juegos_yo";
    private static final String WEAR_MANDAR_SET_4_JUEGOS_YO = "/mandar_set_4_juegos_yo";
    private static final String WEAR_MANDAR_SET_5_JUEGOS_YO = "/mandar_set_5_juegos_yo";
    private static final String WEAR_MANDAR_SET_1_JUEGOS_RI = "/mandar_set_1_juegos_ri";
    private static final String WEAR_MANDAR_SET_2_JUEGOS_RI = "/mandar_set_2_juegos_ri";
    private static final String WEAR_MANDAR_SET_3_JUEGOS_RI = "/mandar_set_3_juegos_ri";
    private static final String WEAR_MANDAR_SET_4_JUEGOS_RI = "/mandar_set_4_juegos_ri";
    private static final String WEAR_MANDAR_SET_5_JUEGOS_RI = "/mandar_set_5_juegos_ri";
    /**
     * Tie-break points per set; they only fill fields and no label. On save, a value above 0 on
     * either side of a set marks that set as having a tie-break.
     */
    private static final String WEAR_MANDAR_SET_1_TIE_YO = "/mandar_set_1_tie_yo";
    private static final String WEAR_MANDAR_SET_2_TIE_YO = "/mandar_set_2_tie_yo";
    private static final String WEAR_MANDAR_SET_3_TIE_YO = "/mandar_set_3_tie_yo";
    private static final String WEAR_MANDAR_SET_4_TIE_YO = "/mandar_set_4_tie_yo";
    private static final String WEAR_MANDAR_SET_5_TIE_YO = "/mandar_set_5_tie_yo";
    private static final String WEAR_MANDAR_SET_1_TIE_RI = "/mandar_set_1_tie_ri";
    private static final String WEAR_MANDAR_SET_2_TIE_RI = "/mandar_set_2_tie_ri";
    private static final String WEAR_MANDAR_SET_3_TIE_RI = "/mandar_set_3_tie_ri";
    private static final String WEAR_MANDAR_SET_4_TIE_RI = "/mandar_set_4_tie_ri";
    private static final String WEAR_MANDAR_SET_5_TIE_RI = "/mandar_set_5_tie_ri";
    /**
     * Own and partner counters plus steps; these are stored in resultadoPartida, shown, and later
     * saved as statistics rows.
     */
    private static final String WEAR_MANDAR_MISACES = "/mandar_misaces";
    private static final String WEAR_MANDAR_MISDOBLEFALTASF = "/mandar_misdf";
    private static final String WEAR_MANDAR_MISWINNERS = "/mandar_miswinners";
    private static final String WEAR_MANDAR_MISERRORES = "/mandar_miserrores";
    private static final String WEAR_MANDAR_PARACES = "/mandar_paraces";
    private static final String WEAR_MANDAR_PARDOBLEFALTASF = "/mandar_pardf";
    private static final String WEAR_MANDAR_PARWINNERS = "/mandar_parwinners";
    private static final String WEAR_MANDAR_PARERRORES = "/mandar_parerrores";
    private static final String WEAR_MANDAR_PASOS = "/mandar_pasos";

    /**
     * Heart-rate minimum, maximum and mean, parsed as floats rather than ints.
     */
    private static final String WEAR_MANDAR_MINIMA = "/mandar_minima";
    private static final String WEAR_MANDAR_MAXIMA = "/mandar_maxima";
    private static final String WEAR_MANDAR_MEDIA = "/mandar_media";

    /**
     * Built in onCreate, connected in onStart and disconnected in onStop, so messages can only
     * arrive between start and stop.
     */
    private GoogleApiClient apiClient;
    private TextView tvduracion;

    /**
     * Raw text of the finished message. partFinB becomes true only after the text "true" arrives;
     * while it stays false, the save stores the match as NOFINALIZADA.
     */
    private String partFin;
    private boolean partFinB;

    /**
     * Stays 0 until the set-count message arrives; at 0 the save builds no sets at all.
     */
    private int numSets;

    /**
     * All set fields start at 0, and a set with 0 games on both sides is treated as unplayed, both
     * by the set list and by the win count in guardarPartidaBD.
     */
    private int set1juegYO = 0;
    private int set1juegRI = 0;
    private int set1tieYO = 0;
    private int set1tieRI = 0;

    private int set2juegYO = 0;
    private int set2juegRI = 0;
    private int set2tieYO = 0;
    private int set2tieRI = 0;

    private int set3juegYO = 0;
    private int set3juegRI = 0;
    private int set3tieYO = 0;
    private int set3tieRI = 0;

    private int set4juegYO = 0;
    private int set4juegRI = 0;
    private int set4tieYO = 0;
    private int set4tieRI = 0;

    private int set5juegYO = 0;
    private int set5juegRI = 0;
    private int set5tieYO = 0;
    private int set5tieRI = 0;

    /**
     * Collects every value that arrives by message or from location; it is replaced only when the
     * activity is created.
     */
    private ResultadoPartida resultadoPartida;

    /**
     * Armed by any incoming message and cleared after the menu save, so that the save does not run
     * a second time from onDestroy.
     */
    private boolean partidaFinalizada = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resumen_partida_finalizada);

        // Only connection callbacks are registered, so the message listener is attached only once
        // onConnected runs.
        apiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API).addConnectionCallbacks(this).build();

        // Must be created before the location reads below, because actualizaMejorLocaliz writes
        // the coordinates into this object.
        resultadoPartida = new ResultadoPartida();


        //MEJOR PROVEEDOR LOCALIZACION
        manejador = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criterio = new Criteria();
        criterio.setCostAllowed(false);
        criterio.setAltitudeRequired(false);
        criterio.setAccuracy(Criteria.ACCURACY_FINE);
        // Last known fixes are offered first from GPS and then from the network. Each goes through
        // actualizaMejorLocaliz, so the network fix replaces the GPS one only if it passes that
        // method's accuracy or age test. A null fix is ignored there.
        if (manejador.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            actualizaMejorLocaliz(manejador.getLastKnownLocation(LocationManager.GPS_PROVIDER));
        }
        if (manejador.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            actualizaMejorLocaliz(
                    manejador.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
        }
        //MEJOR PROVEEDOR LOCALIZACION


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connecting is asynchronous; the listener is attached later in onConnected.
        apiClient.connect();
    }

    @Override
    protected void onStop() {
        // The listener is removed before the disconnect check, so removal is attempted even when
        // the client never connected.
        Wearable.MessageApi.removeListener(apiClient, this);
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves whatever has arrived if any watch message came in and the menu save has not
        // already run. MainActivity is then started on every destroy. A rotation does not destroy
        // this screen: the manifest lets it handle the change itself, keeping what has arrived.
        if (partidaFinalizada) {
            guardarPartidaBD();
        }
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }


    /**
     * Writes one result with its sets, then the match, then the statistics. Each step needs the id
     * from the one before. Most failures are swallowed; a failed result or match insert skips the
     * statistics, and a failed result insert links the later rows to the newest existing result.
     */
    private void guardarPartidaBD() {

        // One helper instance serves every insert and lookup below, in order.
        PartidasBD partidasBD = new PartidasBD(ResumenPartidaFinalizada.this, 2);
        // The same list becomes the text result, the set rows, and the content of
        // resultadoPartida.
        List<Set> listaSets = new ArrayList<Set>();

        // Set 1 is kept whenever numSets > 0, even at 0-0. Sets 2 to 5 are kept only if either
        // side won a game. Each set is checked only inside the branch of the set before, so a 0-0
        // set also drops the ones after it.
        if (numSets > 0) {
            // Games are always copied. The tie flag and tie points are written only when either
            // tie count is above 0.
            Set set1 = new Set(0, 0, 0, 0);
            set1.setJuegos1(set1juegYO);
            set1.setJuegos2(set1juegRI);
            if (set1tieYO > 0 || set1tieRI > 0) {
                set1.setHayTie(true);
                set1.setPuntosTie1(set1tieYO);
                set1.setPuntosTie2(set1tieRI);
            }
            listaSets.add(set1);

            if (numSets > 1) {
                if (set2juegYO > 0 || set2juegRI > 0) {
                    Set set2 = new Set(0, 0, 0, 0);
                    set2.setJuegos1(set2juegYO);
                    set2.setJuegos2(set2juegRI);
                    if (set2tieYO > 0 || set2tieRI > 0) {
                        set2.setHayTie(true);
                        set2.setPuntosTie1(set2tieYO);
                        set2.setPuntosTie2(set2tieRI);
                    }
                    listaSets.add(set2);
                    if (numSets > 2) {
                        if (set3juegYO > 0 || set3juegRI > 0) {
                            Set set3 = new Set(0, 0, 0, 0);
                            set3.setJuegos1(set3juegYO);
                            set3.setJuegos2(set3juegRI);
                            if (set3tieYO > 0 || set3tieRI > 0) {
                                set3.setHayTie(true);
                                set3.setPuntosTie1(set3tieYO);
                                set3.setPuntosTie2(set3tieRI);
                            }
                            listaSets.add(set3);
                            if (numSets > 3) {
                                if (set4juegYO > 0 || set4juegRI > 0) {
                                    Set set4 = new Set(0, 0, 0, 0);
                                    set4.setJuegos1(set4juegYO);
                                    set4.setJuegos2(set4juegRI);
                                    if (set4tieYO > 0 || set4tieRI > 0) {
                                        set4.setHayTie(true);
                                        set4.setPuntosTie1(set4tieYO);
                                        set4.setPuntosTie2(set4tieRI);
                                    }
                                    listaSets.add(set4);
                                    if (numSets > 4) {
                                        if (set5juegYO > 0 || set5juegRI > 0) {
                                            Set set5 = new Set(0, 0, 0, 0);
                                            set5.setJuegos1(set5juegYO);
                                            set5.setJuegos2(set5juegRI);
                                            if (set5tieYO > 0 || set5tieRI > 0) {
                                                set5.setHayTie(true);
                                                set5.setPuntosTie1(set5tieYO);
                                                set5.setPuntosTie2(set5tieRI);
                                            }
                                            listaSets.add(set5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The set rows loop further down reads the sets back from here, not from the local list.
        resultadoPartida.setListaSets(listaSets);

        int idRes;

        // Builds the text result by joining sets with " / " and adding tie points in brackets.
        // Example: sets 6-4 and 6-7 with a tie of 5-7 give "6-4", then "6-4 / 6-7", then "6-4 /
        // 6-7 (5-7)". An empty list leaves the text empty.
        try {
            BDResultado bdResultado = new BDResultado();
            String cadenaResultado = "";
            int aux = 0;
            for (Set set : listaSets) {
                if (aux == 0) {            //primer set
                    cadenaResultado = set.getJuegos1() + "-" + set.getJuegos2();
                    if (set.isHayTie()) {
                        cadenaResultado = cadenaResultado + " (" + set.getPuntosTie1() + "-" + set.getPuntosTie2() + ")";
                    }
                } else {                   //resto de sets
                    cadenaResultado = cadenaResultado + " / " + set.getJuegos1() + "-" + set.getJuegos2();
                    if (set.isHayTie()) {
                        cadenaResultado = cadenaResultado + " (" + set.getPuntosTie1() + "-" + set.getPuntosTie2() + ")";
                    }
                }
                aux = aux + 1;
            }
            // Stores the announced set count, which can differ from the number of sets in the text
            // when later sets were 0-0.
            bdResultado.setNumsets(numSets);
            bdResultado.setResultado(cadenaResultado);
            partidasBD.insertarResultado(bdResultado);
        } catch (Exception e) {
            idRes = -1;
        }

        try {
            // The id for the sets and the match comes from this lookup of the highest result id,
            // not from the insert itself.
            idRes = partidasBD.buscaIDresultadoMAX();
        } catch (Exception e) {
            idRes = -1;
        }

        // Sets are inserted only when an id was found. An exception stops the remaining sets, but
        // the match is still attempted below.
        if (idRes != -1) {
            try {
                // One BDSet is reused for every row. Each field is overwritten before every
                // insert, and numSet runs 1, 2, 3... in list order.
                BDSet bdSet = new BDSet();
                int i = 1;
                for (Set set : resultadoPartida.getListaSets()) {
                    bdSet.setResultado(idRes);
                    bdSet.setJuegosyo(set.getJuegos1());
                    bdSet.setJuegosrival(set.getJuegos2());
                    bdSet.setHayTie(set.isHayTie());
                    bdSet.setPuntosTie1(set.getPuntosTie1());
                    bdSet.setPuntosTie2(set.getPuntosTie2());
                    // The set number follows list order, so set 1 is stored as 1 and so on.
                    bdSet.setNumSet(i);
                    partidasBD.insertarSett(bdSet);
                    i = i + 1;
                }
            } catch (Exception e) {
            }
        }

        // Player ids start at -1 and stay there when the name is empty or the lookup throws; a -1
        // id is not written to the match.
        int idPare = -1;
        String parejanom = "";
        if (!(resultadoPartida.getPareja().isEmpty())) {
            try {
                // The name is copied only after the lookup returns, so a lookup that throws leaves
                // both the id at -1 and the name empty.
                idPare = partidasBD.buscaJugadorPorNombre(resultadoPartida.getPareja());
                parejanom = resultadoPartida.getPareja();
            } catch (Exception e) {
                idPare = -1;
            }
        }


        int idJug3 = -1;
        int idJug4 = -1;
        String jug3nom = "";
        String jug4nom = "";
        // Same lookup rule for the third and fourth players.
        if (!(resultadoPartida.getJugador3().isEmpty())) {
            try {
                idJug3 = partidasBD.buscaJugadorPorNombre(resultadoPartida.getJugador3());
                jug3nom = resultadoPartida.getJugador3();
            } catch (Exception e) {
                idJug3 = -1;
            }
        }
        if (!(resultadoPartida.getJugador4().isEmpty())) {
            try {
                idJug4 = partidasBD.buscaJugadorPorNombre(resultadoPartida.getJugador4());
                jug4nom = resultadoPartida.getJugador4();
            } catch (Exception e) {
                idJug4 = -1;
            }
        }


        // The match is inserted only when a result id was found. Any failure inside is swallowed,
        // leaving no new match row and no statistics.
        if (idRes != -1) {
            try {
                BDPartida bdPartida = new BDPartida();

                // Stores the start as epoch milliseconds, taken from the Date set by the date
                // message.
                bdPartida.setFecha(resultadoPartida.getFechaHoraInicio().getTime());
                bdPartida.setDuracion(resultadoPartida.getDuracion());
                // Coordinates are those of the last fix accepted by actualizaMejorLocaliz before
                // this save.
                bdPartida.setLugarLat(resultadoPartida.getLatitud());
                bdPartida.setLugarLong(resultadoPartida.getLongitud());

                // Player 1 is fixed at id 1, the same id used for the own statistics row below.
                bdPartida.setJugador1(1);                    //jugador1 es siempre Yo
                if(idPare != -1){
                    bdPartida.setJugador2(idPare);
                }
                if(idJug3 != -1){
                    bdPartida.setJugador3(idJug3);
                }
                if(idJug4 != -1){
                    bdPartida.setJugador4(idJug4);
                }

                // This name lookup has its own try, so a failure here leaves only player 1's name
                // unset and the match is still inserted.
                try {
                    String yonom = partidasBD.buscaNomJugadorPorId(1);
                    bdPartida.setJugador1nombre(yonom);
                }catch (Exception e){
                }

                // Names are set when the received name is non-empty. They can still be empty
                // strings when the lookup above threw.
                if(!(resultadoPartida.getPareja().isEmpty())){
                    bdPartida.setJugador2nombre(parejanom);
                }
                if(!(resultadoPartida.getJugador3().isEmpty())){
                    bdPartida.setJugador3nombre(jug3nom);
                }
                if(!(resultadoPartida.getJugador4().isEmpty())){
                    bdPartida.setJugador4nombre(jug4nom);
                }

                bdPartida.setResultado(idRes);
                // The type comes from the type message, or from whatever resultadoPartida holds if
                // that message never arrived.
                bdPartida.setTipo(resultadoPartida.getTipoPartida());

                // Counts sets won by comparing games in sets 1 to 5. Equal or unplayed (0-0)
                // sets count for neither side. Example: 6-4, 3-6, 0-0 gives 1-1, which is stored
                // as EMPATE.
                int yo = 0;
                int rival = 0;
                // All five set fields are compared whatever numSets says. Sets whose messages
                // never came stay 0-0 and add nothing.
                if (set1juegYO > set1juegRI) {
                    yo += 1;
                } else if (set1juegYO < set1juegRI) {
                    rival += 1;
                }

                if (set2juegYO > set2juegRI) {
                    yo += 1;
                } else if (set2juegYO < set2juegRI) {
                    rival += 1;
                }

                if (set3juegYO > set3juegRI) {
                    yo += 1;
                } else if (set3juegYO < set3juegRI) {
                    rival += 1;
                }

                if (set4juegYO > set4juegRI) {
                    yo += 1;
                } else if (set4juegYO < set4juegRI) {
                    rival += 1;
                }

                if (set5juegYO > set5juegRI) {
                    yo += 1;
                } else if (set5juegYO < set5juegRI) {
                    rival += 1;
                }

                // The three branches cover every case, so a result is always set. Example: 6-3,
                // 4-6, 7-5 gives yo 2 and rival 1, which is stored as GANADA.
                if (yo > rival) {
                    bdPartida.setGanadaPerdida(EnumGanadaPerdida.GANADA);
                } else if (yo < rival) {
                    bdPartida.setGanadaPerdida(EnumGanadaPerdida.PERDIDA);
                } else if (yo == rival) {
                    bdPartida.setGanadaPerdida(EnumGanadaPerdida.EMPATE);
                }

                // The match is stored as NOFINALIZADA when the text was "false", when no finished
                // message arrived, or when it held any other text.
                if (partFinB) {
                    bdPartida.setPartFinalizada(EnumFinalizada.FINALIZADA);
                } else {
                    bdPartida.setPartFinalizada(EnumFinalizada.NOFINALIZADA);
                }

                partidasBD.insertarPartida(bdPartida);

            } catch (Exception e) {
                // Setting -1 here also stops the match id lookup, so statistics are skipped.
                idRes = -1;
            }
        }

        int idPartida = -1;
        try {
            // Same rule as the result id: the statistics attach to the newest match row, the one
            // just inserted. When no match was inserted, none is looked up.
            if (idRes != -1) {
                idPartida = partidasBD.buscaIDpartidaMAX();
            }
        } catch (Exception e) {
        }

        // Statistics are written only when a match id was found.
        if (idPartida != -1) {
            BDEstadistica bdEstadistica = new BDEstadistica();

            //Mis estadisticas
            bdEstadistica.setPartida(idPartida);
            // The own row is always inserted once a match exists, even when all of its counters
            // are 0.
            bdEstadistica.setJugador(1);
            bdEstadistica.setAces(resultadoPartida.getMisAces());
            bdEstadistica.setDoblefaltas(resultadoPartida.getMisDoubleFaults());
            bdEstadistica.setWinners(resultadoPartida.getMisWinners());
            bdEstadistica.setErrors(resultadoPartida.getMisErrors());
            bdEstadistica.setPasos(resultadoPartida.getPasos());
            // Converting through text keeps the float's short decimal form. For example, 72.3f
            // becomes 72.3, whereas a direct widening would give 72.30000305175781.
            bdEstadistica.setMinfrec(Double.parseDouble(Float.toString(resultadoPartida.getMinima())));
            bdEstadistica.setMaxfrec(Double.parseDouble(Float.toString(resultadoPartida.getMaxima())));
            bdEstadistica.setMediafrec(Double.parseDouble(Float.toString(resultadoPartida.getMedia())));

            try {
                partidasBD.insertarEstadistica(bdEstadistica);
            } catch (Exception e) {

            }


            //Estadisticas de la pareja
            if (resultadoPartida.getParejaAces() > 0 ||
                    resultadoPartida.getParejaDoubleFaults() > 0 ||
                    resultadoPartida.getParejaWinners() > 0 ||
                    resultadoPartida.getParejaErrors() > 0) {

                // A partner row is written only if at least one partner counter is above 0. The id
                // is looked up again by name instead of reusing idPare, and the row is skipped if
                // no id is found.
                int idPareja = -1;
                try {
                    idPareja = partidasBD.buscaJugadorPorNombre(resultadoPartida.getPareja());
                } catch (Exception e) {

                }

                if (idPareja != -1) {
                    // The partner row sets no steps or heart-rate values; only the own row carries
                    // them.
                    BDEstadistica bdEstadistica1 = new BDEstadistica();
                    bdEstadistica1.setPartida(idPartida);
                    bdEstadistica1.setJugador(idPareja);
                    bdEstadistica1.setAces(resultadoPartida.getParejaAces());
                    bdEstadistica1.setDoblefaltas(resultadoPartida.getParejaDoubleFaults());
                    bdEstadistica1.setWinners(resultadoPartida.getParejaWinners());
                    bdEstadistica1.setErrors(resultadoPartida.getParejaErrors());

                    try {
                        partidasBD.insertarEstadistica(bdEstadistica1);
                    } catch (Exception e) {

                    }
                }

            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu holds the return item handled below.
        getMenuInflater().inflate(R.menu.menu_resumen, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean seleccion;
        switch (item.getItemId()) {
            // Saves once and clears the flag before finish(), so that the onDestroy triggered by
            // finishing does not save again.
            case R.id.menu_resumen_volver:
                if (partidaFinalizada) {
                    guardarPartidaBD();
                    partidaFinalizada = false;
                }
                finish();
                seleccion = true;
                break;
            default:
                // Any other item falls back to the default handling.
                seleccion = super.onOptionsItemSelected(item);
        }
        return (seleccion);
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Messages sent before this point do not reach this screen.
        Wearable.MessageApi.addListener(apiClient, this);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onMessageReceived(final MessageEvent mensaje) {
        // Armed for every path, including unknown ones, before any matching, so even a single
        // stray message causes a save.
        partidaFinalizada = true;
        if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_DURACION)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Duration arrives as milliseconds in decimal text.
                    resultadoPartida.setDuracion(Integer.parseInt(new String(mensaje.getData())));
                    int duracion = resultadoPartida.getDuracion();
                    // Hours wrap at 24 and no part is zero-padded. Example: 3,725,000 ms gives 1,
                    // 2 and 5, shown as "1:2:5". 125,000 ms gives 0 hours and is shown as
                    // "00:2:5".
                    int horas = (duracion / 3600000) % 24;
                    int minutos = (duracion / 60000) % 60;
                    int segundos = (duracion / 1000) % 60;
                    String cadDuracion;
                    if (horas > 0) {
                        cadDuracion = horas + ":" + minutos + ":" + segundos;
                    } else {
                        cadDuracion = "00:" + minutos + ":" + segundos;
                    }
                    TextView tvduracion = (TextView) findViewById(R.id.tv_resumen_partida_duracion);
                    tvduracion.setText(cadDuracion);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_TIPO)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Code 0 maps to PADEL and 1 to TENIS; any other value keeps the PADEL
                    // default.
                    int tipoAux = Integer.parseInt(new String(mensaje.getData()));
                    EnumTipoPartidaW tipoAuxEnum = EnumTipoPartidaW.PADEL;
                    if (tipoAux == 0) {
                        tipoAuxEnum = EnumTipoPartidaW.PADEL;
                    } else if (tipoAux == 1) {
                        tipoAuxEnum = EnumTipoPartidaW.TENIS;
                    }
                    resultadoPartida.setTipoPartida(tipoAuxEnum);
                    TextView tvTipoPartida = (TextView) findViewById(R.id.tv_resumen_partida_tipo);
                    tvTipoPartida.setText(tipoAuxEnum.getTexto());
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_FECHA)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The payload is epoch milliseconds. The label shows only the date in the
                    // default locale format, while the full Date, time included, is kept for
                    // saving.
                    String fechaString = new String(mensaje.getData());
                    Long fechaLong = Long.valueOf(fechaString);
                    Date fechaDate = new Date(fechaLong);
                    TextView tvfecha = (TextView) findViewById(R.id.tv_resumen_partida_fecha);
                    tvfecha.setText(DateFormat.getDateInstance().format(fechaDate));
                    resultadoPartida.setFechaHoraInicio(fechaDate);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_NUM_SETS)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String sets = new String(mensaje.getData());
                    // The set count decides which sets are saved and the count stored with the
                    // result. Set labels are filled by the per-set messages whatever this value
                    // is.
                    numSets = Integer.parseInt(sets);
                    TextView tvnumsets = (TextView) findViewById(R.id.tv_resumen_partida_numsets);
                    tvnumsets.setText(sets);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_PAREJA)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The name is stored as received. An empty payload leaves it empty, which
                    // makes the save skip that player's lookup.
                    String pareja = new String(mensaje.getData());
                    TextView tvPareja = (TextView) findViewById(R.id.tv_resumen_partida_pareja);
                    tvPareja.setText(pareja);
                    resultadoPartida.setPareja(pareja);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_JUGADOR3)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String jug3 = new String(mensaje.getData());
                    TextView tvJugador3 = (TextView) findViewById(R.id.tv_resumen_partida_jugador3);
                    tvJugador3.setText(jug3);
                    resultadoPartida.setJugador3(jug3);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_JUGADOR4)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String jug4 = new String(mensaje.getData());
                    TextView tvJugador4 = (TextView) findViewById(R.id.tv_resumen_partida_jugador4);
                    tvJugador4.setText(jug4);
                    resultadoPartida.setJugador4(jug4);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_MISACES)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String misaces = new String(mensaje.getData());
                    // Each counter is parsed as an int for storage but shown as the received text.
                    resultadoPartida.setMisAces(Integer.parseInt(misaces));
                    TextView tvMisAces = (TextView) findViewById(R.id.tv_resumen_partida_misaces);
                    tvMisAces.setText(misaces);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_MISDOBLEFALTASF)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String misdf = new String(mensaje.getData());
                    resultadoPartida.setMisDoubleFaults(Integer.parseInt(misdf));
                    TextView misDF = (TextView) findViewById(R.id.tv_resumen_partida_misdf);
                    misDF.setText(misdf);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_MISWINNERS)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String misw = new String(mensaje.getData());
                    resultadoPartida.setMisWinners(Integer.parseInt(misw));
                    TextView misWin = (TextView) findViewById(R.id.tv_resumen_partida_miswinners);
                    misWin.setText(misw);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_MISERRORES)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String mise = new String(mensaje.getData());
                    resultadoPartida.setMisErrors(Integer.parseInt(mise));
                    TextView misErr = (TextView) findViewById(R.id.tv_resumen_partida_miserrores);
                    misErr.setText(mise);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_PARACES)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String paraces = new String(mensaje.getData());
                    resultadoPartida.setParejaAces(Integer.parseInt(paraces));
                    TextView parAces = (TextView) findViewById(R.id.tv_resumen_partida_paraces);
                    parAces.setText(paraces);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_PARDOBLEFALTASF)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String pardf = new String(mensaje.getData());
                    resultadoPartida.setParejaDoubleFaults(Integer.parseInt(pardf));
                    TextView parDF = (TextView) findViewById(R.id.tv_resumen_partida_pardf);
                    parDF.setText(pardf);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_PARWINNERS)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String parw = new String(mensaje.getData());
                    resultadoPartida.setParejaWinners(Integer.parseInt(parw));
                    TextView parW = (TextView) findViewById(R.id.tv_resumen_partida_parwinners);
                    parW.setText(parw);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_PARERRORES)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String pare = new String(mensaje.getData());
                    resultadoPartida.setParejaErrors(Integer.parseInt(pare));
                    TextView parE = (TextView) findViewById(R.id.tv_resumen_partida_parerrores);
                    parE.setText(pare);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_PASOS)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String pasos = new String(mensaje.getData());
                    // Steps are saved only on the own statistics row.
                    resultadoPartida.setPasos(Integer.parseInt(pasos));
                    TextView tvPasos = (TextView) findViewById(R.id.tv_resumen_partida_pasos);
                    tvPasos.setText(pasos);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_MINIMA)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String min = new String(mensaje.getData());
                    resultadoPartida.setMinima(Float.parseFloat(min));
                    // Each heart-rate label shows its own value if above 0 (the watch sends all
                    // three as 0 when there were no readings), whatever order they arrive in.
                    if (resultadoPartida.getMinima() > 0) {
                        TextView tvfrecmin = (TextView) findViewById(R.id.tv_resumen_partida_frecmin);
                        tvfrecmin.setText(min);
                    } else {
                        TextView tvfrecmin = (TextView) findViewById(R.id.tv_resumen_partida_frecmin);
                        tvfrecmin.setText("---");
                    }
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_MAXIMA)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String max = new String(mensaje.getData());
                    // Same display rule as the minimum: a value of 0 or less shows "---".
                    resultadoPartida.setMaxima(Float.parseFloat(max));
                    if (resultadoPartida.getMaxima() > 0) {
                        TextView tvfrecmax = (TextView) findViewById(R.id.tv_resumen_partida_frecmax);
                        tvfrecmax.setText(max);
                    } else {
                        TextView tvfrecmax = (TextView) findViewById(R.id.tv_resumen_partida_frecmax);
                        tvfrecmax.setText("---");
                    }
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_MEDIA)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String media = new String(mensaje.getData());
                    resultadoPartida.setMedia(Float.parseFloat(media));
                    if (resultadoPartida.getMedia() > 0) {
                        TextView tvfrecmedia = (TextView) findViewById(R.id.tv_resumen_partida_frecmedia);
                        tvfrecmedia.setText(media);
                    } else {
                        TextView tvfrecmedia = (TextView) findViewById(R.id.tv_resumen_partida_frecmedia);
                        tvfrecmedia.setText("---");
                    }

                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_SET_1_JUEGOS_YO)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String juegos = new String(mensaje.getData());
                    // Games are kept both in the label and in the field that the save and the win
                    // count read.
                    set1juegYO = Integer.parseInt(juegos);
                    TextView tvset1yo = (TextView) findViewById(R.id.tv_resumen_partida_set1_yo);
                    tvset1yo.setText(juegos);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_SET_1_JUEGOS_RI)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String juegos = new String(mensaje.getData());
                    set1juegRI = Integer.parseInt(juegos);
                    TextView tvset1ri = (TextView) findViewById(R.id.tv_resumen_partida_set1_ri);
                    tvset1ri.setText(juegos);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_SET_1_TIE_YO)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String tie = new String(mensaje.getData());
                    // Tie points update only the field; no label shows them.
                    set1tieYO = Integer.parseInt(tie);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_SET_1_TIE_RI)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String tie = new String(mensaje.getData());
                    set1tieRI = Integer.parseInt(tie);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_SET_2_JUEGOS_YO)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String juegos = new String(mensaje.getData());
                    set2juegYO = Integer.parseInt(juegos);
                    TextView tvset2yo = (TextView) findViewById(R.id.tv_resumen_partida_set2_yo);
                    tvset2yo.setText(juegos);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_SET_2_JUEGOS_RI)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String juegos = new String(mensaje.getData());
                    set2juegRI = Integer.parseInt(juegos);
                    TextView tvset2ri = (TextView) findViewById(R.id.tv_resumen_partida_set2_ri);
                    tvset2ri.setText(juegos);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_SET_2_TIE_YO)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String tie = new String(mensaje.getData());
                    set2tieYO = Integer.parseInt(tie);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_SET_2_TIE_RI)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String tie = new String(mensaje.getData());
                    set2tieRI = Integer.parseInt(tie);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_SET_3_JUEGOS_YO)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String juegos = new String(mensaje.getData());
                    set3juegYO = Integer.parseInt(juegos);
                    TextView tvset3yo = (TextView) findViewById(R.id.tv_resumen_partida_set3_yo);
                    tvset3yo.setText(juegos);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_SET_3_JUEGOS_RI)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String juegos = new String(mensaje.getData());
                    set3juegRI = Integer.parseInt(juegos);
                    TextView tvset3ri = (TextView) findViewById(R.id.tv_resumen_partida_set3_ri);
                    tvset3ri.setText(juegos);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_SET_3_TIE_YO)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String tie = new String(mensaje.getData());
                    set3tieYO = Integer.parseInt(tie);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_SET_3_TIE_RI)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String tie = new String(mensaje.getData());
                    set3tieRI = Integer.parseInt(tie);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_SET_4_JUEGOS_YO)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String juegos = new String(mensaje.getData());
                    set4juegYO = Integer.parseInt(juegos);
                    TextView tvset4yo = (TextView) findViewById(R.id.tv_resumen_partida_set4_yo);
                    tvset4yo.setText(juegos);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_SET_4_JUEGOS_RI)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String juegos = new String(mensaje.getData());
                    set4juegRI = Integer.parseInt(juegos);
                    TextView tvset4ri = (TextView) findViewById(R.id.tv_resumen_partida_set4_ri);
                    tvset4ri.setText(juegos);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_SET_4_TIE_YO)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String tie = new String(mensaje.getData());
                    set4tieYO = Integer.parseInt(tie);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_SET_4_TIE_RI)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String tie = new String(mensaje.getData());
                    set4tieRI = Integer.parseInt(tie);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_SET_5_JUEGOS_YO)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String juegos = new String(mensaje.getData());
                    set5juegYO = Integer.parseInt(juegos);
                    TextView tvset5yo = (TextView) findViewById(R.id.tv_resumen_partida_set5_yo);
                    tvset5yo.setText(juegos);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_SET_5_JUEGOS_RI)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String juegos = new String(mensaje.getData());
                    set5juegRI = Integer.parseInt(juegos);
                    TextView tvset5ri = (TextView) findViewById(R.id.tv_resumen_partida_set5_ri);
                    tvset5ri.setText(juegos);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_SET_5_TIE_YO)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String tie = new String(mensaje.getData());
                    set5tieYO = Integer.parseInt(tie);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_SET_5_TIE_RI)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String tie = new String(mensaje.getData());
                    set5tieRI = Integer.parseInt(tie);
                }
            });
        } else if (mensaje.getPath().equalsIgnoreCase(WEAR_MANDAR_FINALIZADA)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the exact texts "true" and "false" change anything. Any other payload
                    // leaves partFinB and the label as they were.
                    partFin = new String(mensaje.getData());
                    if (partFin.equals("true")) {
                        partFinB = true;
                        TextView tvfin = (TextView) findViewById(R.id.tv_resumen_partida_finalizada);
                        tvfin.setText(getString(R.string.res_partida_finalizada));
                    }
                    if (partFin.equals("false")) {
                        partFinB = false;
                        TextView tvfin = (TextView) findViewById(R.id.tv_resumen_partida_finalizada);
                        tvfin.setText(getString(R.string.res_partida_no_finalizada));
                    }
                }
            });
        }

    }

    /**
     * 2 * 60 * 1000 = 120,000 ms, the age gap after which a newer fix replaces the current one
     * regardless of accuracy.
     */
    private static final long DOS_MINUTOS = 2 * 60 * 1000;
    private LocationManager manejador;
    /**
     * The fix whose coordinates are currently copied into resultadoPartida.
     */
    private Location mejorLocaliz;

    //activamos localizacion
    @Override
    protected void onResume() {
        super.onResume();
        // Updates are requested while the screen is visible and removed in onPause.
        activarProveedores();
    }

    //desactivamos localizacion
    @Override
    protected void onPause() {
        super.onPause();
        // Both providers were registered with this same listener, so one call stops both.
        manejador.removeUpdates(this);
    }

    private void activarProveedores() {
        // GPS is asked for at most every 20 s or 5 m and the network every 10 s or 10 m, each only
        // if that provider is enabled. Requesting again with the same listener replaces the
        // earlier request for that provider.
        if (manejador.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            manejador.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    20 * 1000, 5, this);
        }
        if (manejador.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            manejador.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, 10 * 1000, 10, this);
        }
    }

    private void actualizaMejorLocaliz(Location localiz) {
        // A fix is accepted if none is held yet, if its accuracy radius is under twice the current
        // one, or if it is over two minutes newer. Example: with a current fix at 10 m, a 15 m fix
        // is accepted (15 < 20), and a 25 m fix 60 s later is rejected but accepted 150 s later. A
        // current accuracy of 0 lets a new fix through only by age.
        if (localiz != null && (mejorLocaliz == null || localiz.getAccuracy() < 2 * mejorLocaliz.getAccuracy() || localiz.getTime() - mejorLocaliz.getTime() > DOS_MINUTOS)) {

            mejorLocaliz = localiz;
            // Coordinates are copied immediately, so a save uses whichever fix was accepted last.
            resultadoPartida.setLatitud(localiz.getLatitude());
            resultadoPartida.setLongitud(localiz.getLongitude());
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Every update passes the same filter as the last known fixes from onCreate.
        actualizaMejorLocaliz(location);
    }

    @Override
    public void onProviderDisabled(String proveedor) {
        // Enabling, disabling or a status change re-requests updates from whichever providers are
        // enabled at that moment.
        activarProveedores();
    }

    @Override
    public void onProviderEnabled(String proveedor) {
        activarProveedores();
    }

    @Override
    public void onStatusChanged(String proveedor, int estado, Bundle extras) {
        activarProveedores();
    }

}
