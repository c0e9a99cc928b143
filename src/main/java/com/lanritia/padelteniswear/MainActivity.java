package com.lanritia.padelteniswear;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Implements all four listener interfaces so fragments can hand navigation and database actions
 * back to this activity.
 */
public class MainActivity extends AppCompatActivity
        implements
        // implementamos las "interfaces"  (listeners) de los fragmentos
        OnSelectedJugadorListener, OnSelectedPartidaPadelListener, OnSelectedPartidaTenisListener, OnSelectedInstruccionesListener {

    // DEFINICION DE VARIABLES ---------------------------------------------------------------------
    private DrawerLayout drawerLayout;
    private ListView listaNav;
    private TypedArray listaNavIcons;
    private String[] titulos;
    private ArrayList<NavDraItemObject> listaNavItems;
    private ActionBarDrawerToggle drawerToggle;
    NavigationAdapter navAdapter;
    FragmentTransaction fragmentTransaction;
    public static FragmentManager fragmentManager;

    // --- BASE DE DATOS
    public static PartidasBD partidasBD;
    private SQLiteDatabase db;
    public static ArrayList<BDJugador> listaJugadoresBD;
    public static ArrayList<BDPartida> listaPartidasPadelBD;
    public static ArrayList<BDPartida> listaPartidasTenisBD;
    public static ArrayList<BDSet> listaSetsBD;
    public static ArrayList<BDEstadistica> listaEstJugadorBD;

    // --- PARTIDA DEL RELOJ: la pone a true Contador al empezar, ResumenPartida la lee y la reinicia
    public static boolean partidaIniciada = false;


    // CREACION ------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        listaNav = (ListView) findViewById(R.id.lv_lista);

        // cabecera de la lista del menu
        View header = getLayoutInflater().inflate(R.layout.header, null);
        // The header takes ListView position 0, so menu items start at 1. That is why Home is 1,
        // the close item is 6 and titles are read with posicion - 1. It is not selectable, so
        // tapping it reports no position.
        listaNav.addHeaderView(header, null, false);

        listaNavIcons = getResources().obtainTypedArray(R.array.nav_iconos_dark);
        titulos = getResources().getStringArray(R.array.nav_opciones);

        // items en la lista del menu (incluyendo el item de cerrar la app)
        listaNavItems = new ArrayList<NavDraItemObject>();
        listaNavItems.add(new NavDraItemObject(titulos[0], listaNavIcons.getResourceId(0, -1)));
        listaNavItems.add(new NavDraItemObject(titulos[1], listaNavIcons.getResourceId(1, -1)));
        listaNavItems.add(new NavDraItemObject(titulos[2], listaNavIcons.getResourceId(2, -1)));
        listaNavItems.add(new NavDraItemObject(titulos[3], listaNavIcons.getResourceId(3, -1)));
        listaNavItems.add(new NavDraItemObject(titulos[4], listaNavIcons.getResourceId(4, -1)));
        // The sixth item takes its title from index 6 but its icon from index 5, so nav_opciones
        // needs at least seven entries and nav_iconos_dark at least six.
        listaNavItems.add(new NavDraItemObject(titulos[6], listaNavIcons.getResourceId(5, -1)));

        navAdapter = new NavigationAdapter(this, listaNavItems);
        listaNav.setAdapter(navAdapter);

        // al hacer click sobre un item del menu lateral
        listaNav.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 6 is the last item once the header is counted, and it closes the
                // activity instead of showing a fragment.
                if (position == 6) {
                    finish();
                } else {
                    mostrarFragment(position);
                }
            }
        });

        // se muestra el primer fragment y se establece la open/close animation
        mostrarFragment(1);
        drawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout,
                R.string.drawer_open,
                R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                // Re-syncing after each open or close keeps the toolbar indicator matching the
                // drawer state.
                syncState();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                syncState();
            }
        };

        drawerLayout.setDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawerToggle.syncState();

        // base de datos
        int version = 2;
        // The helper is built with schema version 2. The writable handle is opened and closed at
        // once, before the lists below are read.
        partidasBD = new PartidasBD(this, version);
        db = partidasBD.getWritableDatabase();
        db.close();

        // These static lists must be filled after partidasBD is set, because every loader queries
        // it. listaSetsBD is not loaded here.
        obtenerListaJugadores();
        obtenerListaPartidasPadel();
        obtenerListaPartidasTenis();
        obtenerListaEstJugador();
    }


    // FUNCIONES -----------------------------------------------------------------------------------
    // --- LANZAR ACTIVITY DEL RESUMEN

    private void lanzarResumen () {
        Intent intent = new Intent(this, ResumenPartidaFinalizada.class);
        startActivity(intent);
    }

    // --- EMPLAZAR FRAGMENTS SEGUN LA OPCION SELECIONADA EN LA LISTA DEL MENU LATERAL
    private void mostrarFragment(int posicion) {
        // It stays null only for case 6, which skips the transaction below.
        Fragment fragment = null;
        switch (posicion) {
            case 1:
                fragment = new FragmentHome();
                break;
            case 2:
                fragment = new FragmentHistorialPadel();
                break;
            case 3:
                fragment = new FragmentHistorialTenis();
                break;
            case 4:
                fragment = new FragmentJugadores();
                break;
            case 5:
                fragment = new FragmentEstadisticas();
                break;

            case 6:
                // se cierra la aplicación / no hay llamada a ningún fragment
                break;
            // Any position without a case shows a not-available toast and falls back to Home.
            // Resetting posicion to 1 makes the title below the app name.
            default:
                // fragment por defecto cuando se pulsa una opción que aún no está creada
                Toast.makeText(getApplicationContext(),
                        getString(R.string.opcion)+" "+titulos[posicion-1]+" "+getString(R.string.no_disponible),
                        Toast.LENGTH_SHORT).show();
                fragment = new FragmentHome();
                posicion = 1;
        }

        // si se ha seleccionado otra opción del menú que no sea "SALIR"
        // se cargará el fragment correspondiente
        if (fragment !=null) {
            // Every menu fragment shares this tag, both for the replace and for the back-stack
            // entry.
            String tag = "la";
            fragmentManager = getFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame,fragment,tag);

            // y quedará en el backstack para poder volver atrás con el boton "back"
            fragmentTransaction.addToBackStack(tag);
            fragmentTransaction.commit();
        }

        // si volvemos al Home, el título será el de la aplicación
        if (posicion == 1) {
            setTitle(getString(R.string.app_name));
        }
        else {
            // Position 5 leaves the activity title unchanged.
            if (posicion != 5) { // excepto si se ha pulsado el item de ESTADISTICAS
                // pasamos a la activity el título del fragment seleccionado de la lista del menu
                setTitle(titulos[posicion - 1]);
            }
        }

        // líneas para cerrar el navigation drawer cuando se ha hecho la selección de opción de menú
        drawerLayout.closeDrawer(listaNav);
    }


    private void obtenerListaJugadores() {
        // The empty list is replaced straight away by the query result.
        listaJugadoresBD = new ArrayList<BDJugador>();
        listaJugadoresBD = partidasBD.listaJugadores();
    }

    private void obtenerListaPartidasPadel() {
        listaPartidasPadelBD = new ArrayList<BDPartida>();
        listaPartidasPadelBD = partidasBD.listaPartidasRelacionalPadel();
    }

    private void obtenerListaPartidasTenis() {
        listaPartidasTenisBD = new ArrayList<BDPartida>();
        listaPartidasTenisBD = partidasBD.listaPartidasRelacionalTenis();
    }

    private void obtenerListaSets(int resultado) {
        listaSetsBD = new ArrayList<BDSet>();
        listaSetsBD = partidasBD.listaSetsPartida(resultado);
    }

    private void obtenerListaEstJugador() {
        listaEstJugadorBD = new ArrayList<BDEstadistica>();
        listaEstJugadorBD = partidasBD.listaEstadisticasJugador();
    }

    /**
     * Static so fragments can refresh the shared lists. It relies on partidasBD having been
     * created in onCreate.
     */
    public static void recargarListaJugadores() {
        listaJugadoresBD = partidasBD.listaJugadores();
    }

    public static void recargarListaPartidas() {
        listaPartidasPadelBD = partidasBD.listaPartidasRelacionalPadel();
        listaPartidasTenisBD = partidasBD.listaPartidasRelacionalTenis();
    }

    public static void recargarListaEstJugador() {
        listaEstJugadorBD = partidasBD.listaEstadisticasJugador();
    }

    /**
     * This loads every set, not only those of one match.
     */
    public static void recargarListaSets() { listaSetsBD = partidasBD.listaSets(); }


    // SOBRECARGADOS -------------------------------------------------------------------------------
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The drawer state is restored only after onCreate, so the indicator is synced again here.
        drawerToggle.syncState();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated. Returning true still shows the options menu, which is empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean itemSeleccionado = false;

        // si se ha seleccionado una opcion del navigation drawer (la "hamburguesa")
        if (drawerToggle.onOptionsItemSelected(item)) {
            itemSeleccionado = true;
        } else {
            //No implementados los item del menu superior
            itemSeleccionado = super.onOptionsItemSelected(item);
        }
        return itemSeleccionado;
    }

    /**
     * Uses the static fragmentManager, so mostrarFragment must have run at least once.
     */
    @Override
    public void onBackPressed() {
        // si hay algún fragment en el backstack además del Home inicial retrocederá un fragment
        if (fragmentManager.getBackStackEntryCount() > 1)
            fragmentManager.popBackStack();
        else
        // si solo queda el Home inicial cerrará la activty
            finish();
    }


    // FRAGMENTS ------------------------------------------------------------------------------------
    // jugadores
    @Override
    public void onSelectedJugador(int pos) {
        Fragment frag = new FragmentVistaJugador();

        // creamos un bundle para guardar la posicion seleccioanda del jugador en la base de datos
        Bundle args = new Bundle();
        // The key "pos" is a list position in FragmentJugadores, not a database id. The receiving
        // fragment must read the same key.
        args.putInt("pos", pos);    // posición del jugador seleccionado en el fragment FragmentJugadores
        frag.setArguments(args);

        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame,frag);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
    @Override
    public void onSelectedJugadorEditar(int pos) {
        Fragment frag = new FragmentVistaJugadorEditar();

        // creamos un bundle para guardar la posicion seleccioanda del jugador en la base de datos
        Bundle args = new Bundle();
        args.putInt("pos", pos);    // posición del jugador seleccionado en el fragment FragmentJugadores
        frag.setArguments(args);

        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame,frag);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    // ------------------------- esta es la función con la que se guardan los datos del jugador en la base de datos
    @Override
    public void onSelectedJugadorEditarGuardar(BDJugador jugador, int posicion) {
        try {

            partidasBD.actualizarJugador(jugador);
            recargarListaJugadores();
            // Shows the player list again as a new back-stack entry, with the title set from menu
            // entry 4.
            mostrarFragment(4);
        } catch (Exception ex) {

        }
    }
    // --------------------------

    @Override
    public void onSelectedJugadorNuevo() {
        Fragment frag = new FragmentVistaJugadorNuevo2();
        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame,frag);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onSelectedJugadorNuevoGuardar(BDJugador jugadorNuevo) {
        try {
            partidasBD.insertarJugador(jugadorNuevo);
            recargarListaJugadores();
            mostrarFragment(4);
        } catch (Exception ex) {

        }
    }

    @Override
    public void onSelectedJugadorEliminarJugador(BDJugador jugadorEliminar,int position) {
        try {
            partidasBD.eliminarJugador(jugadorEliminar.getJug_id());

            // para que refresque la lista de jugadores y quite el eliminado
            recargarListaJugadores();
            mostrarFragment(4);
        } catch (Exception ex) {

        }
    }


    // partidas de pádel------------------------------------------------------------------
    @Override
    public void onSelectedPartidaPadel(int pos) {
        Fragment frag = new FragmentVistaPartidaPadel();

        // creamos un bundle para guardar la posicion seleccioanda de la partida en la base de datos
        Bundle args = new Bundle();
        args.putInt("pos", pos);    // posición de la partida seleccionada
        frag.setArguments(args);

        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame,frag);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
        public void onSelectedPartidaPadelEliminarPartida(BDPartida partidaEliminar, int position) {
        try {
            // Dependent rows go first: sets by result id, then the result, then the match
            // statistics, and the match row last. Each step runs only if its lookup finds rows.
            if (partidasBD.buscarSetsPorResultado(partidaEliminar.getResultado()) == true) {
                partidasBD.eliminarSetPorResultado(partidaEliminar.getResultado());
                recargarListaSets();
            }
            if (partidasBD.buscarResultadoPorId(partidaEliminar.getResultado()) == true) {
                partidasBD.eliminarResultadoPorId(partidaEliminar.getResultado());
            }
            if (partidasBD.buscarEstadisticaPorPartida(partidaEliminar.getPar_id()) == true) {
                partidasBD.eliminarEstadisticaPorPartida(partidaEliminar.getPar_id());
                recargarListaEstJugador();
            }
            // Lists are reloaded and the padel history shown only when the match row exists.
            // Otherwise the current screen stays.
            if (partidasBD.buscarPartidaPorId(partidaEliminar.getPar_id()) == true) {
                partidasBD.eliminarPartidaPorId(partidaEliminar.getPar_id());

                // para que refresque la lista de partidas y quite la eliminada
                recargarListaPartidas();
                mostrarFragment(2);
            }
        } catch (Exception ex) {}
    }

    @Override
    public void onSelectedPartidaPadelMapa(double lugarlat, double lugarlong) {
        Fragment frag = new FragmentMapa();

        // creamos un bundle para guardar la latitud y longitud del lugar de la partida
        Bundle args = new Bundle();
        // FragmentMapa must read these same keys, "llat" and "llong".
        args.putDouble("llat",lugarlat);
        args.putDouble("llong",lugarlong);

        frag.setArguments(args);

        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame,frag);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
    //---------------------------------------------------------------------------------------------

    // partidas de tenis--------------------------------------------------------------------
    @Override
    public void onSelectedPartidaTenis(int pos) {
        Fragment frag = new FragmentVistaPartidaTenis();

        // creamos un bundle para guardar la posicion seleccioanda de la partida en la base de datos
        Bundle args = new Bundle();
        args.putInt("pos", pos);    // posición de la partida seleccionada
        frag.setArguments(args);

        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame,frag);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onSelectedPartidaTenisEliminarPartida(BDPartida partidaEliminar, int position) {
        try {
            // Same deletion order as for padel, ending on the tennis history (menu entry 3).
            if (partidasBD.buscarSetsPorResultado(partidaEliminar.getResultado()) == true) {
                partidasBD.eliminarSetPorResultado(partidaEliminar.getResultado());
                recargarListaSets();
            }
            if (partidasBD.buscarResultadoPorId(partidaEliminar.getResultado()) == true) {
                partidasBD.eliminarResultadoPorId(partidaEliminar.getResultado());
            }
            if (partidasBD.buscarEstadisticaPorPartida(partidaEliminar.getPar_id()) == true) {
                partidasBD.eliminarEstadisticaPorPartida(partidaEliminar.getPar_id());
                recargarListaEstJugador();
            }
            if (partidasBD.buscarPartidaPorId(partidaEliminar.getPar_id()) == true) {
                partidasBD.eliminarPartidaPorId(partidaEliminar.getPar_id());

                // para que refresque la lista de partidas y quite la eliminada
                recargarListaPartidas();
                mostrarFragment(3);
            }
        } catch (Exception ex) {}
    }

    @Override
    public void onSelectedPartidaTenisMapa(double lugarlat, double lugarlong) {
        Fragment frag = new FragmentMapa();

        // creamos un bundle para guardar la latitud y longitud del lugar de la partida
        Bundle args = new Bundle();
        args.putDouble("llat",lugarlat);
        args.putDouble("llong",lugarlong);

        frag.setArguments(args);

        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame,frag);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
    //---------------------------------------------------------------------------------------------


    // muestra el fragment de instrucciones de uso (1 = móvil, otro valor = Wear)
    @Override
    public void onSelectedInstrucciones(int instruccion) {
        Fragment frag;
        // Only the value 1 selects the phone instructions. Any other value shows the Wear ones.
        if (instruccion == 1)
            frag = new FragmentVistaInstMovil();
        else
            frag = new FragmentVistaInstWear();

        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame,frag);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


}
