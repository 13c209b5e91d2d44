/*
 * Maps the app's GPS, Raza, Usuario and Configuracion entities to SQLite rows through hand-written
 * SQL, using table and column names that match the tables Cupboard creates in DataBaseHelper.
 * open() must run before any other method, because every table method works on the database field
 * it fills. Each write method compiles one statement, binds values per entity and wraps the work
 * in a transaction that is committed only when no exception escapes. Each read method runs a
 * query, moves the cursor to its first row and hands it to a private converter that builds
 * entities and closes the cursor. createGPS and createConfiguracion read before writing and
 * delegate to the matching update method when a row already exists.
 */
package co.com.zenbevo.pettracker.database;

import android.app.Activity;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import co.com.zenbevo.pettracker.entities.Configuracion;
import co.com.zenbevo.pettracker.entities.GPS;
import co.com.zenbevo.pettracker.entities.Raza;
import co.com.zenbevo.pettracker.entities.Usuario;

import java.util.ArrayList;
import java.util.List;

public class DBAdapter {

    /**
     * Writable handle set by open(). It is null until then, so calling any table method first
     * throws a NullPointerException. It is public, so callers can run their own SQL on the same
     * connection.
     */
    public  SQLiteDatabase database = null;

    /**
     * Helper that owns the connection. close() releases the database through it, so open() must
     * have run before close().
     */
    private DataBaseHelper dbHelper = null;
    /**
     * Context kept from the constructor and handed to DataBaseHelper only when open() runs.
     */
    private Activity activity = null;

    // Tabla de usuario
    public static final String KEY_IDUSUARIO = "IdUsuario";
    /**
     * Holds the same text as the Usuario table name. One constant names the column and the other
     * names the table.
     */
    public static final String KEY_USUARIO = "Usuario";
    public static final String KEY_CORREO = "Correo";
    public static final String KEY_PASSWORD = "Password";
    public static final String KEY_CIUDAD = "Ciudad";
    public static final String KEY_DEPARTAMENTO = "Departamento";
    public static final String KEY_PAIS = "Pais";
    public static final String KEY_ROLE = "Role";
    public static final String KEY_TOKEN = "Token";

    // Tabla de GPS
    public static final String KEY_IDGPS = "IdGps";
    public static final String KEY_IMEI = "Imei";
    public static final String KEY_NUMERO = "Numero";
    public static final String KEY_NOMBRE = "Nombre";
    /**
     * Shared by the GPS and Raza tables. In GPS it links a device row to a Raza id; KEY_NOMBRE is
     * likewise reused as the name column of both tables.
     */
    public static final String KEY_IDRAZA = "IdRaza";
    public static final String KEY_RAZA = "Raza";
    public static final String KEY_RUTA_FOTO = "RutaFoto";
    public static final String KEY_COLOR = "MarkerColor";
    /**
     * createGPS stores this as the integer 1 or 0, and cursorToGps reads it back as true only when
     * the value is 1.
     */
    public static final String KEY_MOSTRAR = "Mostrar";

    // Tabla de Configuracion
    public static final String KEY_PARAMETRO = "Parametro";
    public static final String KEY_VALOR = "Valor";



    // Nombres de las tablas
    public static final String DATABASE_GPS = "GPS";
    /**
     * Table names equal the simple names of the classes registered with Cupboard in
     * DataBaseHelper, which Cupboard uses to name the tables it creates.
     */
    public static final String DATABASE_USUARIO = "Usuario";
    public static final String DATABASE_CONFIGURACION = "Configuracion";
    public static final String DATABASE_RAZA = "Raza";


    /**
     * Stores the activity only. No database is opened until open() is called, which DBManager does
     * right after construction.
     */
    public DBAdapter(Activity a) {
        activity = a;
    }

    /*
    Manejo de la base de datos. Abrir y cerrar base de datos.
     */
    public DBAdapter open() throws SQLException {
        dbHelper = new DataBaseHelper(activity);
        // On first access, getWritableDatabase creates the file and runs onCreate, or runs
        // onUpgrade when the stored version differs from DataBaseHelper's version.
        database = dbHelper.getWritableDatabase();
        // Returns this so that construction and opening can be chained, as DBManager does.
        return this;
    }

    public void close() {
        // Closes the helper, which closes the database it opened. Any later use needs a fresh
        // open().
        dbHelper.close();
    }





    // TABLA GPS

    /*
    Metodo para crear nuevos registros en la tabla de GPS.
     */
    public void createGPS(List<GPS> gpsList) {

        // The nine placeholders are bound below in this column order. IdGps is supplied by the
        // caller rather than generated.
        final String sql = "insert into " +  DATABASE_GPS + " ("
                + KEY_IDGPS + ", " + KEY_IMEI + ", " + KEY_NUMERO + ", " + KEY_NOMBRE + ", " + KEY_IDRAZA + ", " + KEY_RAZA
                + ", " + KEY_RUTA_FOTO + ", " + KEY_COLOR + ", " + KEY_MOSTRAR + ") values (?, ?, ?, ?,?,?,?,?,?);";

        // One transaction covers the whole list, so its rows are committed together or rolled back
        // together if a bind or insert throws.
        database.beginTransaction();

        // Compiled once and reused for every entity. Each loop pass replaces the bindings.
        SQLiteStatement stmt = database.compileStatement(sql);

        try {
            for (GPS gps : gpsList) {
                stmt.bindString(1, gps.getIdGps());
                stmt.bindString(2, gps.getImei());
                stmt.bindString(3, gps.getNumero());
                stmt.bindString(4, gps.getNombre());
                stmt.bindString(5, gps.getIdRaza());
                stmt.bindString(6, gps.getRaza());
                stmt.bindString(7, gps.getRutaFoto());
                stmt.bindString(8, gps.getMarkerColor());
                // Booleans are stored as 1 or 0.
                stmt.bindLong(9, gps.isMostrar() ? 1 : 0);

                // The existence check runs on the same connection inside the open transaction, so
                // it sees rows inserted earlier in this loop. For example, a list holding the same
                // IdGps twice inserts the first entry and then updates the row with the second.
                List<GPS> gp = fetchGPS(gps.getIdGps());
                if (gp.size() == 0) {

                    // New id: all nine bound values are inserted.
                    stmt.executeInsert();
                    stmt.clearBindings();
                } else {

                    // Known id: only Numero, Nombre, IdRaza and Raza change. Imei, RutaFoto,
                    // MarkerColor and Mostrar keep their stored values.
                    updateServiceGPS(gps);
                }

            }
            // Reached only if no exception left the loop. Otherwise endTransaction rolls back
            // every row from this call.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Changes the four editable fields of the row matching IdGps. When createGPS calls it, this
     * transaction nests inside the outer one, and Android commits nothing until the outermost
     * transaction ends successfully.
     */
    public void updateServiceGPS(GPS gps) {

        final String sql = "update " +  DATABASE_GPS + " set "
                + KEY_NUMERO + "=?, " + KEY_NOMBRE + "=?, " + KEY_IDRAZA + "=?, " + KEY_RAZA
                + "=? where " + KEY_IDGPS + "=? ;";

        database.beginTransaction();

        SQLiteStatement stmt = database.compileStatement(sql);

        try {

            stmt.bindString(1, gps.getNumero());
            stmt.bindString(2, gps.getNombre());
            stmt.bindString(3, gps.getIdRaza());
            stmt.bindString(4, gps.getRaza());
            // Bound last because the where clause comes after the four set values.
            stmt.bindString(5, gps.getIdGps());

            stmt.executeInsert();
            stmt.clearBindings();

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Removes the single row whose IdGps matches. An unknown id deletes nothing and raises no
     * error.
     */
    public void deleteGps(GPS gps) {

        final String sql = "delete from " + DATABASE_GPS + " where " +
                KEY_IDGPS + "=? ;";

        database.beginTransaction();

        SQLiteStatement stmt = database.compileStatement(sql);

        try {

            stmt.bindString(1, gps.getIdGps());

            stmt.execute();
            stmt.clearBindings();

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes every listed id in one transaction, so either all listed rows go or, if a statement
     * throws, none do.
     */
    public void deleteGpsList(List<GPS> gpsList) {

        final String sql = "delete from " + DATABASE_GPS + " where " +
                KEY_IDGPS + "=? ;";

        database.beginTransaction();

        SQLiteStatement stmt = database.compileStatement(sql);

        try {
            for (GPS gps : gpsList) {
                stmt.bindString(1, gps.getIdGps());

                stmt.executeInsert();
                stmt.clearBindings();
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Empties the GPS table but keeps its structure.
     */
    public void deleteAllGPS() {

        final String sql = "delete from " + DATABASE_GPS + " ;";

        database.beginTransaction();

        SQLiteStatement stmt = database.compileStatement(sql);

        try {

            stmt.execute();
            stmt.clearBindings();

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns a list rather than one object. An empty list means no row has that id, which is the
     * test createGPS uses. String.valueOf passes a null id on as the text "null".
     */
    public List<GPS> fetchGPS(String idGps) {
        Cursor mCursor = database.query(DATABASE_GPS, new String[] { KEY_IDGPS,
                        KEY_IMEI, KEY_NUMERO, KEY_NOMBRE, KEY_IDRAZA, KEY_RAZA, KEY_RUTA_FOTO, KEY_COLOR, KEY_MOSTRAR }, KEY_IDGPS + "=?",
                new String[] { String.valueOf(idGps) }, null, null, null);
        // Positions the cursor on the first row, because the converter reads from the current
        // position until it passes the last row.
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return cursorToGps(mCursor);
    }

    /**
     * Same query keyed on Imei. It returns every matching row in cursor order.
     */
    public List<GPS> fetchGPSByImei(String imei) {
        Cursor mCursor = database.query(DATABASE_GPS, new String[] { KEY_IDGPS,
                        KEY_IMEI, KEY_NUMERO, KEY_NOMBRE, KEY_IDRAZA, KEY_RAZA, KEY_RUTA_FOTO, KEY_COLOR, KEY_MOSTRAR }, KEY_IMEI + "=?",
                new String[] { String.valueOf(imei) }, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return cursorToGps(mCursor);
    }

    /**
     * Returns all rows with no filter or ordering, so the list order is whatever SQLite returns.
     */
    public List<GPS> fetchAllGps() {

        Cursor mCursor = database.query(DATABASE_GPS,
                new String[] { KEY_IDGPS, KEY_IMEI, KEY_NUMERO, KEY_NOMBRE, KEY_IDRAZA, KEY_RAZA, KEY_RUTA_FOTO, KEY_COLOR, KEY_MOSTRAR }, null,
                null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return cursorToGps(mCursor);
    }

    /**
     * Converts rows from the current position to the end. Exceptions are printed and swallowed, so
     * a failure returns the rows built before it, or an empty list.
     */
    private List<GPS> cursorToGps(Cursor cursor) {

        List<GPS> Gps = new ArrayList<GPS>();
        try {
            if (cursor.getCount() > 0) {

                // Column indexes are looked up by name once, so the column order of the query does
                // not matter.
                int idIndex = cursor.getColumnIndex(KEY_IDGPS);
                int imeiIndex = cursor.getColumnIndex(KEY_IMEI);
                int numeroIndex = cursor.getColumnIndex(KEY_NUMERO);
                int nombreIndex = cursor.getColumnIndex(KEY_NOMBRE);
                int idrazaIndex = cursor.getColumnIndex(KEY_IDRAZA);
                int razaIndex = cursor.getColumnIndex(KEY_RAZA);
                int rutaIndex = cursor.getColumnIndex(KEY_RUTA_FOTO);
                int colorIndex = cursor.getColumnIndex(KEY_COLOR);
                int mostrarIndex = cursor.getColumnIndex(KEY_MOSTRAR);

                while (!cursor.isAfterLast()) {

                    String IdGps = cursor.getString(idIndex);
                    String Imei = cursor.getString(imeiIndex);
                    String Numero = cursor.getString(numeroIndex);
                    String Nombre = cursor.getString(nombreIndex);
                    String IdRaza = cursor.getString(idrazaIndex);
                    String Raza = cursor.getString(razaIndex);
                    String Ruta = cursor.getString(rutaIndex);
                    String Color = cursor.getString(colorIndex);
                    Long Mostrar = cursor.getLong(mostrarIndex);
                    // Any stored value other than 1, including 0, becomes false.
                    boolean mostrar = (Mostrar == 1);


                    // Arguments follow the GPS constructor order, not the query order: IdGps,
                    // IdRaza, Raza, Imei, Nombre, Numero, Ruta, Color, mostrar.
                    GPS gps = new GPS( IdGps, IdRaza, Raza, Imei, Nombre, Numero, Ruta, Color, mostrar);
                    Gps.add(gps);

                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed here on both the success and the error path, so callers never
            // receive an open cursor.
            cursor.close();
        }
        return Gps;

    }






    // TABLA RAZA

    /*
    Metodo para crear nuevos registros en la tabla de RAZA.
     */
    public void createRaza(List<Raza> razaList) {

        // Plain insert with no existence check, unlike createGPS and createConfiguracion.
        final String sql = "insert into " +  DATABASE_RAZA + " ("
                + KEY_IDRAZA + ", " + KEY_NOMBRE + ") values (?, ?);";

        database.beginTransaction();

        SQLiteStatement stmt = database.compileStatement(sql);

        try {
            // All rows are inserted in one transaction, so a throw part way through rolls back the
            // earlier inserts of the same call.
            for (Raza raza : razaList) {
                stmt.bindString(1, raza.getIdRaza());
                stmt.bindString(2, raza.getNombre());

                stmt.executeInsert();
                stmt.clearBindings();
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }



    /**
     * Deletes the row for each listed IdRaza inside one transaction. The other fields of each
     * entry are ignored.
     */
    public void deleteRazaList(List<Raza> razas) {

        final String sql = "delete from " + DATABASE_RAZA + " where " +
                KEY_IDRAZA + "=? ;";

        database.beginTransaction();

        SQLiteStatement stmt = database.compileStatement(sql);

        try {
            for (Raza raza : razas) {
                stmt.bindString(1, raza.getIdRaza());
                stmt.executeInsert();
                stmt.clearBindings();
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Empties the Raza table but keeps its structure.
     */
    public void deleteAllRaza() {

        final String sql = "delete from " + DATABASE_RAZA + " ;";

        database.beginTransaction();

        SQLiteStatement stmt = database.compileStatement(sql);

        try {

            stmt.execute();
            stmt.clearBindings();

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }


    /**
     * Returns every Raza row as an object, or an empty list when the table is empty.
     */
    public List<Raza> fetchAllRaza() {

        Cursor mCursor = database.query(DATABASE_RAZA,
                new String[] { KEY_IDRAZA, KEY_NOMBRE }, null,
                null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return cursorToRaza(mCursor);
    }

    /**
     * Same pattern as cursorToGps with two columns. Errors are printed, and the rows read so far
     * are returned.
     */
    private List<Raza> cursorToRaza(Cursor cursor) {

        List<Raza> Razas = new ArrayList<Raza>();
        try {
            if (cursor.getCount() > 0) {

                int idIndex = cursor.getColumnIndex(KEY_IDRAZA);
                int nombreIndex = cursor.getColumnIndex(KEY_NOMBRE);

                while (!cursor.isAfterLast()) {

                    String IdRaza = cursor.getString(idIndex);
                    String Nombre = cursor.getString(nombreIndex);

                    Raza raza = new Raza(IdRaza, Nombre);
                    Razas.add(raza);

                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return Razas;

    }






    //TABLA USUARIO

    public void createUsuario(List<Usuario> userList) {

        // Bind positions 1 to 9 below follow this column list, so a change to one must be mirrored
        // in the other.
        final String sql = "insert into " +  DATABASE_USUARIO + " ("
                + KEY_IDUSUARIO + ", " + KEY_CORREO + ", " + KEY_CIUDAD + ", " + KEY_DEPARTAMENTO + ", " + KEY_PAIS + ", " + KEY_ROLE
                + ", " + KEY_USUARIO + ", " + KEY_PASSWORD + ", " + KEY_TOKEN + ") values (?, ?, ?, ?,?,?,?,?,?);";

        database.beginTransaction();

        SQLiteStatement stmt = database.compileStatement(sql);

        try {
            // Each entry is inserted as given, with no lookup of an existing IdUsuario.
            for (Usuario usuario : userList) {

                stmt.bindString(1, usuario.getIdUsuario());
                stmt.bindString(2, usuario.getCorreo());
                stmt.bindString(3, usuario.getCiudad());
                stmt.bindString(4, usuario.getDepartamento());
                stmt.bindString(5, usuario.getPais());
                stmt.bindString(6, usuario.getRole());
                stmt.bindString(7, usuario.getUsuario());
                stmt.bindString(8, usuario.getPassword());
                stmt.bindString(9, usuario.getToken());


                stmt.executeInsert();
                stmt.clearBindings();

            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes the row matching the user's IdUsuario. The other fields of the argument are ignored.
     */
    public void deleteUsuario(Usuario usuario) {

        final String sql = "delete from " + DATABASE_USUARIO + " where " +
                KEY_IDUSUARIO + "=? ;";

        database.beginTransaction();

        SQLiteStatement stmt = database.compileStatement(sql);

        try {

            stmt.bindString(1, usuario.getIdUsuario());

            stmt.execute();
            stmt.clearBindings();

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Empties the Usuario table in one statement.
     */
    public void deleteAllUsuario() {

        final String sql = "delete from " + DATABASE_USUARIO + " ;";

        database.beginTransaction();

        SQLiteStatement stmt = database.compileStatement(sql);

        try {

            stmt.execute();
            stmt.clearBindings();

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the matching users as a list, which is empty when no user has that id.
     */
    public List<Usuario> fetchUsuario(String idUsuario) {
        Cursor mCursor = database.query(DATABASE_USUARIO, new String[] { KEY_IDUSUARIO,
                        KEY_CORREO, KEY_CIUDAD, KEY_DEPARTAMENTO, KEY_PAIS, KEY_ROLE, KEY_USUARIO, KEY_PASSWORD, KEY_TOKEN }, KEY_IDUSUARIO + "=?",
                new String[] { String.valueOf(idUsuario) }, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return cursorToUsuario(mCursor);
    }

    /**
     * Returns every user row with no filter or ordering.
     */
    public List<Usuario> fetchAllUsuario() {

        Cursor mCursor = database.query(DATABASE_USUARIO,
                new String[] { KEY_IDUSUARIO, KEY_CORREO, KEY_CIUDAD, KEY_DEPARTAMENTO, KEY_PAIS, KEY_ROLE, KEY_USUARIO, KEY_PASSWORD, KEY_TOKEN }, null,
                null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return cursorToUsuario(mCursor);
    }

    /**
     * Reads every user row from the current position. Errors are printed and swallowed, and the
     * cursor is always closed.
     */
    private List<Usuario> cursorToUsuario(Cursor cursor) {

        List<Usuario> Usuarios = new ArrayList<Usuario>();
        try {
            if (cursor.getCount() > 0) {

                int idIndex = cursor.getColumnIndex(KEY_IDUSUARIO);
                int usuarioIndex = cursor.getColumnIndex(KEY_USUARIO);
                int passwordIndex = cursor.getColumnIndex(KEY_PASSWORD);
                int correoIndex = cursor.getColumnIndex(KEY_CORREO);
                int ciudadIndex = cursor.getColumnIndex(KEY_CIUDAD);
                int deptoIndex = cursor.getColumnIndex(KEY_DEPARTAMENTO);
                int paisIndex = cursor.getColumnIndex(KEY_PAIS);
                int roleIndex = cursor.getColumnIndex(KEY_ROLE);
                int tokenIndex = cursor.getColumnIndex(KEY_TOKEN);


                while (!cursor.isAfterLast()) {

                    String IdUsuario = cursor.getString(idIndex);
                    String Usuario = cursor.getString(usuarioIndex);
                    String Password = cursor.getString(passwordIndex);
                    String Correo = cursor.getString(correoIndex);
                    String Ciudad = cursor.getString(ciudadIndex);
                    String Departamento = cursor.getString(deptoIndex);
                    String Pais = cursor.getString(paisIndex);
                    String Role = cursor.getString(roleIndex);
                    String Token = cursor.getString(tokenIndex);


                    // Arguments follow the Usuario constructor order: Ciudad, Correo,
                    // Departamento, IdUsuario, Pais, Password, Role, Token, Usuario.
                    Usuario usuario = new Usuario(Ciudad, Correo, Departamento, IdUsuario, Pais, Password, Role, Token, Usuario);
                    Usuarios.add(usuario);

                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return Usuarios;

    }




    // TABLA CONFIGURACION

    public void createConfiguracion(List<Configuracion> configuracionList) {

        // Configuracion rows are keyed by Parametro and hold only two columns.
        final String sql = "insert into " +  DATABASE_CONFIGURACION + " (" + KEY_PARAMETRO
                + ", " + KEY_VALOR + ") values (?, ?);";

        database.beginTransaction();

        SQLiteStatement stmt = database.compileStatement(sql);

        try {
            for (Configuracion configuracion : configuracionList) {

                stmt.bindString(1, configuracion.getParametro());
                stmt.bindString(2, configuracion.getValor());

                // Reads the stored row for this key. A null parametro from the lookup is taken to
                // mean the key is not stored yet.
                Configuracion config = fetchConfiguracion(configuracion.getParametro());
                if( config.getParametro() == null){

                    // New key: it is inserted.
                    stmt.executeInsert();
                    stmt.clearBindings();

                } else {

                    // Existing key: only its value is rewritten. For example, storing
                    // TiempoActualizacion again after onCreate seeded it updates that row instead
                    // of adding a second one.
                    updateConfiguracion(configuracion);

                }

            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Sets Valor on the row whose Parametro matches. A key that is not in the table changes
     * nothing.
     */
    public void updateConfiguracion(Configuracion configuracion){

        final String sql = "update " +  DATABASE_CONFIGURACION + " set "
                + KEY_VALOR + "=? where " + KEY_PARAMETRO + "=? ;";

        database.beginTransaction();

        SQLiteStatement stmt = database.compileStatement(sql);

        try {

            stmt.bindString(1, configuracion.getValor());
            stmt.bindString(2, configuracion.getParametro());

            stmt.execute();
            stmt.clearBindings();

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

    }

    /**
     * Deletes the entry for one key. Valor is not consulted.
     */
    public void deleteConfiguracion(Configuracion configuracion) {

        final String sql = "delete from " + DATABASE_CONFIGURACION + " where " +
                KEY_PARAMETRO + "=?  ;";

        database.beginTransaction();

        SQLiteStatement stmt = database.compileStatement(sql);

        try {

            stmt.bindString(1, configuracion.getParametro());

            stmt.execute();
            stmt.clearBindings();

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Removes all keys, including those DataBaseHelper seeds. The seeded keys return only on the
     * next onCreate or onUpgrade.
     */
    public void deleteAllConfiguracion() {

        final String sql = "delete from " + DATABASE_CONFIGURACION + " ;";

        database.beginTransaction();

        SQLiteStatement stmt = database.compileStatement(sql);

        try {

            stmt.execute();
            stmt.clearBindings();

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns a single Configuracion rather than a list, unlike the other fetch methods.
     */
    public Configuracion fetchConfiguracion(String parametro) {
        Cursor mCursor = database.query(DATABASE_CONFIGURACION, new String[] { KEY_PARAMETRO,
                        KEY_VALOR }, KEY_PARAMETRO + "=?", new String[] { String.valueOf(parametro) }, null,
                null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return cursorToConfiguracion(mCursor);
    }

    /**
     * Starts from a no-argument Configuracion, which is returned unchanged when no row matches or
     * reading fails.
     */
    private Configuracion cursorToConfiguracion(Cursor cursor) {

        Configuracion configuracion = new Configuracion();
        try {
            if (cursor.getCount() > 0) {

                int codParametroIndex = cursor.getColumnIndex(KEY_PARAMETRO);
                int codValorIndex = cursor.getColumnIndex(KEY_VALOR);

                // Each pass replaces the previous result, so if several rows match, the last one
                // wins.
                while (!cursor.isAfterLast()) {

                    String Parametro = cursor.getString(codParametroIndex);
                    String Valor = cursor.getString(codValorIndex);

                    configuracion = new Configuracion(Parametro, Valor);

                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return configuracion;

    }
}
