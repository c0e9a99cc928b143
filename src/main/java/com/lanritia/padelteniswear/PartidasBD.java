/*
 * Keeps a local SQLite database of players, matches, results, sets and per-match statistics, and
 * turns its rows into BDPartida, BDSet, BDEstadistica and BDJugador objects. The table text comes
 * from string resources: onCreate runs six create statements and adds an empty owner player, and
 * onUpgrade runs delete statements and recreates the same tables. Each public method builds its
 * SQL by string concatenation, gets a database from the inherited helper, runs its SQL, and copies
 * cursor columns by position into plain objects. Column order in the resources and the index reads
 * here must therefore stay in step. Tables are linked only by integer ids: a partida holds
 * resultado and jugador ids, a sett its resultado id, an estadistica its partida and jugador ids.
 */
package com.lanritia.padelteniswear;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanritia.comun.EnumTipoPartidaW;

import java.util.ArrayList;

/**
 * As a SQLiteOpenHelper, the platform calls onCreate when the file has no schema yet and onUpgrade
 * when the version given to the constructor is higher than the stored one. Both run on the first
 * getReadableDatabase or getWritableDatabase call, not in the constructor.
 */
public class PartidasBD extends SQLiteOpenHelper  {
    /**
     * These six create statements are filled only inside onCreate and onUpgrade and are read
     * nowhere else.
     */
    private String sqlCreateJUGADOR;
    private String sqlCreateTIPO;
    private String sqlCreateRESULTADO;
    private String sqlCreateSETT;
    private String sqlCreatePARTIDA;
    private String sqlCreateESTADISTICA;
    /**
     * Kept so that onCreate and onUpgrade, which the helper calls later, can read the SQL string
     * resources.
     */
    private Context context;

    /**
     * Uses the database file named padelteniswear with the default cursor factory. The version
     * passed here decides whether onUpgrade runs when the file is first opened. No table is
     * touched yet.
     */
    public PartidasBD(Context context, int version) {
        super(
                context,"padelteniswear",null,version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The six resources are run in the order they are loaded. onUpgrade repeats the same
        // order, so a new table needs an entry in both methods.
        sqlCreateJUGADOR = context.getResources().getString(R.string.bd_sql_jugador);
        sqlCreateTIPO = context.getResources().getString(R.string.bd_sql_tipo);
        sqlCreateRESULTADO = context.getResources().getString(R.string.bd_sql_resultado);
        sqlCreateSETT = context.getResources().getString(R.string.bd_sql_set);
        sqlCreatePARTIDA = context.getResources().getString(R.string.bd_sql_partida);
        sqlCreateESTADISTICA = context.getResources().getString(R.string.bd_sql_estadistica);

        db.execSQL(sqlCreateJUGADOR);
        db.execSQL(sqlCreateTIPO);
        db.execSQL(sqlCreateRESULTADO);
        db.execSQL(sqlCreateSETT);
        db.execSQL(sqlCreatePARTIDA);
        db.execSQL(sqlCreateESTADISTICA);

        // jugador propietario vacio
        String sqlInsertJugador1 = "INSERT INTO jugador VALUES (null, '', '', "+ System.currentTimeMillis() +", '', 0, 0, '', '', 1)";
        // The ten values fill the jugador columns in the order listaJugadores reads them. They are
        // a null id, empty nombre and apellidos, and the current time in milliseconds as fechanac.
        // Then come empty direccion, valoracion 0, movil 0, and empty email and foto. Last is tipo
        // 1, which listaJugadores maps to PROPIETARIO and listaEstadisticasJugador filters on.
        db.execSQL(sqlInsertJugador1);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The create strings are loaded again here because onCreate does not run on an instance
        // that upgrades an existing file. Without this, the fields would still be null when
        // execSQL reads them.
        sqlCreateJUGADOR = context.getResources().getString(R.string.bd_sql_jugador);
        sqlCreateTIPO = context.getResources().getString(R.string.bd_sql_tipo);
        sqlCreateRESULTADO = context.getResources().getString(R.string.bd_sql_resultado);
        sqlCreateSETT = context.getResources().getString(R.string.bd_sql_set);
        sqlCreatePARTIDA = context.getResources().getString(R.string.bd_sql_partida);
        sqlCreateESTADISTICA = context.getResources().getString(R.string.bd_sql_estadistica);

        // Each table's bd_sql_del* statement runs just before that table is created again, in the
        // same table order as onCreate. oldVersion and newVersion are not consulted. As in
        // onCreate, the empty owner row is inserted last.
        db.execSQL(context.getResources().getString(R.string.bd_sql_deljug));
        db.execSQL(sqlCreateJUGADOR);
        db.execSQL(context.getResources().getString(R.string.bd_sql_deltip));
        db.execSQL(sqlCreateTIPO);
        db.execSQL(context.getResources().getString(R.string.bd_sql_delres));
        db.execSQL(sqlCreateRESULTADO);
        db.execSQL(context.getResources().getString(R.string.bd_sql_delset));
        db.execSQL(sqlCreateSETT);
        db.execSQL(context.getResources().getString(R.string.bd_sql_delpar));
        db.execSQL(sqlCreatePARTIDA);
        db.execSQL(context.getResources().getString(R.string.bd_sql_delest));
        db.execSQL(sqlCreateESTADISTICA);
        // The timestamp is bound as an argument instead of being concatenated as in onCreate; the
        // stored row has the same values.
        db.execSQL("INSERT INTO jugador VALUES (null, '', '', ?, '', 0, 0, '', '', 1)",
                new Object[]{System.currentTimeMillis()});

    }

    //---- codigo para la tabla resultados ----------------------------------------------------

    public void insertarResultado(BDResultado resultado){
        // sqlEscapeString wraps the text in single quotes and doubles any quote inside, so O'Neil
        // becomes 'O''Neil'. If getResultado returns a null reference, String.valueOf first turns
        // it into the text null. numsets is concatenated as a plain number.
        String sqlInsert = "insert into resultado values (null, "+DatabaseUtils.sqlEscapeString(String.valueOf(resultado.getResultado()))+", "+resultado.getNumsets()+")";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(sqlInsert);
        db.close();
    }

    /**
     * Returns the highest res_id. In SQL an aggregate query yields one row even on an empty table,
     * so the value comes from getInt on that row's column. The -1 start value is kept only if the
     * cursor has no row at all.
     */
    public int buscaIDresultadoMAX() {
        String sql = "SELECT MAX(res_id) FROM resultado";
        int id=-1;
        Cursor cursor = this.getReadableDatabase().rawQuery(sql, null);
        if (cursor.moveToNext())
        {
            id = cursor.getInt(0);
        }
        cursor.close();
        return id;
    }

    /**
     * Only the resultado table is named here. sett rows carrying this resultado id are removed
     * with eliminarSetPorResultado.
     */
    public void eliminarResultadoPorId(int idResultado){
        String sqlDelete = "DELETE FROM resultado WHERE res_id="+idResultado;
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(sqlDelete);
        db.close();
    }

    /**
     * True when at least one row has this res_id. A successful first moveToNext is enough, and no
     * column is read.
     */
    public boolean buscarResultadoPorId(int idResultado) {
        boolean encontrado = false;
        String sql = "SELECT * FROM resultado WHERE res_id=" + idResultado;
        SQLiteDatabase bd = this.getReadableDatabase();
        Cursor cursor = bd.rawQuery(sql, null);
        if (cursor.moveToNext()) {
            encontrado = true;
        }
        cursor.close();
        bd.close();
        return encontrado;
    }

    //---- codigo para la tabla partida -------------------------------------------------------
    public ArrayList<BDPartida> listaPartidas(){
        // Reads every partida row with SELECT *, so the indexes follow the table's own column
        // order, the same order insertarPartida writes. Position 0 is the id, 1 fecha, 2 duracion,
        // 3 and 4 latitude and longitude, and 5 to 8 the four player ids. After those come 13
        // resultado, 14 comentarios and 15 tipo. No join is made, so result text, names, win state
        // and finished state are never set. There is no ORDER BY, so rows come in whatever order
        // SQLite returns them.
        ArrayList<BDPartida> listaP = new ArrayList<BDPartida>();
        String sqlPartidas = "SELECT * FROM partida";
        SQLiteDatabase dbpartida = this.getReadableDatabase();
        Cursor cursorPartida = dbpartida.rawQuery(sqlPartidas, null);
        while (cursorPartida.moveToNext()) {
            BDPartida partida = new BDPartida();
            partida.setPar_id(cursorPartida.getInt(0));
            partida.setFecha(cursorPartida.getLong(1));
            partida.setDuracion(cursorPartida.getInt(2));
            partida.setLugarLat(cursorPartida.getDouble(3));
            partida.setLugarLong(cursorPartida.getDouble(4));
            // datos jugadores
            partida.setJugador1(cursorPartida.getInt(5));
            partida.setJugador2(cursorPartida.getInt(6));
            partida.setJugador3(cursorPartida.getInt(7));
            partida.setJugador4(cursorPartida.getInt(8));

            // Positions 9 to 12 hold the four player names, read by the relational listings.
            partida.setResultado(cursorPartida.getInt(13));
            partida.setComentarios(cursorPartida.getString(14));

            int idTipo = cursorPartida.getInt(15);
            // A stored tipo of 0 becomes PADEL and 1 becomes TENIS. insertarPartida writes the
            // enum's getRecurso(), so the two codings must agree. Any other value calls neither
            // setter, and the object keeps whatever tipo BDPartida starts with.
            switch (idTipo){
                case 0:
                    partida.setTipo(EnumTipoPartidaW.PADEL);
                    break;
                case 1:
                    partida.setTipo(EnumTipoPartidaW.TENIS);
                    break;
            }
            listaP.add(partida);
        }
        cursorPartida.close();
        dbpartida.close();
        return listaP;
    }

    /**
     * Lists every match of both types, newest fecha first, with the result text and all four
     * player names joined in. LEFT JOIN keeps a match whose resultado or player id matches
     * nothing, and the joined columns then come back NULL. Positions 0 to 11 are partida columns,
     * 12 to 14 resultado columns, 15 to 18 the four names, 19 ganada and 20 finalizada. res_id at
     * 12 and numsets at 14 are selected but never read.
     */
    public ArrayList<BDPartida> listaPartidasRelacional(){
        ArrayList<BDPartida> listaP = new ArrayList<BDPartida>();
        String sqlPartidas = "SELECT p.par_id, p.fecha, p.duracion, p.lugarlat, p.lugarlong, "+
                            "p.jugador1, p.jugador2, p.jugador3, p.jugador4, " +
                            "p.resultado, p.comentarios, p.tipo, " +
                            "r.res_id, r.resultado, r.numsets, " +
                            "j1.nombre as jugador1nombre, " +
                            "j2.nombre as jugador2nombre, " +
                            "j3.nombre as jugador3nombre, " +
                            "j4.nombre as jugador4nombre, " +
                            "p.ganada, p.finalizada " +
                            "FROM partida as p LEFT JOIN resultado as r ON p.resultado=r.res_id " +
                            "LEFT JOIN jugador as j1 ON p.jugador1=j1.jug_id " +
                            "LEFT JOIN jugador as j2 ON p.jugador2=j2.jug_id " +
                            "LEFT JOIN jugador as j3 ON p.jugador3=j3.jug_id " +
                            "LEFT JOIN jugador as j4 ON p.jugador4=j4.jug_id " +
                            "ORDER BY p.fecha DESC";
        SQLiteDatabase dbpartida = this.getReadableDatabase();
        Cursor cursorPartida = dbpartida.rawQuery(sqlPartidas, null);
        while (cursorPartida.moveToNext()) {
            BDPartida partida = new BDPartida();
            partida.setPar_id(cursorPartida.getInt(0));
            partida.setFecha(cursorPartida.getLong(1));
            partida.setDuracion(cursorPartida.getInt(2));
            partida.setLugarLat(cursorPartida.getDouble(3));
            partida.setLugarLong(cursorPartida.getDouble(4));
            // datos jugadores
            partida.setJugador1(cursorPartida.getInt(5));
            partida.setJugador2(cursorPartida.getInt(6));
            partida.setJugador3(cursorPartida.getInt(7));
            partida.setJugador4(cursorPartida.getInt(8));

            // Position 9 is the partida's resultado id. The joined result text at 13 is kept
            // separately through setResultadoString.
            partida.setResultado(cursorPartida.getInt(9));
            partida.setComentarios(cursorPartida.getString(10));

            int idTipo = cursorPartida.getInt(11);
            switch (idTipo){
                case 0:
                    partida.setTipo(EnumTipoPartidaW.PADEL);
                    break;
                case 1:
                    partida.setTipo(EnumTipoPartidaW.TENIS);
                    break;
            }
            // resultado
            partida.setResultadoString(cursorPartida.getString(13));
            // datos jugadores
            partida.setJugador1nombre(cursorPartida.getString(15));
            partida.setJugador2nombre(cursorPartida.getString(16));
            partida.setJugador3nombre(cursorPartida.getString(17));
            partida.setJugador4nombre(cursorPartida.getString(18));

            // ganada / perdida / empate
            int idGanado = cursorPartida.getInt(19);
            // ganada uses three codes: 0 lost, 1 won and 2 draw. Any other stored value leaves
            // setGanadaPerdida uncalled.
            switch (idGanado){
                case 0:
                    partida.setGanadaPerdida(EnumGanadaPerdida.PERDIDA);
                    break;
                case 1:
                    partida.setGanadaPerdida(EnumGanadaPerdida.GANADA);
                    break;
                case 2:
                    partida.setGanadaPerdida(EnumGanadaPerdida.EMPATE);
                    break;
            }
            // finalizada
            int idFinalizada = cursorPartida.getInt(20);
            // finalizada 0 means not finished and 1 finished. Any other value leaves the field as
            // BDPartida sets it.
            switch (idFinalizada){
                case 0:
                    partida.setPartFinalizada(EnumFinalizada.NOFINALIZADA);
                    break;
                case 1:
                    partida.setPartFinalizada(EnumFinalizada.FINALIZADA);
                    break;
            }
            listaP.add(partida);
        }
        cursorPartida.close();
        dbpartida.close();
        return listaP;
    }

    /**
     * Same columns and positions as listaPartidasRelacional, but only rows whose p.tipo equals
     * PADEL's getRecurso(). Only jugador1 is looked up in jugador. Names 2 to 4 are the
     * jugador2nom to jugador4nom text stored on the partida row itself, which insertarPartida
     * fills from the BDPartida name fields.
     */
    public ArrayList<BDPartida> listaPartidasRelacionalPadel(){
        ArrayList<BDPartida> listaP = new ArrayList<BDPartida>();
        String sqlPartidas = "SELECT p.par_id, p.fecha, p.duracion, p.lugarlat, p.lugarlong, " +
                "p.jugador1, p.jugador2, p.jugador3, p.jugador4, " +
                "p.resultado, p.comentarios, p.tipo, " +
                "r.res_id, r.resultado, r.numsets, " +
                "j1.nombre as jugador1nombre, " +
                "p.jugador2nom, " +
                "p.jugador3nom, " +
                "p.jugador4nom,  " +
                "p.ganada, p.finalizada " +
                "FROM partida as p LEFT JOIN resultado as r ON p.resultado=r.res_id " +
                "LEFT JOIN jugador as j1 ON p.jugador1=j1.jug_id " +
                "WHERE p.tipo="+ EnumTipoPartidaW.PADEL.getRecurso() +" " +
                "ORDER BY p.fecha DESC";

        SQLiteDatabase dbpartida = this.getReadableDatabase();
        Cursor cursorPartida = dbpartida.rawQuery(sqlPartidas, null);
        while (cursorPartida.moveToNext()) {
            BDPartida partida = new BDPartida();
            partida.setPar_id(cursorPartida.getInt(0));
            partida.setFecha(cursorPartida.getLong(1));
            partida.setDuracion(cursorPartida.getInt(2));
            partida.setLugarLat(cursorPartida.getDouble(3));
            partida.setLugarLong(cursorPartida.getDouble(4));
            // datos jugadores
            partida.setJugador1(cursorPartida.getInt(5));
            partida.setJugador2(cursorPartida.getInt(6));
            partida.setJugador3(cursorPartida.getInt(7));
            partida.setJugador4(cursorPartida.getInt(8));

            partida.setResultado(cursorPartida.getInt(9));
            partida.setComentarios(cursorPartida.getString(10));

            int idTipo = cursorPartida.getInt(11);
            switch (idTipo){
                case 0:
                    partida.setTipo(EnumTipoPartidaW.PADEL);
                    break;
                case 1:
                    partida.setTipo(EnumTipoPartidaW.TENIS);
                    break;
            }
            // resultado
            partida.setResultadoString(cursorPartida.getString(13));
            // datos jugadores
            partida.setJugador1nombre(cursorPartida.getString(15));
            // Positions 16 to 18 here are the partida's own name columns, not joined names. A
            // match saved with no id for player 2, 3 or 4 can therefore still show a name for that
            // player.
            partida.setJugador2nombre(cursorPartida.getString(16));
            partida.setJugador3nombre(cursorPartida.getString(17));
            partida.setJugador4nombre(cursorPartida.getString(18));

            // ganada / perdida / empate
            int idGanado = cursorPartida.getInt(19);
            switch (idGanado){
                case 0:
                    partida.setGanadaPerdida(EnumGanadaPerdida.PERDIDA);
                    break;
                case 1:
                    partida.setGanadaPerdida(EnumGanadaPerdida.GANADA);
                    break;
                case 2:
                    partida.setGanadaPerdida(EnumGanadaPerdida.EMPATE);
                    break;
            }
            // finalizada
            int idFinalizada = cursorPartida.getInt(20);
            switch (idFinalizada){
                case 0:
                    partida.setPartFinalizada(EnumFinalizada.NOFINALIZADA);
                    break;
                case 1:
                    partida.setPartFinalizada(EnumFinalizada.FINALIZADA);
                    break;
            }
            listaP.add(partida);
        }
        cursorPartida.close();
        dbpartida.close();
        return listaP;
    }

    /**
     * Padel matches again, but names 2 to 4 come from jugador through LEFT JOINs, as in
     * listaPartidasRelacional. A player stored only by name, with a null id, gets a NULL name in
     * this listing.
     */
    public ArrayList<BDPartida> listaPartidasRelacionalPadel2(){
        ArrayList<BDPartida> listaP = new ArrayList<BDPartida>();
        String sqlPartidas = "SELECT p.par_id, p.fecha, p.duracion, p.lugarlat, p.lugarlong, "+
                "p.jugador1, p.jugador2, p.jugador3, p.jugador4, " +
                "p.resultado, p.comentarios, p.tipo, " +
                "r.res_id, r.resultado, r.numsets, " +
                "j1.nombre as jugador1nombre, " +
                "j2.nombre as jugador2nombre, " +
                "j3.nombre as jugador3nombre, " +
                "j4.nombre as jugador4nombre, " +
                "p.ganada, p.finalizada " +
                "FROM partida as p LEFT JOIN resultado as r ON p.resultado=r.res_id " +
                "LEFT JOIN jugador as j1 ON p.jugador1=j1.jug_id " +
                "LEFT JOIN jugador as j2 ON p.jugador2=j2.jug_id " +
                "LEFT JOIN jugador as j3 ON p.jugador3=j3.jug_id " +
                "LEFT JOIN jugador as j4 ON p.jugador4=j4.jug_id " +
                "WHERE p.tipo="+ EnumTipoPartidaW.PADEL.getRecurso() +" " +
                "ORDER BY p.fecha DESC";

        SQLiteDatabase dbpartida = this.getReadableDatabase();
        Cursor cursorPartida = dbpartida.rawQuery(sqlPartidas, null);
        while (cursorPartida.moveToNext()) {
            BDPartida partida = new BDPartida();
            partida.setPar_id(cursorPartida.getInt(0));
            partida.setFecha(cursorPartida.getLong(1));
            partida.setDuracion(cursorPartida.getInt(2));
            partida.setLugarLat(cursorPartida.getDouble(3));
            partida.setLugarLong(cursorPartida.getDouble(4));
            // datos jugadores
            partida.setJugador1(cursorPartida.getInt(5));
            partida.setJugador2(cursorPartida.getInt(6));
            partida.setJugador3(cursorPartida.getInt(7));
            partida.setJugador4(cursorPartida.getInt(8));

            partida.setResultado(cursorPartida.getInt(9));
            partida.setComentarios(cursorPartida.getString(10));

            int idTipo = cursorPartida.getInt(11);
            switch (idTipo){
                case 0:
                    partida.setTipo(EnumTipoPartidaW.PADEL);
                    break;
                case 1:
                    partida.setTipo(EnumTipoPartidaW.TENIS);
                    break;
            }
            // resultado
            partida.setResultadoString(cursorPartida.getString(13));
            // datos jugadores
            partida.setJugador1nombre(cursorPartida.getString(15));
            partida.setJugador2nombre(cursorPartida.getString(16));
            partida.setJugador3nombre(cursorPartida.getString(17));
            partida.setJugador4nombre(cursorPartida.getString(18));

            // ganada / perdida / empate
            int idGanado = cursorPartida.getInt(19);
            switch (idGanado){
                case 0:
                    partida.setGanadaPerdida(EnumGanadaPerdida.PERDIDA);
                    break;
                case 1:
                    partida.setGanadaPerdida(EnumGanadaPerdida.GANADA);
                    break;
                case 2:
                    partida.setGanadaPerdida(EnumGanadaPerdida.EMPATE);
                    break;
            }
            // finalizada
            int idFinalizada = cursorPartida.getInt(20);
            switch (idFinalizada){
                case 0:
                    partida.setPartFinalizada(EnumFinalizada.NOFINALIZADA);
                    break;
                case 1:
                    partida.setPartFinalizada(EnumFinalizada.FINALIZADA);
                    break;
            }
            listaP.add(partida);
        }
        cursorPartida.close();
        dbpartida.close();
        return listaP;
    }

    /**
     * Tennis matches, chosen by comparing p.tipo with TENIS's getRecurso(), newest first. Like
     * listaPartidasRelacionalPadel, it joins only jugador1 and takes names 2 to 4 from the
     * partida's own name columns.
     */
    public ArrayList<BDPartida> listaPartidasRelacionalTenis(){
        ArrayList<BDPartida> listaP = new ArrayList<BDPartida>();
        String sqlPartidas = "SELECT p.par_id, p.fecha, p.duracion, p.lugarlat, p.lugarlong, " +
                "p.jugador1, p.jugador2, p.jugador3, p.jugador4, " +
                "p.resultado, p.comentarios, p.tipo, " +
                "r.res_id, r.resultado, r.numsets, " +
                "j1.nombre as jugador1nombre, " +
                "p.jugador2nom, " +
                "p.jugador3nom, " +
                "p.jugador4nom, " +
                "p.ganada, p.finalizada " +
                "FROM partida as p LEFT JOIN resultado as r ON p.resultado=r.res_id " +
                "LEFT JOIN jugador as j1 ON p.jugador1=j1.jug_id " +
                "WHERE p.tipo="+ EnumTipoPartidaW.TENIS.getRecurso() +" " +
                "ORDER BY p.fecha DESC";
        SQLiteDatabase dbpartida = this.getReadableDatabase();
        Cursor cursorPartida = dbpartida.rawQuery(sqlPartidas, null);
        while (cursorPartida.moveToNext()) {
            BDPartida partida = new BDPartida();
            partida.setPar_id(cursorPartida.getInt(0));
            partida.setFecha(cursorPartida.getLong(1));
            partida.setDuracion(cursorPartida.getInt(2));
            partida.setLugarLat(cursorPartida.getDouble(3));
            partida.setLugarLong(cursorPartida.getDouble(4));
            // datos jugadores
            partida.setJugador1(cursorPartida.getInt(5));
            partida.setJugador2(cursorPartida.getInt(6));
            partida.setJugador3(cursorPartida.getInt(7));
            partida.setJugador4(cursorPartida.getInt(8));

            // Tenis
            partida.setJugador1nombre(cursorPartida.getString(9));
            partida.setJugador2nombre(cursorPartida.getString(10));
            partida.setJugador3nombre(cursorPartida.getString(11));
            partida.setJugador4nombre(cursorPartida.getString(12));

            // Positions 9 and 10 are p.resultado and p.comentarios, as in the other relational
            // listings.
            partida.setResultado(cursorPartida.getInt(9));
            partida.setComentarios(cursorPartida.getString(10));

            int idTipo = cursorPartida.getInt(11);
            switch (idTipo) {
                case 0:
                    partida.setTipo(EnumTipoPartidaW.PADEL);
                    break;
                case 1:
                    partida.setTipo(EnumTipoPartidaW.TENIS);
                    break;
            }

            // resultado
            partida.setResultadoString(cursorPartida.getString(13));
            // datos jugadores
            partida.setJugador1nombre(cursorPartida.getString(15));
            partida.setJugador2nombre(cursorPartida.getString(16));
            partida.setJugador3nombre(cursorPartida.getString(17));
            partida.setJugador4nombre(cursorPartida.getString(18));

            // ganada / perdida / empate
            int idGanado = cursorPartida.getInt(19);
            switch (idGanado){
                case 0:
                    partida.setGanadaPerdida(EnumGanadaPerdida.PERDIDA);
                    break;
                case 1:
                    partida.setGanadaPerdida(EnumGanadaPerdida.GANADA);
                    break;
                case 2:
                    partida.setGanadaPerdida(EnumGanadaPerdida.EMPATE);
                    break;
            }
            // finalizada
            int idFinalizada = cursorPartida.getInt(20);
            switch (idFinalizada){
                case 0:
                    partida.setPartFinalizada(EnumFinalizada.NOFINALIZADA);
                    break;
                case 1:
                    partida.setPartFinalizada(EnumFinalizada.FINALIZADA);
                    break;
            }
            listaP.add(partida);
        }
        cursorPartida.close();
        dbpartida.close();
        return listaP;
    }

    /**
     * Tennis counterpart of listaPartidasRelacionalPadel2: all four names are joined from jugador.
     * A player id that matches no jugador row gives a NULL name.
     */
    public ArrayList<BDPartida> listaPartidasRelacionalTenis2(){
        ArrayList<BDPartida> listaP = new ArrayList<BDPartida>();
        String sqlPartidas = "SELECT p.par_id, p.fecha, p.duracion, p.lugarlat, p.lugarlong, "+
                "p.jugador1, p.jugador2, p.jugador3, p.jugador4, " +
                "p.resultado, p.comentarios, p.tipo, " +
                "r.res_id, r.resultado, r.numsets, " +
                "j1.nombre as jugador1nombre, " +
                "j2.nombre as jugador2nombre, " +
                "j3.nombre as jugador3nombre, " +
                "j4.nombre as jugador4nombre, " +
                "p.ganada, p.finalizada " +
                "FROM partida as p LEFT JOIN resultado as r ON p.resultado=r.res_id " +
                "LEFT JOIN jugador as j1 ON p.jugador1=j1.jug_id " +
                "LEFT JOIN jugador as j2 ON p.jugador2=j2.jug_id " +
                "LEFT JOIN jugador as j3 ON p.jugador3=j3.jug_id " +
                "LEFT JOIN jugador as j4 ON p.jugador4=j4.jug_id " +
                "WHERE p.tipo="+ EnumTipoPartidaW.TENIS.getRecurso() +" " +
                "ORDER BY p.fecha DESC";

        SQLiteDatabase dbpartida = this.getReadableDatabase();
        Cursor cursorPartida = dbpartida.rawQuery(sqlPartidas, null);
        while (cursorPartida.moveToNext()) {
            BDPartida partida = new BDPartida();
            partida.setPar_id(cursorPartida.getInt(0));
            partida.setFecha(cursorPartida.getLong(1));
            partida.setDuracion(cursorPartida.getInt(2));
            partida.setLugarLat(cursorPartida.getDouble(3));
            partida.setLugarLong(cursorPartida.getDouble(4));
            // datos jugadores
            partida.setJugador1(cursorPartida.getInt(5));
            partida.setJugador2(cursorPartida.getInt(6));
            partida.setJugador3(cursorPartida.getInt(7));
            partida.setJugador4(cursorPartida.getInt(8));

            // Tenis
            partida.setJugador1nombre(cursorPartida.getString(9));
            partida.setJugador2nombre(cursorPartida.getString(10));
            partida.setJugador3nombre(cursorPartida.getString(11));
            partida.setJugador4nombre(cursorPartida.getString(12));

            partida.setResultado(cursorPartida.getInt(9));
            partida.setComentarios(cursorPartida.getString(10));

            int idTipo = cursorPartida.getInt(11);
            switch (idTipo){
                case 0:
                    partida.setTipo(EnumTipoPartidaW.PADEL);
                    break;
                case 1:
                    partida.setTipo(EnumTipoPartidaW.TENIS);
                    break;
            }
            // resultado
            partida.setResultadoString(cursorPartida.getString(13));
            // datos jugadores
            partida.setJugador1nombre(cursorPartida.getString(15));
            partida.setJugador2nombre(cursorPartida.getString(16));
            partida.setJugador3nombre(cursorPartida.getString(17));
            partida.setJugador4nombre(cursorPartida.getString(18));

            // ganada / perdida / empate
            int idGanado = cursorPartida.getInt(19);
            switch (idGanado){
                case 0:
                    partida.setGanadaPerdida(EnumGanadaPerdida.PERDIDA);
                    break;
                case 1:
                    partida.setGanadaPerdida(EnumGanadaPerdida.GANADA);
                    break;
                case 2:
                    partida.setGanadaPerdida(EnumGanadaPerdida.EMPATE);
                    break;
            }
            // finalizada
            int idFinalizada = cursorPartida.getInt(20);
            switch (idFinalizada){
                case 0:
                    partida.setPartFinalizada(EnumFinalizada.NOFINALIZADA);
                    break;
                case 1:
                    partida.setPartFinalizada(EnumFinalizada.FINALIZADA);
                    break;
            }
            listaP.add(partida);
        }
        cursorPartida.close();
        dbpartida.close();
        return listaP;
    }

    /**
     * Builds an 18-value insert in partida column order. The values are a null id, fecha,
     * duracion, latitude, longitude, the four player ids and the four name texts. Then come
     * resultado, a null comentarios, tipo, ganada and finalizada. Example: fecha 1000, duracion
     * 60, both coordinates 0, jugador1 1 and jugador2 0 start the text as insert into partida
     * values (null, 1000, 60, null, null, 1, null.
     */
    public void insertarPartida(BDPartida partida){
        String sqlInsert = "insert into partida values (null, "+partida.getFecha()+", "+partida.getDuracion();
        // Latitude and longitude are tested separately, and a value of exactly 0 is written as SQL
        // null. Example: latitude 40.4 with longitude 0 stores 40.4 and null. jugador1 is appended
        // in both branches, whatever its value.
        if(partida.getLugarLat()!=0) {
            sqlInsert +=  ", "+partida.getLugarLat();
        }else{
            sqlInsert +=  ", null";
        }
        if(partida.getLugarLong()!=0) {
            sqlInsert +=  ", "+partida.getLugarLong()+
                    ", "+partida.getJugador1();
        }else{
            sqlInsert +=  ", null" +
                    ", "+partida.getJugador1();
        }
        // Players 2 to 4 are optional: an id of zero or less is stored as null rather than as a
        // number.
        if(partida.getJugador2()>0){
            sqlInsert+=", "+partida.getJugador2();
        }else sqlInsert+=", null";
        if(partida.getJugador3()>0){
            sqlInsert+=", "+partida.getJugador3();
        }else sqlInsert+=", null";
        if(partida.getJugador4()>0){
            sqlInsert+=", "+partida.getJugador4();
        }else sqlInsert+=", null";
        // rellenar nombres si no son datos de la bd
        if(partida.getJugador1nombre().length()>0) {
            sqlInsert+=", "+DatabaseUtils.sqlEscapeString(partida.getJugador1nombre());
        }else sqlInsert+=", null";
        // None of the four name getters may return null, because length() is called on each. An
        // empty text becomes SQL null. Any other text is quoted by sqlEscapeString, so an embedded
        // quote is doubled.
        if(partida.getJugador2nombre().length()>0) {
            sqlInsert+=", "+DatabaseUtils.sqlEscapeString(partida.getJugador2nombre());
        }else sqlInsert+=", null";
        if(partida.getJugador3nombre().length()>0) {
            sqlInsert+=", "+DatabaseUtils.sqlEscapeString(partida.getJugador3nombre());
        }else sqlInsert+=", null";
        if(partida.getJugador4nombre().length()>0) {
            sqlInsert+=", "+DatabaseUtils.sqlEscapeString(partida.getJugador4nombre());
        }else sqlInsert+=", null";
        // comentarios is always written as null here. tipo, ganada and finalizada are written as
        // each enum's getRecurso(), and the listings decode them with their switches. getTipo,
        // getGanadaPerdida and getPartFinalizada must therefore not return null.
        sqlInsert+=", "+partida.getResultado()+", null, "+partida.getTipo().getRecurso()+", "+partida.getGanadaPerdida().getRecurso()+
                ", "+partida.getPartFinalizada().getRecurso()+")";

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(sqlInsert);
        db.close();
    }

    /**
     * Highest par_id, read the same way as buscaIDresultadoMAX. An aggregate query always gives
     * one row, so -1 stays only when the cursor is empty.
     */
    public int buscaIDpartidaMAX() {
        String sql = "SELECT MAX(par_id) FROM partida";
        int id=-1;
        Cursor cursor = this.getReadableDatabase().rawQuery(sql, null);
        if (cursor.moveToNext())
        {
            id = cursor.getInt(0);
        }
        cursor.close();
        return id;
    }

    /**
     * Only the partida table is named. Statistics for the match are removed with
     * eliminarEstadisticaPorPartida, and its result with eliminarResultadoPorId.
     */
    public void eliminarPartidaPorId(int idPartida){
        String sqlDelete = "DELETE FROM partida WHERE  par_id="+idPartida;
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(sqlDelete);
        db.close();
    }

    /**
     * True when a partida with this id exists. No column value is read.
     */
    public boolean buscarPartidaPorId(int idPartida) {
        boolean encontrado = false;
        String sql = "SELECT * FROM partida WHERE par_id=" + idPartida;
        SQLiteDatabase bd = this.getReadableDatabase();
        Cursor cursor = bd.rawQuery(sql, null);
        if (cursor.moveToNext()) {
            encontrado = true;
        }
        cursor.close();
        bd.close();
        return encontrado;
    }

    //---- codigo para la tabla sets ----------------------------------------------------------
    public ArrayList<BDSet> listaSets(){
        // Reads every sett row by position: 0 set_id, 1 resultado id, 2 juegosyo, 3 juegosrival, 4
        // tie flag, 5 and 6 tie points, 7 numSet. This is the order insertarSett writes. There is
        // no ORDER BY or filter.
        ArrayList<BDSet> listaS = new ArrayList<BDSet>();
        String sqlSet = "SELECT * FROM sett";
        SQLiteDatabase dbset = this.getReadableDatabase();
        Cursor cursorSet = dbset.rawQuery(sqlSet, null);
        while (cursorSet.moveToNext()) {
            BDSet sett = new BDSet();
            sett.setSet_id(cursorSet.getInt(0));
            sett.setResultado(cursorSet.getInt(1));
            sett.setJuegosyo(cursorSet.getInt(2));
            sett.setJuegosrival(cursorSet.getInt(3));
            // Only a stored 1 counts as a tie; any other value gives false.
            sett.setHayTie(cursorSet.getInt(4) == 1);
            sett.setPuntosTie1(cursorSet.getInt(5));
            sett.setPuntosTie2(cursorSet.getInt(6));
            sett.setNumSet(cursorSet.getInt(7));

            listaS.add(sett);
        }
        cursorSet.close();
        dbset.close();
        return listaS;
    }

    public ArrayList<BDSet> listaSetsPartida(int idresultado){
        ArrayList<BDSet> listaS = new ArrayList<BDSet>();
        // All sets of one result, ordered by set_id rather than by numSet. An unknown result id
        // gives an empty list.
        String sqlSet = "SELECT * FROM sett WHERE resultado="+ idresultado +" ORDER BY set_id";
        SQLiteDatabase dbset = this.getReadableDatabase();
        Cursor cursorS = dbset.rawQuery(sqlSet, null);
        while (cursorS.moveToNext()) {
            BDSet sett = new BDSet();
            sett.setSet_id(cursorS.getInt(0));
            sett.setResultado(cursorS.getInt(1));
            sett.setJuegosyo(cursorS.getInt(2));
            sett.setJuegosrival(cursorS.getInt(3));
            sett.setHayTie(cursorS.getInt(4) == 1);
            sett.setPuntosTie1(cursorS.getInt(5));
            sett.setPuntosTie2(cursorS.getInt(6));
            sett.setNumSet(cursorS.getInt(7));

            listaS.add(sett);
        }
        cursorS.close();
        dbset.close();
        return listaS;
    }

    /**
     * Removes every set of a result in one statement. No matching rows is not an error.
     */
    public void eliminarSetPorResultado(int idResultado){
        String sqlDelete = "DELETE FROM sett WHERE resultado="+idResultado;
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(sqlDelete);
        db.close();
    }
    /**
     * True when the result has at least one set.
     */
    public boolean buscarSetsPorResultado(int idResultado) {
        boolean encontrado = false;
        String sql = "SELECT * FROM sett WHERE resultado=" + idResultado;
        SQLiteDatabase bd = this.getReadableDatabase();
        Cursor cursor = bd.rawQuery(sql, null);
        if (cursor.moveToNext()) {
            encontrado = true;
        }
        cursor.close();
        bd.close();
        return encontrado;
    }

    /**
     * True when a set with this result id and set number exists. actualizarSett uses this test to
     * decide whether to write anything.
     */
    public boolean buscarSetsPorResultadoNumSet(int idResultado, int numSet) {
        boolean encontrado = false;
        String sql = "SELECT * FROM sett WHERE resultado=" + idResultado+ " and numSet=" + numSet;
        SQLiteDatabase bd = this.getReadableDatabase();
        Cursor cursor = bd.rawQuery(sql, null);
        if (cursor.moveToNext()) {
            encontrado = true;
        }
        cursor.close();
        bd.close();
        return encontrado;
    }

    /**
     * Eight values in sett column order, all concatenated as numbers. Example: result 5, games 6
     * to 4, tie points 0 and 0, set 1, with isHayTieINT() giving 0, builds insert into sett values
     * (null, 5, 6, 4, 0, 0, 0, 1). listaSets reads that flag back as true only when it is 1.
     */
    public void insertarSett(BDSet sett){
        String sqlInsert = "insert into sett values (null, "+sett.getResultado()+", "+sett.getJuegosyo()+", "+sett.getJuegosrival()+
                ", "+sett.isHayTieINT()+", "+sett.getPuntosTie1()+", "+sett.getPuntosTie2()+", "+sett.getNumSet()+")";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(sqlInsert);
        db.close();
    }

    /**
     * The set is matched by resultado and numSet, not by set_id, and only juegosyo and juegosrival
     * change. numSet is rewritten with the same value it was matched on, and the tie columns stay
     * as they are. When no such set exists nothing is written, so a new set has to go through
     * insertarSett. The existence check opens and closes its own database before the update opens
     * one again.
     */
    public void actualizarSett(BDSet sett){
        if (buscarSetsPorResultadoNumSet(sett.getResultado(), sett.getNumSet())) {
            String sqlUpdate = "UPDATE sett SET juegosyo="+ sett.getJuegosyo()+ ", juegosrival="+ sett.getJuegosrival() +
                    ", numSet="+sett.getNumSet() +" WHERE resultado=" + sett.getResultado() +" and numSet="+sett.getNumSet();
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL(sqlUpdate);
            db.close();
        }
    }

    //---- codigo para la tabla estadisticas --------------------------------------------------

    public ArrayList<BDEstadistica> listaEstadisticasPartida(int idpartida){
        // All statistics rows of one match, with the player's name joined in. LEFT JOIN keeps a
        // row whose jugador id matches nothing, and that row's name is NULL. Positions: 0 est_id,
        // 1 partida, 2 jugador, 3 nombre, 4 aces, 5 doblefaltas, 6 winners, 7 errores, 8 pasos, 9
        // to 11 minfrec, maxfrec and mediafrec.
        ArrayList<BDEstadistica> listaE = new ArrayList<BDEstadistica>();
        String sqlEstadisticasPartida = "SELECT e.est_id, e.partida, e.jugador, j.nombre as jugadornombre, e.aces, e.doblefaltas, e.winners, e.errores, e.pasos, e.minfrec, e.maxfrec, e.mediafrec " +
                                        "FROM estadistica as e LEFT JOIN jugador as j ON e.jugador=j.jug_id " +
                                        "WHERE e.partida=" +idpartida;
        SQLiteDatabase dbestadistica = this.getReadableDatabase();
        Cursor cursorE = dbestadistica.rawQuery(sqlEstadisticasPartida, null);
        while (cursorE.moveToNext()) {
            BDEstadistica estadistica = new BDEstadistica();
            estadistica.setEst_id(cursorE.getInt(0));
            estadistica.setPartida(cursorE.getInt(1));
            estadistica.setJugador(cursorE.getInt(2));
            estadistica.setJugadornom(cursorE.getString(3));
            estadistica.setAces(cursorE.getInt(4));
            estadistica.setDoblefaltas(cursorE.getInt(5));
            estadistica.setWinners(cursorE.getInt(6));
            estadistica.setErrors(cursorE.getInt(7));
            estadistica.setPasos(cursorE.getInt(8));
            estadistica.setMinfrec(cursorE.getDouble(9));
            estadistica.setMaxfrec(cursorE.getDouble(10));
            estadistica.setMediafrec(cursorE.getDouble(11));

            listaE.add(estadistica);
        }
        cursorE.close();
        dbestadistica.close();
        return listaE;
    }

    /**
     * Statistics of players whose jugador.tipo is 1, the PROPIETARIO code in listaJugadores,
     * across all matches, newest match first. The jugador join is a LEFT JOIN, but the WHERE on
     * j.tipo drops rows with no matching player, because their j.tipo is NULL. The partida join
     * adds fecha, ganada, finalizada and tipo at positions 11 to 14. No name column is selected,
     * so jugadornom is never set.
     */
    public ArrayList<BDEstadistica> listaEstadisticasJugador(){
        ArrayList<BDEstadistica> listaE = new ArrayList<BDEstadistica>();
        String sqlEstadisticasPartida = "SELECT e.est_id, e.partida, e.jugador, e.aces, e.doblefaltas, e.winners, e.errores, e.pasos, e.minfrec, e.maxfrec, e.mediafrec, p.fecha, p.ganada, p.finalizada, p.tipo " +
                                        "FROM estadistica as e LEFT JOIN jugador as j ON e.jugador=j.jug_id LEFT JOIN partida as p ON e.partida=p.par_id " +
                                        "WHERE j.tipo=1 " +
                                        "ORDER BY p.fecha DESC";
        SQLiteDatabase dbestadistica = this.getReadableDatabase();
        Cursor cursorE = dbestadistica.rawQuery(sqlEstadisticasPartida, null);
        while (cursorE.moveToNext()) {
            BDEstadistica estadistica = new BDEstadistica();
            estadistica.setEst_id(cursorE.getInt(0));
            estadistica.setPartida(cursorE.getInt(1));
            estadistica.setJugador(cursorE.getInt(2));
            estadistica.setAces(cursorE.getInt(3));
            estadistica.setDoblefaltas(cursorE.getInt(4));
            estadistica.setWinners(cursorE.getInt(5));
            estadistica.setErrors(cursorE.getInt(6));
            estadistica.setPasos(cursorE.getInt(7));
            estadistica.setMinfrec(cursorE.getDouble(8));
            estadistica.setMaxfrec(cursorE.getDouble(9));
            estadistica.setMediafrec(cursorE.getDouble(10));
            estadistica.setFecha(cursorE.getLong(11));

            // ganado
            int idganado = cursorE.getInt(12);
            // 0, 1 and 2 are mapped as in the partida listings.
            switch (idganado){
                case 0:
                    estadistica.setGanada(EnumGanadaPerdida.PERDIDA);
                    break;
                case 1:
                    estadistica.setGanada(EnumGanadaPerdida.GANADA);
                    break;
                case 2:
                    estadistica.setGanada(EnumGanadaPerdida.EMPATE);
                    break;
            }
            // finalizada
            int idfinalizada = cursorE.getInt(13);
            switch (idfinalizada){
                case 0:
                    estadistica.setFinalizada(EnumFinalizada.NOFINALIZADA);
                    break;
                case 1:
                    estadistica.setFinalizada(EnumFinalizada.FINALIZADA);
                    break;
            }
            // tipo partida
            int idtipo = cursorE.getInt(14);
            // Type codes use the same mapping as the partida listings, 0 PADEL and 1 TENIS. Any
            // other code leaves setTipoPartida uncalled.
            switch (idtipo){
                case 0:
                    estadistica.setTipoPartida(EnumTipoPartidaW.PADEL);
                    break;
                case 1:
                    estadistica.setTipoPartida(EnumTipoPartidaW.TENIS);
                    break;
            }

            listaE.add(estadistica);
        }
        cursorE.close();
        dbestadistica.close();
        return listaE;
    }

    /**
     * partida, jugador, aces, doblefaltas, winners and errores are always written as numbers. The
     * last four columns are written together, either as numbers or as four nulls.
     */
    public void insertarEstadistica(BDEstadistica estadistica){
        String sqlInsert = "insert into estadistica values (null, "+estadistica.getPartida()+
                ", "+estadistica.getJugador()+
                ", "+estadistica.getAces()+
                ", "+estadistica.getDoblefaltas()+
                ", "+estadistica.getWinners()+
                ", "+estadistica.getErrors();
        // The four values are written if any one of them is above zero. Example: pasos 0, minfrec
        // 0, maxfrec 0 and mediafrec 72.5 write 0, 0.0, 0.0, 72.5, while four zeros write null,
        // null, null, null. Negative values alone also lead to the null branch.
        if(estadistica.getPasos() > 0 || estadistica.getMinfrec() > 0 || estadistica.getMaxfrec() > 0 || estadistica.getMediafrec() > 0 ) {
            sqlInsert +=
                    ", "+estadistica.getPasos() +
                    ", "+ estadistica.getMinfrec()+
                    ", "+ estadistica.getMaxfrec() +
                    ", "+ estadistica.getMediafrec()+")";
        }else{
            sqlInsert +=  ", null, null, null, null)";
        }
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(sqlInsert);
        db.close();
    }

    /**
     * Deletes every statistics row of a match in one statement. No matching rows is not an error.
     */
    public void eliminarEstadisticaPorPartida(int idPartida){
        String sqlDelete = "DELETE FROM estadistica WHERE partida="+idPartida;
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(sqlDelete);
        db.close();
    }

    /**
     * True when the match has at least one statistics row.
     */
    public boolean buscarEstadisticaPorPartida(int idPartida) {
        boolean encontrado = false;
        String sql = "SELECT * FROM estadistica WHERE partida=" + idPartida;
        SQLiteDatabase bd = this.getReadableDatabase();
        Cursor cursor = bd.rawQuery(sql, null);
        if (cursor.moveToNext()) {
            encontrado = true;
        }
        cursor.close();
        bd.close();
        return encontrado;
    }

    //---- codigo para la tabla jugadores -----------------------------------------------------

    public ArrayList<BDJugador> listaJugadores(){
        // All players, including the owner row made in onCreate, read by position. Positions: 0
        // jug_id, 1 nombre, 2 apellidos, 3 fechanac as a long, 4 direccion, 5 valoracion, 6 movil,
        // 7 email, 8 foto, 9 tipo. There is no ORDER BY.
        ArrayList<BDJugador> listaJ = new ArrayList<BDJugador>();
        String sqlJugadores = "SELECT * FROM jugador";
        SQLiteDatabase dbjugadores = this.getReadableDatabase();
        Cursor cursorJugadores = dbjugadores.rawQuery(sqlJugadores, null);
        while (cursorJugadores.moveToNext()) {
            BDJugador jugador = new BDJugador();
            jugador.setJug_id(cursorJugadores.getInt(0));
            jugador.setNombre(cursorJugadores.getString(1));
            jugador.setApellidos(cursorJugadores.getString(2));
            jugador.setFechanac(cursorJugadores.getLong(3));
            jugador.setDireccion(cursorJugadores.getString(4));
            jugador.setValoracion(cursorJugadores.getDouble(5));
            jugador.setMovil(cursorJugadores.getInt(6));
            jugador.setEmail(cursorJugadores.getString(7));
            jugador.setFoto(cursorJugadores.getString(8));

            // tipo jugador
            int idTipo = cursorJugadores.getInt(9);
            // tipo 0 is OTRO and 1 is PROPIETARIO, the reverse of the getRecurso() values
            // insertarJugador and actualizarJugador write. Any other value leaves setTipo
            // uncalled.
            switch (idTipo){
                case 0:
                    jugador.setTipo(EnumTipoJugador.OTRO);
                    break;
                case 1:
                    jugador.setTipo(EnumTipoJugador.PROPIETARIO);
                    break;
            }

            listaJ.add(jugador);
        }
        cursorJugadores.close();
        dbjugadores.close();
        return listaJ;
    }

    /**
     * Each text field passes through String.valueOf and sqlEscapeString. A null reference from a
     * getter is stored as the text null, and a quote inside a name is doubled. fechanac,
     * valoracion and movil are concatenated as numbers, and tipo as getRecurso().
     */
    public void insertarJugador(BDJugador jugador){
        String sqlInsert = "insert into jugador values (null, "+DatabaseUtils.sqlEscapeString(String.valueOf(jugador.getNombre()))+", "+DatabaseUtils.sqlEscapeString(String.valueOf(jugador.getApellidos()))+", "+jugador.getFechanac()+
                ", "+DatabaseUtils.sqlEscapeString(String.valueOf(jugador.getDireccion()))+", "+jugador.getValoracion()+", "+jugador.getMovil()+", "+DatabaseUtils.sqlEscapeString(String.valueOf(jugador.getEmail()))+", "+DatabaseUtils.sqlEscapeString(String.valueOf(jugador.getFoto()))+", "+jugador.getTipo().getRecurso()+")";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(sqlInsert);
        db.close();
    }

    /**
     * Only the jugador table is named. Listings that LEFT JOIN jugador keep any match or
     * statistics row whose player id no longer matches, and show a NULL name for it.
     */
    public void eliminarJugador(int id){
        String sqlDelete = "DELETE FROM jugador WHERE  jug_id="+id;
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(sqlDelete);
        db.close();
    }

    /**
     * When a row with this jug_id exists, every column except jug_id is rewritten; otherwise
     * nothing happens. The existence check opens and closes its own database first. Text fields
     * follow the same quoting rules as insertarJugador.
     */
    public void actualizarJugador(BDJugador jugador){
        if (buscaJugadorPorId(jugador.getJug_id())) {
            String sqlUpdate = "UPDATE jugador SET nombre="+DatabaseUtils.sqlEscapeString(String.valueOf(jugador.getNombre()))+", apellidos="+DatabaseUtils.sqlEscapeString(String.valueOf(jugador.getApellidos()))+", fechanac="+jugador.getFechanac()+" , "+
                    "direccion="+DatabaseUtils.sqlEscapeString(String.valueOf(jugador.getDireccion()))+", valoracion="+jugador.getValoracion()+" , movil="+jugador.getMovil()+" , email="+DatabaseUtils.sqlEscapeString(String.valueOf(jugador.getEmail()))+", "+
                    "foto="+DatabaseUtils.sqlEscapeString(String.valueOf(jugador.getFoto()))+", tipo="+jugador.getTipo().getRecurso()+" WHERE jug_id="+jugador.getJug_id();
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL(sqlUpdate);
            db.close();
        }
    }

    /**
     * True when a player with this id exists. Only the first row is tested.
     */
    public boolean buscaJugadorPorId(int id) {
        boolean encontrado = false;
        String sql = "SELECT * FROM jugador WHERE jug_id=" + id;
        SQLiteDatabase bd = this.getReadableDatabase();
        Cursor cursor = bd.rawQuery(sql, null);
        if (cursor.moveToNext()) {
            encontrado = true;
        }
        cursor.close();
        bd.close();
        return encontrado;
    }

    /**
     * Returns the jug_id of the first row whose nombre equals the text exactly, or -1 when none
     * does. With two players of the same name, which id comes back depends on SQLite's row order,
     * as there is no ORDER BY. The name is quoted with sqlEscapeString, so a quote in it is
     * doubled.
     */
    public int buscaJugadorPorNombre(String nombre) {
        int idjug = -1;
        String sql = "SELECT jug_id FROM jugador WHERE nombre=" + DatabaseUtils.sqlEscapeString(String.valueOf(nombre));
        SQLiteDatabase bd = this.getReadableDatabase();
        Cursor cursor = bd.rawQuery(sql, null);
        if (cursor.moveToNext()) {
            idjug = cursor.getInt(0);
        }
        cursor.close();
        bd.close();
        return idjug;
    }

    /**
     * Returns the nombre of the player with this id. An unknown id returns the empty string it
     * starts with.
     */
    public String buscaNomJugadorPorId(int id) {
        String nom = "";
        String sql = "SELECT  nombre FROM jugador WHERE jug_id=" + id;
        SQLiteDatabase bd = this.getReadableDatabase();
        Cursor cursor = bd.rawQuery(sql, null);
        if (cursor.moveToNext()) {
            nom = cursor.getString(0);
        }
        cursor.close();
        bd.close();
        return nom;
    }



}
