/*
 * Builds a two-row match summary for a wearable grid pager from the shared Contador.resultado. Row
 * 0 holds match-wide figures and row 1 the Mis-prefixed stats with steps and heart rate. The
 * constructor computes every string once into parallel titulos and contenido arrays, and
 * getFragment turns a cell into a CardFragment. Only the status icon is recomputed on each call,
 * from Contador.partidaFinalizada.
 */
package com.lanritia.padelteniswear;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.wearable.view.CardFragment;
import android.support.wearable.view.FragmentGridPagerAdapter;

import com.lanritia.comun.Set;

import java.text.SimpleDateFormat;
import java.util.List;

/*
Igual que la de padel pero:
	- sin jugador 3 y 4
	- sin el pareja aces doblefaults...
 */

public class AdaptadorGridPagerResumenTenis extends FragmentGridPagerAdapter {

	/**
	 * There are two rows, of five and three pages. The row and column counts come from titulos, so
	 * contenido must match its shape.
	 */
	private String[][] titulos = {{"", "", "", "", ""}, {"", "", ""}};
	private String[][] contenido = {{"","","","",""}, {"","",""}};
    private final Context contexto;
    
    /**
     * These are sets won per side, set in the constructor and compared in getFragment to choose
     * the finished-match icon.
     */
    int setsJugador1, setsJugador2;
    
    public AdaptadorGridPagerResumenTenis(Context contexto, FragmentManager fm) {
		super(fm);
		 
		this.contexto = contexto;
		
		//GENERAR STRINGS
		
		titulos[0][0] = contexto.getString(R.string.resultado);
		titulos[0][1] = contexto.getString(R.string.datos);
		titulos[0][2] = contexto.getString(R.string.jugadores);
		titulos[0][3] = contexto.getString(R.string.fecha);
		titulos[0][4] = contexto.getString(R.string.duracion);
		titulos[1][0] = contexto.getString(R.string.yo_min);
		titulos[1][1] = contexto.getString(R.string.pasos);
		titulos[1][2] = contexto.getString(R.string.ritmo_cardiaco);

		String cadSets, cadSusJuegos, cadMisJuegos, cadDuracion, cadFrecuencia;
		SimpleDateFormat formatDate;
		int aces, df , errors , winners , duracion , h , m , s;

		List<Set> lista_sets = Contador.resultado.getListaSets();
		int numSets = lista_sets.size();
		setsJugador1 = 0;
		setsJugador2 = 0;
		cadMisJuegos = "";
		cadSusJuegos = "";
		
		// Sets with zero games on both sides are ignored for both the text and the set count.
		for (int y=0; y < numSets; y++)
			if(lista_sets.get(y).getJuegos1() != 0 || lista_sets.get(y).getJuegos2() != 0) {
				// The set separator is added to both lines only once a set is already written.
				if (cadMisJuegos.length() > 0) {
					cadMisJuegos += " .  ";
					cadSusJuegos += " .  ";			
				}		
				// A two-digit score against a one-digit one pads the shorter line with two spaces.
				// For example, 11-9 gives "11" and "9  ".
				cadMisJuegos += lista_sets.get(y).getJuegos1();
				cadSusJuegos += lista_sets.get(y).getJuegos2();
				// si soy yo 10 y el otro no no es al reves o viceversa
				if (lista_sets.get(y).getJuegos1() > 9 && lista_sets.get(y).getJuegos2() < 10)
					cadSusJuegos += "  ";
				if (lista_sets.get(y).getJuegos2() > 9 && lista_sets.get(y).getJuegos1() < 10)
					cadMisJuegos += "  ";

				// Tie-break points appear in brackets only when either side has any. For example,
				// 6-7 with 4-7 in the tie-break gives "6 (4)" over "7 (7)".
				if (lista_sets.get(y).getPuntosTie1() > 0 || lista_sets.get(y).getPuntosTie2() > 0) {
					cadMisJuegos += " (" + lista_sets.get(y).getPuntosTie1() + ")";
					cadSusJuegos += " (" + lista_sets.get(y).getPuntosTie2() + ")";

					if (lista_sets.get(y).getPuntosTie1() > 9 && lista_sets.get(y).getPuntosTie2() < 10)
						cadSusJuegos += "  ";
					if (lista_sets.get(y).getPuntosTie2() > 9 && lista_sets.get(y).getPuntosTie1() < 10)
						cadMisJuegos += "  ";
				}

				// More games wins the set. A level set, such as 5-5 mid-play, counts for nobody.
				if (lista_sets.get(y).getJuegos1() > lista_sets.get(y).getJuegos2())
					setsJugador1++;
				
				if (lista_sets.get(y).getJuegos1() < lista_sets.get(y).getJuegos2())
					setsJugador2++;
			}
		
		// A count of exactly 1 for player 1 picks the singular label, and any other count picks
		// the plural.
		if (setsJugador1 == 1)
			cadSets = contexto.getString(R.string.seta);
		else
			cadSets = contexto.getString(R.string.setsa);
			
		// The totals on the data card add the Mis and Pareja counts of the shared result.
		aces = Contador.resultado.getMisAces() + Contador.resultado.getParejaAces();
		df = Contador.resultado.getMisDoubleFaults() + Contador.resultado.getParejaDoubleFaults();
		errors = Contador.resultado.getMisErrors() + Contador.resultado.getParejaErrors();
		winners = Contador.resultado.getMisWinners() + Contador.resultado.getParejaWinners();

		duracion = Contador.resultado.getDuracion();
		// The milliseconds split into hours, minutes and seconds. For example, 125,000 gives h=0,
		// m=2, s=5, so only minutes and seconds are shown.
		h = (duracion / (1000 * 60 * 60)) % 24;
		m = (duracion / (1000 * 60)) % 60;
		s = (duracion / 1000) % 60;

		if (h > 0)
			cadDuracion = h + " " + contexto.getString(R.string.horas_min) + "\n" + m + " " + contexto.getString(R.string.minutos_min) + "\n" + s + " " + contexto.getString(R.string.segundos_min);
		else
			cadDuracion = m + " " + contexto.getString(R.string.minutos_min) + "\n" + s + " " + contexto.getString(R.string.segundos_min);

		formatDate = new SimpleDateFormat("dd-MM-yyyy");

		cadFrecuencia = contexto.getString(R.string.minima_2_puntos) + " " + Contador.resultado.getMinima() + "\n" + contexto.getString(R.string.maxima_2_puntos) + " " + Contador.resultado.getMaxima() + "\n" + contexto.getString(R.string.media_2_puntos) + " " + Contador.resultado.getMedia();
		
		String stringAces = contexto.getString(R.string.aces_2_puntos), stringDf = contexto.getString(R.string.doublefaults_2_puntos), stringWinners = contexto.getString(R.string.winners_2_puntos),
				stringErrors = contexto.getString(R.string.errors_2_puntos), stringYo = contexto.getString(R.string.yo_min);
		
		
		// The sets line comes first, then the player 1 games line over the player 2 games line.
		contenido[0][0] = setsJugador1 + " " + cadSets + " " + setsJugador2 + "\n" + cadMisJuegos + "\n" + cadSusJuegos;
		contenido[0][1] = stringAces + " " + aces + "\n" + stringDf + " " + df + "\n" + stringWinners + " " + winners + "\n" + stringErrors + " " + errors;
		// Entry 1 is me and entry 2 is the name returned by getPareja.
		contenido[0][2] = "1. " + stringYo + "\n" + "2. " + Contador.resultado.getPareja();
		contenido[0][3] = formatDate.format(Contador.resultado.getFechaHoraInicio());
		contenido[0][4] = cadDuracion;
		contenido[1][0] = stringAces + " " + Contador.resultado.getMisAces() + "\n" + stringDf + " " + Contador.resultado.getMisDoubleFaults() + "\n" + stringWinners + " " + Contador.resultado.getMisWinners() + "\n" + stringErrors + " " + Contador.resultado.getMisErrors();
		contenido[1][1] = Contador.resultado.getPasos() + " " + contexto.getString(R.string.pasos_min);
		contenido[1][2] = cadFrecuencia;
			
	}

	@Override
	public Fragment getFragment(int fila, int col) {
		
		int icono;
		
		// This is checked on every call. A finished match with more sets for player 1 shows the
		// check icon, a finished match otherwise shows the cancel icon, and an unfinished match
		// shows the clock.
		if (Contador.partidaFinalizada) {
            if (setsJugador1 > setsJugador2)
                icono = R.drawable.checked_filled;
            else
                icono = R.drawable.cancel_filled;
        }
        else
            icono = R.drawable.clock_filled;


		// The title and body come from the cells filled in the constructor, and the icon is the
		// same for every page.
		CardFragment fragmento = CardFragment.create(titulos[fila][col], contenido[fila][col], icono);
		return fragmento;
	}

	@Override
	public Drawable getBackgroundForPage(int fila, int columna) {
		return contexto.getResources().getDrawable(R.drawable.pelota_tenis);
	}
	
	@Override
	public int getRowCount() {
		return titulos.length;
	}

	@Override
	public int getColumnCount(int fila) {
		return titulos[fila].length;
	}  


}
