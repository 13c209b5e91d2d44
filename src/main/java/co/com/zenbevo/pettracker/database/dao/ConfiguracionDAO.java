/*
 * Reads and writes configuration records through the adapter returned by DBManager.getInstance,
 * which the constructor fetches along with a Functions helper built from the Activity. Each query,
 * insert and delete method forwards to one adapter call. Nothing is cached here, so every call
 * goes to the database through that adapter.
 */
package co.com.zenbevo.pettracker.database.dao;

import android.app.Activity;

import co.com.zenbevo.pettracker.database.DBAdapter;
import co.com.zenbevo.pettracker.database.DBManager;
import co.com.zenbevo.pettracker.entities.Configuracion;
import co.com.zenbevo.pettracker.util.Functions;

import java.util.List;

public class ConfiguracionDAO {

	// Activity
	private Activity mActivity = null;
	/**
	 * Assigned once in the constructor and used by every method, so it is the class's only route
	 * to the database.
	 */
	private DBAdapter dbAdapter = null;

	// Mis funciones
	private Functions funciones;

	public ConfiguracionDAO(Activity fa) {
		this.mActivity = fa;
		funciones = new Functions(mActivity);
		dbAdapter = DBManager.getInstance(mActivity);
	}
	// ----------------------------- functions -----------------------------

	// *****************************************************************************************************
	// Consultas
	// *****************************************************************************************************

	// Consultar Configuracion por parametro
	public Configuracion ConsultarConfiguracion(String parametro) {
		// Returns whatever fetchConfiguracion gives for this parameter key; no null check or
		// default is applied here, so an unknown key is handled however the adapter handles it.
		return dbAdapter.fetchConfiguracion(parametro);
	}

	// *****************************************************************************************************
	// Guardar
	// *****************************************************************************************************

	// Crear Configuracion
	public void CrearConfiguracion(List<Configuracion> cfgList) {
		// The whole list goes to the adapter in a single call, and an empty list is passed on as
		// is.
		dbAdapter.createConfiguracion(cfgList);
	}

	// *****************************************************************************************************
	// Eliminar
	// *****************************************************************************************************

	// Eliminar todas las configuraciones
	public void EliminarTodosConfiguracion() {
		// Clears every configuration row, not only those matching a parameter.
		dbAdapter.deleteAllConfiguracion();
	}

	// Eliminar una configuracion
	public void EliminarConfiguracion(Configuracion conf) {
		// Deletes only the given record, unlike EliminarTodosConfiguracion.
		dbAdapter.deleteConfiguracion(conf);
	}
}
