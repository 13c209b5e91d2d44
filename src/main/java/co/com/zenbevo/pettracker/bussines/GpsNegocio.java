package co.com.zenbevo.pettracker.bussines;

import android.app.Activity;

import co.com.zenbevo.pettracker.database.dao.GpsDAO;
import co.com.zenbevo.pettracker.entities.GPS;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 
 * this class is a object business for manipulate all gps information
 */
public class GpsNegocio {

    // Database of the gps
    private GpsDAO gpsDAO;

    public GpsNegocio(Activity activity) {
        gpsDAO = new GpsDAO(activity);
    }

    /**
     * Return the list of all gps (fill array)
     * @return List of all actives device
     */
    public List<GPS> ObtenerGPSActivos(){
        return gpsDAO.ConsultarTodosGPS();
    }

    /**
     * Return a list of all gps
     * @return list of devices
     */
    public Vector<GPS> ObtenerMascotas(){
        return new Vector<GPS>(gpsDAO.ConsultarTodosGPS());
    }

    /**
     * Return the gps that match the id
     * @param IdGps the unique id of the gps
     * @return the unique gps
     */
    public GPS ObtenerGPS(String IdGps){
        return gpsDAO.ConsultarGPS(IdGps);
    }

    /**
     * Return the gps instance
     * @param Imei the imei of the device
     * @return a single gps
     */
    public GPS ObtenerGPSByImei(String Imei){
        return gpsDAO.ConsultarGPSByImei(Imei);
    }

    /**
     * Update the gps in the internal database
     * @param mascota the gps to update
     */
    public void ActualizarMascota(GPS mascota){
        List<GPS> mascotas = new ArrayList<GPS>();
        mascotas.add(mascota);
        gpsDAO.EliminarGps(mascota);
        gpsDAO.CrearGps(mascotas);
    }
}
