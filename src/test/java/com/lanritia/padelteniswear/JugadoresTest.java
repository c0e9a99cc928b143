/*
 * Drives the players screens of MainActivity through Robolectric. It covers opening the list from
 * the side menu, the detail screen with its call and mail intents, and creating and editing
 * players through a date picker. It also covers deleting with a confirmation dialog and filling a
 * new player from a fake contacts and gallery provider. The UI helpers act on the activity field
 * set by abrirJugadores, so that must run first, and each action is followed by idle() so that
 * pending fragment changes apply before views are looked up. Counts assume a database that holds
 * only the owner at id 1, as the last test checks directly on PartidasBD.
 */
package com.lanritia.padelteniswear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JugadoresTest {

    /**
     * Set by abrirJugadores; every helper that finds views, clicks or picks menu items
     * dereferences it, so calling one before abrirJugadores throws a NullPointerException.
     */
    private MainActivity activity;

    /**
     * Runs everything queued on the main looper, such as fragment transactions and dialog work, so
     * that the next lookup sees the new screen.
     */
    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /** Abre la app y, desde el menú lateral, la lista de jugadores. */
    private ListView abrirJugadores() {
        activity = Robolectric.setupActivity(MainActivity.class);
        ((ListView) activity.findViewById(R.id.lv_lista)).performItemClick(null, 4, 4);
        // Position 4 of the side menu is the players screen, in the same mapping MainActivityTest
        // checks. lista() idles before the lookup because lv_jugadores only exists once that
        // fragment transaction has run.
        return lista();
    }

    /**
     * Also called after a save or a delete to get the refreshed list from the screen that is shown
     * then.
     */
    private ListView lista() { idle(); return activity.findViewById(R.id.lv_jugadores); }

    private void pulsar(int id) { activity.findViewById(id).performClick(); idle(); }

    /**
     * Picks an options-menu item through the activity's shadow, as if it were chosen from the
     * action bar, and then idles.
     */
    private void menu(int id) { shadowOf(activity).clickMenuItem(id); idle(); }

    /**
     * Reads the current text of any TextView, which includes the form's EditTexts.
     */
    private String texto(int id) { return ((TextView) activity.findViewById(id)).getText().toString(); }

    /**
     * Sets the text directly without key events; the screens only read these values when saving.
     */
    private void escribir(int id, String texto) { ((EditText) activity.findViewById(id)).setText(texto); }

    /**
     * GregorianCalendar months are zero-based, so fecha(1990, 4, 12) is 12 May 1990 at local
     * midnight; these millis are compared with stored fechanac values.
     */
    private static long fecha(int y, int m, int d) { return new GregorianCalendar(y, m, d).getTimeInMillis(); }

    /**
     * Reads straight from the static MainActivity.partidasBD rather than the adapter, so it shows
     * what was actually stored.
     */
    private static List<BDJugador> enBD() { return MainActivity.partidasBD.listaJugadores(); }

    /**
     * Calls the long-click listener directly with a null view, so only the position counts; the
     * listener alone chooses between the owner toast and the delete dialog.
     */
    private static void mantener(ListView lv, int pos) {
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, pos, pos);
        idle();
    }

    /**
     * Takes the latest dialog, which must be the DatePickerDialog opened just before, or the cast
     * fails. Pressing its positive button delivers the date to the form.
     */
    private void elegirFecha(int y, int m, int d) {
        DatePickerDialog dpd = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dpd.updateDate(y, m, d);
        dpd.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Inserts through a separate PartidasBD at version 2 before the activity starts; Ana becomes
     * the row after the owner, which is why tests expect 2 rows and Ana at position 1.
     */
    private static void guardarAna() {
        BDJugador ana = new BDJugador();
        ana.setNombre("Ana");
        ana.setApellidos("Ruiz");
        ana.setFechanac(fecha(1990, 4, 12));
        ana.setDireccion("Calle Mayor 1");
        ana.setMovil(600111222);
        ana.setEmail("ana@correo.es");
        ana.setValoracion(3.5);
        new PartidasBD(RuntimeEnvironment.getApplication(), 2).insertarJugador(ana);
    }

    @Test
    public void listaYPantallaDeUnJugadorConLlamarYEnviar() {
        guardarAna();
        ListView lv = abrirJugadores();
        // The owner and Ana; position 0 is the owner, typed PROPIETARIO.
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals(EnumTipoJugador.PROPIETARIO, ((BDJugador) lv.getAdapter().getItem(0)).getTipo());

        lv.performItemClick(null, 1, 1);
        idle();
        // The pattern allows any run of spaces between first name and surname, so only their order
        // and content are fixed.
        assertTrue(texto(R.id.tv_jugador_nombre).matches("Ana +Ruiz"));
        // The expected text uses the default date format, so the check holds in any locale.
        assertEquals(DateFormat.getDateInstance().format(new Date(fecha(1990, 4, 12))), texto(R.id.tv_jugador_fechanac));
        assertEquals("Calle Mayor 1", texto(R.id.tv_jugador_direccion));
        assertEquals("600111222", texto(R.id.tv_jugador_movil));
        assertEquals("ana@correo.es", texto(R.id.tv_jugador_email));
        assertEquals(3.5f, ((RatingBar) activity.findViewById(R.id.rb_jugador_nivel)).getRating(), 0);

        // getNextStartedActivity takes the intent off the shadow's queue, so the second call after
        // the mail click sees the mail intent, not the earlier call.
        pulsar(R.id.tv_jugador_llamar);
        Intent llamada = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, llamada.getAction());
        assertEquals("tel:600111222", llamada.getDataString());
        pulsar(R.id.tv_jugador_enviar);
        Intent correo = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, correo.getAction());
        assertArrayEquals(new String[]{"ana@correo.es"}, correo.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // las estrellas siguen ahí cuando la app se abre otra vez
        ((RatingBar) activity.findViewById(R.id.rb_jugador_nivel)).setRating(4.5f);
        // A fresh setupActivity reopens the list, and item 1 must carry 4.5 rather than the 3.5
        // inserted, so changing the bar stored the rating.
        assertEquals(4.5, ((BDJugador) abrirJugadores().getAdapter().getItem(1)).getValoracion(), 0);
    }

    @Test
    public void nuevoJugadorConFechaYMovilNoValidoSeGuarda() {
        abrirJugadores();
        menu(R.id.menu_accion_nuevo_jugador);
        escribir(R.id.et_jugador_nombre_nuevo, "Luis");
        // A non-numeric mobile is expected to save anyway, with a toast, and to be stored as 0.
        escribir(R.id.et_jugador_movil_nuevo, "no tengo");
        pulsar(R.id.b_select_fecha);
        elegirFecha(1985, 10, 3);
        // Month 10 is November because DatePicker months are zero-based, so the label reads
        // 3/11/1985 in day/month/year order.
        assertEquals("3/11/1985", texto(R.id.tv_jugador_fechanac_nuevo));

        menu(R.id.menu_accion_nuevo_jugador_guardar);
        assertEquals(activity.getString(R.string.jug_movil_no_valido), ShadowToast.getTextOfLatestToast());
        assertEquals("Luis", ((BDJugador) lista().getAdapter().getItem(1)).getNombre());
        BDJugador luis = enBD().get(1);
        assertEquals("Luis", luis.getNombre());
        assertEquals(0, luis.getMovil());
        assertEquals(fecha(1985, 10, 3), luis.getFechanac());
        // A player created from the form gets type OTRO.
        assertEquals(EnumTipoJugador.OTRO, luis.getTipo());
    }

    @Test
    public void editarAlPropietarioDesdeSuPantalla() {
        // Position 0 is the owner; editing it must keep id 1 and type PROPIETARIO.
        abrirJugadores().performItemClick(null, 0, 0);
        idle();
        menu(R.id.menu_accion_editar_jugador);
        escribir(R.id.et_jugador_nombre_editar, "Yo");
        escribir(R.id.et_jugador_movil_editar, "699000111");
        pulsar(R.id.b_select_fecha_editar);
        // Month 0 is January, so this is 31 January 1979.
        elegirFecha(1979, 0, 31);
        menu(R.id.menu_accion_editar_jugador_guardar);

        assertEquals("Yo", ((BDJugador) lista().getAdapter().getItem(0)).getNombre());
        BDJugador yo = enBD().get(0);
        assertEquals(1, yo.getJug_id());
        assertEquals("Yo", yo.getNombre());
        assertEquals(699000111, yo.getMovil());
        assertEquals(fecha(1979, 0, 31), yo.getFechanac());
        assertEquals(EnumTipoJugador.PROPIETARIO, yo.getTipo());
    }

    @Test
    public void eliminarPideConfirmacionYElPropietarioNoSeElimina() {
        guardarAna();
        ListView lv = abrirJugadores();
        // Long-pressing the owner must only show a toast; no alert dialog has been created in this
        // test, so assertNull checks that none was opened.
        mantener(lv, 0);
        assertEquals(activity.getString(R.string.jug_propietario_no_eliminar), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        mantener(lv, 1);
        // The negative button cancels, so both rows stay in the database.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, enBD().size());

        mantener(lv, 1);
        // The positive button deletes Ana, so both the list and the database shrink to the owner.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, lista().getAdapter().getCount());
        assertEquals(1, enBD().size());
    }

    /** Hace de la agenda y de la galería del sistema: un contacto (id 7) y una imagen. */
    public static class Sistema extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; it must be set before
         * any query or openFile, both of which dereference it.
         */
        static File imagen;

        /**
         * URIs with authority media get a one-row cursor whose DATA column holds the image path.
         * Any other URI is answered as a contacts query. Its last path segment picks the e-mail
         * for emails, the phone for phones, and the address otherwise. A row is added only when
         * the first selection argument is 7, so any other contact id yields an empty cursor.
         */
        @Override public Cursor query(Uri uri, String[] p, String sel, String[] args, String orden) {
            if ("media".equals(uri.getAuthority())) {
                MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                c.addRow(new Object[]{imagen.getPath()});
                return c;
            }
            // display_name and data1 are the column names that ContactsContract uses for the
            // display name and the first data field.
            MatrixCursor c = new MatrixCursor(new String[]{"display_name", "data1"});
            String dato = uri.getLastPathSegment().equals("emails") ? "ana@correo.es"
                    : uri.getLastPathSegment().equals("phones") ? "600111222" : "Calle Mayor 1";
            if ("7".equals(args[0])) c.addRow(new Object[]{"Ana", dato});
            return c;
        }

        /**
         * Opens the same image read-only for every URI, so decoding any picture through the
         * resolver yields the 8x8 PNG.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String modo) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(imagen, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * Returning true marks the provider as loaded; the write and type methods below do
         * nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Taps the photo view to open the chooser and clicks item opcion. Items 0 and 1, camera and
     * gallery in the test below, must start an activity for result, whose intent is returned. Item
     * 2 removes the photo and starts nothing, so it returns null without reading the
     * started-activity queue.
     */
    private Intent opcionDeFoto(int opcion) {
        pulsar(R.id.iv_jugador_nuevo_galera);
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialogo).clickOnItem(opcion);
        idle();
        return opcion < 2 ? shadowOf(activity).getNextStartedActivityForResult().intent : null;
    }

    /**
     * Creates the parent directories and writes an 8x8 RGB PNG with ImageIO, so the file decodes
     * as a real bitmap.
     */
    private static File imagen(File fichero) throws Exception {
        fichero.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", fichero);
        return fichero;
    }

    @Test
    public void fotoYContactoDelNuevoJugadorVienenDelSistema() throws Exception {
        // The same provider instance is registered under com.android.contacts and under media, its
        // setup authority, so one class answers both the contact lookups and the gallery lookup.
        Sistema.imagen = imagen(new File(RuntimeEnvironment.getApplication().getCacheDir(), "galeria.png"));
        ShadowContentResolver.registerProviderInternal("com.android.contacts",
                Robolectric.setupContentProvider(Sistema.class, "media"));
        abrirJugadores();
        menu(R.id.menu_accion_nuevo_jugador);
        FragmentVistaJugadorNuevo2 form = (FragmentVistaJugadorNuevo2)
                activity.getFragmentManager().findFragmentById(R.id.content_frame);
        ImageView foto = activity.findViewById(R.id.iv_jugador_foto_nuevo);

        pulsar(R.id.b_jugador_nuevo_selec);
        Intent pedido = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pedido.getData());
        // The picked contact URI ends in 7, the only id the provider returns rows for, so the four
        // fields fill with Ana's data.
        shadowOf(activity).receiveResult(pedido, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("Ana", texto(R.id.et_jugador_nombre_nuevo));
        assertEquals("ana@correo.es", texto(R.id.et_jugador_email_nuevo));
        assertEquals("600111222", texto(R.id.et_jugador_movil_nuevo));
        assertEquals("Calle Mayor 1", texto(R.id.et_jugador_direccion_nuevo));

        // cámara: la foto se escribe donde pide EXTRA_OUTPUT
        pedido = opcionDeFoto(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pedido.getAction());
        // Stands in for the camera app by writing the file at the EXTRA_OUTPUT path before sending
        // RESULT_OK with no data; the form must load that file and keep its absolute path in
        // stringFoto.
        File hecha = imagen(new File(((Uri) pedido.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(activity).receiveResult(pedido, Activity.RESULT_OK, null);
        assertNotNull(((BitmapDrawable) foto.getDrawable()).getBitmap());
        assertEquals(hecha.getAbsolutePath(), form.stringFoto);

        // galería: se guarda la ruta que da el sistema
        pedido = opcionDeFoto(1);
        // A content URI with authority media, so Sistema answers with imagen's path, which
        // stringFoto must store.
        shadowOf(activity).receiveResult(pedido, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/5")));
        assertEquals(Sistema.imagen.getPath(), form.stringFoto);

        // quitar foto: el jugador se guarda sin ella
        opcionDeFoto(2);
        // Removing the photo puts back the default user drawable.
        assertEquals(R.drawable.ic_action_user_grande, shadowOf(foto.getDrawable()).getCreatedFromResId());
        menu(R.id.menu_accion_nuevo_jugador_guardar);
        BDJugador ana = enBD().get(1);
        assertEquals("Ana", ana.getNombre());
        assertEquals(600111222, ana.getMovil());
        // A player without a photo is stored with an empty string, not null.
        assertEquals("", ana.getFoto());
    }

    @Test
    public void reglasDeJugadoresEnPartidasBD() {
        // A separate helper on the application's database at version 2, used without any activity.
        PartidasBD bd = new PartidasBD(RuntimeEnvironment.getApplication(), 2);
        // una base nueva solo tiene al propietario, con id 1
        List<BDJugador> lista = bd.listaJugadores();
        assertEquals(1, lista.size());
        assertEquals(1, lista.get(0).getJug_id());
        assertEquals(EnumTipoJugador.PROPIETARIO, lista.get(0).getTipo());

        // los textos con comillas se guardan tal cual
        BDJugador j = new BDJugador();
        j.setNombre("O'Neil");
        j.setMovil(612345678);
        j.setValoracion(2.5);
        j.setFoto("/fotos/o'neil.jpg");
        bd.insertarJugador(j);
        BDJugador leido = bd.listaJugadores().get(1);
        assertEquals("O'Neil", leido.getNombre());
        assertEquals(612345678, leido.getMovil());
        assertEquals(2.5, leido.getValoracion(), 0);
        assertEquals("/fotos/o'neil.jpg", leido.getFoto());
        assertEquals(EnumTipoJugador.OTRO, leido.getTipo());
        // The lookup returns the id on an exact match and -1 otherwise, so the prefix O'Nei finds
        // nothing.
        assertEquals(2, bd.buscaJugadorPorNombre("O'Neil"));
        assertEquals(-1, bd.buscaJugadorPorNombre("O'Nei"));

        // actualizar cambia la fila de su id; un id que no existe no añade ninguna
        leido.setNombre("Pep");
        bd.actualizarJugador(leido);
        BDJugador otro = new BDJugador();
        otro.setJug_id(99);
        // Id 99 does not exist, so this update changes no row and inserts none, and the count
        // stays 2.
        bd.actualizarJugador(otro);
        assertEquals(2, bd.listaJugadores().size());
        assertEquals(2, bd.buscaJugadorPorNombre("Pep"));
        assertEquals(-1, bd.buscaJugadorPorNombre("O'Neil"));

        // Deleting id 2 leaves only the owner, and the name lookup then returns -1.
        bd.eliminarJugador(2);
        assertEquals(1, bd.listaJugadores().size());
        assertEquals(-1, bd.buscaJugadorPorNombre("Pep"));
    }
}
