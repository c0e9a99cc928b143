/*
 * Builds a form for creating a new player. It shows today's date as the birth date, lets the user
 * attach a photo from the camera or the gallery or clear it, and can prefill name, email, phone
 * and address from a picked contact. Camera, gallery and contact results return through
 * onActivityResult, which uses the request code to update the preview and stringFoto or the text
 * fields. The save menu item reads every field into a BDJugador and passes it to the host activity
 * through the listener captured in onAttach.
 */
package com.lanritia.padelteniswear;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FragmentVistaJugadorNuevo2 extends Fragment {

	/**
	 * Set in onAttach from the host activity; stays null when the activity does not implement
	 * OnSelectedJugadorListener, because the cast failure is swallowed, while guardarJugadorNuevo
	 * calls it unconditionally.
	 */
	private OnSelectedJugadorListener listenerSelectedJugador;

	View rootView;
	TextView tvfecha;
	ImageView ivFoto;
	Uri uriCamara;
	/**
	 * Photo path saved with the player; the empty string means no photo. The gallery and camera
	 * results set it, and the remove-photo option resets it.
	 */
	String stringFoto = "";
	/**
	 * The camera and gallery codes are passed to startActivityForResult and compared in
	 * onActivityResult to route each result.
	 */
	static final int PICK_IMAGE = 2222;
	static final int CAPTURE_IMAGE = 3333;
	static final int RESULTADO_CAMARA = 3;
	static final int RESULTADO_GALERIA = 2;
	// Define our request code, used in order to recognize when returning from
	// an Activity
	public static final int PICK_CONTACT_REQUEST = 1;
	/**
	 * Last contact picked, kept from the PICK_CONTACT_REQUEST result.
	 */
	private Uri contactUri;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Without this the fragment's save and cancel items are never added to the action bar.
		setHasOptionsMenu(true);

		rootView = inflater.inflate(R.layout.fragment_vista_jugador_nuevo_2,
				container, false);

		// Fecha actual
		final Calendar c = Calendar.getInstance();
		y = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so the displayed month adds one: month index 2 gives mes
		// "3".
		m = c.get(Calendar.MONTH);
		d = c.get(Calendar.DAY_OF_MONTH);
		mes = String.valueOf(m + 1);

		tvfecha = (TextView) rootView.findViewById(R.id.tv_jugador_fechanac_nuevo);

		// Unpadded d/M/yyyy text, for example day 5 of month index 2 shows "5/3/" plus the year;
		// saving parses this label, not the static fields.
		tvfecha.setText(d + "/" + mes + "/"
				+ y);

		// boton selecionar fecha
		ImageButton setFecha = (ImageButton) rootView
				.findViewById(R.id.b_select_fecha);

		setFecha.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				DialogFragment newFragment = new DatePickerFragmentJugadorNuevo();
				newFragment.show(getFragmentManager(), "Date Picker");
				mes = String.valueOf(m + 1);

			}

		});
		
		//imagen de jugador
		ivFoto = (ImageView) rootView.findViewById(R.id.iv_jugador_foto_nuevo);
		//imagen de galeria
		ImageView ivGaleria = (ImageView) rootView
				.findViewById(R.id.iv_jugador_nuevo_galera);
		ivGaleria.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				galeria(v);
			}
		});
		
		//boton selecionar contacto
		Button bcontacto = (Button)rootView.findViewById(R.id.b_jugador_nuevo_selec);
		bcontacto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				seleccionaContacto(v);				
			}
		});

		return rootView;

	}

	// ON ATTACH
	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);

		try {

			// A host that does not implement the interface leaves the listener null instead of
			// failing here.
			listenerSelectedJugador = (OnSelectedJugadorListener) activity;

		} catch (ClassCastException e) {
		}

	}

	// MENU
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		inflater.inflate(R.menu.menu_jugador_nuevo, menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// True tells the framework that the fragment consumed its own save and cancel items.
		boolean devolver = true;

		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(getActivity().INPUT_METHOD_SERVICE);
		// getCurrentFocus can return null when no view has focus, hence the null checks before
		// hiding the keyboard.
		View v = getActivity().getCurrentFocus();

		switch (item.getItemId())

		{
		case R.id.menu_accion_nuevo_jugador_guardar:
			// Saving does not pop the fragment; what happens after the player is handed over is
			// left to the host.
			guardarJugadorNuevo();
			if (v != null) 
				imm.hideSoftInputFromWindow(
						v.getWindowToken(), 0);
			break;
		case R.id.menu_accion_nuevo_jugador_cancelar:
			if (v != null)
				imm.hideSoftInputFromWindow(
						v.getWindowToken(), 0);
			// Cancel leaves the form by popping the back stack, discarding the input.
			getFragmentManager().popBackStack();
			break;
		default:
			// Any other item is delegated, so its result comes from the framework.
			devolver = super.onOptionsItemSelected(item);
			break;
		}

		return devolver;

	}
	
	//GUARDAR
	public void guardarJugadorNuevo() {

		BDJugador nuevo = new BDJugador();

		// Nombre
		EditText etnombre = (EditText) rootView
				.findViewById(R.id.et_jugador_nombre_nuevo);
		String nombre = etnombre.getText().toString();
		nuevo.setNombre(nombre);

		// Fecha de nacimiento
		TextView tvfecha = (TextView) rootView
				.findViewById(R.id.tv_jugador_fechanac_nuevo);

		String dateString = tvfecha.getText().toString();

		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

		Date date = new Date();

		// Fallback used when the label cannot be parsed: the birth date becomes the moment of
		// saving.
		long dateLong = System.currentTimeMillis();

		try {

			// Lenient parsing lets "dd/MM/yyyy" also accept single-digit day and month, so "5/3/"
			// plus a year parses.
			date = dateFormat.parse(dateString);
			dateLong = date.getTime();

		} catch (ParseException e) {

		}

		nuevo.setFechanac(dateLong);

		// Direccion
		EditText etdireccion = (EditText) rootView
				.findViewById(R.id.et_jugador_direccion_nuevo);
		String direccion = etdireccion.getText().toString();
		nuevo.setDireccion(direccion);

		// Movil
		EditText etmovil = (EditText) rootView
				.findViewById(R.id.et_jugador_movil_nuevo);
		try {
			// Empty or non-numeric input, or a number above 2147483647 such as the ten digits
			// 6123456789, throws; the toast is shown, the mobile is left unset and saving still
			// goes on.
			int movil = Integer.parseInt(etmovil.getText().toString());
			nuevo.setMovil(movil);
		} catch (NumberFormatException e) {
			Toast.makeText(getActivity(),
					getResources().getString(R.string.jug_movil_no_valido),
					Toast.LENGTH_SHORT).show();
		}

		// Email
		EditText etemail = (EditText) rootView
				.findViewById(R.id.et_jugador_email_nuevo);
		String email = etemail.getText().toString();
		nuevo.setEmail(email);

		// Valoracion
		RatingBar valoracion = (RatingBar) rootView
				.findViewById(R.id.rb_jugador_nivel_nuevo);
		// RatingBar returns a float, widened to double for the player.
		double val = valoracion.getRating();
		nuevo.setValoracion(val);

		// imagen
		nuevo.setFoto(stringFoto);
		Log.d("stringFoto: ", stringFoto);

		// Hands the built player to the host; nothing is persisted in this fragment.
		listenerSelectedJugador.onSelectedJugadorNuevoGuardar(nuevo);

	}

	// Variables para la fecha seleccionada
	static int d = 0;
	/**
	 * Static, so the date fields are shared by every instance and readable from the package;
	 * onCreateView resets them to today.
	 */
	static int y = 0;
	static int m = 0;
	String mes;

	public void galeria(View view) {

		// The click handler matches options by their text, not their index, so the three labels
		// must differ.
		final CharSequence[] items = {
				getResources().getString(R.string.jug_camara),
				getResources().getString(R.string.jug_galeria), 
				getResources().getString(R.string.jug_quitar_foto) };

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getResources().getString(R.string.jug_anade_foto)+"!");

		builder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {

				if (items[item].equals(getResources().getString(
						R.string.jug_camara))) {

					// setImageUri chooses the target file and records its path in imagePath before
					// the camera starts, so the capture result can read it.
					uriCamara = setImageUri();
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// With EXTRA_OUTPUT the camera writes the full image to that file, and the
					// result handler reads the file instead of the returned intent.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, uriCamara);
					startActivityForResult(intent, CAPTURE_IMAGE);

				}

				else if (items[item].equals(getResources().getString(
						R.string.jug_galeria))) {
					// GALERIA
					Intent galleryIntent = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(galleryIntent, PICK_IMAGE);

				} else if (items[item].equals(getResources().getString(
						R.string.jug_quitar_foto))) {
					// Restores the placeholder image and empties stringFoto, so a later save
					// stores no photo.
					ivFoto.setImageResource(R.drawable.ic_action_user_grande);
					stringFoto = "";
					dialog.dismiss();
				}

			}
		});
		builder.show();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		System.out.println("OnActivityResult Call");

		// A cancelled pick, capture or contact choice changes nothing, and super is not called
		// either.
		if (resultCode != Activity.RESULT_CANCELED) {
			// Image Code for gallery
			if (requestCode == PICK_IMAGE) {
				// Queries the DATA column of the picked item for a file path to store, while the
				// preview is decoded straight from the content URI.
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = getActivity().getContentResolver().query(
						selectedImage, filePathColumn, null, null, null);
				// Reads the first row only; the path is taken from that row.
				cursor.moveToFirst();

				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				String imgDecodableString = cursor.getString(columnIndex);
				cursor.close();
				// Bounds the preview to about 1024 pixels per side to limit memory.
				ivFoto.setImageBitmap(reduceBitmap(getActivity(),
						selectedImage.toString(), 1024, 1024));
				stringFoto = imgDecodableString;
			}
			// Image Code for Camera
			else if (requestCode == CAPTURE_IMAGE) {
				// Path recorded by setImageUri when the capture was launched.
				imagePath = getImagePath();
				System.out.println("IMAGE PATH===" + imagePath);
				// FIT_XY stretches the photo to the view's bounds and ignores its aspect ratio.
				ivFoto.setScaleType(ImageView.ScaleType.FIT_XY);
				ivFoto.setImageBitmap(reduceBitmap(getActivity(), uriCamara.toString(), 1024, 1024));
				stringFoto = imagePath;
			}

			else if (requestCode == PICK_CONTACT_REQUEST) {

				contactUri = data.getData();
				// Overwrites the form fields with the contact's data.
				renderContact(contactUri);
			}

			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Decodes in two passes: first only the bounds, then the pixels with a sample size. For
	 * 4000x3000 and 1024 limits, ceil(3.91)=4 and ceil(2.93)=3, so the sample size is 4 and the
	 * result is 1000x750; an 800x600 image gets size 1 and stays full. On IOException it shows a
	 * toast and returns null.
	 */
	public static Bitmap reduceBitmap(Context contexto, String uri, int maxAncho, int maxAlto) {
	    try {
	        BitmapFactory.Options options = new BitmapFactory.Options();
	        options.inJustDecodeBounds = true;
	        // The bounds pass consumes the stream, so the second pass opens a new one.
	        InputStream entrada = contexto.getContentResolver().openInputStream(Uri.parse(uri));
	        BitmapFactory.decodeStream(entrada, null, options);
	        entrada.close();

	        // The larger ratio wins, so both sides fit within their limits; the decoder rounds
	        // non-power-of-two values down to a power of two.
	        options.inSampleSize = (int) Math.max(Math.ceil((double) options.outWidth/maxAncho), Math.ceil((double) options.outHeight/maxAlto));
	        options.inJustDecodeBounds = false;
	        entrada = contexto.getContentResolver().openInputStream(Uri.parse(uri));
	        Bitmap bitmap = BitmapFactory.decodeStream(entrada, null, options);
	        entrada.close();
	        return bitmap;
	    } catch (IOException e) {
	        Toast.makeText(contexto, "Fichero/recurso no encontrado: " + e.getMessage(), Toast.LENGTH_SHORT).show();
	        System.out.println("IMAGE error: "+e.getMessage());
			e.printStackTrace();
	        return null;
	    }    
	}
	
	/**
	 * Resolves a media URI to its DATA path from the first row, or null when the query returns no
	 * cursor. managedQuery ties the cursor to the activity's lifecycle, so it is not closed here.
	 */
	private String getAbsolutePath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		@SuppressWarnings("deprecation")
		Cursor cursor = getActivity().managedQuery(uri, projection, null,
				null, null);
		if (cursor != null) {
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		}
		return null;
	}

	String imagePath = "";

	/**
	 * Names the file after the current time in whole seconds in the external storage root:
	 * 12345678 ms gives img_12345.jpg. Two captures within the same second get the same name.
	 */
	private Uri setImageUri() {
		// Store image in the external storage root
		File file = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "img_"
				+ System.currentTimeMillis() / 1000 + ".jpg");
		Uri imgUri = Uri.fromFile(file);
		// Side effect the capture result relies on through getImagePath.
		this.imagePath = file.getAbsolutePath();
		return imgUri;
	}

	private String getImagePath() {
		return imagePath;
	}
	
	/**
	 * Opens the system contact picker; the choice arrives in onActivityResult under
	 * PICK_CONTACT_REQUEST.
	 */
	public void seleccionaContacto(View v) {
		
		Intent i = new Intent(Intent.ACTION_PICK,
				ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(i, PICK_CONTACT_REQUEST);
		
	}
	
	private void renderContact(Uri uri) {
		// Fill the form with the contact data
		getDatos(uri);
	}

	/**
	 * Takes the contact id from the picked URI's last segment, queries the email, phone and
	 * postal-address tables by CONTACT_ID, and keeps the first row of each. The name comes from
	 * the email row, so a contact with no email leaves the name empty. Any exception is swallowed,
	 * and the finally block always writes all four values, replacing typed text with empty strings
	 * where data is missing.
	 */
	private void getDatos(Uri uri) {
		String email = "";
		String name = "";
		String phone = "";
		String address = "";

		Cursor emails = null;
		Cursor phones = null;
		Cursor direcciones = null;
		
		try {
			  final String contactID = uri.getLastPathSegment();
			  final ContentResolver resolver = getActivity().getContentResolver();

			  Uri emailUri;
			  Uri phoneUri;
			  Uri addressUri;
			 
			  String NAME;
			  String EMAIL;
			  String NUMBER;
			  String DIR;
			  
			  emailUri = Email.CONTENT_URI;
			  emails = resolver.query(emailUri, null, Email.CONTACT_ID+" = ?", new String[] { contactID }, null);
			  
			  phoneUri = Phone.CONTENT_URI;
			  phones = resolver.query(phoneUri, null, Phone.CONTACT_ID+" = ?", new String[] { contactID }, null);
			  
			  addressUri = StructuredPostal.CONTENT_URI;
			  direcciones = resolver.query(addressUri, null, ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID+" = ?", new String[] { contactID }, null);
			  
			 
			  // Data rows expose the contact's display name, so it can be read from the email
			  // cursor with the Phone constant.
			  NAME = Phone.DISPLAY_NAME;
			  EMAIL = Email.DATA;
			  NUMBER = Phone.DATA;
			  DIR = StructuredPostal.DATA;
			 
			  // getColumnIndex returns -1 when a column is absent.
			  int nameID = emails.getColumnIndex(NAME); 
			  int emailID = emails.getColumnIndex(EMAIL);
			  int dirID = direcciones.getColumnIndex(DIR);
			  int numberID = phones.getColumnIndex(NUMBER);

			  if(emails.moveToFirst())
			  { 
				  email=emails.getString(emailID);
				  name=emails.getString(nameID);
			  }
			    
			    if(phones.moveToFirst())
			    	phone = phones.getString(numberID);
			    
			    // A fresh cursor sits before its first row, so moveToNext here reaches the first
			    // address like moveToFirst.
			    if(direcciones.moveToNext())
			    	address = direcciones.getString(dirID);
			    
			}

			catch(Exception e) { }
			
			finally{
				if(emails!=null)
					emails.close();
				
				if(phones!=null)
					phones.close();
				
				if(direcciones!=null)
					direcciones.close();
				
				// Placed in finally so the fields are filled even after a failed query.
				EditText etnombre = (EditText) rootView
						.findViewById(R.id.et_jugador_nombre_nuevo);
				etnombre.setText(name);
				
				EditText etemail = (EditText) rootView
						.findViewById(R.id.et_jugador_email_nuevo);
				etemail.setText(email);
				
				EditText etmovil = (EditText) rootView
						.findViewById(R.id.et_jugador_movil_nuevo);
				etmovil.setText(phone);
				
				EditText etdireccion = (EditText) rootView
						.findViewById(R.id.et_jugador_direccion_nuevo);
				etdireccion.setText(address);
			}
	}

	/**
	 * Reads DISPLAY_NAME from the first row at the given URI, or returns null when there is none.
	 */
	private String getName(Uri uri) {
		String name = null;

		// getContentResolver() makes us access the information provided by the
		// Content Provider
		ContentResolver cr = getActivity().getContentResolver();

		// Using Cursor to navigate the result.
		Cursor c = cr.query(uri, new String[] { ContactsContract.Data.DISPLAY_NAME }, null, null,
				null);

		// If there´s a result, we take the first match
		if (c.moveToFirst()) {
			// And get the value of the name
			name = c.getString(0);
		}

		// Release the cursor!
		c.close();

		return name;
	}

	/**
	 * Works in two steps: it reads the contact _ID from the URI, then looks up a phone of mobile
	 * type for that id and returns the first number or null. The id is bound as a parameter; the
	 * mobile type constant is written into the selection text.
	 */
	private String getPhone(Uri uri) {
		String phone = null;
		String contactID = null;

		// getContentResolver() makes us access the information provided by the
		// Content Provider
		Cursor contactCursor = getActivity().getContentResolver().query(uri,
				new String[] { ContactsContract.Contacts._ID }, null, null, null);

		if (contactCursor.moveToFirst()) {
			contactID = contactCursor.getString(0);
		}

		contactCursor.close();

		String where = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND "
				+ ContactsContract.CommonDataKinds.Phone.TYPE + "= "
				+ ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;

		// Defines a string array, to be used as a selectionArgs data in the
		// Cursor
		String[] whereParameters = new String[] { contactID };

		// Performs a query on the Phone uri, using ContentResolver
		Cursor phoneCursor = getActivity().getContentResolver()
				.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER }, where,
						whereParameters, null);

		// If there´s a result, we take the first match
		if (phoneCursor.moveToFirst()) {
			// We take the string by the column number
			phone = phoneCursor.getString(0);
		}

		// Free resource
		phoneCursor.close();

		return phone;
	}

	/**
	 * Resolves the contact _ID, rebuilds the contact URI from it and decodes the contact's photo
	 * stream; it returns null when the contact has no photo or reading fails.
	 */
	private Bitmap getPhoto(Uri uri) {
		Bitmap photo = null;

		// getContentResolver() makes us access the information provided by the
		// Content Provider
		Cursor contactCursor = getActivity().getContentResolver().query(uri,
				new String[] { ContactsContract.Contacts._ID }, null, null, null);

		String contactID = null;
		if (contactCursor.moveToFirst()) {
			contactID = contactCursor.getString(0);
		}

		contactCursor.close();

		try {

			Uri photoUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
					Long.parseLong(contactID));

			InputStream photoDataStream = ContactsContract.Contacts.openContactPhotoInputStream(
					getActivity().getContentResolver(), photoUri);

			if (photoDataStream != null) {
				photo = BitmapFactory.decodeStream(photoDataStream);
				photoDataStream.close();
			}

		} catch (IOException e) {
		}

		return photo;
	}
	
} // FIN CLASS FragmentVistaJugadorNuevo2 extends Fragment
