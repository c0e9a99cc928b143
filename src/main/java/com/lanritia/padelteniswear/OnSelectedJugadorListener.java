package com.lanritia.padelteniswear;

/**
 * Implemented by MainActivity. pos values are positions in the player list, passed on under the
 * key "pos".
 */
public interface OnSelectedJugadorListener {

    // para el jugador ver
    public void onSelectedJugador(int pos);

    // para el jugador editar
    public void onSelectedJugadorEditar(int pos);
    // guardar las modificaciones en la base de datos...
    public void onSelectedJugadorEditarGuardar(BDJugador jugador, int posicion);

    // para el nuevo jugador
    public void onSelectedJugadorNuevo();
    // guardar el nuevo jugador en la base de datos...
    public void onSelectedJugadorNuevoGuardar(BDJugador jugadorNuevo);

    // para eliminar el jugador
    public void onSelectedJugadorEliminarJugador(BDJugador jugadorEliminar,int position);


}
