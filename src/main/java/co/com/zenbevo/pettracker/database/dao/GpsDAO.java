/*
 * Gives access to stored GPS device records through the adapter fetched from DBManager.getInstance
 * in the constructor. Listing, inserting and deleting forward directly to the adapter. The two
 * single-record lookups take the list the adapter returns and reduce it to its first element, or
 * to null when it is empty. Callers of those lookups must therefore check for null before using
 * the result.
 */
package co.com.zenbevo.pettracker.database.dao;

import android.app.Activity;

import co.com.zenbevo.pettracker.database.DBAdapter;
import co.com.zenbevo.pettracker.database.DBManager;
import co.com.zenbevo.pettracker.entities.GPS;
import co.com.zenbevo.pettracker.util.Functions;

import java.util.List;

public class GpsDAO {

	// Activity
	private Activity mActivity = null;
	private DBAdapter dbAdapter = null;

	// Mis funciones
	private Functions funciones;

	public GpsDAO(Activity fa) {
		this.mActivity = fa;
		funciones = new Functions(mActivity);
		dbAdapter = DBManager.getInstance(mActivity);
	}
	// ----------------------------- functions -----------------------------

	// *****************************************************************************************************
	// Consultas
	// *****************************************************************************************************

	// Consultar Gps
	public List<GPS> ConsultarTodosGPS() {
		// Returns the adapter's list unchanged.
		return dbAdapter.fetchAllGps();
	}

	public GPS ConsultarGPSByImei(String imei) {
		List<GPS> listaGps = dbAdapter.fetchGPSByImei(imei);
		// Only the first match is kept, so if several records share an IMEI the rest are ignored;
		// an empty result yields null.
		return (listaGps.size() > 0) ? listaGps.get(0) : null;
	}

	public GPS ConsultarGPS(String idGps) {
		List<GPS> listaGps = dbAdapter.fetchGPS(idGps);
		// Same first-or-null reduction as the IMEI lookup: an adapter result of two records
		// returns the first, and an empty result returns null.
		return (listaGps.size() > 0) ? listaGps.get(0) : null;
	}

	// *****************************************************************************************************
	// Guardar
	// *****************************************************************************************************

	// Crear GPS
	public void CrearGps(List<GPS> gpsList) {
		// Inserts the whole list in one adapter call.
		dbAdapter.createGPS(gpsList);
	}

	// *****************************************************************************************************
	// Eliminar
	// *****************************************************************************************************

	// Eliminar todos los gps
	public void EliminarTodosGps() {
		// Removes every GPS row, unlike the single and list deletes below.
		dbAdapter.deleteAllGPS();
	}

	// Eliminar un gps
	public void EliminarGps(GPS gps) {
		dbAdapter.deleteGps(gps);
	}

	// Eliminar una lista de gps
	public void EliminarGPSList(List<GPS> gpsDeleteList) {
		// Hands the whole list to the adapter in one call rather than looping over EliminarGps.
		dbAdapter.deleteGpsList(gpsDeleteList);
	}
}
