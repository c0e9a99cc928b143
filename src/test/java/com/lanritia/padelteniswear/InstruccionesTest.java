/*
 * Clicks each of the two buttons on MainActivity's Home screen and checks that the content frame
 * switches to the matching instructions fragment with its instruction string. Between the two
 * clicks, back returns to Home.
 */
package com.lanritia.padelteniswear;

import static com.lanritia.padelteniswear.PartidasDePrueba.pantalla;
import static com.lanritia.padelteniswear.PartidasDePrueba.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Inicio: sus dos botones abren las instrucciones del móvil y las del reloj. */
@RunWith(RobolectricTestRunner.class)
public class InstruccionesTest {

    @Test
    public void losBotonesDeInicioAbrenLasInstrucciones() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        a.findViewById(R.id.b_inst_mobil).performClick();
        // pantalla idles the main looper, so the transaction started by the click has been
        // committed before both this check and the text lookup on the next line.
        assertTrue(pantalla(a) instanceof FragmentVistaInstMovil);
        assertEquals(a.getString(R.string.pant_inst_movil), texto(a.findViewById(R.id.content_frame), R.id.tv_inst_movil));

        // The watch button is clicked from Home, so back has to restore FragmentHome before it is
        // looked up.
        a.onBackPressed();
        assertTrue(pantalla(a) instanceof FragmentHome);
        a.findViewById(R.id.b_inst_wear).performClick();
        assertTrue(pantalla(a) instanceof FragmentVistaInstWear);
        assertEquals(a.getString(R.string.pant_inst_wear), texto(a.findViewById(R.id.content_frame), R.id.tv_inst_wear));
    }
}
