/*
 * Plain data holder for one tracked GPS device: ids, breed, IMEI, name, number, photo path, map
 * marker colour and a visibility flag, read and written through getters and setters.
 */
package co.com.zenbevo.pettracker.entities;

public class GPS {
	
	private String IdGps;
	private String IdRaza;
	private String Raza;
	private String Imei;
	private String Nombre;
	private String Numero;
	/**
	 * The defaults for the photo path, marker colour and Mostrar apply only to the no-argument
	 * constructor; the full constructor overwrites all three with its arguments, even null.
	 */
	private String RutaFoto = "";
	private String MarkerColor = "#e27a28";
	private boolean Mostrar = true;
	
	public GPS(){
	}
	
	/**
	 * Assigns every field from the arguments, so none of the declared defaults survives this
	 * constructor.
	 */
	public GPS(String idGps, String idRaza, String raza, String imei, String nombre,
			   String numero, String rutaFoto, String markerColor, boolean mostrar){
		super();
		
		this.IdGps = idGps;
		this.IdRaza = idRaza;
		this.Raza = raza;
		this.Imei = imei;
		this.MarkerColor = markerColor;
		this.Mostrar = mostrar;
		this.Nombre = nombre;
		this.Numero = numero;
		this.RutaFoto = rutaFoto;
	}
	
	public String getIdGps() {
		return IdGps;
	}

	public void setIdGps(String idGps) {
		IdGps = idGps;
	}

	public String getIdRaza() {
		return IdRaza;
	}

	public void setIdRaza(String idRaza) {
		IdRaza = idRaza;
	}

	public String getImei() {
		return Imei;
	}

	public void setImei(String imei) {
		Imei = imei;
	}

	public String getMarkerColor() {
		return MarkerColor;
	}

	public void setMarkerColor(String markerColor) {
		MarkerColor = markerColor;
	}

	/**
	 * True for objects built with the empty constructor unless a setter changes it.
	 */
	public boolean isMostrar() {
		return Mostrar;
	}

	public void setMostrar(boolean mostrar) {
		Mostrar = mostrar;
	}

	public String getNombre() {
		return Nombre;
	}

	public void setNombre(String nombre) {
		Nombre = nombre;
	}

	public String getNumero() {
		return Numero;
	}

	public void setNumero(String numero) {
		Numero = numero;
	}
	
	public String getRutaFoto() {
		return RutaFoto;
	}

	public void setRutaFoto(String rutaFoto) {
		RutaFoto = rutaFoto;
	}

	public String getRaza() {
		return Raza;
	}

	public void setRaza(String raza) {
		Raza = raza;
	}
	
}
