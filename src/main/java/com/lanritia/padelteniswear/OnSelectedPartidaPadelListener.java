package com.lanritia.padelteniswear;

/**
 * Implemented by MainActivity. Coordinates are passed to FragmentMapa as "llat" and "llong".
 */
public interface OnSelectedPartidaPadelListener {

    // para la partida seleccionada ver
    public void onSelectedPartidaPadel(int pos);

    // para el mapa de un lugar
    public void onSelectedPartidaPadelMapa(double lugarlat, double lugarlong);

    // para eliminar la partida
    public void onSelectedPartidaPadelEliminarPartida(BDPartida partidaEliminar, int position);


}
