/*
 * Robolectric tests that carry a match from the watch to the phone. They start InicioWear,
 * Contador, FinalizarPartida2 and ResumenPartida on the watch side, then run the phone's
 * ServicioEscuchadorContador, ResumenPartidaFinalizada and MainActivity, and check what is shown,
 * what PartidasBD keeps, and how history and statistics read it back. Several steps send from
 * background threads, so yEsperar waits for those threads before a test looks at the result. The
 * enviar helper replays watch messages as path/value pairs over the Wearable MessageApi. Each test
 * sets up the phone summary before it sends anything. guardar then taps Volver and reads back the
 * saved match with the highest par_id.
 */
package com.lanritia.padelteniswear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;
import com.lanritia.comun.EnumTipoPartidaW;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.text.DateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/** Del reloj al móvil: lo que el reloj manda, lo que el móvil muestra y guarda. */
@RunWith(RobolectricTestRunner.class)
public class RelojMovilTest {

    /**
     * Shadowed application whose started activities and services the helpers read back in order.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs every task already posted to the main looper without moving the clock, so callbacks and
     * posts from other threads take effect before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the oldest activity intent started through the application. Each call consumes one, so
     * the order of calls must follow the order in which the app starts screens, and the result is
     * null when none is left.
     */
    private Intent siguiente() {
        return shadowOf(app).getNextStartedActivity();
    }

    // El reloj manda desde sus hilos: se espera a que acaben (con tope) y se entrega lo enviado.
    private static <T> T yEsperar(java.util.function.Supplier<T> accion) throws InterruptedException {
        // Snapshot of the live threads taken before the action runs, so that only threads the
        // action creates are waited for.
        Set<Thread> antes = new HashSet<>(Thread.getAllStackTraces().keySet());
        T t = accion.get();
        // Each new thread with a default "Thread-" name gets up to 5 s to finish, and the waits
        // add up per thread. The idle() that follows then delivers whatever those threads posted
        // back to the main looper.
        for (Thread h : Thread.getAllStackTraces().keySet())
            if (!antes.contains(h) && h.getName().startsWith("Thread-")) h.join(5000);
        idle();
        return t;
    }

    // InicioWear → Nueva partida → cuenta atrás acabada → Contador
    private ActivityController<Contador> empezarPartida(InicioWear inicio) {
        // Starts the countdown screen, whose intent becomes the first one returned by siguiente().
        inicio.findViewById(R.id.b_inicio_nueva_partida).performClick();
        // Feeds RESULT_OK for the countdown request without building CuentaAtras, which makes
        // InicioWear start Contador. That start is the next intent popped on the following line.
        shadowOf(inicio).receiveResult(siguiente(), Activity.RESULT_OK, null);
        // Returned without setup so a caller can register fake sensors before Contador is created.
        return Robolectric.buildActivity(Contador.class, siguiente());
    }

    // Contador cerrado → FinalizarPartida2 manda /arrancar_resumen → el servicio abre el resumen del móvil
    private ActivityController<FinalizarPartida2> finalizar(ActivityController<Contador> contador,
                                                            Intent[] resumenMovil) throws InterruptedException {
        // Destroying the scoreboard is what starts FinalizarPartida2; the test takes that intent
        // next.
        contador.pause().stop().destroy();
        ActivityController<FinalizarPartida2> fin =
                yEsperar(() -> Robolectric.buildActivity(FinalizarPartida2.class, siguiente()).setup());
        // Must be the listener service started by the sent message; the assertion fails on any
        // other component.
        Intent servicio = shadowOf(app).getNextStartedService();
        assertEquals(ServicioEscuchadorContador.class.getName(), servicio.getComponent().getClassName());
        // Flags 0 and start id 1; starting the command makes the service start the phone summary,
        // collected just below.
        Robolectric.buildService(ServicioEscuchadorContador.class, servicio).create().startCommand(0, 1);
        // Stored in the caller's one-element array because the method already returns the
        // FinalizarPartida2 controller.
        resumenMovil[0] = siguiente();
        return fin;
    }

    @Test
    public void finDePartidaArrancaResumenEnMovil() throws InterruptedException {
        ActivityController<Contador> contador = empezarPartida(Robolectric.setupActivity(InicioWear.class)).setup();
        // Back press on the running scoreboard, so the end of the match is reached without
        // scoring.
        contador.get().onBackPressed();
        Intent[] resumen = new Intent[1];
        ActivityController<FinalizarPartida2> fin = finalizar(contador, resumen);

        assertEquals(ResumenPartidaFinalizada.class.getName(), resumen[0].getComponent().getClassName());
        // The flags must be exactly these two, since the service starts the screen from outside
        // any activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, resumen[0].getFlags());
        // el resumen del reloj se abre y, al cerrarse, deja el estado de partida como el programa
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The 3 s idle above lets FinalizarPartida2 start this screen. Setting it up again spawns
        // sending threads, which yEsperar waits for before it is torn down.
        yEsperar(() -> Robolectric.buildActivity(ResumenPartida.class, siguiente()).setup()).pause().stop().destroy();
        fin.pause().stop().destroy();
    }

    /**
     * Scores juegos games for one side with 4 right swipes per game, for example 6 games as 24
     * swipes. This only wins a game when the other side takes no point in it. Every swipe reuses
     * the same down time t and moves from x 10 to x 200.
     */
    private static void deslizar(View lado, int juegos) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 4 * juegos; i++) {
            lado.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            lado.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 12, 0));
            lado.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, 14, 0));
        }
    }

    /**
     * Reads the text of a TextView found under raiz; the cast fails if the id names any other view
     * type.
     */
    private static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    @Test
    public void resumenSeMuestraSeGuardaYApareceEnHistorialYEstadisticas() throws InterruptedException {
        InicioWear inicio = Robolectric.setupActivity(InicioWear.class);
        // Turns the heart-rate option on first, so the match records the sensor readings checked
        // later.
        inicio.findViewById(R.id.b_inicio_opciones).performClick();
        Robolectric.buildActivity(OpcionesPartida.class, siguiente()).setup().get()
                .findViewById(R.id.rbSiRitmo).performClick();
        ActivityController<Contador> cc = empezarPartida(inicio);
        // Both sensors are added to the shadow SensorManager before cc.setup(), so Contador finds
        // them when it registers its listeners.
        Sensor frec = ShadowSensor.newInstance(Sensor.TYPE_HEART_RATE);
        Sensor pasos = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        SensorManager sm = (SensorManager) cc.get().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).addSensor(frec);
        shadowOf(sm).addSensor(pasos);
        Contador contador = cc.setup().get();
        // Readings alternate heart rate and step counter: 90, 10500, 110, 10620. Expected on the
        // summary: steps 10620 - 10500 = 120, minimum 90.0, maximum 110.0, mean (90 + 110) / 2 =
        // 100.0.
        float[][] lecturas = {{90}, {10500}, {110}, {10620}};
        for (int i = 0; i < 4; i++)
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(i % 2 == 0 ? frec : pasos).setValues(lecturas[i]).build());
        // Two aces and one winner, shown later as "2" aces and "1" winner.
        contador.findViewById(R.id.tv_contador_ace).performClick();
        contador.findViewById(R.id.tv_contador_ace).performClick();
        contador.findViewById(R.id.tv_contador_w).performClick();
        View mios = contador.findViewById(R.id.misPuntos), suyos = contador.findViewById(R.id.susPuntos);
        // The rival takes their games first. If mine came first the set would close at 6-0 before
        // the rival scored.
        deslizar(suyos, 4); deslizar(mios, 6);   // 6-4
        deslizar(suyos, 3); deslizar(mios, 6);   // 6-3: fin de la partida

        Intent[] intentResumen = new Intent[1];
        ActivityController<FinalizarPartida2> fin = finalizar(cc, intentResumen);
        ActivityController<ResumenPartidaFinalizada> movil =
                Robolectric.buildActivity(ResumenPartidaFinalizada.class, intentResumen[0]).setup();
        // Gives FinalizarPartida2 its 3 s before the watch summary is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ActivityController<ResumenPartida> reloj =
                yEsperar(() -> Robolectric.buildActivity(ResumenPartida.class, siguiente()).setup());

        int dur = Contador.resultado.getDuracion();
        String fecha = DateFormat.getDateInstance().format(Contador.resultado.getFechaHoraInicio());
        View r = movil.get().getWindow().getDecorView();
        assertEquals(EnumTipoPartidaW.PADEL.getTexto(), texto(r, R.id.tv_resumen_partida_tipo));
        assertEquals(fecha, texto(r, R.id.tv_resumen_partida_fecha));
        // Minutes and seconds are not zero padded, so a duration of 65000 ms must read "00:1:5":
        // 65000 / 60000 = 1 and 65000 / 1000 % 60 = 5.
        assertEquals("00:" + dur / 60000 + ":" + dur / 1000 % 60, texto(r, R.id.tv_resumen_partida_duracion));
        assertEquals(movil.get().getString(R.string.res_partida_finalizada), texto(r, R.id.tv_resumen_partida_finalizada));
        // Pairs index by index with esperado: 2 sets, 6-4 and 6-3, "---" for the three unnamed
        // players, 2 aces, 0 double faults, 1 winner, 0 errors, 0 partner aces, 120 steps, and the
        // heart-rate minimum, maximum and mean.
        int[] ids = {R.id.tv_resumen_partida_numsets, R.id.tv_resumen_partida_set1_yo, R.id.tv_resumen_partida_set1_ri,
                R.id.tv_resumen_partida_set2_yo, R.id.tv_resumen_partida_set2_ri, R.id.tv_resumen_partida_pareja,
                R.id.tv_resumen_partida_jugador3, R.id.tv_resumen_partida_jugador4, R.id.tv_resumen_partida_misaces,
                R.id.tv_resumen_partida_misdf, R.id.tv_resumen_partida_miswinners, R.id.tv_resumen_partida_miserrores,
                R.id.tv_resumen_partida_paraces, R.id.tv_resumen_partida_pasos, R.id.tv_resumen_partida_frecmin,
                R.id.tv_resumen_partida_frecmax, R.id.tv_resumen_partida_frecmedia};
        String[] esperado = {"2", "6", "4", "6", "3", "---", "---", "---", "2", "0", "1", "0", "0", "120",
                "90.0", "110.0", "100.0"};
        for (int i = 0; i < ids.length; i++) assertEquals(esperado[i], texto(r, ids[i]));
        reloj.pause().stop().destroy();
        fin.pause().stop().destroy();

        // Volver guarda la partida y abre otra vez MainActivity
        shadowOf(movil.get()).clickMenuItem(R.id.menu_resumen_volver);
        movil.pause().stop().destroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, siguiente()).setup().get();
        ListView menu = main.findViewById(R.id.lv_lista);
        // Menu position 2 opens the padel match list read from the database.
        menu.performItemClick(null, 2, 2);
        idle();
        ListView historial = main.findViewById(R.id.lv_partidas_padel);
        // First row of the history list, built straight from its adapter.
        View fila = historial.getAdapter().getView(0, null, historial);
        assertEquals("6-4 / 6-3", texto(fila, R.id.tv_itemlista_partida_resultado));
        assertEquals(R.drawable.checked_filled, shadowOf(((android.widget.ImageView)
                fila.findViewById(R.id.iv_itemlista_partida_logo)).getDrawable()).getCreatedFromResId());
        // The stored duration must equal the one the watch measured.
        assertEquals(dur, MainActivity.listaPartidasPadelBD.get(0).getDuracion());
        // Opening the row shows the match detail in the same activity.
        historial.performItemClick(null, 0, 0);
        idle();
        View vista = main.getWindow().getDecorView();
        assertEquals(main.getString(R.string.ganada), texto(vista, R.id.tv_partida_como));
        assertEquals("2", texto(vista, R.id.tv_partida_aces_yo));
        assertEquals("120", texto(vista, R.id.tv_partida_pasos));
        assertEquals("100.0", texto(vista, R.id.tv_partida_mediafrec));
        // Menu position 5 opens statistics. Its first row must count 1 match won, 2 aces and 1
        // winner.
        menu.performItemClick(null, 5, 5);
        idle();
        ListView est = main.findViewById(R.id.lv_estadisticas);
        View mes = est.getAdapter().getView(0, null, est);
        assertEquals("1", texto(mes, R.id.tv_itemest_padel_pg));
        assertEquals("2", texto(mes, R.id.tv_itemest_padel_a));
        assertEquals("1", texto(mes, R.id.tv_itemest_padel_w));
    }

    // Lo que el reloj manda, mensaje a mensaje (ruta, valor, ruta, valor...)
    private static void enviar(String... rutaValor) {
        // Client built for the Wearable API; every message of one call goes out through it.
        GoogleApiClient cliente = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication())
                .addApi(Wearable.API).build();
        // Reads arguments as pairs, so an odd count throws ArrayIndexOutOfBoundsException on the
        // missing value.
        for (int i = 0; i < rutaValor.length; i += 2)
            Wearable.MessageApi.sendMessage(cliente, "reloj", rutaValor[i], rutaValor[i + 1].getBytes());
        // Delivers the messages to the listener before the caller asserts.
        idle();
    }

    // Abre el resumen del móvil, recibe la partida, pulsa Volver y da la partida guardada
    private BDPartida guardar(String pareja, String... rutaValor) {
        // Builds a fresh phone summary and sets it up before any message is sent.
        ActivityController<ResumenPartidaFinalizada> c = Robolectric.buildActivity(ResumenPartidaFinalizada.class);
        return guardar(c.setup(), pareja, rutaValor);
    }

    private BDPartida guardar(ActivityController<ResumenPartidaFinalizada> c, String pareja, String... rutaValor) {
        // Names are sent first so the saved match carries them. Jugador3 and jugador4 are always
        // "---".
        enviar("/mandar_pareja", pareja, "/mandar_jugador3", "---", "/mandar_jugador4", "---");
        enviar(rutaValor);
        shadowOf(c.get()).clickMenuItem(R.id.menu_resumen_volver);
        c.pause().stop().destroy();
        // Reads every saved match back from the database, not just the one saved here.
        ArrayList<BDPartida> lista = new PartidasBD(app, 2).listaPartidasRelacional();
        // Takes the match with the highest par_id as the one just saved; on an empty list
        // Collections.max throws NoSuchElementException.
        return Collections.max(lista, Comparator.comparingInt(BDPartida::getPar_id));
    }

    /**
     * Builds the messages for /mandar_numsets and then one set after another, from groups of four
     * numbers: my games, rival games, my tie-break points, rival tie-break points. For example, i
     * = 5 gives set 2 and "/mandar_set_2_juegos_ri".
     */
    private static String[] sets(int numSets, int... juegos) {
        ArrayList<String> m = new ArrayList<>();
        m.add("/mandar_numsets"); m.add(String.valueOf(numSets));
        for (int i = 0; i < juegos.length; i++) {
            int set = i / 4 + 1;
            m.add("/mandar_set_" + set + new String[]{"_juegos_yo", "_juegos_ri", "_tie_yo", "_tie_ri"}[i % 4]);
            m.add(String.valueOf(juegos[i]));
        }
        return m.toArray(new String[0]);
    }

    @Test
    public void lugarEsLaMejorLocalizacion() {
        // The controller is built but not yet set up, so providers and a last known fix can be
        // prepared before the screen asks for locations.
        ActivityController<ResumenPartidaFinalizada> c = Robolectric.buildActivity(ResumenPartidaFinalizada.class);
        LocationManager lm = (LocationManager) c.get().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Last known GPS fix with accuracy 50 m, present when the screen starts.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fijo(LocationManager.GPS_PROVIDER, 39.0, -1.0, 50, 0));
        c.setup();
        // Network fix with accuracy 10 m, the most accurate of the three.
        shadowOf(lm).simulateLocation(fijo(LocationManager.NETWORK_PROVIDER, 40.4168, -3.7038, 10, 1000)); // mejor
        // A later GPS fix with accuracy 30 m must not replace the 10 m one.
        shadowOf(lm).simulateLocation(fijo(LocationManager.GPS_PROVIDER, 41.0, 2.0, 30, 2000));  // peor y no más nueva
        idle();
        BDPartida p = guardar(c, "---");
        // Coordinates compared with a 1e-9 tolerance against the network fix.
        assertEquals(40.4168, p.getLugarLat(), 1e-9);
        assertEquals(-3.7038, p.getLugarLong(), 1e-9);
    }

    /**
     * Builds a fix whose wall time and elapsed-realtime clock both move forward by ms, so a larger
     * ms is later on both clocks.
     */
    private static Location fijo(String proveedor, double lat, double lng, float precision, long ms) {
        Location l = new Location(proveedor);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(precision);
        l.setTime(1_700_000_000_000L + ms);
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + ms * 1_000_000);
        return l;
    }

    @Test
    public void frecuenciaCardiacaSeMuestraLlegueEnElOrdenQueLlegue() {
        ActivityController<ResumenPartidaFinalizada> c = Robolectric.buildActivity(ResumenPartidaFinalizada.class).setup();
        // Values arrive as text and are shown exactly as sent, in the order minimum, maximum,
        // mean.
        enviar("/mandar_minima", "88.5", "/mandar_maxima", "171.0", "/mandar_media", "132.4");
        View r = c.get().getWindow().getDecorView();
        assertEquals("88.5", texto(r, R.id.tv_resumen_partida_frecmin));
        assertEquals("171.0", texto(r, R.id.tv_resumen_partida_frecmax));
        // The mean is not asserted on the summary screen; it is checked after saving, from the
        // history detail.
        guardar(c, "---");
        // ya guardada, su pantalla del historial la muestra como llegó
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ListView) main.findViewById(R.id.lv_lista)).performItemClick(null, 2, 2);
        idle();
        ((ListView) main.findViewById(R.id.lv_partidas_padel)).performItemClick(null, 0, 0);
        idle();
        assertEquals("132.4", texto(main.getWindow().getDecorView(), R.id.tv_partida_mediafrec));
    }

    @Test
    public void reglasDeGuardarPartida() {
        // los cinco sets; el tie-break entre paréntesis; 3-2 en sets ganando los dos últimos: ganada
        BDPartida p = guardar("---", sets(5, 6, 4, 0, 0, 4, 6, 0, 0, 6, 7, 5, 7, 6, 3, 0, 0, 7, 6, 7, 5));
        assertEquals("6-4 / 4-6 / 6-7 (5-7) / 6-3 / 7-6 (7-5)", p.getResultadoString());
        assertEquals(EnumGanadaPerdida.GANADA, p.getGanadaPerdida());
        // un segundo set 0-0 deja fuera el tercero
        assertEquals("6-4", guardar("---", sets(3, 6, 4, 0, 0, 0, 0, 0, 0, 6, 2, 0, 0)).getResultadoString());
        // 1-1 en sets: empate; 0-2: perdida
        assertEquals(EnumGanadaPerdida.EMPATE, guardar("---", sets(2, 6, 4, 0, 0, 3, 6, 0, 0)).getGanadaPerdida());
        assertEquals(EnumGanadaPerdida.PERDIDA, guardar("---", sets(2, 2, 6, 0, 0, 5, 7, 0, 0)).getGanadaPerdida());

        // estadísticas de la pareja solo si su nombre es el de un jugador
        BDJugador luis = new BDJugador();
        luis.setNombre("Luis");
        // Luis is stored as a player before any match names him as partner.
        new PartidasBD(app, 2).insertarJugador(luis);
        PartidasBD bd = new PartidasBD(app, 2);
        int idLuis = bd.buscaJugadorPorNombre("Luis");
        // With a known partner, two statistic rows are saved; the second belongs to Luis and
        // carries the partner's 3 aces.
        p = guardar("Luis", "/mandar_paraces", "3", "/mandar_misaces", "1");
        ArrayList<BDEstadistica> est = bd.listaEstadisticasPartida(p.getPar_id());
        assertEquals(2, est.size());
        assertEquals(idLuis, est.get(1).getJugador());
        assertEquals(3, est.get(1).getAces());
        // Ana is not a stored player, so only one statistic row is saved even though partner aces
        // were sent.
        p = guardar("Ana", "/mandar_paraces", "3");
        assertEquals(1, bd.listaEstadisticasPartida(p.getPar_id()).size());
    }

    @Test
    public void elResumenGuardaLoRecibidoAunqueGireOFaltenLosNombres() {
        ActivityController<ResumenPartidaFinalizada> c = Robolectric.buildActivity(ResumenPartidaFinalizada.class).setup();
        enviar("/mandar_misaces", "4");
        // Copy of the current configuration turned to landscape; configurationChange then
        // recreates the activity.
        Configuration girado = new Configuration(c.get().getResources().getConfiguration());
        girado.orientation = Configuration.ORIENTATION_LANDSCAPE;
        c.configurationChange(girado);
        // sigue el mismo resumen: ni se guarda ni se abre MainActivity
        assertNull(siguiente());
        // The value received before the rotation is still shown after it.
        assertEquals("4", texto(c.get().getWindow().getDecorView(), R.id.tv_resumen_partida_misaces));
        // Volver antes de que lleguen los nombres
        shadowOf(c.get()).clickMenuItem(R.id.menu_resumen_volver);
        c.pause().stop().destroy();
        PartidasBD bd = new PartidasBD(app, 2);
        ArrayList<BDPartida> lista = bd.listaPartidasRelacional();
        // Only one match is in this test's database, and it keeps the 4 aces sent before the
        // rotation.
        assertEquals(1, lista.size());
        assertEquals(4, bd.listaEstadisticasPartida(lista.get(0).getPar_id()).get(0).getAces());
    }
}
