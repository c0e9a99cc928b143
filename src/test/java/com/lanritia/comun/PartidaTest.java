/*
 * Drives Partida only through puntoPara, deshacerPunto, rehacerPunto and setOpTie, and checks the
 * score through its text getters and its list of sets. The helpers build whole games and sets out
 * of single points, so each case is written as counts of points or games.
 */
package com.lanritia.comun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PartidaTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts from an empty 0-0
     * match.
     */
    private final Partida p = new Partida();

    private void puntos(boolean mio, int n) {
        for (int i = 0; i < n; i++) p.puntoPara(mio);
    }

    /**
     * Four straight points win a game only when the game starts from 0-0, so it is called only
     * when no points of the current game are on the board.
     */
    private void juegos(boolean mio, int n) {
        puntos(mio, 4 * n);
    }

    /** n games each, alternating, from my side. */
    private void alternos(int n) {
        for (int i = 0; i < n; i++) {
            juegos(true, 1);
            juegos(false, 1);
        }
    }

    private void marcador(String puntos, String juegos, String sets) {
        assertEquals(puntos, p.getMisPuntos() + "-" + p.getSusPuntos());
        assertEquals(juegos, p.getMisJuegos() + "-" + p.getSusJuegos());
        assertEquals(sets, p.getMisSets() + "-" + p.getSusSets());
    }

    @Test
    public void ventajaEIguales() {
        puntos(true, 2);
        marcador("30-0", "0-0", "0-0");
        puntos(false, 3);
        marcador("30-40", "0-0", "0-0");
        puntos(true, 1);
        marcador("40-40", "0-0", "0-0");
        puntos(true, 1);
        marcador("Ad-40", "0-0", "0-0");
        puntos(false, 1);
        marcador("40-40", "0-0", "0-0");
        puntos(false, 1);
        marcador("40-Ad", "0-0", "0-0");
        // From 4-5 their point makes 4-6, which is at least 4 points and 2 ahead, so the game is
        // theirs and the points reset to 0-0.
        puntos(false, 1);
        marcador("0-0", "0-1", "0-0");
    }

    @Test
    public void seisCuatroSieteCincoYFinDePartido() {
        alternos(4);
        juegos(true, 1);
        marcador("0-0", "5-4", "0-0");
        // 6-4 reaches 6 games with 2 ahead, so the set closes and a new empty set becomes the one
        // in play.
        juegos(true, 1);
        marcador("0-0", "0-0", "1-0");
        assertEquals(6, p.getListaJuegosSets().get(0).getJuegos1());
        assertEquals(4, p.getListaJuegosSets().get(0).getJuegos2());

        alternos(5);
        juegos(true, 1);
        marcador("0-0", "6-5", "1-0");
        assertFalse(p.isFinalizadoPartido());
        // 7-5 takes the second set, sets reach 2-0 and no new set is added, so the list keeps two
        // sets.
        juegos(true, 1);
        assertTrue(p.isFinalizadoPartido());
        marcador("0-0", "7-5", "2-0");
        assertEquals(2, p.getListaJuegosSets().size());

        // Once the match is over puntoPara returns early, so this point changes nothing.
        puntos(false, 1);
        marcador("0-0", "7-5", "2-0");
    }

    @Test
    public void tieBreakASieteConDosDeVentaja() {
        alternos(6);
        puntos(false, 1);
        marcador("0-1", "6-6", "0-0");
        puntos(true, 6);
        puntos(false, 5);
        marcador("6-6", "6-6", "0-0");
        // From 6-6 in the tie-break, 8-6 meets the rule of 7 points and 2 ahead, so the set ends
        // 7-6 with tie-break points 8-6.
        puntos(true, 2);
        marcador("0-0", "0-0", "1-0");
        Set set = p.getListaJuegosSets().get(0);
        assertEquals(7, set.getJuegos1());
        assertEquals(6, set.getJuegos2());
        assertTrue(set.isHayTie());
        assertEquals(8, set.getPuntosTie1());
        assertEquals(6, set.getPuntosTie2());
    }

    @Test
    public void sinTieElSetSigueHastaDosJuegosDeVentaja() {
        p.setOpTie(false);
        alternos(6);
        puntos(true, 1);
        marcador("15-0", "6-6", "0-0");
        // 7-6 is only one game ahead, so without the tie-break the set goes on.
        puntos(true, 3);
        marcador("0-0", "7-6", "0-0");
        juegos(true, 1);
        marcador("0-0", "0-0", "1-0");
        assertEquals(8, p.getListaJuegosSets().get(0).getJuegos1());
        assertFalse(p.getListaJuegosSets().get(0).isHayTie());
    }

    @Test
    public void deshacerYRehacerCruzanJuegoSetYPartido() {
        p.deshacerPunto();
        p.rehacerPunto();
        marcador("0-0", "0-0", "0-0");

        juegos(true, 1);
        p.deshacerPunto();
        marcador("40-0", "0-0", "0-0");
        p.rehacerPunto();
        marcador("0-0", "1-0", "0-0");

        juegos(true, 5);
        assertEquals(2, p.getListaJuegosSets().size());
        // Undoing the point that won the set replays the rest, leaving 40-0 at 5-0, and the second
        // set is no longer in the list.
        p.deshacerPunto();
        marcador("40-0", "5-0", "0-0");
        assertEquals(1, p.getListaJuegosSets().size());
        p.rehacerPunto();
        marcador("0-0", "0-0", "1-0");
        assertEquals(2, p.getListaJuegosSets().size());

        juegos(true, 6);
        p.deshacerPunto();
        p.deshacerPunto();
        assertFalse(p.isFinalizadoPartido());
        marcador("30-0", "5-0", "1-0");
        p.rehacerPunto();
        p.rehacerPunto();
        assertTrue(p.isFinalizadoPartido());
        marcador("0-0", "6-0", "2-0");

        // Un punto nuevo olvida lo que se podía rehacer.
        p.deshacerPunto();
        // Undo left 40-0 at 5-0 in the second set; their point makes 40-15, and the redo that
        // follows has nothing to redo.
        puntos(false, 1);
        p.rehacerPunto();
        marcador("40-15", "5-0", "1-0");
    }
}
