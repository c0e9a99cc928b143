/*
 * Builds a paged summary of the match held in the shared Contador.resultado for a wearable grid
 * pager. The constructor reads that result once and fills the parallel titulos and contenido
 * arrays, and getFragment later turns one cell of them into a CardFragment. Row 0 holds match-wide
 * figures, row 1 the Mis-prefixed stats with steps and heart rate, and row 2 the Pareja-prefixed
 * stats. Because all text is built only in the constructor, later changes to the result show only
 * in a new adapter, while the status icon reads Contador.partidaFinalizada on every getFragment
 * call.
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

public class AdaptadorGridPagerResumen extends FragmentGridPagerAdapter {
	
	/**
	 * The shape is fixed here: row 0 has five pages, row 1 three and row 2 one. getRowCount and
	 * getColumnCount read this array, so contenido must keep the same shape or getFragment indexes
	 * out of range.
	 */
	private String[][] titulos = {{"", "", "", "", ""}, {"", "", ""}, {""}};
	private String[][] contenido = {{"","","","",""}, {"","",""},{""}};
    private final Context contexto;
    
    /**
     * These are sets won by each side. They are counted once in the constructor and reused by
     * getFragment to pick the icon.
     */
    int setsJugador1, setsJugador2;
    
    public AdaptadorGridPagerResumen(Context contexto, FragmentManager fm) {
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
		titulos[2][0] = contexto.getString(R.string.pareja);
		
		List<Set> lista_sets = Contador.resultado.getListaSets();
		int numSets = lista_sets.size();
		setsJugador1 = 0;
		setsJugador2 = 0;
		String cadMisJuegos = "", cadSusJuegos = "";
		
		// A set whose game counts are both zero is skipped, so it adds neither text nor a set win.
		for (int y=0; y < numSets; y++)
			if(lista_sets.get(y).getJuegos1() != 0 || lista_sets.get(y).getJuegos2() != 0) {
				// The separator goes before every set after the first one shown, on both lines, so
				// the set columns stay lined up.
				if (cadMisJuegos.length() > 0) {
					cadMisJuegos += " .  ";
					cadSusJuegos += " .  ";			
				}		
				// After the games are appended, a two-digit count facing a one-digit count gets
				// two spaces on the shorter line. For 10-8 the lines read "10" and "8  ".
				cadMisJuegos += lista_sets.get(y).getJuegos1();
				cadSusJuegos += lista_sets.get(y).getJuegos2();
				// si soy yo 10 y el otro no no es al reves o viceversa
				if (lista_sets.get(y).getJuegos1() > 9 && lista_sets.get(y).getJuegos2() < 10)
					cadSusJuegos += "  ";
				if (lista_sets.get(y).getJuegos2() > 9 && lista_sets.get(y).getJuegos1() < 10)
					cadMisJuegos += "  ";

				// Tie-break points are added in brackets when either side scored any and are
				// padded the same way. For 7-6 with a 7-5 tie-break, the lines get "7 (7)" and "6
				// (5)".
				if (lista_sets.get(y).getPuntosTie1() > 0 || lista_sets.get(y).getPuntosTie2() > 0) {
					cadMisJuegos += " (" + lista_sets.get(y).getPuntosTie1() + ")";
					cadSusJuegos += " (" + lista_sets.get(y).getPuntosTie2() + ")";

					if (lista_sets.get(y).getPuntosTie1() > 9 && lista_sets.get(y).getPuntosTie2() < 10)
						cadSusJuegos += "  ";
					if (lista_sets.get(y).getPuntosTie2() > 9 && lista_sets.get(y).getPuntosTie1() < 10)
						cadMisJuegos += "  ";
				}

				// A set goes to the side with more games. Equal counts, such as an unfinished 3-3,
				// credit neither side.
				if (lista_sets.get(y).getJuegos1() > lista_sets.get(y).getJuegos2())
					setsJugador1++;
				
				if (lista_sets.get(y).getJuegos1() < lista_sets.get(y).getJuegos2())
					setsJugador2++;
			}
		
		String cadSets;
		
		// Only player 1's count picks the singular label; any other count, zero included, gets the
		// plural.
		if (setsJugador1 == 1)
			cadSets = contexto.getString(R.string.seta);
		else
			cadSets = contexto.getString(R.string.setsa);
			
		// The row 0 totals add the Mis and Pareja figures together.
		int aces = Contador.resultado.getMisAces() + Contador.resultado.getParejaAces();
		int df = Contador.resultado.getMisDoubleFaults() + Contador.resultado.getParejaDoubleFaults();
		int errors = Contador.resultado.getMisErrors() + Contador.resultado.getParejaErrors();
		int winners = Contador.resultado.getMisWinners() + Contador.resultado.getParejaWinners();

		int duracion = Contador.resultado.getDuracion();
		// duracion is divided as milliseconds. For example, 3,725,000 gives h=1, m=2, s=5, and the
		// % 24 keeps h within 0 to 23.
		int h = (duracion / (1000 * 60 * 60)) % 24;
		int m = (duracion / (1000 * 60)) % 60;
		int s = (duracion / 1000) % 60;

		String cadDuracion;
		if (h > 0) //BUSCAR UNA FORMA DE CAMBIAR: horas por hora. pero tener en cuenta el 0 y el 1
			cadDuracion = h + " " + contexto.getString(R.string.horas_min) + "\n" + m + " " + contexto.getString(R.string.minutos_min) + "\n" + s + " " + contexto.getString(R.string.segundos_min);
		else
			cadDuracion = m + " " + contexto.getString(R.string.minutos_min) + "\n" + s + " " + contexto.getString(R.string.segundos_min);

		SimpleDateFormat formatDate = new SimpleDateFormat("dd-MM-yyyy");
		
		String cadFrecuencia = contexto.getString(R.string.minima_2_puntos) + " " + Contador.resultado.getMinima() + "\n" + contexto.getString(R.string.maxima_2_puntos) + " " + Contador.resultado.getMaxima() + "\n" + contexto.getString(R.string.media_2_puntos) + " " + Contador.resultado.getMedia();
		
		String stringAces = contexto.getString(R.string.aces_2_puntos), stringDf = contexto.getString(R.string.doublefaults_2_puntos), stringWinners = contexto.getString(R.string.winners_2_puntos),
				stringErrors = contexto.getString(R.string.errors_2_puntos), stringYo = contexto.getString(R.string.yo_min), stringPareja = contexto.getString(R.string.pareja_2_puntos),
				stringRival1 = contexto.getString(R.string.rival1_2_puntos), stringRival2 = contexto.getString(R.string.rival2_2_puntos);
		
		
		// The first card shows the sets line, then the player 1 games line above the player 2
		// games line.
		contenido[0][0] = setsJugador1 + " " + cadSets + " " + setsJugador2 + "\n" + cadMisJuegos + "\n" + cadSusJuegos;
		contenido[0][1] = stringAces + " " + aces + "\n" + stringDf + " " + df + "\n" + stringWinners + " " + winners + "\n" + stringErrors + " " + errors;
		// Pair 1 lists me with the partner name, and pair 2 lists players three and four.
		contenido[0][2] = "1. " + stringYo + " - " + Contador.resultado.getPareja() + "\n" + "2. " + Contador.resultado.getJugador3() + " - " + Contador.resultado.getJugador4();
		contenido[0][3] = formatDate.format(Contador.resultado.getFechaHoraInicio());
		contenido[0][4] = cadDuracion;
		contenido[1][0] = stringAces + " " + Contador.resultado.getMisAces() + "\n" + stringDf + " " + Contador.resultado.getMisDoubleFaults() + "\n" + stringWinners + " " + Contador.resultado.getMisWinners() + "\n" + stringErrors + " " + Contador.resultado.getMisErrors();
		contenido[1][1] = Contador.resultado.getPasos() + " " + contexto.getString(R.string.pasos_min);
		contenido[1][2] = cadFrecuencia;
		contenido[2][0] = stringAces + " " + Contador.resultado.getParejaAces() + "\n" + stringDf + " " + Contador.resultado.getParejaDoubleFaults() + "\n" + stringWinners + " " + Contador.resultado.getParejaWinners() + "\n" + stringErrors + " " + Contador.resultado.getParejaErrors();
			
	}

	@Override
	public Fragment getFragment(int fila, int col) {
		
		int icono;
		
		// The icon is worked out on each call, so one adapter moves from the clock to a result
		// icon once the match is flagged finished. Equal set counts give the cancel icon.
		if (Contador.partidaFinalizada) {
            if (setsJugador1 > setsJugador2)
                icono = R.drawable.checked_filled;
            else
                icono = R.drawable.cancel_filled;
        }
        else
            icono = R.drawable.clock_filled;


		// Every page gets the same icon. Only the title and body differ per cell.
		CardFragment fragment = CardFragment.create(titulos[fila][col], contenido[fila][col], icono);
		return fragment;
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
