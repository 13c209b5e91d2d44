/*
 * Gives access to stored breed records through the adapter fetched from DBManager.getInstance in
 * the constructor. Each method forwards to one adapter call: list all breeds, insert a list,
 * delete all, or delete a given list. No filtering or transformation happens here.
 */
package co.com.zenbevo.pettracker.database.dao;

import android.app.Activity;

import co.com.zenbevo.pettracker.database.DBAdapter;
import co.com.zenbevo.pettracker.database.DBManager;
import co.com.zenbevo.pettracker.entities.Raza;
import co.com.zenbevo.pettracker.util.Functions;

import java.util.List;

public class RazaDAO {

	// Activity
	private Activity mActivity = null;
	/**
	 * Set in the constructor and used by every method as the only route to the database.
	 */
	private DBAdapter dbAdapter = null;

	// Mis funciones
	private Functions funciones;

	public RazaDAO(Activity fa) {
		this.mActivity = fa;
		funciones = new Functions(mActivity);
		dbAdapter = DBManager.getInstance(mActivity);
	}
	// ----------------------------- functions -----------------------------

	// *****************************************************************************************************
	// Consultas
	// *****************************************************************************************************

	// Consultar las Razas
	public List<Raza> ConsultarTodosRaza() {
		// Returns the adapter's list as is; whether it can be empty depends on fetchAllRaza.
		return dbAdapter.fetchAllRaza();
	}

	// *****************************************************************************************************
	// Guardar
	// *****************************************************************************************************

	// Crear Raza
	public void CrearRaza(List<Raza> razaList) {
		// The whole list goes to createRaza in a single call.
		dbAdapter.createRaza(razaList);
	}

	// *****************************************************************************************************
	// Eliminar
	// *****************************************************************************************************

	// Eliminar todas las Razas
	public void EliminarTodosRaza() {
		dbAdapter.deleteAllRaza();
	}

	// Eliminar una lista de razas
	public void EliminarRazasList(List<Raza> razaList) {
		// Deletes exactly the records passed in, unlike EliminarTodosRaza, which clears all
		// breeds.
		dbAdapter.deleteRazaList(razaList);
	}
}
