package com.lanritia.padelteniswear;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.lanritia.comun.EnumTipoPartidaW;

/**
 * Match options screen. Choices are stored in static fields read by other classes and keep their
 * values until changed again.
 */
public class OpcionesPartida extends Activity {

	//Variables a utilizar
	public static boolean tie =true; //Si tiene tie puesto en nuestro móvil, activado por defecto. En caso de que no tenga, cambiamos manualmente aquí.
	public static boolean ritmo =false; //Ritmo cardíaco puesto.
	public static boolean movil =false;
	public static EnumTipoPartidaW tipoPartida= EnumTipoPartidaW.PADEL; //Tipo de partida que se va a jugar.
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.opciones_partida);
	}
	
	/**
	 * Shared click handler for all radio buttons. Each pair of buttons writes one field, and an
	 * unchecked button writes the opposite value, so the field follows the last clicked button of
	 * the pair.
	 */
	public void onRbOpcionesClicked(View v){
		boolean checked = ((RadioButton)v).isChecked();
		
		switch(v.getId()){
		
			case R.id.rbTenisTipo:
				if (checked)
					tipoPartida=EnumTipoPartidaW.TENIS;
				else
					tipoPartida=EnumTipoPartidaW.PADEL;
				break;
			
			case R.id.rbPadelTipo:
				if (checked)
					tipoPartida=EnumTipoPartidaW.PADEL;
				else
					tipoPartida=EnumTipoPartidaW.TENIS;
				break;
				
			case R.id.rbSiTie:
				if (checked)
					tie=true;
				else
					tie=false;
				break;
				
			case R.id.rbNoTie:
				if (checked)
					tie=false;
				else
					tie=true;
				break;
				
			case R.id.rbSiRitmo:
				if (checked)
					ritmo=true;
				else
					ritmo=false;
				break;
				
			case R.id.rbNoRitmo:
				if (checked)
					ritmo=false;
				else
					ritmo=true;
				break;

		}
	}
	
	
}
