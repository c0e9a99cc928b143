/*
 * Holds the recorded outcome of one match as a mutable bean: its type, start time, duration,
 * position, a list of Set scores, counters for the "mis" side and the "pareja" side, the other
 * players' names, a step count and heart-rate readings with their minimum, maximum and mean.
 * Nothing here computes, validates or links the values to each other. Every getter returns the
 * stored reference as is, and every setter replaces it.
 */
package com.lanritia.comun;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ResultadoPartida {
    /**
     * Defaults to PADEL, so a result whose type is never set reports itself as padel.
     */
    private EnumTipoPartidaW tipoPartida = EnumTipoPartidaW.PADEL;
    /**
     * Set to the moment the object is created. The getter hands out this same Date, so changing it
     * from outside changes the stored start time.
     */
    private Date fechaHoraInicio = new Date();
    /**
     * Has no initializer, so it starts at 0; this class fixes no unit for it.
     */
    private int duracion;
    /**
     * Latitude and longitude both start at 0.0, which is also a real coordinate, so an unset
     * position looks the same as a real one.
     */
    private double longitud = 0.0;
    private double latitud = 0.0;
    /**
     * Starts as an empty list rather than null. Because getListaSets returns this same list,
     * callers can add sets to it directly.
     */
    private List<Set> listaSets = new ArrayList<>();
    /**
     * All eight counters start at zero and have no increment method, so a caller updates one by
     * reading it, adding to it and setting it back.
     */
    private int misAces = 0;
    private int misDoubleFaults = 0;
    private int misWinners = 0;
    private int misErrors = 0;
    private int parejaAces = 0;
    private int parejaDoubleFaults = 0;
    private int parejaWinners = 0;
    private int parejaErrors = 0;
    /**
     * The player names default to empty strings, not null, until their setters are called.
     */
    private String pareja = "";
    private String jugador3 = "";
    private String jugador4 = "";
    private int pasos = 0;
    /**
     * Has no initializer, so it stays null until setListaFrecuenciaCardiaca is called, unlike
     * listaSets.
     */
    private List<Float> listaFrecuenciaCardiaca;
    /**
     * Minimum, maximum and mean are stored separately and never derived from
     * listaFrecuenciaCardiaca here, so the caller must keep them in step with the readings.
     */
    private float minima = 0.0f;
    private float maxima=0.0f;
    private float media=0.0f;

    public EnumTipoPartidaW getTipoPartida() {
        return tipoPartida;
    }

    public void setTipoPartida(EnumTipoPartidaW tipoPartida) {
        this.tipoPartida = tipoPartida;
    }

    public Date getFechaHoraInicio() {
        return fechaHoraInicio;
    }

    public void setFechaHoraInicio(Date fechaHoraInicio) {
        this.fechaHoraInicio = fechaHoraInicio;
    }

    public int getDuracion() {
        return duracion;
    }

    public void setDuracion(int duracion) {
        this.duracion = duracion;
    }

    public double getLatitud() {
        return latitud;
    }

    public void setLatitud(double latitud) {
        this.latitud = latitud;
    }

    public double getLongitud() {
        return longitud;
    }

    public void setLongitud(double longitud) {
        this.longitud = longitud;
    }

    public List<Set> getListaSets() {
        return listaSets;
    }

    /**
     * Stores the given list itself, which may be null, replacing the starting empty list.
     */
    public void setListaSets(List<Set> listaSets) {
        this.listaSets = listaSets;
    }

    public int getMisAces() {
        return misAces;
    }

    public void setMisAces(int misAces) {
        this.misAces = misAces;
    }

    public int getMisDoubleFaults() {
        return misDoubleFaults;
    }

    public void setMisDoubleFaults(int misDoubleFaults) {
        this.misDoubleFaults = misDoubleFaults;
    }

    public int getMisWinners() {
        return misWinners;
    }

    public void setMisWinners(int misWinners) {
        this.misWinners = misWinners;
    }

    public int getMisErrors() {
        return misErrors;
    }

    public void setMisErrors(int misErrors) {
        this.misErrors = misErrors;
    }

    public int getParejaAces() {
        return parejaAces;
    }

    public void setParejaAces(int parejaAces) {
        this.parejaAces = parejaAces;
    }

    public int getParejaDoubleFaults() {
        return parejaDoubleFaults;
    }

    public void setParejaDoubleFaults(int parejaDoubleFaults) {
        this.parejaDoubleFaults = parejaDoubleFaults;
    }

    public int getParejaWinners() {
        return parejaWinners;
    }

    public void setParejaWinners(int parejaWinners) {
        this.parejaWinners = parejaWinners;
    }

    public int getParejaErrors() {
        return parejaErrors;
    }

    public void setParejaErrors(int parejaErrors) {
        this.parejaErrors = parejaErrors;
    }

    public String getPareja() {
        return pareja;
    }

    public void setPareja(String pareja) {
        this.pareja = pareja;
    }

    public String getJugador3() {
        return jugador3;
    }

    public void setJugador3(String jugador3) {
        this.jugador3 = jugador3;
    }

    public String getJugador4() {
        return jugador4;
    }

    public void setJugador4(String jugador4) {
        this.jugador4 = jugador4;
    }

    public int getPasos() {
        return pasos;
    }

    public void setPasos(int pasos) {
        this.pasos = pasos;
    }

    /**
     * Returns null if no readings were ever set.
     */
    public List<Float> getListaFrecuenciaCardiaca() {
        return listaFrecuenciaCardiaca;
    }

    public void setListaFrecuenciaCardiaca(List<Float> listaFrecuenciaCardiaca) {
        this.listaFrecuenciaCardiaca = listaFrecuenciaCardiaca;
    }

    public float getMinima() {
        return minima;
    }

    public void setMinima(float minima) {
        this.minima = minima;
    }

    public float getMaxima() {
        return maxima;
    }

    public void setMaxima(float maxima) {
        this.maxima = maxima;
    }

    public float getMedia() {
        return media;
    }

    public void setMedia(float media) {
        this.media = media;
    }
}
