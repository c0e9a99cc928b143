/*
 * Fills the database with test matches, opens the padel or tennis history from the drawer, and
 * checks the rows, the match screen, the map screen and deletion by long press and its dialog.
 * Screens are reached by clicks and back presses on a Robolectric MainActivity, and each list is
 * read again from the current screen after any step that may replace it.
 */
package com.lanritia.padelteniswear;

import static com.lanritia.padelteniswear.PartidasDePrueba.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritia.comun.EnumTipoPartidaW;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.DateFormat;
import java.util.Date;

/** Historial de pádel y de tenis: lista, pantalla de la partida, su mapa y borrado por pulsación larga. */
@RunWith(RobolectricTestRunner.class)
public class HistorialTest {

    /**
     * Builds a row view straight from the adapter, passing no view to reuse.
     */
    private static View fila(ListView lv, int posicion) {
        return lv.getAdapter().getView(posicion, null, lv);
    }

    /**
     * Robolectric's shadow of the drawable tells which drawable resource it was made from, so
     * icons are compared by resource id.
     */
    private static int icono(View fila) {
        ImageView iv = fila.findViewById(R.id.iv_itemlista_partida_logo);
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    /**
     * Calls the long click listener directly, then presses the given button of the most recent
     * dialog.
     */
    private static void pulsacionLarga(ListView lv, int posicion, int boton) {
        lv.getOnItemLongClickListener().onItemLongClick(lv, fila(lv, posicion), posicion, posicion);
        ShadowAlertDialog.getLatestAlertDialog().getButton(boton).performClick();
    }

    /**
     * Opens the map from the match screen and reads the view of the child map fragment as a
     * TextView; the tests expect its text to hold the marker title and the coordinates.
     */
    private static String mapa(MainActivity a, int idBotonMapa) {
        a.findViewById(idBotonMapa).performClick();
        FragmentMapa mapa = (FragmentMapa) pantalla(a);
        return ((TextView) mapa.getChildFragmentManager()
                .findFragmentById(R.id.mapa_partida).getView()).getText().toString();
    }

    @Test
    public void historialPadel() {
        PartidasBD bd = bd();
        long antes = fecha(2024, 2, 10), despues = fecha(2024, 3, 5);
        guardar(bd, EnumTipoPartidaW.PADEL, antes, "3-6 / 4-6", EnumGanadaPerdida.PERDIDA, EnumFinalizada.FINALIZADA, 0, 0, 0, 0);
        int id = guardar(bd, EnumTipoPartidaW.PADEL, despues, "6-4 / 6-3", EnumGanadaPerdida.GANADA, EnumFinalizada.FINALIZADA, 2, 1, 5, 3);
        estadistica(bd, id, 0, 1, 0, 2, 4); // la pareja
        guardar(bd, EnumTipoPartidaW.TENIS, despues, "6-0 / 6-0", EnumGanadaPerdida.GANADA, EnumFinalizada.FINALIZADA, 0, 0, 0, 0);

        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        ((ListView) a.findViewById(R.id.lv_lista)).performItemClick(null, 2, 2);
        // Drawer position 2 opens the padel history; the tennis match saved on the same day is
        // left out, so two rows remain.
        ListView lv = pantalla(a).getView().findViewById(R.id.lv_partidas_padel);
        assertEquals(2, lv.getCount());
        View nueva = fila(lv, 0);
        assertEquals("6-4 / 6-3", texto(nueva, R.id.tv_itemlista_partida_resultado));
        assertEquals("Yo - Ana / Luis - Eva", texto(nueva, R.id.tv_itemlista_partida_jugadores));
        assertEquals(DateFormat.getDateInstance().format(new Date(despues)), texto(nueva, R.id.tv_itemlista_partida_fecha));
        // The newest match is row 0; a won and finished match shows checked_filled and a lost one
        // cancel_filled.
        assertEquals(R.drawable.checked_filled, icono(nueva));
        assertEquals(R.drawable.cancel_filled, icono(fila(lv, 1)));

        // la pantalla de la partida: yo, total y pareja
        lv.performItemClick(nueva, 0, 0);
        View v = pantalla(a).getView();
        assertEquals(a.getString(R.string.ganada), texto(v, R.id.tv_partida_como));
        assertEquals("6-4 / 6-3", texto(v, R.id.tv_partida_resultado));
        assertEquals("1:2:5", texto(v, R.id.tv_partida_duracion));
        assertEquals("Ana", texto(v, R.id.tv_partida_pareja));
        // The player's and the partner's figures are shown with their sum: aces 2+1=3, errors
        // 3+4=7.
        assertEquals("2 3 1", texto(v, R.id.tv_partida_aces_yo) + " " + texto(v, R.id.tv_partida_aces_total) + " " + texto(v, R.id.tv_partida_aces_pareja));
        assertEquals("3 7 4", texto(v, R.id.tv_partida_e_yo) + " " + texto(v, R.id.tv_partida_e_total) + " " + texto(v, R.id.tv_partida_e_pareja));
        assertTrue(mapa(a, R.id.iv_partida_mapa).startsWith(a.getString(R.string.pant_mapa_lugar_partida) + ": 40.4, -3.7"));

        // atrás hasta el historial; pulsación larga: NO la deja, SI la borra
        a.onBackPressed();
        // Two back presses: from the map to the match screen, then from the match screen to the
        // history.
        a.onBackPressed();
        lv = pantalla(a).getView().findViewById(R.id.lv_partidas_padel);
        // Row 0 is the newer match, the one with partner statistics.
        pulsacionLarga(lv, 0, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(bd.buscarPartidaPorId(id));
        pulsacionLarga(lv, 0, AlertDialog.BUTTON_POSITIVE);
        // After deletion the list is read again from the screen now shown; the older match
        // remains.
        lv = pantalla(a).getView().findViewById(R.id.lv_partidas_padel);
        assertEquals(1, lv.getCount());
        assertEquals("3-6 / 4-6", texto(fila(lv, 0), R.id.tv_itemlista_partida_resultado));
        assertFalse(bd.buscarPartidaPorId(id));
        // Deleting the match also removes its partner statistics.
        assertFalse(bd.buscarEstadisticaPorPartida(id));
    }

    @Test
    public void historialTenis() {
        PartidasBD bd = bd();
        long dia = fecha(2024, 5, 1);
        int id = guardar(bd, EnumTipoPartidaW.TENIS, dia, "6-4 / 2-1", EnumGanadaPerdida.GANADA, EnumFinalizada.NOFINALIZADA, 3, 2, 4, 6);

        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        ((ListView) a.findViewById(R.id.lv_lista)).performItemClick(null, 3, 3);
        // Drawer position 3 opens the tennis history.
        ListView lv = pantalla(a).getView().findViewById(R.id.lv_partidas_tenis);
        assertEquals(1, lv.getCount());
        View f = fila(lv, 0);
        // A tennis row lists a single rival after Yo.
        assertEquals("6-4 / 2-1 | Yo - Ana", texto(f, R.id.tv_itemlista_partida_resultado) + " | " + texto(f, R.id.tv_itemlista_partida_jugadores));
        // The match was saved as won but unfinished, so the clock icon is expected rather than the
        // won one.
        assertEquals(R.drawable.clock_filled, icono(f));

        lv.performItemClick(f, 0, 0);
        View v = pantalla(a).getView();
        assertEquals(a.getString(R.string.no_finalizada), texto(v, R.id.tv_partida_como_tenis));
        assertEquals("Ana", texto(v, R.id.tv_partida_jugador3_tenis));
        assertEquals("3 2 4 6", texto(v, R.id.tv_partida_aces_tenis) + " " + texto(v, R.id.tv_partida_doblesfaltas_tenis)
                + " " + texto(v, R.id.tv_partida_winners_tenis) + " " + texto(v, R.id.tv_partida_errores_tenis));
        // Only the coordinates are checked here, not the title before them.
        assertTrue(mapa(a, R.id.iv_partida_mapa_tenis).contains(": 40.4, -3.7"));

        a.onBackPressed();
        a.onBackPressed();
        // SI deletes the only match, and the list is read again from the current screen to count
        // zero rows.
        pulsacionLarga((ListView) pantalla(a).getView().findViewById(R.id.lv_partidas_tenis), 0, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, ((ListView) pantalla(a).getView().findViewById(R.id.lv_partidas_tenis)).getCount());
        assertFalse(bd.buscarPartidaPorId(id));
    }
}
