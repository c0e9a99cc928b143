/*
 * Saves seven matches over three months, one of them with partner statistics, opens the statistics
 * screen from the drawer and compares each row, flattened to text, with the expected sums. The
 * rows show that a match counts as won or lost only when finished, that an unfinished match counts
 * apart whatever its result, and that the newest month comes first.
 */
package com.lanritia.padelteniswear;

import static com.lanritia.comun.EnumTipoPartidaW.PADEL;
import static com.lanritia.comun.EnumTipoPartidaW.TENIS;
import static com.lanritia.padelteniswear.EnumFinalizada.FINALIZADA;
import static com.lanritia.padelteniswear.EnumFinalizada.NOFINALIZADA;
import static com.lanritia.padelteniswear.EnumGanadaPerdida.GANADA;
import static com.lanritia.padelteniswear.EnumGanadaPerdida.PERDIDA;
import static com.lanritia.padelteniswear.PartidasDePrueba.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Estadísticas: una fila por mes, pádel y tenis lado a lado. Tres meses, para que el cambio de mes
 * caiga una vez en tenis y otra en pádel; las cifras de la pareja no cuentan.
 */
@RunWith(RobolectricTestRunner.class)
public class EstadisticasTest {

    /**
     * Order in which fila reads each row: for padel and then tennis, match count, won, lost,
     * unfinished, winners, errors, aces and double faults.
     */
    private static final int[] CAMPOS = {
            R.id.tv_itemest_padel_numpartidas, R.id.tv_itemest_padel_pg, R.id.tv_itemest_padel_pp,
            R.id.tv_itemest_padel_pnf, R.id.tv_itemest_padel_w, R.id.tv_itemest_padel_e,
            R.id.tv_itemest_padel_a, R.id.tv_itemest_padel_df,
            R.id.tv_itemest_tenis_numpartidas, R.id.tv_itemest_tenis_pg, R.id.tv_itemest_tenis_pp,
            R.id.tv_itemest_tenis_pnf, R.id.tv_itemest_tenis_w, R.id.tv_itemest_tenis_e,
            R.id.tv_itemest_tenis_a, R.id.tv_itemest_tenis_df};

    /**
     * Asks the adapter for a row view with no view to reuse, then joins the month and the fields
     * with spaces and puts a bar before the tennis half.
     */
    private static String fila(ListView lv, int posicion) {
        View f = lv.getAdapter().getView(posicion, null, lv);
        StringBuilder s = new StringBuilder(texto(f, R.id.tv_itemest_mes));
        for (int id : CAMPOS) s.append(id == R.id.tv_itemest_tenis_numpartidas ? " | " : " ").append(texto(f, id));
        return s.toString();
    }

    @Test
    public void unaFilaPorMesConPadelYTenis() {
        PartidasBD bd = bd();
        // campos de cada partida: aces, dobles faltas, winners, errores
        int id = guardar(bd, PADEL, fecha(2024, 4, 25), "6-4 / 6-4", GANADA, FINALIZADA, 1, 0, 5, 3);
        // Its 9s must show up in no row, since the May padel sums come only from the player's own
        // figures.
        estadistica(bd, id, 0, 9, 9, 9, 9); // la pareja
        guardar(bd, PADEL, fecha(2024, 4, 20), "4-6 / 4-6", PERDIDA, FINALIZADA, 0, 0, 1, 1);
        guardar(bd, TENIS, fecha(2024, 4, 10), "3-2", GANADA, NOFINALIZADA, 2, 1, 1, 1);
        guardar(bd, TENIS, fecha(2024, 3, 20), "2-6 / 2-6", PERDIDA, FINALIZADA, 0, 2, 2, 4);
        guardar(bd, PADEL, fecha(2024, 3, 10), "1-0", GANADA, NOFINALIZADA, 1, 1, 1, 1);
        guardar(bd, PADEL, fecha(2024, 2, 10), "3-6 / 3-6", PERDIDA, FINALIZADA, 3, 0, 0, 2);
        guardar(bd, TENIS, fecha(2024, 2, 5), "6-1 / 6-1", GANADA, FINALIZADA, 4, 0, 6, 1);

        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        ((ListView) a.findViewById(R.id.lv_lista)).performItemClick(null, 5, 5);
        // Drawer position 5 opens the statistics screen, and its list is taken from the screen now
        // shown.
        ListView lv = pantalla(a).getView().findViewById(R.id.lv_estadisticas);
        assertEquals(3, lv.getCount());
        // May padel has one won and one lost match, both finished, giving 1 1 0; winners 5+1=6,
        // errors 3+1=4, aces 1+0=1, faults 0. May tennis is won but unfinished, so it counts only
        // as unfinished.
        assertEquals(a.getString(R.string.mayo) + " 2024 (2 partidas) 1 1 0 6 4 1 0 | (1 partidas) 0 0 1 1 1 2 1", fila(lv, 0));
        assertEquals(a.getString(R.string.abril) + " 2024 (1 partidas) 0 0 1 1 1 1 1 | (1 partidas) 0 1 0 2 4 0 2", fila(lv, 1));
        assertEquals(a.getString(R.string.marzo) + " 2024 (1 partidas) 0 1 0 0 2 3 0 | (1 partidas) 1 0 0 6 1 4 0", fila(lv, 2));
    }
}
