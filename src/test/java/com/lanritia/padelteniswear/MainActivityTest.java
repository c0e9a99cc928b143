/*
 * Walks MainActivity's side menu and checks which fragment fills content_frame and which title is
 * set for each position. It also covers the header row, a recycled row view, back navigation and
 * the exit item. Each check goes through pantalla, which idles the main looper first, so the
 * click's fragment transaction has run.
 */
package com.lanritia.padelteniswear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Idles first because menu clicks and back act through fragment transactions that are only
     * committed when the looper runs.
     */
    private static Fragment pantalla(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Passes a null view with the id equal to the position, so the activity's listener sees only
     * the position.
     */
    private static void pulsar(ListView menu, int posicion) {
        menu.performItemClick(null, posicion, posicion);
    }

    @Test
    public void menuLateralMuestraCadaPantallaYSuTitulo() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView menu = activity.findViewById(R.id.lv_lista);
        String[] titulos = activity.getResources().getStringArray(R.array.nav_opciones);

        // la cabecera más los seis elementos
        assertEquals(7, menu.getAdapter().getCount());
        // tocar la cabecera no cambia de pantalla
        long t = SystemClock.uptimeMillis();
        // A down and up at (10,10) land on the header at position 0; the touch must leave Home in
        // place.
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(pantalla(activity) instanceof FragmentHome);
        // una fila reutilizada muestra el elemento de su posición
        View fila = menu.getAdapter().getView(1, null, menu);
        // Reuses the row built for position 1. Expecting titulos[1] means adapter position p shows
        // nav_opciones[p-1], because the header takes position 0.
        fila = menu.getAdapter().getView(2, fila, menu);
        assertEquals(titulos[1], ((TextView) fila.findViewById(R.id.tv_title_item)).getText().toString());
        assertTrue(pantalla(activity) instanceof FragmentHome);
        assertEquals(activity.getString(R.string.app_name), activity.getTitle());

        Class<?>[] esperadas = {FragmentHistorialPadel.class, FragmentHistorialTenis.class,
                FragmentJugadores.class};
        // Positions 2, 3 and 4 open padel history, tennis history and players, each setting the
        // title to titulos[posicion - 1].
        for (int posicion = 2; posicion <= 4; posicion++) {
            pulsar(menu, posicion);
            assertEquals(esperadas[posicion - 2], pantalla(activity).getClass());
            assertEquals(titulos[posicion - 1], activity.getTitle());
        }
        // Estadísticas deja el título que había
        pulsar(menu, 5);
        assertTrue(pantalla(activity) instanceof FragmentEstadisticas);
        // titulos[3] is the players title from the previous loop step, which statistics does not
        // replace.
        assertEquals(titulos[3], activity.getTitle());

        // atrás vuelve a la pantalla anterior
        activity.onBackPressed();
        // Back pops the statistics screen to the players screen, so menu changes are expected on
        // the back stack.
        assertTrue(pantalla(activity) instanceof FragmentJugadores);

        pulsar(menu, 1);
        assertTrue(pantalla(activity) instanceof FragmentHome);
        assertEquals(activity.getString(R.string.app_name), activity.getTitle());

        // el último elemento cierra la aplicación
        pulsar(menu, 6);
        // Position 6, the last item, must finish the activity.
        assertTrue(activity.isFinishing());

        // atrás en el Home del inicio cierra la aplicación
        MainActivity otra = Robolectric.setupActivity(MainActivity.class);
        // A fresh activity showing the start Home has nothing to pop, so back finishes it.
        otra.onBackPressed();
        assertTrue(otra.isFinishing());
    }
}
