/*
 * Plain data holder for a breed: a string id and a string name, set through the two-argument
 * constructor or the setters.
 */
package co.com.zenbevo.pettracker.entities;

public class Raza{

	private String IdRaza;
	private String Nombre;
	
	public Raza(){
	}
	
	public Raza(String idRaza, String nombre){
		super();
		
		this.IdRaza = idRaza;
		this.Nombre = nombre;
	}

	public String getIdRaza() {
		return IdRaza;
	}

	public void setIdRaza(String idRaza) {
		IdRaza = idRaza;
	}

	public String getNombre() {
		return Nombre;
	}

	public void setNombre(String nombre) {
		Nombre = nombre;
	}
}
