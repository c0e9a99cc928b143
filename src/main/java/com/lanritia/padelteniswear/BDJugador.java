/*
 * Plain holder of one player's fields, whose getters and setters store and return values as given,
 * with no checks. FragmentVistaJugadorEditar takes an instance from MainActivity.listaJugadoresBD,
 * overwrites its fields from the form and passes it back to the host activity to be saved.
 */
package com.lanritia.padelteniswear;

/**
 * A row of the jugador table. A new player has no id yet (-1), empty texts and tipo OTRO.
 */
public class BDJugador {

    private int jug_id;
    private String nombre;
    private String apellidos;
    /**
     * Birth date in milliseconds, as the edit form reads it with Calendar.setTimeInMillis and
     * writes it with Date.getTime; the constructor leaves it at 0.
     */
    private long fechanac;
    private String direccion;
    /**
     * Filled from a RatingBar, so it holds the bar's float rating widened to double.
     */
    private double valoracion;
    /**
     * Kept as an int, so when the edit form's Integer.parseInt can't fit the typed number, the old
     * value stays.
     */
    private int movil;
    private String email;
    private String foto;
    private EnumTipoJugador tipo;

    public BDJugador() {

        this.jug_id = -1;
        this.nombre = "";
        this.apellidos = "";
        this.direccion = "";
        this.email = "";
        this.foto = "";
        this.tipo = EnumTipoJugador.OTRO;
    }

    public int getJug_id() {
        return jug_id;
    }

    public void setJug_id(int jug_id) {
        this.jug_id = jug_id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getApellidos() {
        return apellidos;
    }

    public void setApellidos(String apellidos) {
        this.apellidos = apellidos;
    }

    public long getFechanac() {
        return fechanac;
    }

    public void setFechanac(long fechanac) {
        this.fechanac = fechanac;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public double getValoracion() {
        return valoracion;
    }

    public void setValoracion(double valoracion) {
        this.valoracion = valoracion;
    }

    public int getMovil() {
        return movil;
    }

    public void setMovil(int movil) {
        this.movil = movil;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public EnumTipoJugador getTipo() {
        return tipo;
    }

    public void setTipo(EnumTipoJugador tipo) {
        this.tipo = tipo;
    }
}
