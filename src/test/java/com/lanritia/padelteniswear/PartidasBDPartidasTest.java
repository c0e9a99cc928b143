/*
 * Checks PartidasBD rules for games, sets and statistics. These include which columns are stored
 * as SQL NULL, how the padel and tennis lists are split and ordered, and which fields an update
 * may touch. It also checks the order in which MainActivity deletes a game's sets, result,
 * statistics and game row, and that a schema upgrade recreates the owner. Data comes from the
 * PartidasDePrueba helpers, so the owner is named Yo and stored games follow the app's save
 * sequence.
 */
package com.lanritia.padelteniswear;

import static com.lanritia.comun.EnumTipoPartidaW.PADEL;
import static com.lanritia.comun.EnumTipoPartidaW.TENIS;
import static com.lanritia.padelteniswear.EnumFinalizada.FINALIZADA;
import static com.lanritia.padelteniswear.EnumGanadaPerdida.GANADA;
import static com.lanritia.padelteniswear.PartidasDePrueba.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Reglas de PartidasBD para partidas, sets y estadísticas, y el orden de borrado de una partida. */
@RunWith(RobolectricTestRunner.class)
public class PartidasBDPartidasTest {

    /**
     * Returns the first column of the first row as text; with quote() in the SQL, a NULL column
     * reads as NULL and text comes back in single quotes, so null and empty can be told apart.
     */
    private static String consulta(PartidasBD bd, String sql) {
        return DatabaseUtils.stringForQuery(bd.getReadableDatabase(), sql, null);
    }

    @Test
    public void insertarPartidaPoneNullYLasListasSeparanTipoYOrden() {
        PartidasBD bd = bd();
        // como guardarPartidaBD sin lugar, sin resultado y sin nombres de otros jugadores
        BDPartida p = new BDPartida();
        p.setTipo(TENIS);
        p.setFecha(1000);
        p.setJugador1(1);
        p.setJugador1nombre("Yo");
        bd.insertarPartida(p);
        // Appended with a par_id; quote() shows whether each column was stored as NULL.
        String columnas = "SELECT quote(lugarlat)||' '||quote(lugarlong)||' '||jugador1||' '||quote(jugador2)||' '"
                + "||quote(jugador1nom)||' '||quote(jugador2nom)||' '||quote(jugador4nom) FROM partida WHERE par_id=";
        // Unset latitude, longitude, second player and names must be stored as NULL, not 0;
        // jugador1 is 1 and the owner's name is 'Yo'.
        assertEquals("NULL NULL 1 NULL 'Yo' NULL NULL", consulta(bd, columnas + bd.buscaIDpartidaMAX()));

        // The same object is inserted again, so jugador1 and its name carry over, and only the new
        // fields add location, jugador2 and 'Ana'.
        p.setFecha(3000);
        p.setLugarLat(40.5);
        p.setLugarLong(-3.5);
        p.setJugador2(1);
        p.setJugador2nombre("Ana");
        bd.insertarPartida(p);
        assertEquals("40.5 -3.5 1 1 'Yo' 'Ana' NULL", consulta(bd, columnas + bd.buscaIDpartidaMAX()));
        // A padel game dated 2000 that the tennis list must leave out.
        guardar(bd, PADEL, 2000, "6-4", GANADA, FINALIZADA, 0, 0, 0, 0);

        ArrayList<BDPartida> tenis = bd.listaPartidasRelacionalTenis();
        assertEquals(2, tenis.size());
        // The newest game comes first: the one dated 3000 is ahead of the one dated 1000.
        assertEquals(3000, tenis.get(0).getFecha());
        assertEquals("Yo Ana", tenis.get(0).getJugador1nombre() + " " + tenis.get(0).getJugador2nombre());
        // The first tennis game has no result, so its result text is null.
        assertNull(tenis.get(1).getResultadoString());
        assertNull(tenis.get(1).getJugador2nombre());
        ArrayList<BDPartida> padel = bd.listaPartidasRelacionalPadel();
        assertEquals(1, padel.size());
        // The padel list holds only the game from guardar, with its result text and the third
        // player name Luis.
        assertEquals("6-4 Luis", padel.get(0).getResultadoString() + " " + padel.get(0).getJugador3nombre());
    }

    @Test
    public void insertarEstadisticaGuardaNullSoloSinPasosNiPulso() {
        PartidasBD bd = bd();
        // Player 1's row has pasos and every frequency at 0, and all four are expected as NULL.
        estadistica(bd, 1, 1, 1, 2, 3, 4);
        BDEstadistica e = new BDEstadistica();
        e.setPartida(1);
        e.setJugador(2);
        e.setAces(0);
        e.setDoblefaltas(0);
        e.setWinners(0);
        e.setErrors(0);
        e.setPasos(0);
        e.setMinfrec(0);
        e.setMaxfrec(0);
        e.setMediafrec(120.5);
        // This row differs only by mediafrec 120.5, and then all four are stored as numbers, zeros
        // included, so the NULL choice is made for the four together.
        bd.insertarEstadistica(e);
        String sql = "SELECT quote(pasos)||' '||quote(minfrec)||' '||quote(maxfrec)||' '||quote(mediafrec) FROM estadistica WHERE jugador=";
        assertEquals("NULL NULL NULL NULL", consulta(bd, sql + 1));
        assertEquals("0 0.0 0.0 120.5", consulta(bd, sql + 2));
        // Index 1 is player 2's row, the second one inserted for game 1.
        assertEquals(120.5, bd.listaEstadisticasPartida(1).get(1).getMediafrec(), 0);
    }

    @Test
    public void actualizarSettSoloCambiaLosJuegosDeUnSetQueExiste() {
        PartidasBD bd = bd();
        // Fields in order: id, result 5, games 6-6, tie-break true with 7-5, and set number 1.
        bd.insertarSett(new BDSet(0, 5, 6, 6, true, 7, 5, 1));
        // Matched by result 5 and set 1, this update only changes the games to 7-6; the tie flag
        // and points keep true 7-5. The update for set 2, which does not exist, adds no row.
        bd.actualizarSett(new BDSet(0, 5, 7, 6, false, 0, 0, 1));
        bd.actualizarSett(new BDSet(0, 5, 3, 2, false, 0, 0, 2));
        assertEquals(1, bd.listaSets().size());
        BDSet s = bd.listaSetsPartida(5).get(0);
        assertEquals("7-6 true 7-5", s.getJuegosyo() + "-" + s.getJuegosrival() + " " + s.isHayTie() + " " + s.getPuntosTie1() + "-" + s.getPuntosTie2());
    }

    @Test
    public void borrarUnaPartidaQuitaSusSetsResultadoEstadisticasYPartida() {
        PartidasBD bd = bd();
        // The extra result moves every result id one ahead of its game id (results 2 and 3 for
        // games 1 and 2), so a delete that mixed the ids would remove the wrong rows.
        bd.insertarResultado(new BDResultado(0, "suelto", 0)); // los ids de resultado y partida no coinciden
        int borrar = guardar(bd, PADEL, 2000, "6-4 / 6-3", GANADA, FINALIZADA, 1, 1, 1, 1);
        estadistica(bd, borrar, 0, 1, 1, 1, 1);
        int queda = guardar(bd, PADEL, 1000, "6-1", GANADA, FINALIZADA, 1, 1, 1, 1);
        BDPartida sinResultado = new BDPartida();
        sinResultado.setFecha(500);
        bd.insertarPartida(sinResultado);

        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        // The padel list is newest first, so index 0 is the game dated 2000, which is the one to
        // delete; the game without a type also appears in this list.
        BDPartida partida = MainActivity.listaPartidasPadelBD.get(0);
        int res = partida.getResultado();
        a.onSelectedPartidaPadelEliminarPartida(partida, 0);
        assertFalse(bd.buscarSetsPorResultado(res) || bd.buscarResultadoPorId(res)
                || bd.buscarEstadisticaPorPartida(borrar) || bd.buscarPartidaPorId(borrar));
        // res + 1 is the kept game's result, whose single set 6-1 must remain.
        assertEquals(1, bd.listaSetsPartida(res + 1).size());
        assertTrue(bd.buscarEstadisticaPorPartida(queda));
        assertEquals(2, MainActivity.listaPartidasPadelBD.size());

        // una partida sin resultado, sets ni estadísticas también se borra
        a.onSelectedPartidaPadelEliminarPartida(MainActivity.listaPartidasPadelBD.get(1), 1);
        assertEquals(1, MainActivity.listaPartidasPadelBD.size());
        assertEquals(queda, MainActivity.listaPartidasPadelBD.get(0).getPar_id());
    }

    @Test
    public void subirLaVersionDeLaBaseDeDatosVuelveACrearAlPropietario() {
        bd();
        // Opening at version 3 over the version 2 database runs the upgrade; afterwards exactly
        // one player, the owner with id 1, is expected.
        PartidasBD nueva = new PartidasBD(RuntimeEnvironment.getApplication(), 3);
        ArrayList<BDJugador> jugadores = nueva.listaJugadores();
        assertEquals(1, jugadores.size());
        assertEquals(EnumTipoJugador.PROPIETARIO, jugadores.get(0).getTipo());
        assertTrue(nueva.buscaJugadorPorId(1));
    }
}
