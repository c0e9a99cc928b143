package com.lanritia.padelteniswear;

/**
 * One item of the navigation drawer: its title and its icon's drawable id.
 */
public class NavDraItemObject {

    private String titulo;
    private int icono;

    public NavDraItemObject(String titulo, int icono) {
        this.titulo = titulo;
        this.icono = icono;
    }

    public String getTitulo() {
        return titulo;
    }

    public int getIcono() {
        return icono;
    }
}
