package com.lanritia.padelteniswear;

/**
 * A player is the phone's owner or another player; the code is what the database stores.
 */
public enum EnumTipoJugador {
    OTRO(0), PROPIETARIO(1);

    private final int recurso;

    EnumTipoJugador(int recurso) {
        this.recurso = recurso;
    }

    public int getRecurso() {
        return recurso;
    }
}
