package co.com.zenbevo.pettracker.bussines;

import android.app.Activity;

import co.com.zenbevo.pettracker.R;
import co.com.zenbevo.pettracker.base.Constant;
import co.com.zenbevo.pettracker.base.GenericReturn;
import co.com.zenbevo.pettracker.database.dao.ConfiguracionDAO;
import co.com.zenbevo.pettracker.database.dao.GpsDAO;
import co.com.zenbevo.pettracker.database.dao.RazaDAO;
import co.com.zenbevo.pettracker.database.dao.UsuarioDAO;
import co.com.zenbevo.pettracker.entities.Configuracion;
import co.com.zenbevo.pettracker.entities.GPS;
import co.com.zenbevo.pettracker.entities.Raza;
import co.com.zenbevo.pettracker.entities.Usuario;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is design for update all data in local device
 * 
 *
 */
public class ActualizarRespuesta {

    private Activity mActivity;                 // Activity that call for services
    private GpsDAO gpsDAO;                      // Database for gps
    private UsuarioDAO usrDAO;                  // Database for the user
    private RazaDAO rzaDAO;                     // Database for the breed
    private ConfiguracionDAO cfgDAO;            // Database for the config app
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   // Date format

    /**
     * Constructor
     * @param activity the activity that call to the service
     */
    public ActualizarRespuesta(Activity activity) {
        mActivity = activity;

        gpsDAO = new GpsDAO(mActivity);
        usrDAO = new UsuarioDAO(mActivity);
        rzaDAO = new RazaDAO(mActivity);
        cfgDAO = new ConfiguracionDAO(mActivity);
    }

    /**
     * Updating the local gps
     * @param data the json data that contains the Gps from Server
     * @return the list of all gps that will be update in local device
     */
    public List<GPS> ActualizarGPS(JSONObject data){
        List<GPS> gpsList = new ArrayList<GPS>();
        // iterate each object
        try {
            JSONArray diccionario = data.getJSONArray(Constant.DICTIONARY_GPS);

            for (int i= 0; i < diccionario.length(); i++){
                JSONObject item = diccionario.getJSONObject(i);
                // create entity device and fill each field
                if ( item != null ) {
                    GPS gps = LeerGPS(item);

                    // adding the gps to list
                    gpsList.add(gps);
                }
            }
            // eliminating all old device to store new information
            gpsDAO.EliminarTodosGps();
            gpsDAO.CrearGps(gpsList);

        }catch (JSONException e) {
            gpsList = null;
        }
        return gpsList;
    }

    /**
     * Processing all information returned for the web server
     * @param data data to update in local device
     * @return if the operation is success or not
     */
    public GenericReturn ActualizarInformacionSesion(JSONObject data){

        GenericReturn gr   = new GenericReturn();       // result object
        List<Usuario> usrList  = new ArrayList<Usuario>();  // list for updating users
        List<GPS> gpsList      = new ArrayList<GPS>();      // list for updating gps
        List<GPS> gpsDeleteList= new ArrayList<GPS>();      // list for delete old gps
        List<Raza> razaList = new ArrayList<Raza>();        // list for updating breeds
        List<Raza> razaDeleteList = new ArrayList<Raza>();  // list for delete old breeds
        List<Configuracion> confList = new ArrayList<Configuracion>();  // list for configuration app

        // Process each data json object received
        try {
            // Modify the User Data
            JSONArray diccionario = data.getJSONArray(Constant.DICTIONARY_USUARIO);
            for (int i= 0; i < diccionario.length(); i++){
                JSONObject item = diccionario.getJSONObject(i);
                if ( item != null ) {
                    Usuario user = new Usuario();
                    if (item.has(Constant.PARAM_IDUSUARIO))
                        user.setIdUsuario(item.getString(Constant.PARAM_IDUSUARIO));
                    if (item.has(Constant.PARAM_USUARIO))
                        user.setUsuario(item.getString(Constant.PARAM_USUARIO));
                    if (item.has(Constant.PARAM_PASSWORD))
                        user.setPassword(item.getString(Constant.PARAM_PASSWORD));
                    if (item.has(Constant.PARAM_CORREO))
                        user.setCorreo(item.getString(Constant.PARAM_CORREO));
                    if (item.has(Constant.PARAM_CIUDAD))
                        user.setCiudad(item.getString(Constant.PARAM_CIUDAD));
                    if (item.has(Constant.PARAM_DEPARTAMENTO))
                        user.setDepartamento(item.getString(Constant.PARAM_DEPARTAMENTO));
                    if (item.has(Constant.PARAM_PAIS))
                        user.setPais(item.getString(Constant.PARAM_PAIS));
                    if (item.has(Constant.PARAM_ROLE))
                        user.setRole(item.getString(Constant.PARAM_ROLE));
                    if (item.has(Constant.PARAM_TOKEN))
                        user.setToken(item.getString(Constant.PARAM_TOKEN));

                    usrList.add(user);
                }
            }

            usrDAO.EliminarTodosUsuario();
            usrDAO.CrearUsuario(usrList);

            // Update breeds
            diccionario = data.getJSONArray(Constant.DICTIONARY_RAZAS);
            for (int i= 0; i < diccionario.length(); i++){
                JSONObject item = diccionario.getJSONObject(i);
                if ( item != null ) {
                    Raza raza = new Raza();
                    if (item.has(Constant.PARAM_NOMBRE))
                        raza.setNombre(item.getString(Constant.PARAM_NOMBRE));
                    if (item.has(Constant.PARAM_IDRAZA))
                        raza.setIdRaza(item.getString(Constant.PARAM_IDRAZA));

                    if (item.getBoolean(Constant.PARAM_ACTIVO))
                        razaList.add(raza);
                    else
                        razaDeleteList.add(raza);
                }
            }

            // delete the old race object
            rzaDAO.EliminarRazasList(razaDeleteList);
            rzaDAO.EliminarRazasList(razaList);
            rzaDAO.CrearRaza(razaList);

            // Update devices
            JSONArray diccionarioGps = data.getJSONArray(Constant.DICTIONARY_GPS);
            for (int i= 0; i < diccionarioGps.length(); i++){
                JSONObject item = diccionarioGps.getJSONObject(i);
                if ( item != null ) {
                    GPS gps = LeerGPS(item);

                    if (item.getBoolean(Constant.PARAM_ACTIVO))
                        gpsList.add(gps);
                    else
                        gpsDeleteList.add(gps);
                }
            }

            // delete the old gps objects
            gpsDAO.EliminarGPSList(gpsDeleteList);
            gpsDAO.CrearGps(gpsList);

            // Update the parameters info
            diccionarioGps = data.getJSONArray(Constant.DICTIONARY_PARAMETROS);
            for (int i= 0; i < diccionarioGps.length(); i++){
                JSONObject item = diccionarioGps.getJSONObject(i);
                if (item != null) {
                    Configuracion conf = new Configuracion();
                    if (item.has(Constant.PARAM_PARAMETRO))
                        conf.setParametro(item.getString(Constant.PARAM_PARAMETRO));
                    if (item.has(Constant.PARAM_VALOR))
                        conf.setValor(item.getString(Constant.PARAM_VALOR));

                    confList.add(conf);
                }
            }

            cfgDAO.CrearConfiguracion(confList);

            // Update the latest date data in configuration
            Configuracion fecha = cfgDAO.ConsultarConfiguracion(Constant.CONFIGURACION_ULTIMA_FECHA);
            fecha.setValor(input.format(new Date()));
            List<Configuracion> newConf = new ArrayList<Configuracion>();
            newConf.add(fecha);
            cfgDAO.CrearConfiguracion(newConf);

            // Store transaction operation success
            gr.exception     = false;
            gr.codOperation  = Constant.OPERATION_SUCCESS;

        } catch (JSONException e) {
            // Store transaction operation fail
            gr.exception     = true;
            gr.codOperation  = Constant.OPERATION_FAIL;
            gr.message       = mActivity.getString(R.string.errorGlobal);
        }

        return gr;
    }

    /**
     * Builds a gps from one item of the server's Gps dictionary
     * @param item the json object of one device
     * @return the gps with the fields that the item holds
     */
    private GPS LeerGPS(JSONObject item) throws JSONException {
        GPS gps = new GPS();
        if (item.has(Constant.PARAM_IDGPS))
            gps.setIdGps(item.getString(Constant.PARAM_IDGPS));
        if (item.has(Constant.PARAM_IMEI))
            gps.setImei(item.getString(Constant.PARAM_IMEI));
        if (item.has(Constant.PARAM_NUMERO))
            gps.setNumero(item.getString(Constant.PARAM_NUMERO));
        if (item.has(Constant.PARAM_NOMBRE))
            gps.setNombre(item.getString(Constant.PARAM_NOMBRE));
        if (item.has(Constant.PARAM_IDRAZA))
            gps.setIdRaza(item.getString(Constant.PARAM_IDRAZA));
        if (item.has(Constant.PARAM_RAZA))
            gps.setRaza(item.getString(Constant.PARAM_RAZA));
        return gps;
    }
}
