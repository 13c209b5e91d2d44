/*
 * Plain holder for one user's account data and session token, every field a string with a getter
 * and setter and no checks on any value.
 */
package co.com.zenbevo.pettracker.entities;

/**
 * User of the app, with the session token given by the service.
 */
public class Usuario {

	private String IdUsuario;
	private String Usuario;
	/**
	 * The password is held as given, in a plain string.
	 */
	private String Password;
	private String Correo;
	private String Ciudad;
	private String Departamento;
	private String Pais;
	private String Role;
	private String Token;

	/**
	 * Leaves every field null; callers fill it through the setters.
	 */
	public Usuario(){
	}

	/**
	 * The parameters come in alphabetical order by name, not in field order, so a caller passing
	 * them by position must follow this list. Two swapped strings still compile and go unnoticed.
	 */
	public Usuario(String ciudad, String correo, String departamento, String idUsuario, String pais,
				   String password, String role, String token, String usuario){
		super();

		this.Ciudad = ciudad;
		this.Correo = correo;
		this.Departamento = departamento;
		this.IdUsuario = idUsuario;
		this.Pais = pais;
		this.Password = password;
		this.Role = role;
		this.Token = token;
		this.Usuario = usuario;
	}

	public String getIdUsuario() {
		return IdUsuario;
	}

	public void setIdUsuario(String idUsuario) {
		IdUsuario = idUsuario;
	}

	public String getUsuario() {
		return Usuario;
	}

	public void setUsuario(String usuario) {
		Usuario = usuario;
	}

	public String getPassword() {
		return Password;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public String getCorreo() {
		return Correo;
	}

	public void setCorreo(String correo) {
		Correo = correo;
	}

	public String getCiudad() {
		return Ciudad;
	}

	public void setCiudad(String ciudad) {
		Ciudad = ciudad;
	}

	public String getDepartamento() {
		return Departamento;
	}

	public void setDepartamento(String departamento) {
		Departamento = departamento;
	}

	public String getPais() {
		return Pais;
	}

	public void setPais(String pais) {
		Pais = pais;
	}

	public String getRole() {
		return Role;
	}

	public void setRole(String role) {
		Role = role;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}
}
