/*
 * Helpers shared by the phone tests. They open the app database with the owner renamed Yo, build
 * dates, and store a whole game in the order the app saves it: result, its sets, the game, then
 * the owner's statistics. They also read the fragment that fills content_frame and the text of a
 * TextView. The ids of new rows are read back with the MAX lookups right after each insert, so
 * calls must not interleave.
 */
package com.lanritia.padelteniswear;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanritia.comun.EnumTipoPartidaW;

import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** Ayudas de los tests del móvil (no es un test): guardan partidas como ResumenPartidaFinalizada. */
class PartidasDePrueba {

    /** La base de datos de la app, con el propietario llamado "Yo". */
    static PartidasBD bd() {
        // Version 2; its first player row is the owner, which is renamed here.
        PartidasBD bd = new PartidasBD(RuntimeEnvironment.getApplication(), 2);
        BDJugador yo = bd.listaJugadores().get(0);
        yo.setNombre("Yo");
        bd.actualizarJugador(yo);
        return bd;
    }

    /**
     * clear() then set at 12:00 fixes all fields, so the result does not depend on when the test
     * runs; months are zero-based, unlike nothing, and this noon time differs from JugadoresTest's
     * midnight fecha.
     */
    static long fecha(int anyo, int mes, int dia) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(anyo, mes, dia, 12, 0);
        return c.getTimeInMillis();
    }

    /**
     * La secuencia de guardarPartidaBD: resultado, sus sets ("6-4 / 6-3"), la partida y las
     * estadísticas del propietario (aces, dobles faltas, winners, errores). Devuelve el id de la partida.
     */
    static int guardar(PartidasBD bd, EnumTipoPartidaW tipo, long fecha, String resultado,
                       EnumGanadaPerdida gana, EnumFinalizada fin, int... est) {
        // For example, "6-4 / 6-3" gives two sets, 6-4 and 6-3, and the result row records 2 as
        // its set count. Each set is split on '-' and numbered from 1 with no tie-break. A part
        // that is not two numbers throws.
        String[] sets = resultado.split(" / ");
        bd.insertarResultado(new BDResultado(0, resultado, sets.length));
        // The highest result id is the row just inserted, which the sets and the game refer to.
        int idRes = bd.buscaIDresultadoMAX();
        for (int i = 0; i < sets.length; i++) {
            String[] j = sets[i].split("-");
            bd.insertarSett(new BDSet(0, idRes, Integer.parseInt(j[0]), Integer.parseInt(j[1]), false, 0, 0, i + 1));
        }
        BDPartida p = new BDPartida();
        p.setTipo(tipo);
        p.setFecha(fecha);
        // 3725000 ms is 1 hour, 2 minutes and 5 seconds.
        p.setDuracion(3725000);
        p.setLugarLat(40.4);
        p.setLugarLong(-3.7);
        p.setJugador1(1);
        // The stored owner name, so Yo when the database came from bd().
        p.setJugador1nombre(bd.buscaNomJugadorPorId(1));
        p.setJugador2nombre("Ana");
        if (tipo == EnumTipoPartidaW.PADEL) {
            p.setJugador3nombre("Luis");
            p.setJugador4nombre("Eva");
        }
        p.setResultado(idRes);
        p.setGanadaPerdida(gana);
        p.setPartFinalizada(fin);
        bd.insertarPartida(p);
        // Read right after the insert to get the new game id for the statistics row and the return
        // value.
        int id = bd.buscaIDpartidaMAX();
        estadistica(bd, id, 1, est);
        return id;
    }

    /**
     * est must hold at least four values (aces, double faults, winners, errors), or the array
     * access throws.
     */
    static void estadistica(PartidasBD bd, int partida, int jugador, int... est) {
        BDEstadistica e = new BDEstadistica();
        e.setPartida(partida);
        e.setJugador(jugador);
        e.setAces(est[0]);
        e.setDoblefaltas(est[1]);
        e.setWinners(est[2]);
        e.setErrors(est[3]);
        // Steps and heart-rate values all 0, which PartidasBDPartidasTest expects to be stored as
        // NULL.
        e.setPasos(0);
        e.setMinfrec(0);
        e.setMaxfrec(0);
        e.setMediafrec(0);
        bd.insertarEstadistica(e);
    }

    /**
     * Idles first, so a transaction started by a click or by back has been committed before the
     * lookup.
     */
    static Fragment pantalla(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
