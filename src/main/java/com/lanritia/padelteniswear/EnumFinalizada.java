package com.lanritia.padelteniswear;

/**
 * Whether a match was played to its end; the code is what the database stores.
 */
public enum EnumFinalizada {
    NOFINALIZADA(0), FINALIZADA(1);

    private final int recurso;

    EnumFinalizada(int recurso) {
        this.recurso = recurso;
    }

    public int getRecurso() {
        return recurso;
    }
}
