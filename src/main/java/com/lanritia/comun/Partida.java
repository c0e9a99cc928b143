package com.lanritia.comun;

import java.util.ArrayList;
import java.util.List;

/**
 * Scoreboard of one padel or tennis match, best of three sets. Only the points played are kept;
 * points, games, sets and the list of sets are worked out again from them after an undo, so undo
 * and redo cross game, set and match ends alike.
 */
public class Partida {
    private static final String[] TEXTO_PUNTOS = {"0", "15", "30", "40"};

    private boolean opTie = true;
    // Puntos jugados en orden (true = míos) y puntos deshechos que se pueden rehacer (el último al final).
    private final List<Boolean> jugados = new ArrayList<>();
    private final List<Boolean> deshechos = new ArrayList<>();

    // Marcador calculado a partir de jugados.
    private int puntos1, puntos2, sets1, sets2;
    private boolean enTie;
    private List<Set> listaJuegosSets;

    public Partida() {
        recalcular();
    }

    /** Turns the tie-break at 6-6 on or off. */
    public void setOpTie(boolean opTie) {
        this.opTie = opTie;
        recalcular();
    }

    /** A point for me (true) or for the rivals (false). Ignored once the match is over. */
    public void puntoPara(boolean mio) {
        if (isFinalizadoPartido()) return;
        deshechos.clear();
        jugar(mio);
    }

    public void deshacerPunto() {
        if (jugados.isEmpty()) return;
        deshechos.add(jugados.remove(jugados.size() - 1));
        recalcular();
    }

    public void rehacerPunto() {
        if (deshechos.isEmpty()) return;
        jugar(deshechos.remove(deshechos.size() - 1));
    }

    private void jugar(boolean mio) {
        jugados.add(mio);
        sumarPunto(mio);
    }

    private void recalcular() {
        puntos1 = 0;
        puntos2 = 0;
        sets1 = 0;
        sets2 = 0;
        enTie = false;
        listaJuegosSets = new ArrayList<>();
        listaJuegosSets.add(new Set());
        for (boolean mio : jugados) sumarPunto(mio);
    }

    private void sumarPunto(boolean mio) {
        Set set = setEnJuego();
        if (mio) puntos1++; else puntos2++;
        if (enTie) {
            set.setPuntosTie1(puntos1);
            set.setPuntosTie2(puntos2);
        }
        // Juego (o tie-break) ganado: 4 puntos (7 en el tie-break) y 2 de diferencia.
        if (Math.max(puntos1, puntos2) < (enTie ? 7 : 4) || Math.abs(puntos1 - puntos2) < 2) return;
        puntos1 = 0;
        puntos2 = 0;
        if (mio) set.setJuegos1(set.getJuegos1() + 1); else set.setJuegos2(set.getJuegos2() + 1);
        int j1 = set.getJuegos1(), j2 = set.getJuegos2();
        if (enTie || (Math.max(j1, j2) >= 6 && Math.abs(j1 - j2) >= 2)) {
            // Set ganado: 6 juegos y 2 de diferencia, o el tie-break (7-6).
            enTie = false;
            if (mio) sets1++; else sets2++;
            if (!isFinalizadoPartido()) listaJuegosSets.add(new Set());
        } else if (opTie && j1 == 6 && j2 == 6) {
            enTie = true;
            set.setHayTie(true);
        }
    }

    private Set setEnJuego() {
        return listaJuegosSets.get(listaJuegosSets.size() - 1);
    }

    private String textoPuntos(int mios, int suyos) {
        if (enTie) return String.valueOf(mios);
        if (mios >= 3 && suyos >= 3) return mios > suyos ? "Ad" : "40";
        return TEXTO_PUNTOS[mios];
    }

    public boolean isFinalizadoPartido() {
        return sets1 == 2 || sets2 == 2;
    }

    public String getMisPuntos() {
        return textoPuntos(puntos1, puntos2);
    }

    public String getSusPuntos() {
        return textoPuntos(puntos2, puntos1);
    }

    public String getMisJuegos() {
        return String.valueOf(setEnJuego().getJuegos1());
    }

    public String getSusJuegos() {
        return String.valueOf(setEnJuego().getJuegos2());
    }

    public String getMisSets() {
        return String.valueOf(sets1);
    }

    public String getSusSets() {
        return String.valueOf(sets2);
    }

    /** Every set begun, the one in play included (juegos1 mine, juegos2 theirs). */
    public List<Set> getListaJuegosSets() {
        return listaJuegosSets;
    }
}
