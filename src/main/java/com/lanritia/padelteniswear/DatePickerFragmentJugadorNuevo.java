/*
 * Date picker for the new-player birth date. A chosen date is shown in tv_jugador_fechanac_nuevo
 * and saved in the static y, m and d of FragmentVistaJugadorNuevo2, which the next opening reads
 * back unless the field still shows the placeholder.
 */
package com.lanritia.padelteniswear;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

public class DatePickerFragmentJugadorNuevo extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    TextView tv;
    String mes;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceSate) {

        int y;
        int m;
        int d;
        tv = (TextView) getActivity().findViewById(R.id.tv_jugador_fechanac_nuevo);
        // "--/--/--" means nothing has been chosen, so the picker starts at the current date. Any
        // other text reuses the stored year, month and day.
        if (tv.getText().toString().equals("--/--/--")) {
            final Calendar c = Calendar.getInstance();
            y = c.get(Calendar.YEAR);
            m = c.get(Calendar.MONTH);
            d = c.get(Calendar.DAY_OF_MONTH);
        } else {
            y = FragmentVistaJugadorNuevo2.y;
            m = FragmentVistaJugadorNuevo2.m;
            d = FragmentVistaJugadorNuevo2.d;
        }
        DatePickerDialog dpd = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_DARK, this, y, m, d);
        return dpd;
    }

    public void onDateSet(DatePicker view, int year, int month, int day) {

        // The picker's month runs from 0 to 11, so 1 is added only for display: 11 is shown as 12.
        // The static keeps 11 so that reopening lands on the same month.
        mes = String.valueOf(month+1);
         tv = (TextView) getActivity().findViewById(R.id.tv_jugador_fechanac_nuevo);
        tv.setText(day+"/"+mes+"/"+year);
        FragmentVistaJugadorNuevo2.d = day;
        FragmentVistaJugadorNuevo2.m = month;
        FragmentVistaJugadorNuevo2.y = year;
    }
}
