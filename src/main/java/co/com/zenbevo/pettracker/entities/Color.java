package co.com.zenbevo.pettracker.entities;

/**
 * Marker colour: a name and its hex code, such as "#e27a28".
 */
public class Color {

	private String Nombre;
	private String Color;

	public Color(String nombre, String color){
		super();

		this.Nombre = nombre;
		this.Color = color;
	}

	public String getNombre() {
		return Nombre;
	}

	public String getColor() {
		return Color;
	}
}
