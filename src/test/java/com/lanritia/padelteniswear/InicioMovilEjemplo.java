/*
 * Launches MainActivity under Robolectric and drains the main looper. It then prints the title,
 * the title text of each side-menu row after position 0, and every visible text in the content
 * frame to standard output. imprimirTextos walks a view tree depth-first and is also called by the
 * watch example.
 */
package com.lanritia.padelteniswear;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Start example of the phone half (not a test): the system starts MainActivity, the launcher
 * activity, and this prints what its first screen shows.
 * Run: mvn -q test -Dtest=InicioMovilEjemplo
 */
@RunWith(RobolectricTestRunner.class)
public class InicioMovilEjemplo {

    @Test
    public void arrancar() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs the work queued on the main looper during start-up, such as the first fragment
        // transaction, so content_frame already holds the first screen when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Título: " + activity.getTitle());
        ListView menu = activity.findViewById(R.id.lv_lista);
        // Starts at 1 to skip position 0, which MainActivityTest treats as the menu header; with
        // its count of 7, this prints rows 1 to 6.
        for (int i = 1; i < menu.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position.
            View fila = menu.getAdapter().getView(i, null, menu);
            System.out.println("Menú lateral " + i + ": "
                    + ((TextView) fila.findViewById(R.id.tv_title_item)).getText());
        }
        imprimirTextos(activity.findViewById(R.id.content_frame), "Pantalla: ");
    }

    /**
     * A visible TextView prints its text and ends the walk on that branch, and Button and EditText
     * are TextViews too. A ViewGroup recurses into its children in index order, even when the
     * group itself is hidden. Anything else, including a hidden TextView, prints nothing.
     */
    static void imprimirTextos(View vista, String prefijo) {
        if (vista instanceof TextView && vista.getVisibility() == View.VISIBLE) {
            System.out.println(prefijo + ((TextView) vista).getText());
        } else if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                imprimirTextos(((ViewGroup) vista).getChildAt(i), prefijo);
            }
        }
    }
}
