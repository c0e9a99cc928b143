package com.lanritia.padelteniswear;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

// FRAGMENT PARA EDITAR UN JUGADOR (el formulario del jugador nuevo sin foto ni contacto)

public class FragmentVistaJugadorEditar extends Fragment {

	private OnSelectedJugadorListener listenerSelectedJugador;

	View rootView;
	TextView tvfecha;

	/**
	 * Index into MainActivity.listaJugadoresBD, read from the "pos" argument. The player at that
	 * position is the one edited: its id, type, surname and photo are kept.
	 */
	int posicion;
	BDJugador jugador;

	// Variables para la fecha seleccionada (las lee y escribe DatePickerFragmentJugadorEditar)
	public static int y = 0;
	public static int m = 0;
	public static int d = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Needed so onCreateOptionsMenu is called and the save and cancel actions appear.
		setHasOptionsMenu(true);

		Bundle bundle = getArguments();
		posicion = bundle.getInt("pos");
		jugador = MainActivity.listaJugadoresBD.get(posicion);

		rootView = inflater.inflate(R.layout.fragment_vista_jugador_editar,
				container, false);

		// Nombre
		EditText etnombre = (EditText) rootView
				.findViewById(R.id.et_jugador_nombre_editar);
		etnombre.setText(jugador.getNombre());

		// Fecha de nacimiento del jugador
		final Calendar c = Calendar.getInstance();
		c.setTimeInMillis(jugador.getFechanac());
		y = c.get(Calendar.YEAR);
		m = c.get(Calendar.MONTH);
		d = c.get(Calendar.DAY_OF_MONTH);

		tvfecha = (TextView) rootView.findViewById(R.id.tv_jugador_fechanac_editar);
		// Shown as d/M/yyyy, as the date picker writes it.
		tvfecha.setText(d + "/" + (m + 1) + "/" + y);

		// boton selecionar fecha
		Button setFecha = (Button) rootView
				.findViewById(R.id.b_select_fecha_editar);
		setFecha.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogFragment newFragment = new DatePickerFragmentJugadorEditar();
				newFragment.show(getFragmentManager(), "Date Picker");
			}

		});

		// Direccion
		EditText etdireccion = (EditText) rootView
				.findViewById(R.id.et_jugador_direccion_editar);
		etdireccion.setText(jugador.getDireccion());

		// Movil
		EditText etmovil = (EditText) rootView
				.findViewById(R.id.et_jugador_movil_editar);
		etmovil.setText(String.valueOf(jugador.getMovil()));

		// Email
		EditText etemail = (EditText) rootView
				.findViewById(R.id.et_jugador_email_editar);
		etemail.setText(jugador.getEmail());

		// Valoracion
		RatingBar valoracion = (RatingBar) rootView
				.findViewById(R.id.rb_jugador_nivel_editar);
		valoracion.setRating((float) jugador.getValoracion());

		return rootView;

	}

	// ON ATTACH
	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);

		try {

			listenerSelectedJugador = (OnSelectedJugadorListener) activity;

		} catch (ClassCastException e) {
		}

	}

	// MENU
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		inflater.inflate(R.menu.menu_jugador_editar, menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean devolver = true;

		// The keyboard is hidden only when a view has focus, since its window token is needed.
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View v = getActivity().getCurrentFocus();

		switch (item.getItemId())

		{
		case R.id.menu_accion_editar_jugador_guardar:
			guardarJugadorEditado();
			if (v != null)
				imm.hideSoftInputFromWindow(
						v.getWindowToken(), 0);
			break;
		case R.id.menu_accion_editar_jugador_cancelar:
			if (v != null)
				imm.hideSoftInputFromWindow(
						v.getWindowToken(), 0);
			// Cancel drops back to the previous fragment and discards what was typed.
			getFragmentManager().popBackStack();
			break;
		default:
			devolver = super.onOptionsItemSelected(item);
			break;
		}

		return devolver;

	}

	//GUARDAR
	public void guardarJugadorEditado() {

		// Nombre
		EditText etnombre = (EditText) rootView
				.findViewById(R.id.et_jugador_nombre_editar);
		jugador.setNombre(etnombre.getText().toString());

		// Fecha de nacimiento
		String dateString = tvfecha.getText().toString();

		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

		// Fallback as in the new-player form: if the text can't be parsed, today's time is stored.
		long dateLong = System.currentTimeMillis();

		try {

			Date date = dateFormat.parse(dateString);
			dateLong = date.getTime();

		} catch (ParseException e) {

		}

		jugador.setFechanac(dateLong);

		// Direccion
		EditText etdireccion = (EditText) rootView
				.findViewById(R.id.et_jugador_direccion_editar);
		jugador.setDireccion(etdireccion.getText().toString());

		// Movil
		EditText etmovil = (EditText) rootView
				.findViewById(R.id.et_jugador_movil_editar);
		try {
			// As in the new-player form: a mobile that doesn't fit an int only shows a toast, and
			// the player is still saved, keeping the mobile it had.
			int movil = Integer.parseInt(etmovil.getText().toString());
			jugador.setMovil(movil);
		} catch (NumberFormatException e) {
			Toast.makeText(getActivity(),
					getResources().getString(R.string.jug_movil_no_valido),
					Toast.LENGTH_SHORT).show();
		}

		// Email
		EditText etemail = (EditText) rootView
				.findViewById(R.id.et_jugador_email_editar);
		jugador.setEmail(etemail.getText().toString());

		// Valoracion
		RatingBar valoracion = (RatingBar) rootView
				.findViewById(R.id.rb_jugador_nivel_editar);
		jugador.setValoracion(valoracion.getRating());

		// The host activity stores the changes in the database.
		listenerSelectedJugador.onSelectedJugadorEditarGuardar(jugador, posicion);

	}

} // FIN CLASS FragmentVistaJugadorEditar extends Fragment
