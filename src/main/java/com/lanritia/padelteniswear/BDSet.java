/*
 * Holds one set of a match: its id, an int named resultado, the games won by each side, whether a
 * tie-break was played, two tie-break point counts and the set's number. Apart from getters and
 * setters, the only logic is isHayTieINT, which turns the tie-break flag into 1 or 0.
 */
package com.lanritia.padelteniswear;

public class BDSet {

    private int set_id;
    /**
     * Stored as an int, like BDResultado's res_id, whereas BDResultado's own resultado field is a
     * String.
     */
    private int resultado;
    private int juegosyo;
    private int juegosrival;
    private boolean hayTie;
    private int puntosTie1;
    private int puntosTie2;
    private int numSet;

    /**
     * Every int starts at -1 and the flag at false.
     */
    public BDSet() {

        this.set_id = -1;
        this.resultado = -1;
        this.juegosyo = -1;
        this.juegosrival = -1;
        this.hayTie = false;
        this.puntosTie1 = -1;
        this.puntosTie2 = -1;
        this.numSet = -1;
    }

    /**
     * hayT, pt1 and pt2 fill hayTie, puntosTie1 and puntosTie2. The point counts are stored even
     * when hayT is false, so nothing here ties them to the flag.
     */
    public BDSet(int set_id, int resultado, int juegosyo, int juegosrival, boolean hayT, int pt1, int pt2, int numSet) {

        this.set_id = set_id;
        this.resultado = resultado;
        this.juegosyo = juegosyo;
        this.juegosrival = juegosrival;
        this.hayTie = hayT;
        this.puntosTie1 = pt1;
        this.puntosTie2 = pt2;
        this.numSet = numSet;
    }

    public int getSet_id() {
        return set_id;
    }

    public void setSet_id(int set_id) {
        this.set_id = set_id;
    }

    public int getResultado() {
        return resultado;
    }

    public void setResultado(int resultado) {
        this.resultado = resultado;
    }

    public int getJuegosyo() {
        return juegosyo;
    }

    public void setJuegosyo(int juegosyo) {
        this.juegosyo = juegosyo;
    }

    public int getJuegosrival() {
        return juegosrival;
    }

    public void setJuegosrival(int juegosrival) {
        this.juegosrival = juegosrival;
    }

    public boolean isHayTie() {
        return hayTie;
    }

    public void setHayTie(boolean hayTie) {
        this.hayTie = hayTie;
    }

    public int getPuntosTie1() {
        return puntosTie1;
    }

    public void setPuntosTie1(int puntosTie1) {
        this.puntosTie1 = puntosTie1;
    }

    public int getPuntosTie2() {
        return puntosTie2;
    }

    public void setPuntosTie2(int puntosTie2) {
        this.puntosTie2 = puntosTie2;
    }

    public int getNumSet() {
        return numSet;
    }

    public void setNumSet(int numSet) {
        this.numSet = numSet;
    }

    /**
     * Gives the flag as an int: true becomes 1 and false becomes 0, while isHayTie still returns
     * the boolean.
     */
    public int isHayTieINT() {
        return hayTie?1:0;
    }
}
