/*
 * Holds one result record (an integer id, a result text and a set count) with plain getters and
 * setters and no other logic.
 */
package com.lanritia.padelteniswear;

public class BDResultado {

    private int res_id;
    private String resultado;
    private int numsets;

    /**
     * Defaults are -1 for both integers and an empty string for the text, not Java's zero and null
     * defaults.
     */
    public BDResultado() {

        this.res_id = -1;
        this.resultado = "";
        this.numsets = -1;
    }

    public BDResultado(int res_id, String resultado, int numsets) {

        this.res_id = res_id;
        this.resultado = resultado;
        this.numsets = numsets;
    }

    public int getRes_id() {
        return res_id;
    }

    public void setRes_id(int res_id) {
        this.res_id = res_id;
    }

    public String getResultado() {
        return resultado;
    }

    public void setResultado(String resultado) {
        this.resultado = resultado;
    }

    public int getNumsets() {
        return numsets;
    }

    public void setNumsets(int numsets) {
        this.numsets = numsets;
    }
}
