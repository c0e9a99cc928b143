/*
 * Displays one player's details, picked by the "pos" argument as an index into
 * MainActivity.listaJugadoresBD, and lets the user act on them. Moving the rating bar writes the
 * new value into that list entry and saves it through MainActivity.partidasBD. The call and email
 * labels start phone and mail intents, and the edit menu item hands the position to the host
 * activity. A stored photo path is shown only if it decodes, and then through reduceBitmap, which
 * loads a downsampled copy to limit memory use.
 */
package com.lanritia.padelteniswear;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.Date;

// FRAGMENT PARA MANTENIMIENTO DE SUS VISTAS

public class FragmentVistaJugador extends Fragment {
	
	private OnSelectedJugadorListener listenerSelectedJugador;
	
	/**
	 * Set from the arguments in onCreateView and read again by the rating listener and the edit
	 * menu, so both act on the same list index.
	 */
	int posicion;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		
		setHasOptionsMenu(true);
		
		Bundle bundle = getArguments();
		// The arguments must carry an int under "pos"; Bundle.getInt returns 0 when the key is
		// absent, which would show the first player.
		posicion = bundle.getInt("pos");
		
		final BDJugador jugador = MainActivity.listaJugadoresBD.get(posicion);
		
		View rootView = inflater.inflate(R.layout.fragment_vista_jugador, container, false);		
		
		String apellidos = " ";
		if(jugador.getApellidos()!=null){
			apellidos = " "+jugador.getApellidos();
		}
		
		TextView tvnombre = (TextView) rootView.findViewById(R.id.tv_jugador_nombre);
		tvnombre.setText(jugador.getNombre() + " " + apellidos);

		TextView tvid = (TextView) rootView.findViewById(R.id.tv_jugador_id);
		String stringid="("+getResources().getString(R.string.jug_propietario)+")";
		if(jugador.getTipo().equals(EnumTipoJugador.PROPIETARIO)){
			tvid.setText(stringid);
		}
		
		TextView tvfechanac = (TextView) rootView.findViewById(R.id.tv_jugador_fechanac);
		// getFechanac is read as milliseconds since the epoch and printed in the default locale's
		// date style.
		tvfechanac.setText(DateFormat.getDateInstance().format(new Date(jugador.getFechanac())));
		
		TextView tvdireccion = (TextView) rootView.findViewById(R.id.tv_jugador_direccion);
		tvdireccion.setText(jugador.getDireccion());
		
		TextView tvmovil = (TextView) rootView.findViewById(R.id.tv_jugador_movil);
		tvmovil.setText(String.valueOf(jugador.getMovil()));

		TextView tvemail = (TextView) rootView.findViewById(R.id.tv_jugador_email);
		tvemail.setText(jugador.getEmail());
		
		RatingBar valoracion = (RatingBar) rootView.findViewById(R.id.rb_jugador_nivel);
		valoracion.setRating((float) jugador.getValoracion());
		// Attached after setRating, so loading the stored value does not trigger a database write.
		valoracion.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// The rating is written into the shared list entry, looked up by posicion, and
				// saved to the database.
				MainActivity.listaJugadoresBD.get(posicion).setValoracion(rating);				
				MainActivity.partidasBD.actualizarJugador(MainActivity.listaJugadoresBD.get(posicion));
			}
		});
		
		if(!(jugador.getFoto()==null || jugador.getFoto().isEmpty())){
			System.out.println("Bitmap_ jugador.getfoto!=null");
			System.out.println("Bitmap_jugador.getfoto= " + jugador.getFoto());
			ImageView ivfoto = (ImageView)rootView.findViewById(R.id.iv_jugador_foto);
			// A full decode used only as a readability check; the bitmap actually shown is the
			// reduced one.
			Bitmap imagenLeida = BitmapFactory.decodeFile(jugador.getFoto());
			if(imagenLeida!=null){
				ivfoto.setScaleType(ImageView.ScaleType.FIT_XY);
		        // reduceBitmap opens its input through the ContentResolver, so the path is passed
		        // as a file URI string.
		        Uri imgUri=Uri.fromFile(new File(jugador.getFoto()));
		        ivfoto.setImageBitmap(reduceBitmap(getActivity(), imgUri.toString(), 1024, 1024));
			}
		}

		TextView tvllamar = (TextView) rootView.findViewById(R.id.tv_jugador_llamar);
		tvllamar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		        llamarTelefono(String.valueOf(jugador.getMovil()));				
			}
		});
		
		TextView tvenviar = (TextView) rootView.findViewById(R.id.tv_jugador_enviar);
		tvenviar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		        enviarCorreo(jugador.getEmail());				
			}
		});

		return rootView;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listenerSelectedJugador = (OnSelectedJugadorListener) activity;
		}
		catch(ClassCastException ex) {
			
			
			
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Inflate the menu from xml
	     inflater.inflate(R.menu.menu_jugador, menu);		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean respuesta;
		switch (item.getItemId()){
	       case R.id.menu_accion_editar_jugador:
	    	   listenerSelectedJugador.onSelectedJugadorEditar(posicion);
	    	   respuesta=true;
	    	   break;
	       default:
	    	   respuesta=super.onOptionsItemSelected(item);
		}
		return respuesta;
	}
	
  	public void llamarTelefono(String telefono){
  		String tel="tel:"+telefono;
  		Intent intentllamada = new Intent(Intent.ACTION_CALL, Uri.parse(tel));
  		// ACTION_CALL places the call without a dialer step and needs the CALL_PHONE permission.
  		startActivity(intentllamada);
  	}
  	
  	public void enviarCorreo(String email){
  		Intent intentcorreo = new Intent(Intent.ACTION_SEND);
  		intentcorreo.setType("text/plain");
  		// EXTRA_EMAIL takes an array of recipients, so the single address is wrapped in a
  		// one-element array.
  		intentcorreo.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
   		startActivity(intentcorreo);
  	}
  	
  	
	// FUNCION PARA REDUCIR LOS MAPAS DE BITS
	public static Bitmap reduceBitmap(Context contexto, String uri, int maxAncho, int maxAlto) 
	{
	  Bitmap bitmap = null;
	  try
	  {
	    // Decodificar el Bitmap en modo inJustDecodeBounds para evitar problemas de memoria
	    BitmapFactory.Options options = new BitmapFactory.Options();
	    // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
	    // allocates no pixels.
	    options.inJustDecodeBounds = true;
	    InputStream entrada = contexto.getContentResolver().openInputStream(Uri.parse(uri));
	    BitmapFactory.decodeStream(entrada, null, options);
	    entrada.close();
	    // The factor is the larger of the width and height ratios, rounded up. A 4000x3000 image
	    // with 1024x1024 limits gives max(ceil(3.91), ceil(2.93)) = 4, decoding to about 1000x750;
	    // an 800x600 image gives 1 and is decoded at full size.
	    options.inSampleSize = (int) Math.max(Math.ceil((double) options.outWidth/maxAncho),Math.ceil((double) options.outHeight/maxAlto));
	    options.inJustDecodeBounds = false;
	    // The first stream was read and closed by the bounds pass, so a fresh one is opened for
	    // the real decode.
	    entrada = contexto.getContentResolver().openInputStream(Uri.parse(uri));
	    bitmap = BitmapFactory.decodeStream(entrada, null, options);
	    entrada.close();
	  }
	  catch (IOException e)
	  {
	    // On an IOException the user sees a toast and the method falls through to return null.
	    Toast.makeText(contexto, "Fichero/recurso no encontrado: " + e.getMessage(), Toast.LENGTH_SHORT).show();
	    System.out.println("IMAGE error: "+e.getMessage());
	    e.printStackTrace();
	  }
	  return bitmap;
	}	
  
	
}
