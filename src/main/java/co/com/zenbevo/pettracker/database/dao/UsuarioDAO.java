/*
 * Reads and writes stored user records through the adapter fetched from DBManager.getInstance in
 * the constructor. ConsultarTodosUsuario returns every row. ConsultarUsuario reuses the same full
 * fetch but keeps only the first row, and returns a new empty Usuario when there is none.
 */
package co.com.zenbevo.pettracker.database.dao;

import android.app.Activity;

import co.com.zenbevo.pettracker.database.DBAdapter;
import co.com.zenbevo.pettracker.database.DBManager;
import co.com.zenbevo.pettracker.entities.Usuario;
import co.com.zenbevo.pettracker.util.Functions;

import java.util.List;

public class UsuarioDAO {

	// Activity
	private Activity mActivity = null;
	/**
	 * Set once in the constructor; both queries and all writes go through it.
	 */
	private DBAdapter dbAdapter = null;

	// Mis funciones
	private Functions funciones;

	public UsuarioDAO(Activity fa) {
		this.mActivity = fa;
		funciones = new Functions(mActivity);
		dbAdapter = DBManager.getInstance(mActivity);
	}
	// ----------------------------- functions -----------------------------

	// *****************************************************************************************************
	// Consultas
	// *****************************************************************************************************

	// Consultar todos los usuarios
	public List<Usuario> ConsultarTodosUsuario() {
		return dbAdapter.fetchAllUsuario();
	}

	// Consultar el usuario
	public Usuario ConsultarUsuario() {
		List<Usuario> listaUsuario = dbAdapter.fetchAllUsuario();
		// Unlike the GPS lookups this never returns null: with no stored users it returns a new
		// Usuario, so callers cannot use a null check to tell whether a user exists.
		return (listaUsuario.size() > 0) ? listaUsuario.get(0) : new Usuario();
	}

	// *****************************************************************************************************
	// Guardar
	// *****************************************************************************************************

	// Crear Usuario
	public void CrearUsuario(List<Usuario> usrList) {
		// Inserts the given list in one adapter call.
		dbAdapter.createUsuario(usrList);
	}

	// *****************************************************************************************************
	// Eliminar
	// *****************************************************************************************************

	// Eliminar todos los usuarios
	public void EliminarTodosUsuario() {
		// Clears every user row, so a later ConsultarUsuario returns a new empty Usuario.
		dbAdapter.deleteAllUsuario();
	}
}
