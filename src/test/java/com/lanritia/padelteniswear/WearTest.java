/*
 * Robolectric tests of the watch screens, each reached as a user would reach it, through
 * InicioWear's buttons. The screens share static fields on MainActivity, Contador, OpcionesPartida
 * and Jugadores, so every test starts from a reset. Timing depends on the main looper's clock:
 * esperar advances it to run countdowns, delays and long presses. Gestures are replayed as raw
 * MotionEvent sequences, and speech input is answered by feeding a result back to the recognizer
 * request. Sends to the phone happen on background threads, which esperarEnvios joins. tarjetas
 * walks ResumenPartida's nested pager to check its cards.
 */
package com.lanritia.padelteniswear;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.comun.EnumTipoPartidaW;
import com.lanritia.comun.ResultadoPartida;
import com.lanritia.comun.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The watch half, each screen started as a user does from InicioWear. */
@RunWith(RobolectricTestRunner.class)
public class WearTest {

    @Before
    public void estadoInicial() {
        // what Contador.vaciaDatos and ResumenPartida.onDestroy put back
        MainActivity.partidaIniciada = false;
        Contador.resultado = new ResultadoPartida();
        Contador.partidaFinalizada = false;
        OpcionesPartida.tie = true;
        OpcionesPartida.ritmo = false;
        OpcionesPartida.tipoPartida = EnumTipoPartidaW.PADEL;
        Jugadores.jugador2 = Jugadores.jugador3 = Jugadores.jugador4 = "---";
    }

    private static void esperar(long ms) {
        // Advances the main looper's clock by ms, running every delayed task that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static <T extends Activity> ActivityController<T> siguiente(Activity desde, Class<T> cls) {
        // Pops the next activity intent started from desde; it must target cls or the test fails
        // before setup.
        Intent i = shadowOf(desde).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup();
    }

    private static <T extends Activity> T abrir(InicioWear inicio, int boton, Class<T> cls) {
        inicio.findViewById(boton).performClick();
        return siguiente(inicio, cls).get();
    }

    /** Nueva partida: the countdown runs out (or is tapped); the Contador it opens, or null. */
    private static ActivityController<Contador> nuevaPartida(InicioWear inicio, boolean tocar) {
        inicio.findViewById(R.id.b_inicio_nueva_partida).performClick();
        Intent pedido = shadowOf(inicio).getNextStartedActivity();
        // The countdown is built from the intent InicioWear started and set up at once, so its
        // timer starts here.
        CuentaAtras cuenta = Robolectric.buildActivity(CuentaAtras.class, pedido).setup().get();
        if (tocar) {
            cuenta.findViewById(R.id.cuenta_atras).performClick();
        } else {
            // Still running at 3800 ms but finished by 4000 ms, which pins the countdown's length
            // between those two times.
            esperar(3800);
            assertFalse(cuenta.isFinishing());
            esperar(200);
        }
        assertTrue(cuenta.isFinishing());
        // The countdown's own result code and data are passed back to InicioWear, which decides
        // whether to open Contador.
        shadowOf(inicio).receiveResult(pedido, shadowOf(cuenta).getResultCode(), shadowOf(cuenta).getResultIntent());
        // After a tap no Contador is taken; the test calling this also checks that none is started
        // later.
        return tocar ? null : siguiente(inicio, Contador.class);
    }

    /** The recognizer's answer to the speech request a has just made. */
    private static void dictar(Activity a, String texto) {
        // Pops the pending request started for a result and checks that it is a speech-recognition
        // request.
        Intent pedido = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, pedido.getAction());
        ArrayList<String> resultados = new ArrayList<>(List.of(texto));
        // Answers the request with a single recognized phrase under EXTRA_RESULTS.
        shadowOf(a).receiveResult(pedido, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, resultados));
    }

    private static void toque(View v, long bajada, long t, int accion, float x, float y) {
        // bajada is the gesture's down time and t is this event's time; every event in one gesture
        // shares the same bajada.
        v.dispatchTouchEvent(MotionEvent.obtain(bajada, t, accion, x, y, 0));
    }

    /** A fling over v: DOWN, two MOVEs and UP, 100 px a step by (dx, dy), 10 ms apart. */
    private static void deslizar(View v, int dx, int dy) {
        // With dx = 100 the touch moves to x 200, 300 and 400. The third step is the UP, and the
        // 500 ms wait lets delayed gesture handling run.
        long t = SystemClock.uptimeMillis();
        toque(v, t, t, ACTION_DOWN, 100, 100);
        for (int i = 1; i <= 3; i++)
            toque(v, t, t + 10 * i, i < 3 ? ACTION_MOVE : ACTION_UP, 100 + dx * i, 100 + dy * i);
        esperar(500);
    }

    private static void dobleToque(View v) {
        // Two 50 ms taps whose downs are 100 ms apart, close enough to count as a double tap. The
        // wait afterwards lets the resulting action run.
        long t = SystemClock.uptimeMillis();
        toque(v, t, t, ACTION_DOWN, 50, 50);
        toque(v, t, t + 50, ACTION_UP, 50, 50);
        toque(v, t + 100, t + 100, ACTION_DOWN, 50, 50);
        toque(v, t + 100, t + 150, ACTION_UP, 50, 50);
        esperar(500);
    }

    private static void pulsarLargo(View v) {
        // The clock moves 1000 ms between down and up so the long-press callback fires while the
        // finger is still down.
        long t = SystemClock.uptimeMillis();
        toque(v, t, t, ACTION_DOWN, 50, 50);
        esperar(1000);
        toque(v, t, t + 1000, ACTION_UP, 50, 50);
    }

    /** A reading of the watch's sensor s, as the system gives it. */
    private static void leer(SensorManager sm, Sensor s, float valor) {
        // Delivers one reading to every listener registered for s.
        shadowOf(sm).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(s).setValues(new float[] {valor}).build());
    }

    private static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** points, games and sets as the scoreboard shows them, mine-theirs. */
    private static String marcador(Activity c) {
        // Example output: "15-15 0-0 0-0" for points, games and sets.
        return texto(c, R.id.misPuntos) + "-" + texto(c, R.id.susPuntos) + " " + texto(c, R.id.misJuegos)
                + "-" + texto(c, R.id.susJuegos) + " " + texto(c, R.id.misSets) + "-" + texto(c, R.id.susSets);
    }

    /** The app sends to the phone from threads of its own: let them end and deliver what they sent. */
    private static void esperarEnvios() throws InterruptedException {
        // Joins every live thread named "Thread-", old or new, for up to 2 s each, then runs what
        // they posted to the main looper.
        for (Thread h : Thread.getAllStackTraces().keySet())
            if (h.getName().startsWith("Thread-")) h.join(2000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The match ends; after FinalizarPartida2's 3 s the summary opens: its cards, row by row. */
    private static ActivityController<ResumenPartida> finalizarYResumen(ActivityController<Contador> contador)
            throws Exception {
        contador.pause().stop().destroy();
        // Destroying Contador starts FinalizarPartida2, whose sends are joined before the clock
        // moves.
        FinalizarPartida2 fin = siguiente(contador.get(), FinalizarPartida2.class).get();
        esperarEnvios();
        // FinalizarPartida2 must still be open at 2800 ms and closed by 3000 ms.
        esperar(2800);
        assertFalse(fin.isFinishing());
        esperar(200);
        assertTrue(fin.isFinishing());
        // The summary is started from FinalizarPartida2; its own sends are joined before
        // returning.
        ActivityController<ResumenPartida> resumen = siguiente(fin, ResumenPartida.class);
        esperarEnvios();
        return resumen;
    }

    /** Checks the rows' widths and every card's icon; gives every card's text. */
    private static String tarjetas(Activity r, int icono, int... columnas) {
        // The pager's first child holds one view per row. Inside each row, child 0 holds the
        // pages, and each page's child 0 is a card whose child 0 is the icon and child 2 the text.
        ViewGroup filas = (ViewGroup) ((ViewGroup) r.findViewById(R.id.paginador_resumen)).getChildAt(0);
        assertEquals(columnas.length, filas.getChildCount());
        StringBuilder textos = new StringBuilder();
        for (int f = 0; f < columnas.length; f++) {
            ViewGroup paginas = (ViewGroup) ((ViewGroup) filas.getChildAt(f)).getChildAt(0);
            assertEquals(columnas[f], paginas.getChildCount());
            for (int c = 0; c < columnas[f]; c++) {
                ViewGroup tarjeta = (ViewGroup) ((ViewGroup) paginas.getChildAt(c)).getChildAt(0);
                assertEquals(icono, shadowOf(((ImageView) tarjeta.getChildAt(0)).getDrawable()).getCreatedFromResId());
                // Card texts are joined in row order, each one followed by '|', so tests can match
                // runs of cards.
                textos.append(((TextView) tarjeta.getChildAt(2)).getText()).append('|');
            }
        }
        return textos.toString();
    }

    @Test
    public void opciones() {
        InicioWear inicio = Robolectric.setupActivity(InicioWear.class);
        OpcionesPartida o = abrir(inicio, R.id.b_inicio_opciones, OpcionesPartida.class);
        // Each radio button writes its option straight into OpcionesPartida's statics, as checked
        // after each group of clicks.
        for (int id : new int[] {R.id.rbTenisTipo, R.id.rbNoTie, R.id.rbSiRitmo})
            o.findViewById(id).performClick();
        assertEquals(EnumTipoPartidaW.TENIS, OpcionesPartida.tipoPartida);
        assertFalse(OpcionesPartida.tie);
        assertTrue(OpcionesPartida.ritmo);
        for (int id : new int[] {R.id.rbPadelTipo, R.id.rbSiTie, R.id.rbNoRitmo})
            o.findViewById(id).performClick();
        assertEquals(EnumTipoPartidaW.PADEL, OpcionesPartida.tipoPartida);
        assertTrue(OpcionesPartida.tie);
        assertFalse(OpcionesPartida.ritmo);
    }

    @Test
    public void jugadoresPorVoz() {
        InicioWear inicio = Robolectric.setupActivity(InicioWear.class);
        Jugadores j = abrir(inicio, R.id.b_inicio_jugadores, Jugadores.class);
        int[] ids = {R.id.pareja, R.id.rival_1, R.id.rival_2};
        String[] nombres = {"Ana", "Luis", "Eva"};
        // The three padel names map to jugador2, jugador3 and jugador4, both on screen and in the
        // statics.
        for (int i = 0; i < 3; i++) {
            j.findViewById(ids[i]).performClick();
            dictar(j, nombres[i]);
            assertEquals(nombres[i], texto(j, ids[i]));
        }
        assertEquals("Ana Luis Eva", Jugadores.jugador2 + " " + Jugadores.jugador3 + " " + Jugadores.jugador4);

        // a cancelled recognition changes nothing
        j.findViewById(R.id.rival_1).performClick();
        // RESULT_CANCELED with no data leaves both the view and the stored name unchanged.
        shadowOf(j).receiveResult(shadowOf(j).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Luis", texto(j, R.id.rival_1));
        assertEquals("Luis", Jugadores.jugador3);

        // tennis: one rival, in jugador2
        abrir(inicio, R.id.b_inicio_opciones, OpcionesPartida.class).findViewById(R.id.rbTenisTipo).performClick();
        Jugadores t = abrir(inicio, R.id.b_inicio_jugadores, Jugadores.class);
        t.findViewById(R.id.rival).performClick();
        dictar(t, "Rafa");
        assertEquals("Rafa", texto(t, R.id.rival));
        assertEquals("Rafa", Jugadores.jugador2);
    }

    @Test
    public void cuentaAtrasAbreElContadorYUnToqueLaCancela() {
        InicioWear inicio = Robolectric.setupActivity(InicioWear.class);
        // Waiting out the countdown opens Contador.
        assertTrue(nuevaPartida(inicio, false).get() instanceof Contador);
        // A tap on the countdown opens nothing.
        assertNull(nuevaPartida(inicio, true));
        // Five more seconds pass with no late start from the cancelled countdown.
        esperar(5000);
        assertNull(shadowOf(inicio).getNextStartedActivity());
    }

    @Test
    public void contadorDeslizamientosDeshacerYRehacer() {
        Contador c = nuevaPartida(Robolectric.setupActivity(InicioWear.class), false).get();
        View mis = c.findViewById(R.id.misPuntos), sus = c.findViewById(R.id.susPuntos);
        View fondo = c.findViewById(R.id.fondo);
        assertEquals("0-0 0-0 0-0", marcador(c));
        deslizar(mis, 100, 0);
        deslizar(sus, 100, 0);
        deslizar(mis, 0, 100); // only a swipe right scores
        assertEquals("15-15 0-0 0-0", marcador(c));
        // From 15-15 my side goes to 30, then 40, then wins the game. Points reset to 0-0 and
        // games read 1-0.
        for (int i = 0; i < 3; i++) deslizar(mis, 100, 0);
        assertEquals("0-0 1-0 0-0", marcador(c));
        // A downward swipe on the background undoes one point at a time: 40-15, then 30-15.
        deslizar(fondo, 0, 100); // down undoes
        assertEquals("40-15 0-0 0-0", marcador(c));
        deslizar(fondo, 0, 100);
        assertEquals("30-15 0-0 0-0", marcador(c));
        // Two upward swipes redo both undone points, ending on the game again.
        deslizar(fondo, 0, -100); // up redoes
        deslizar(fondo, 0, -100);
        assertEquals("0-0 1-0 0-0", marcador(c));
    }

    @Test
    public void partidaConRecuentosVozYSensoresHastaElResumen() throws Exception {
        InicioWear inicio = Robolectric.setupActivity(InicioWear.class);
        abrir(inicio, R.id.b_inicio_opciones, OpcionesPartida.class).findViewById(R.id.rbSiRitmo).performClick();
        Jugadores j = abrir(inicio, R.id.b_inicio_jugadores, Jugadores.class);
        j.findViewById(R.id.pareja).performClick();
        dictar(j, "Juan");
        // the watch's sensors
        SensorManager sm = inicio.getSystemService(SensorManager.class);
        Sensor pasos = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        Sensor ritmo = ShadowSensor.newInstance(Sensor.TYPE_HEART_RATE);
        shadowOf(sm).addSensor(pasos);
        shadowOf(sm).addSensor(ritmo);

        ActivityController<Contador> controlador = nuevaPartida(inicio, false);
        Contador c = controlador.get();
        // Starting the scoreboard sets the shared started flag.
        assertTrue(MainActivity.partidaIniciada);
        c.findViewById(R.id.tv_contador_ace).performClick();
        c.findViewById(R.id.tv_contador_w).performClick();
        // A double tap on the background asks for speech; the phrase records a partner ace and a
        // partner error.
        dobleToque(c.findViewById(R.id.fondo));
        dictar(c, "ace de Juan y error"); // the partner's
        // A double tap on my points asks for speech again; "doble falta" records my double fault.
        dobleToque(c.findViewById(R.id.misPuntos));
        dictar(c, "doble falta");
        for (float v : new float[] {10500, 10620}) leer(sm, pasos, v);
        // The 0 reading is left out of the minimum, which stays 90. The screen shows the last
        // reading, 110.0, and the steps as 10620 - 10500 = 120.
        for (float v : new float[] {0, 90, 110}) leer(sm, ritmo, v);
        assertEquals("120", texto(c, R.id.contador_pasos));
        assertEquals("110.0", texto(c, R.id.contador_ritmo));

        // 48 swipes are 2 sets of 6 games of 4 points, which wins the match 6-0 6-0 and closes
        // Contador.
        for (int i = 0; i < 48; i++) deslizar(c.findViewById(R.id.misPuntos), 100, 0);
        assertTrue(c.isFinishing());
        Activity r = finalizarYResumen(controlador).get();

        ResultadoPartida res = Contador.resultado;
        assertTrue(Contador.partidaFinalizada);
        assertEquals(2, res.getListaSets().size());
        for (Set s : res.getListaSets()) assertEquals("6-0", s.getJuegos1() + "-" + s.getJuegos2());
        // Order: my aces, winners, errors and double faults, then the partner's aces, winners,
        // double faults and errors.
        assertEquals("1 1 0 1 1 0 0 1", res.getMisAces() + " " + res.getMisWinners() + " " + res.getMisErrors() + " "
                + res.getMisDoubleFaults() + " " + res.getParejaAces() + " " + res.getParejaWinners() + " "
                + res.getParejaDoubleFaults() + " " + res.getParejaErrors());
        assertEquals("Juan --- ---", res.getPareja() + " " + res.getJugador3() + " " + res.getJugador4());
        assertEquals("120 90 110 100", res.getPasos() + " " + Math.round(res.getMinima()) + " "
                + Math.round(res.getMaxima()) + " " + Math.round(res.getMedia()));
        assertTrue(res.getDuracion() >= 0 && res.getFechaHoraInicio() != null);

        // A finished match gives rows of 5, 3 and 1 cards, all with the checked icon. The first
        // card shows the pair's summed counts: aces 1 + 1 = 2, errors 0 + 1 = 1.
        String textos = tarjetas(r, R.drawable.checked_filled, 5, 3, 1);
        assertTrue(textos, textos.startsWith("2 sets a 0\n6 .  6\n0 .  0|"
                + "Aces: 2\nDobles faltas: 1\nWinners: 1\nErrores: 1|1. yo - Juan\n2. --- - ---|"));
        assertTrue(textos, textos.contains("|120 pasos|Mínima: 90.0\nMáxima: 110.0\nMedia: 100.0|"
                + "Aces: 1\nDobles faltas: 0\nWinners: 0\nErrores: 1|"));
    }

    @Test
    public void abandonarPartidaDeTenisYCerrarElResumen() throws Exception {
        InicioWear inicio = Robolectric.setupActivity(InicioWear.class);
        // With no match started, the summary shows only the "not started" message.
        assertEquals(inicio.getString(R.string.no_partida_iniciada),
                texto(abrir(inicio, R.id.b_inicio_resumen, ResumenPartida.class), R.id.tv_partida_no_ini));
        abrir(inicio, R.id.b_inicio_opciones, OpcionesPartida.class).findViewById(R.id.rbTenisTipo).performClick();
        ActivityController<Contador> controlador = nuevaPartida(inicio, false);
        Contador c = controlador.get();
        // Four points win one game of tennis, so the set stands 1-0 when the match is left.
        for (int i = 0; i < 4; i++) deslizar(c.findViewById(R.id.misPuntos), 100, 0);

        // long press, then a tap on the overlay, leaves the match
        View overlay = c.findViewById(R.id.dismiss_overlay_contador);
        // The overlay is hidden once the first-time intro has gone, and only then does the long
        // press show it.
        esperar(3000); // the first time's intro goes
        assertEquals(View.GONE, overlay.getVisibility());
        pulsarLargo(c.findViewById(R.id.fondo));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.performClick();
        assertTrue(c.isFinishing());
        ActivityController<ResumenPartida> r = finalizarYResumen(controlador);

        // A match left this way is not marked finished, and its summary uses the clock icon with
        // two rows, 5 and 3 cards.
        assertFalse(Contador.partidaFinalizada);
        assertEquals(EnumTipoPartidaW.TENIS, Contador.resultado.getTipoPartida());
        String textos = tarjetas(r.get(), R.drawable.clock_filled, 5, 3);
        assertTrue(textos, textos.startsWith("1 set a 0\n1\n0|"));
        assertTrue(textos, textos.contains("|1. yo\n2. ---|"));

        // closing the summary resets the shared state
        r.pause().stop().destroy();
        // Destroying the summary clears the started flag, so the summary goes back to the "not
        // started" message.
        assertFalse(MainActivity.partidaIniciada);
        assertEquals(inicio.getString(R.string.no_partida_iniciada),
                texto(abrir(inicio, R.id.b_inicio_resumen, ResumenPartida.class), R.id.tv_partida_no_ini));
    }
}
