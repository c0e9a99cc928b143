/*
 * Lets the user name the other players of the match by voice. The static
 * OpcionesPartida.tipoPartida picks the layout: padel offers partner and two rivals, tennis a
 * single rival, and player 1 is fixed to the string for "me". Tapping a name starts the speech
 * recognizer with a request code tied to that field. onActivityResult then writes the first
 * recognized phrase both to the TextView and to the matching public static jugador field, where
 * other screens can read it after this one closes.
 */
package com.lanritia.padelteniswear;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;

import com.lanritia.comun.EnumTipoPartidaW;

import java.util.List;

public class Jugadores extends Activity {
	
	private TextView textView;
	
	/**
	 * The request code decides which field a result fills: 222 goes to tvj2 and jugador2, 333 to
	 * tvj3 and jugador3, 444 to tvj4 and jugador4.
	 */
	private static final int SPEECH_REQUEST_CODE_2 =222;
	private static final int SPEECH_REQUEST_CODE_3 =333;
	private static final int SPEECH_REQUEST_CODE_4 =444;
	
	/**
	 * Static, so the names outlive this activity; onCreate resets them on each visit to this
	 * screen.
	 */
	public static String jugador1 ="---"; //Jugador que soy yo.
	public static String jugador2 ="---";
	public static String jugador3="---";
	public static String jugador4 ="---";
	
	TextView tvj2, tvj3, tvj4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		if(OpcionesPartida.tipoPartida == EnumTipoPartidaW.PADEL){
			
			setContentView(R.layout.jugadores_padel);
			
			//Definimos nosotros como jugador 1 que no se podrá cambiar
			jugador1=getString(R.string.yo_may);
			jugador2 ="---";
			jugador3 ="---";
			jugador4 ="---";
			
			tvj2= (TextView) findViewById(R.id.pareja);
			tvj2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intento= new Intent (RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			    	intento.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			    	startActivityForResult(intento, SPEECH_REQUEST_CODE_2);
				}
			});
			
			tvj3= (TextView) findViewById(R.id.rival_1);
			tvj3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intento= new Intent (RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			    	intento.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			    	startActivityForResult(intento, SPEECH_REQUEST_CODE_3);
				}
			});

			tvj4= (TextView) findViewById(R.id.rival_2);
			tvj4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intento= new Intent (RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			    	intento.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			    	startActivityForResult(intento, SPEECH_REQUEST_CODE_4);
				}
			});
		}else if(OpcionesPartida.tipoPartida == EnumTipoPartidaW.TENIS){
			
			setContentView(R.layout.jugadores_tenis);
			jugador1=getString(R.string.yo_may);
			// Only jugador2 is reset for tennis, so jugador3 and jugador4 keep whatever values
			// they held before.
			jugador2 ="---";
			
			// For tennis tvj2 is bound to the single rival view, so request code 222 fills the
			// rival here, while tvj3 and tvj4 are not looked up.
			tvj2= (TextView) findViewById(R.id.rival);
			tvj2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intento= new Intent (RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			    	intento.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			    	startActivityForResult(intento, SPEECH_REQUEST_CODE_2);
				}
			});
		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent datos){
		// A cancelled recognition, or any result other than RESULT_OK, leaves the fields and names
		// unchanged.
		if(requestCode==SPEECH_REQUEST_CODE_2&& resultCode==RESULT_OK){
			List<String> resultados= datos.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			// The recognizer returns its candidate phrases as a list; only index 0 is used.
			String textoReconocido2 = resultados.get(0);
			
			tvj2.setText(textoReconocido2);
			jugador2 = textoReconocido2;
		}else if(requestCode==SPEECH_REQUEST_CODE_3&& resultCode==RESULT_OK){
			List<String> resultados= datos.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			String textoReconocido3 = resultados.get(0);
			
			tvj3.setText(textoReconocido3);
			jugador3 = textoReconocido3;
		}else if(requestCode==SPEECH_REQUEST_CODE_4&& resultCode==RESULT_OK){
			List<String> resultados= datos.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			String textoReconocido4 = resultados.get(0);
			
			tvj4.setText(textoReconocido4);
			jugador4 = textoReconocido4;
		}
		
		// Reached for every request code, handled or not.
		super.onActivityResult(requestCode, resultCode, datos);
	}
}
