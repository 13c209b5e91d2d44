package co.com.zenbevo.pettracker.bussines;

import android.app.Activity;

import co.com.zenbevo.pettracker.database.dao.ConfiguracionDAO;
import co.com.zenbevo.pettracker.entities.Configuracion;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * This class was designed for manipulate the configuration 
 * for app personalized for user
 */
public class ConfiguracionNegocio {

    private ConfiguracionDAO configuracionDAO;

    // Constructor
    public ConfiguracionNegocio(Activity activity) {
        configuracionDAO = new ConfiguracionDAO(activity);
    }

    /**
     * Consult the configuration that is indicate by the
     * parameter in the local database
     * @param parametro name of the configuration
     * @return the value of the parameter
     */
    public Configuracion ObtenerConfiguracion(String parametro){
        return configuracionDAO.ConsultarConfiguracion(parametro);
    }

    /**
     * Update the configuration in the local app
     * @param config configuracion to update
     */
    public void ActualizarConfiguracion(Configuracion config){
        // One element list
        List<Configuracion> confList = new ArrayList<Configuracion>();
        confList.add(config);

        configuracionDAO.CrearConfiguracion(confList);
    }
}
