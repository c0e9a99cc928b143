/*
 * Holds the score of one set: games won by each side, whether a tie-break was played and each
 * side's tie-break points.
 */
package com.lanritia.comun;

public class Set {
    private int juegos1;
    private int juegos2;
    private boolean hayTie;
    private int puntosTie1;
    private int puntosTie2;

    /**
     * Sets every field explicitly, although Java field defaults would already give zero and false.
     */
    public Set(){
        this.juegos1=0;
        this.juegos2=0;
        hayTie=false;
        puntosTie1=0;
        puntosTie2=0;
    }
    /**
     * The tie-break points stay 0 and hayTie stays false, from the field defaults.
     */
    public Set(int j1, int j2){
        juegos1=j1;
        juegos2=j2;
    }

    /**
     * Stores the tie-break points but leaves hayTie false, so call setHayTie(true) to mark the set
     * as decided by a tie-break.
     */
    public Set(int j1, int j2, int p1, int p2){
        juegos1=j1;
        juegos2=j2;
        puntosTie1 = p1;
        puntosTie2 = p2;
    }

    public int getJuegos1() {
        return juegos1;
    }

    public void setJuegos1(int juegos1) {
        this.juegos1 = juegos1;
    }

    public int getJuegos2() {
        return juegos2;
    }

    public void setJuegos2(int juegos2) {
        this.juegos2 = juegos2;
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


}
