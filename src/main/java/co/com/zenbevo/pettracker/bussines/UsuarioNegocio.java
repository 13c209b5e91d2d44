package co.com.zenbevo.pettracker.bussines;

import android.app.Activity;

import co.com.zenbevo.pettracker.database.dao.UsuarioDAO;
import co.com.zenbevo.pettracker.entities.Usuario;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase UsuarioNegocio - clase de implementacion entre los controllers y
 * los modelos de dao en este caso UsuarioDAO
 * Se encarga de capturar los datos y enviar los datos ya sean objetos o listas a la clase usuarioDAO
 */
public class UsuarioNegocio {
    private UsuarioDAO usuarioDAO;

    /***
     * Constructor de la clase -  isntancia un objeto de la clase UsuarioDAO
     * @param activity - Actividad que envia la informacion
     */
    public UsuarioNegocio(Activity activity){
        // The adapter wraps one open SQLiteDatabase. Every DBAdapter method needs it open before
        // it is called.
        usuarioDAO=new UsuarioDAO(activity);
    }

    /***
     * Llama la accion pertinente de obatener usuario para traer el usuario almacenado
     * @return Usuario
     */
    public Usuario ObtenerUsuario() {

        return usuarioDAO.ConsultarUsuario();
    }


    /***
     * Llama la accion pertinente de actualizar usuario trae el objeto con el usuario a dar de alta y lo inserta
     * esto lo hace borrando primero toda la tabla de usuario por ser este solo uno y tambien en este caso no
     * se edita solo se puede dar de alta
     * @param usuario - usuario para insertar
     */
    public void ActualizarUsuario(Usuario  usuario) {

        // The table is emptied first so that at most one user row is kept. This method only ever
        // adds a user; it never edits one.
        usuarioDAO.EliminarTodosUsuario();

        // CrearUsuario takes a list, so the single user is wrapped in one here.
        List<Usuario> usuarios= new ArrayList<Usuario>();
        usuarios.add(usuario);

        usuarioDAO.CrearUsuario(usuarios);
    }
}
