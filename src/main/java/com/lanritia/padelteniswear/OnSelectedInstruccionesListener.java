package com.lanritia.padelteniswear;

// interface para las instrucciones de uso
// con instruccion=1 son las instrucciones del móvil y con cualquier otro valor
// las instrucciones de Wear

public interface OnSelectedInstruccionesListener {
    // se iniciará un fragment con las instrucciones correspondientes
    public void onSelectedInstrucciones(int instruccion);
}
