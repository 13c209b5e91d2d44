/*
 * Creates and upgrades the app's SQLite file through the Cupboard library, which builds one table
 * per registered entity class. The static block registers the entity classes when this class
 * loads, before any helper exists, so onCreate and onUpgrade can create their tables. A new
 * database gets empty tables plus five seeded Configuracion rows. onUpgrade drops every table,
 * discarding stored data, and repeats the same setup. DBAdapter then reads and writes these tables
 * with raw SQL, using matching names.
 */
package co.com.zenbevo.pettracker.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import co.com.zenbevo.pettracker.entities.Configuracion;
import co.com.zenbevo.pettracker.entities.GPS;
import co.com.zenbevo.pettracker.entities.Raza;
import co.com.zenbevo.pettracker.entities.Usuario;

import nl.qbusict.cupboard.CupboardFactory;

public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "database.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next getWritableDatabase,
     * which wipes and reseeds every table.
     */
    private static final int DATABASE_VERSION = 2;

    static {
        // register our models
        CupboardFactory.cupboard().register(GPS.class);
        CupboardFactory.cupboard().register(Configuracion.class);
        CupboardFactory.cupboard().register(Raza.class);
        CupboardFactory.cupboard().register(Usuario.class);
    }

    public DataBaseHelper(Context context) {
        // A null factory means the default cursor factory is used.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {

        // Creates tables for every registered class. It must come before the puts below, which
        // need the Configuracion table to exist.
        CupboardFactory.cupboard().withDatabase(database).createTables();

        // Seeds default settings keyed by Parametro, so DBAdapter.fetchConfiguracion finds them on
        // first run and createConfiguracion updates them instead of adding duplicates.
        CupboardFactory.cupboard().withDatabase(database).put( new Configuracion("UltimaFecha", "2016-01-01 00:00:00"));
        CupboardFactory.cupboard().withDatabase(database).put( new Configuracion("RutaUsuario", ""));
        CupboardFactory.cupboard().withDatabase(database).put( new Configuracion("TonoNotificacion", "defecto"));
        CupboardFactory.cupboard().withDatabase(database).put( new Configuracion("DistanciaMovimiento", "100"));
        CupboardFactory.cupboard().withDatabase(database).put( new Configuracion("TiempoActualizacion", "30"));
    }

    /***
     * Metodo para actualizar la base de datos en caso de una actualizacion.
     * El metodo borra todas las tabla y las vuelve a crear
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drops all tables, so user, GPS and Raza rows are discarded on any version change.
        // oldVersion and newVersion are not consulted.
        CupboardFactory.cupboard().withDatabase(db).dropAllTables();
        CupboardFactory.cupboard().withDatabase(db).createTables();

        // The same five defaults as in onCreate, so both paths leave the Configuracion table in
        // the same state.
        CupboardFactory.cupboard().withDatabase(db).put( new Configuracion("UltimaFecha", "2016-01-01 00:00:00"));
        CupboardFactory.cupboard().withDatabase(db).put( new Configuracion("RutaUsuario", ""));
        CupboardFactory.cupboard().withDatabase(db).put( new Configuracion("TonoNotificacion", "defecto"));
        CupboardFactory.cupboard().withDatabase(db).put( new Configuracion("DistanciaMovimiento", "100"));
        CupboardFactory.cupboard().withDatabase(db).put( new Configuracion("TiempoActualizacion", "30"));
    }

}
