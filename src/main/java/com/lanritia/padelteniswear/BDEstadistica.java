/*
 * Holds one per-player statistics record for a match. It links a match id and a player id to
 * counts of aces, double faults, winners and errors, a pasos count, and minimum, maximum and mean
 * frequency values. It also carries the player's name, a timestamp, the won/lost and finished
 * states and the match type. It has no logic beyond two constructors and plain getters and
 * setters.
 */
package com.lanritia.padelteniswear;

import com.lanritia.comun.EnumTipoPartidaW;

public class BDEstadistica {

	/**
	 * Ids and counts are plain ints, and the three frequency figures are doubles, so fractional
	 * values are kept.
	 */
	private int est_id;
	private int partida;
	private int jugador;
	private int aces;
	private int doblefaltas;
	private int winners;
	private int errors;
	private int pasos;
	private double minfrec;
	private double maxfrec;
	private double mediafrec;
	/**
	 * jugadornom duplicates the player's name alongside the jugador id so it can be shown without
	 * a second lookup; nothing here keeps the two in step.
	 */
	private String jugadornom;
	private long fecha;
	private EnumGanadaPerdida ganada;
	private EnumFinalizada finalizada;
	private EnumTipoPartidaW tipoPartida;
	
	/**
	 * The no-argument constructor sets every numeric field to -1 and the name to an empty string.
	 * The timestamp is the current time in epoch milliseconds, and the enums are GANADA,
	 * FINALIZADA and PADEL, so a fresh record reads as a won, finished padel match.
	 */
	public BDEstadistica() {
		this.est_id = -1;
		this.partida = -1;
		this.jugador = -1;
		this.aces = -1;
		this.doblefaltas = -1;
		this.winners = -1;
		this.errors = -1;
		this.pasos = -1;
		this.minfrec = -1;
		this.maxfrec = -1;
		this.mediafrec = -1;
		this.jugadornom = "";
		this.fecha = System.currentTimeMillis();
		this.ganada = EnumGanadaPerdida.GANADA;
		this.finalizada = EnumFinalizada.FINALIZADA;
		this.tipoPartida = EnumTipoPartidaW.PADEL;
	}

	/**
	 * The full constructor assigns every field as given with no checks, so nulls and negative
	 * counts are stored unchanged.
	 */
	public BDEstadistica(int est_id, int partida, int jugador, int aces,
			int doblefaltas, int winners, int errors, int pasos, double minfrec,
			double maxfrec, double mediafrec, String jugnom, long fecha, 
			EnumGanadaPerdida ganada, EnumFinalizada fina, EnumTipoPartidaW tipoP) {
		this.est_id = est_id;
		this.partida = partida;
		this.jugador = jugador;
		this.aces = aces;
		this.doblefaltas = doblefaltas;
		this.winners = winners;
		this.errors = errors;
		this.pasos = pasos;
		this.minfrec = minfrec;
		this.maxfrec = maxfrec;
		this.mediafrec = mediafrec;
		this.jugadornom = jugnom;
		this.fecha = fecha;
		this.ganada = ganada;
		this.finalizada = fina;
		this.tipoPartida = tipoP;
	}


	public int getEst_id() {
		return est_id;
	}

	public void setEst_id(int est_id) {
		this.est_id = est_id;
	}

	public int getPartida() {
		return partida;
	}

	public void setPartida(int partida) {
		this.partida = partida;
	}

	public int getJugador() {
		return jugador;
	}

	public void setJugador(int jugador) {
		this.jugador = jugador;
	}

	public int getAces() {
		return aces;
	}

	public void setAces(int aces) {
		this.aces = aces;
	}

	public int getDoblefaltas() {
		return doblefaltas;
	}

	public void setDoblefaltas(int doblefaltas) {
		this.doblefaltas = doblefaltas;
	}

	public int getWinners() {
		return winners;
	}

	public void setWinners(int winners) {
		this.winners = winners;
	}

	public int getErrors() {
		return errors;
	}

	public void setErrors(int errors) {
		this.errors = errors;
	}

	public int getPasos() {
		return pasos;
	}

	public void setPasos(int pasos) {
		this.pasos = pasos;
	}

	public double getMinfrec() {
		return minfrec;
	}

	public void setMinfrec(double minfrec) {
		this.minfrec = minfrec;
	}

	public double getMaxfrec() {
		return maxfrec;
	}

	public void setMaxfrec(double maxfrec) {
		this.maxfrec = maxfrec;
	}

	public double getMediafrec() {
		return mediafrec;
	}

	public void setMediafrec(double mediafrec) {
		this.mediafrec = mediafrec;
	}

	public String getJugadornom() {
		return jugadornom;
	}

	public void setJugadornom(String jugadornom) {
		this.jugadornom = jugadornom;
	}

	/**
	 * The timestamp is in epoch milliseconds, matching the System.currentTimeMillis default.
	 */
	public long getFecha() {
		return fecha;
	}

	public void setFecha(long fecha) {
		this.fecha = fecha;
	}

	public EnumGanadaPerdida getGanada() {
		return ganada;
	}

	public void setGanada(EnumGanadaPerdida ganada) {
		this.ganada = ganada;
	}

	public EnumFinalizada getFinalizada() {
		return finalizada;
	}

	public void setFinalizada(EnumFinalizada finalizada) {
		this.finalizada = finalizada;
	}

	public EnumTipoPartidaW getTipoPartida() {
		return tipoPartida;
	}

	public void setTipoPartida(EnumTipoPartidaW tipoPartida) {
		this.tipoPartida = tipoPartida;
	}
}
