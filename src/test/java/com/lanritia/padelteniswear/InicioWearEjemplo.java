package com.lanritia.padelteniswear;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Start example of the watch half (not a test): the system starts InicioWear, the watch's
 * launcher activity, and this prints what its first screen shows.
 * Run: mvn -q test -Dtest=InicioWearEjemplo
 */
@RunWith(RobolectricTestRunner.class)
public class InicioWearEjemplo {

    @Test
    public void arrancar() {
        InicioWear activity = Robolectric.setupActivity(InicioWear.class);
        System.out.println("Título: " + activity.getTitle());
        InicioMovilEjemplo.imprimirTextos(activity.getWindow().getDecorView(), "Pantalla: ");
    }
}
