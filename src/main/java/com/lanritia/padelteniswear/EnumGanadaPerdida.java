package com.lanritia.padelteniswear;

/**
 * Whether a match was lost, won or drawn; the code is what the database stores.
 */
public enum EnumGanadaPerdida {
    PERDIDA(0), GANADA(1), EMPATE(2);

    private final int recurso;

    EnumGanadaPerdida(int recurso) {
        this.recurso = recurso;
    }

    public int getRecurso() {
        return recurso;
    }
}
