package co.com.zenbevo.pettracker.bussines;

import android.app.Activity;

import co.com.zenbevo.pettracker.database.dao.RazaDAO;
import co.com.zenbevo.pettracker.entities.Raza;

import java.util.List;

/**
 * 
 * this class is object business
 */
public class RazaNegocio {

    private RazaDAO razaDAO;

    public RazaNegocio(Activity activity) {
        razaDAO = new RazaDAO(activity);
    }

    /**
     * Consult the race list
     * @return the list of all race
     */
    public List<Raza> ObtenerRazas(){
        return razaDAO.ConsultarTodosRaza();
    }
}
