/*
 * Sends requests to a remote service whose address is the URL and port joined by a colon. Each
 * interface method builds a JSONObject of named fields and passes it, with a server function name,
 * to getResponsePost. That method wraps both in a Funcion/Datos envelope and posts the JSON text
 * to the server root through a new RestServices. getResposeGet instead appends a query path and
 * issues a GET. Responses come back as raw strings for the caller to parse, and JSON, interruption
 * and execution exceptions propagate to the caller.
 */
package co.com.zenbevo.pettracker.service;

import co.com.zenbevo.pettracker.base.IProxy;

import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Proxy implements IProxy {

	private String server;

	public Proxy(String url, String port) {
		this.server = url + ":" + port;
	}

	// Metodo para funcion Service por GET
	public String getResposeGet(String query)
			throws InterruptedException, ExecutionException, JSONException {

		RestServices rest = new RestServices();

		// Obtener datos del Restservice
		return rest.makeHttpRequestGetEntity(server + "/" + query);
	}

	// Metodo para funcion Service por POST
	public String getResponsePost(String funcion, JSONObject datos)
			throws InterruptedException, ExecutionException, JSONException {

		RestServices rest = new RestServices();

		// Every POST uses the same envelope: Funcion names the server operation and Datos carries
		// the arguments object. The envelope goes to the server root, not to a per-function path.
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("Funcion", funcion);
		jsonObj.put("Datos", datos);

		// Obtener datos del Restservice
		return rest.makeHttpRequestPostEntityJson(server, jsonObj.toString());
	}

	/**
	 * Posts ObtenerDispositivos with the device identifier and its type.
	 */
	@Override
	public String GetAllDevices(String dispositivo, String tipo)
			throws InterruptedException, ExecutionException, JSONException {
		JSONObject data = new JSONObject();

		data.put("Dispositivo", dispositivo);
		data.put("Tipo", tipo);

		// Obtener datos del Restservice
		return getResponsePost("ObtenerDispositivos", data);
	}

	/**
	 * Looks up by IMEI; the function name sent is ObtenerPosicion, not the method name.
	 */
	@Override
	public String GetCurrentPosition(String imei) throws InterruptedException,
			ExecutionException, JSONException {
		JSONObject data = new JSONObject();

		data.put("Imei", imei);

		// Obtener datos del Restservice
		return getResponsePost("ObtenerPosicion", data);
	}

	/**
	 * Sends the session token and the date string as given, under ObtenerDatosSesion.
	 */
	@Override
	public String ObtenerInformacionSesion(String token, String fecha)
			throws InterruptedException, ExecutionException, JSONException {
		JSONObject data = new JSONObject();

		data.put("Token", token);
		data.put("Fecha", fecha);

		// Obtener datos del Restservice
		return getResponsePost("ObtenerDatosSesion", data);
	}

	/**
	 * Sends the current and new username and password, the email, device details and date together
	 * in one envelope.
	 */
	@Override
	public String IniciarNuevaSesion(String dispositivo, String tipo,
			String os, String usuario, String password, String usuarioNew,
			String passwordNew, String email, String fecha)
			throws InterruptedException, ExecutionException, JSONException {
		JSONObject data = new JSONObject();

		data.put("Dispositivo", dispositivo);
		data.put("Tipo", tipo);
		data.put("OS", os);
		data.put("Usuario", usuario);
		data.put("Password", password);
		data.put("Fecha", fecha);
		data.put("UsuarioNew", usuarioNew);
		data.put("PasswordNew", passwordNew);
		data.put("Email", email);

		// Obtener datos del Restservice
		return getResponsePost("IniciarNuevaSesion", data);
	}

	/**
	 * Uses the same device and credential fields as IniciarNuevaSesion, without the new-account
	 * fields.
	 */
	@Override
	public String IniciarSesion(String dispositivo, String tipo, String os,
			String usuario, String password, String fecha)
			throws InterruptedException, ExecutionException, JSONException {
		JSONObject data = new JSONObject();

		data.put("Dispositivo", dispositivo);
		data.put("Tipo", tipo);
		data.put("OS", os);
		data.put("Usuario", usuario);
		data.put("Password", password);
		data.put("Fecha", fecha);

		// Obtener datos del Restservice
		return getResponsePost("IniciarSesion", data);
	}

	/**
	 * Sends only the token, so the server identifies the session to close by the token alone.
	 */
	@Override
	public String CerrarSesion(String token) throws InterruptedException,
			ExecutionException, JSONException {
		JSONObject data = new JSONObject();

		data.put("Token", token);

		// Obtener datos del Restservice
		return getResponsePost("CerrarSesion", data);
	}

	/**
	 * The server function sent is GuardarGps: the pet's breed id and name are saved against the
	 * GPS id.
	 */
	@Override
	public String GuardarMascota(String idGps, String idRaza, String nombre)
			throws InterruptedException, ExecutionException, JSONException {
		JSONObject data = new JSONObject();

		data.put("IdGps", idGps);
		data.put("IdRaza", idRaza);
		data.put("Nombre", nombre);

		// Obtener datos del Restservice
		return getResponsePost("GuardarGps", data);
	}

	/**
	 * The command and its value travel under the short keys Cmd and Val.
	 */
	@Override
	public String EstadoDispositivo(String imei, String cmd, String value)
			throws InterruptedException, ExecutionException, JSONException {
		JSONObject data = new JSONObject();

		data.put("Imei", imei);
		data.put("Cmd", cmd);
		data.put("Val", value);

		// Obtener datos del Restservice
		return getResponsePost("EstadoDispositivo", data);
	}

	@Override
	public String GuardarAlarma(String token, String jsonAlarma)
			throws InterruptedException, ExecutionException, JSONException {
		JSONObject data = new JSONObject();

		data.put("Token", token);
		// jsonAlarma must be the text of a JSON array; parsing it here nests it as an array rather
		// than a quoted string. Text that is not an array makes the JSONArray constructor throw
		// JSONException before any request is sent.
		data.put("Alarma", new JSONArray(jsonAlarma));

		// Obtener datos del Restservice
		return getResponsePost("GuardarAlarma", data);
	}

	/**
	 * Both dates are passed as strings in whatever format the caller supplies; no parsing or range
	 * check happens here.
	 */
	@Override
	public String ObtenerPosicionesRuta(String imei, String fechaInicio,
			String fechaFin) throws InterruptedException, ExecutionException,
			JSONException {
		JSONObject data = new JSONObject();

		data.put("Imei", imei);
		data.put("FechaInicio", fechaInicio);
		data.put("FechaFin", fechaFin);

		// Obtener datos del Restservice
		return getResponsePost("ObtenerPosicionesRuta", data);
	}
}
