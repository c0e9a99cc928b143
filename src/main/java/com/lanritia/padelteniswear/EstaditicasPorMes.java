/*
 * Holds one month of statistics, split into padel counts (suffix P) and tennis counts (suffix T):
 * matches played, won, lost and unfinished, plus the summed winners, errors, aces and double
 * faults. FragmentEstadisticas fills it through the setters, one object per month it finds, and
 * hands the list to AdapterLVEstadisticas.
 */
package com.lanritia.padelteniswear;

public class EstaditicasPorMes {

    /**
     * Taken from Calendar YEAR and MONTH in FragmentEstadisticas, so the month is zero-based:
     * January is 0 and December is 11.
     */
    private int anyo;
    private int mes;
    /**
     * When built by FragmentEstadisticas, numpartidasP equals pganadasP + pperdidasP +
     * pnofinalizadosP, because each padel match adds to exactly one of those three.
     */
    private int numpartidasP;
    /**
     * Only finished matches count as won or lost. A finished match that is not GANADA counts as
     * lost.
     */
    private int pganadasP;
    private int pperdidasP;
    private int pnofinalizadosP;
    /**
     * These four totals are sums over every padel match of the month, finished or not, so a month
     * with 2 matches of 3 and 5 winners holds winnersP = 8.
     */
    private int winnersP;
    private int errorsP;
    private int acesP;
    private int doblefaltasP;
    /**
     * The tennis counterparts of the padel fields above, kept under the same rules: played equals
     * won + lost + unfinished.
     */
    private int numpartidasT;
    private int pganadasT;
    private int pperdidasT;
    private int pnofinalizadosT;
    private int winnersT;
    private int errorsT;
    private int acesT;
    private int doblefaltasT;


    /**
     * Every count starts at zero, so a count that no setter touches reads as zero rather than as a
     * -1 marker like the BD classes use.
     */
    public EstaditicasPorMes() {

        this.anyo = 0;
        this.mes = 0;
        this.numpartidasP = 0;
        this.pganadasP = 0;
        this.pperdidasP = 0;
        this.pnofinalizadosP = 0;
        this.winnersP = 0;
        this.errorsP = 0;
        this.acesP = 0;
        this.doblefaltasP = 0;
        this.numpartidasT = 0;
        this.pganadasT = 0;
        this.pperdidasT = 0;
        this.pnofinalizadosT = 0;
        this.winnersT = 0;
        this.errorsT = 0;
        this.acesT = 0;
        this.doblefaltasT = 0;
    }

    /**
     * The arguments follow the field order: year, month, the eight padel values, then the eight
     * tennis values. Swapping two of these ints still compiles, so callers must keep this order.
     */
    public EstaditicasPorMes(int anyo, int mes, int numpartidasP, int pganadasP, int pperdidasP, int pnofinalizadosP, int winnersP, int errorsP, int acesP, int doblefaltasP, int numpartidasT, int pganadasT, int pperdidasT, int pnofinalizadosT, int winnersT, int errorsT, int acesT, int doblefaltasT) {

        this.anyo = anyo;
        this.mes = mes;
        this.numpartidasP = numpartidasP;
        this.pganadasP = pganadasP;
        this.pperdidasP = pperdidasP;
        this.pnofinalizadosP = pnofinalizadosP;
        this.winnersP = winnersP;
        this.errorsP = errorsP;
        this.acesP = acesP;
        this.doblefaltasP = doblefaltasP;
        this.numpartidasT = numpartidasT;
        this.pganadasT = pganadasT;
        this.pperdidasT = pperdidasT;
        this.pnofinalizadosT = pnofinalizadosT;
        this.winnersT = winnersT;
        this.errorsT = errorsT;
        this.acesT = acesT;
        this.doblefaltasT = doblefaltasT;
    }

    public int getAnyo() {
        return anyo;
    }

    public void setAnyo(int anyo) {
        this.anyo = anyo;
    }

    public int getMes() {
        return mes;
    }

    public void setMes(int mes) {
        this.mes = mes;
    }

    public int getNumpartidasP() {
        return numpartidasP;
    }

    public void setNumpartidasP(int numpartidasP) {
        this.numpartidasP = numpartidasP;
    }

    public int getPganadasP() {
        return pganadasP;
    }

    public void setPganadasP(int pganadasP) {
        this.pganadasP = pganadasP;
    }

    public int getPperdidasP() {
        return pperdidasP;
    }

    public void setPperdidasP(int pperdidasP) {
        this.pperdidasP = pperdidasP;
    }

    public int getPnofinalizadosP() {
        return pnofinalizadosP;
    }

    public void setPnofinalizadosP(int pnofinalizadosP) {
        this.pnofinalizadosP = pnofinalizadosP;
    }

    public int getWinnersP() {
        return winnersP;
    }

    public void setWinnersP(int winnersP) {
        this.winnersP = winnersP;
    }

    public int getErrorsP() {
        return errorsP;
    }

    public void setErrorsP(int errorsP) {
        this.errorsP = errorsP;
    }

    public int getAcesP() {
        return acesP;
    }

    public void setAcesP(int acesP) {
        this.acesP = acesP;
    }

    public int getDoblefaltasP() {
        return doblefaltasP;
    }

    public void setDoblefaltasP(int doblefaltasP) {
        this.doblefaltasP = doblefaltasP;
    }

    public int getNumpartidasT() {
        return numpartidasT;
    }

    public void setNumpartidasT(int numpartidasT) {
        this.numpartidasT = numpartidasT;
    }

    public int getPganadasT() {
        return pganadasT;
    }

    public void setPganadasT(int pganadasT) {
        this.pganadasT = pganadasT;
    }

    public int getPperdidasT() {
        return pperdidasT;
    }

    public void setPperdidasT(int pperdidasT) {
        this.pperdidasT = pperdidasT;
    }

    public int getPnofinalizadosT() {
        return pnofinalizadosT;
    }

    public void setPnofinalizadosT(int pnofinalizadosT) {
        this.pnofinalizadosT = pnofinalizadosT;
    }

    public int getWinnersT() {
        return winnersT;
    }

    public void setWinnersT(int winnersT) {
        this.winnersT = winnersT;
    }

    public int getErrorsT() {
        return errorsT;
    }

    public void setErrorsT(int errorsT) {
        this.errorsT = errorsT;
    }

    public int getAcesT() {
        return acesT;
    }

    public void setAcesT(int acesT) {
        this.acesT = acesT;
    }

    public int getDoblefaltasT() {
        return doblefaltasT;
    }

    public void setDoblefaltasT(int doblefaltasT) {
        this.doblefaltasT = doblefaltasT;
    }
}
