/*
 * Holds an alarm's id and active flag and converts them to a JSON object whose keys, IdAlarma and
 * Activo, match the field names.
 */
package co.com.zenbevo.pettracker.entities;

import org.json.JSONException;
import org.json.JSONObject;

public class Alarma
{
	private int IdAlarma;
	private boolean Activo;
	
	public Alarma(boolean activo, int idAlarma)
	{
		super();
		Activo = activo;
		IdAlarma = idAlarma;
	}

	public Alarma()
	{
		super();
	}

	public int getIdAlarma()
	{
		return IdAlarma;
	}

	public void setIdAlarma(int idAlarma)
	{
		IdAlarma = idAlarma;
	}

	public boolean isActivo()
	{
		return Activo;
	}

	public void setActivo(boolean activo)
	{
		Activo = activo;
	}
	
	/**
	 * Builds a fresh object on each call. A JSONException is caught and printed, so the method
	 * never throws and may return an object lacking the keys not yet added.
	 */
	public JSONObject getJSONObject()
	{
		JSONObject alarma = new JSONObject();
		
		try {
			alarma.put("IdAlarma", this.getIdAlarma());
			alarma.put("Activo", this.isActivo());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return alarma;
	}
}
