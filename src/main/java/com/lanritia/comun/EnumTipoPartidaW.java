package com.lanritia.comun;

/**
 * Kind of match. getRecurso() is the code stored in partida.tipo and sent to the phone; getTexto()
 * is the name shown on screen.
 */
public enum EnumTipoPartidaW {
    PADEL(0, "Pádel"),
    TENIS(1, "Tenis");

    private final int recurso;
    private final String texto;

    EnumTipoPartidaW(int recurso, String texto) {
        this.recurso = recurso;
        this.texto = texto;
    }

    public int getRecurso() {
        return recurso;
    }

    public String getTexto() {
        return texto;
    }
}
