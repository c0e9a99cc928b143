/*
 * Date picker for the edit-player birth date. It writes the chosen date to
 * tv_jugador_fechanac_editar and to the static y, m and d of FragmentVistaJugadorEditar. It
 * reopens from those statics, so they must hold the shown date.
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

public class DatePickerFragmentJugadorEditar extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    TextView tv;
    String mes;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceSate) {

        int y;
        int m;
        int d;

        tv = (TextView) getActivity().findViewById(R.id.tv_jugador_fechanac_editar);
        // The placeholder means no date has been picked yet, so the dialog opens on today.
        // Otherwise it opens on the date saved in the statics.
        if (tv.getText().toString().equals("--/--/--")) {
            final Calendar c = Calendar.getInstance();
             y = c.get(Calendar.YEAR);
             m = c.get(Calendar.MONTH);
             d = c.get(Calendar.DAY_OF_MONTH);
        } else {
            y = FragmentVistaJugadorEditar.y;
            m = FragmentVistaJugadorEditar.m;
            d = FragmentVistaJugadorEditar.d;
        }

        DatePickerDialog dpd = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_DARK, this, y, m, d);

        return dpd;
    }

    public void onDateSet(DatePicker view, int year, int month, int day) {

        // month is zero-based, so March arrives as 2 and is shown as 3. The static m keeps the
        // zero-based value that the dialog expects.
        mes = String.valueOf(month+1);
        tv = (TextView) getActivity().findViewById(R.id.tv_jugador_fechanac_editar);
        tv.setText(day+"/"+mes+"/"+year);
        FragmentVistaJugadorEditar.d = day;
        FragmentVistaJugadorEditar.m = month;
        FragmentVistaJugadorEditar.y = year;
    }
}
