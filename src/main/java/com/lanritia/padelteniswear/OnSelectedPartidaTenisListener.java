package com.lanritia.padelteniswear;

/**
 * Implemented by MainActivity. Coordinates are passed to FragmentMapa as "llat" and "llong".
 */
public interface OnSelectedPartidaTenisListener {

    // para la partida seleccionada ver
    public void onSelectedPartidaTenis(int pos);

    // para el mapa de un lugar
    public void onSelectedPartidaTenisMapa(double lugarlat, double lugarlong);

    // para eliminar la partida seleccionada
    public void onSelectedPartidaTenisEliminarPartida(BDPartida partidaEliminar, int position);

}
