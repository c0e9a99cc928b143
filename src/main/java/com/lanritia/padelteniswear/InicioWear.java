package com.lanritia.padelteniswear;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Pantalla de inicio del reloj: abre las opciones, los jugadores, una nueva partida (tras la
 * cuenta atrás) o el resumen de la última partida.
 */
public class InicioWear extends Activity {

	// Código de petición de la cuenta atrás
	private static final int CUENTA_ATRAS_REQUEST_CODE = 111;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inicio_wear);
	}

	/**
	 * Shared click handler of the four buttons (android:onClick in the layout).
	 */
	public void onBotonInicioClicked(View v) {

		switch (v.getId()) {

			case R.id.b_inicio_opciones:
				startActivity(new Intent(this, OpcionesPartida.class));
				break;

			case R.id.b_inicio_jugadores:
				startActivity(new Intent(this, Jugadores.class));
				break;

			case R.id.b_inicio_nueva_partida:
				// The scoreboard opens only if the countdown runs out (RESULT_OK).
				startActivityForResult(new Intent(this, CuentaAtras.class), CUENTA_ATRAS_REQUEST_CODE);
				break;

			case R.id.b_inicio_resumen:
				startActivity(new Intent(this, ResumenPartida.class));
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode == CUENTA_ATRAS_REQUEST_CODE) && (resultCode == RESULT_OK))
			startActivity(new Intent(this, Contador.class));
		super.onActivityResult(requestCode, resultCode, data);
	}

}
