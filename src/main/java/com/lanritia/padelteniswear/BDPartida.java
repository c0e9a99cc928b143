/*
 * Models one match: its type, time, duration, location, up to four player ids with their display
 * names, a numeric and a text result, comments, and won/lost and finished states. The ListView
 * adapters read the name, result-text, date and state getters to build rows. Both constructors set
 * every field, and toString gives a short one-line summary. Beyond that the class has no logic,
 * only getters and setters.
 */
package com.lanritia.padelteniswear;

import com.lanritia.comun.EnumTipoPartidaW;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BDPartida {
	
	private int par_id;
	private EnumTipoPartidaW tipo;
	/**
	 * Epoch milliseconds; the adapters and toString wrap it in a Date.
	 */
	private long fecha;
	private int duracion;
	private double lugarLat;
	private double lugarLong;
	/**
	 * Four player-id slots. A singles match fills only the first two, and the tennis adapter reads
	 * only names 1 and 2.
	 */
	private int jugador1;
	private int jugador2;
	private int jugador3;
	private int jugador4;
	/**
	 * resultado and resultadoString are separate fields; the adapters show resultadoString, while
	 * toString prints the numeric resultado. Nothing here derives one from the other.
	 */
	private int resultado;
	private String comentarios;
	private String jugador1nombre;
	private String jugador2nombre;
	private String jugador3nombre;
	private String jugador4nombre;
	private String resultadoString;
	private EnumGanadaPerdida ganadaPerdida;
	private EnumFinalizada partFinalizada;
	
	
	
	@Override
	public String toString() {
		// A new SimpleDateFormat is made on each call and uses the default time zone. The output
		// looks like "Partida 3 [Tipo: PADEL, Resultado: 1, Fecha: dd/MM/yyyy, Duracion: 90]",
		// with the date filled in using that pattern.
		Date date = new Date(fecha);
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		String stringDate = sdf.format(date);
		String cadena = "Partida "+par_id+" [Tipo: "+tipo+", Resultado: "+resultado+", Fecha: "+stringDate+", Duracion: "+duracion+"]"; 
		return cadena;
	}



	/**
	 * Ids, duration and result start at -1, the location at 0,0, and the text fields at empty
	 * strings. The timestamp is the current time and the states are GANADA and FINALIZADA, so a
	 * new match reads as a finished, won padel match until changed.
	 */
	public BDPartida() {
		this.par_id = -1;
		this.tipo = EnumTipoPartidaW.PADEL;
		this.fecha = System.currentTimeMillis();
		this.duracion = -1;
		this.lugarLat = 0;
		this.lugarLong = 0;
		this.jugador1 = -1;
		this.jugador2 = -1;
		this.jugador3 = -1;
		this.jugador4 = -1;
		this.resultado = -1;
		this.comentarios = "";
		this.jugador1nombre = "";
		this.jugador2nombre = "";
		this.jugador3nombre = "";
		this.jugador4nombre = "";
		this.resultadoString = "";
		this.ganadaPerdida = EnumGanadaPerdida.GANADA;
		this.partFinalizada = EnumFinalizada.FINALIZADA;
	}
	
	
	
	/**
	 * The parameter order differs from the field order: tipo comes after comentarios, and the name
	 * strings follow it. Callers must match this order, since several neighbouring parameters
	 * share a type and a swap would still compile.
	 */
	public BDPartida(int par_id, long fecha, int duracion, double lugarLat,
			double lugarLong, int jugador1, int jugador2, int jugador3,
			int jugador4, int resultado, String comentarios, EnumTipoPartidaW tipo,
			String j1nombre, String j2nombre, String j3nombre, String j4nombre,
			String resultadoStr, EnumGanadaPerdida gana, EnumFinalizada fina) {
		this.par_id = par_id;
		this.fecha = fecha;
		this.duracion = duracion;
		this.lugarLat = lugarLat;
		this.lugarLong = lugarLong;
		this.jugador1 = jugador1;
		this.jugador2 = jugador2;
		this.jugador3 = jugador3;
		this.jugador4 = jugador4;
		this.resultado = resultado;
		this.comentarios = comentarios;
		this.tipo = tipo;
		// Names are stored as given, and may be null. The adapters replace a null name 2 to 4 with
		// a single space, but read name 1 directly.
		this.jugador1nombre = j1nombre;
		this.jugador2nombre = j2nombre;
		this.jugador3nombre = j3nombre;
		this.jugador4nombre = j4nombre;
		this.resultadoString = resultadoStr;
		this.ganadaPerdida = gana;
		this.partFinalizada = fina;
	}
	
	public int getPar_id() {
		return par_id;
	}

	public void setPar_id(int par_id) {
		this.par_id = par_id;
	}

	public EnumTipoPartidaW getTipo() {
		return tipo;
	}

	public void setTipo(EnumTipoPartidaW tipo) {
		this.tipo = tipo;
	}

	public long getFecha() {
		return fecha;
	}

	public void setFecha(long fecha) {
		this.fecha = fecha;
	}

	public int getDuracion() {
		return duracion;
	}

	public void setDuracion(int duracion) {
		this.duracion = duracion;
	}

	/**
	 * Latitude and longitude are raw doubles with no range check, and default to 0.
	 */
	public double getLugarLat() {
		return lugarLat;
	}

	public void setLugarLat(double lugarLat) {
		this.lugarLat = lugarLat;
	}

	public double getLugarLong() {
		return lugarLong;
	}

	public void setLugarLong(double lugarLong) {
		this.lugarLong = lugarLong;
	}

	public int getJugador1() {
		return jugador1;
	}

	public void setJugador1(int jugador1) {
		this.jugador1 = jugador1;
	}

	public int getJugador2() {
		return jugador2;
	}

	public void setJugador2(int jugador2) {
		this.jugador2 = jugador2;
	}

	public int getJugador3() {
		return jugador3;
	}

	public void setJugador3(int jugador3) {
		this.jugador3 = jugador3;
	}

	public int getJugador4() {
		return jugador4;
	}

	public void setJugador4(int jugador4) {
		this.jugador4 = jugador4;
	}

	public int getResultado() {
		return resultado;
	}

	public void setResultado(int resultado) {
		this.resultado = resultado;
	}

	public String getComentarios() {
		return comentarios;
	}

	public void setComentarios(String comentarios) {
		this.comentarios = comentarios;
	}

	public String getJugador1nombre() {
		return jugador1nombre;
	}

	public void setJugador1nombre(String jugador1nombre) {
		this.jugador1nombre = jugador1nombre;
	}

	public String getJugador2nombre() {
		return jugador2nombre;
	}

	public void setJugador2nombre(String jugador2nombre) {
		this.jugador2nombre = jugador2nombre;
	}

	public String getJugador3nombre() {
		return jugador3nombre;
	}

	public void setJugador3nombre(String jugador3nombre) {
		this.jugador3nombre = jugador3nombre;
	}

	public String getJugador4nombre() {
		return jugador4nombre;
	}

	public void setJugador4nombre(String jugador4nombre) {
		this.jugador4nombre = jugador4nombre;
	}

	public String getResultadoString() {
		return resultadoString;
	}

	public void setResultadoString(String resultadoString) {
		this.resultadoString = resultadoString;
	}

	public EnumGanadaPerdida getGanadaPerdida() {
		return ganadaPerdida;
	}

	public void setGanadaPerdida(EnumGanadaPerdida ganadaPerdida) {
		this.ganadaPerdida = ganadaPerdida;
	}

	public EnumFinalizada getPartFinalizada() {
		return partFinalizada;
	}

	public void setPartFinalizada(EnumFinalizada partFinalizada) {
		this.partFinalizada = partFinalizada;
	}


}
