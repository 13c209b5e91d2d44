/*
 * Name-value pair for one app setting, both kept as strings. The empty constructor leaves both
 * null, and the setters let either field be filled in afterwards.
 */
package co.com.zenbevo.pettracker.entities;

/**
 * Configuration parameter of the app, stored by name.
 */
public class Configuracion {

	private String Parametro;
	private String Valor;

	public Configuracion(){
	}

	public Configuracion(String parametro, String valor){
		super();

		this.Parametro = parametro;
		this.Valor = valor;
	}

	public String getParametro() {
		return Parametro;
	}

	public void setParametro(String parametro) {
		Parametro = parametro;
	}

	public String getValor() {
		return Valor;
	}

	public void setValor(String valor) {
		Valor = valor;
	}
}
