package co.com.zenbevo.pettracker.bussines;

import android.app.Activity;

import co.com.zenbevo.pettracker.R;
import co.com.zenbevo.pettracker.base.Constant;
import co.com.zenbevo.pettracker.base.GenericReturn;
import co.com.zenbevo.pettracker.base.IProxy;
import co.com.zenbevo.pettracker.database.dao.GpsDAO;
import co.com.zenbevo.pettracker.service.Proxy;
import co.com.zenbevo.pettracker.util.Functions;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * All request services of Server call for this class
 */
public class DescargaDatos {

    private IProxy ProxyRest    = null;             // Proxy to connect to server
    private GpsDAO gpsDao;                          // Gps database
    private Activity mActivity          = null;     // Activity that use the connection
    private Functions funciones ;                   // Helper functions class
    
    public DescargaDatos(Activity activity)
    {
        mActivity = activity;
        funciones = new Functions(mActivity);
        gpsDao    = new GpsDAO(activity);
    }


    /**
     * Perform the connection to server to the specific function
     * @param idFunction function to send to the web services
     * @param params parameters that the function needs for complete the process
     * @return Generic object transfer to activity
     */
    public GenericReturn PeticionServicio(Integer idFunction, String... params){
        GenericReturn r = new GenericReturn();
        String res = "";
        try {
            // Create the instance of the proxy and supply the server and the port to connect
            ProxyRest  = new Proxy (Constant.URL_SERVER_PERFIX, Constant.URL_SERVER_PORT);

            // call for function service
            switch (idFunction){
            case Constant.ID_INICIAR_SESION:
                res  = ProxyRest.IniciarSesion(params[0], params[1], params[2], params[3], params[4], params[5]);
                break;
            case Constant.ID_INICIAR_NUEVA_SESION:
                res = ProxyRest.IniciarNuevaSesion(params[0], params[1], params[2], params[3], params[4], params[5], params[6], params[7], params[8]);
                break;
            case Constant.ID_OBTENER_POSICION:
                res  = ProxyRest.GetCurrentPosition(params[0]);
                break;
            case Constant.ID_OBTENER_DISPOSITIVOS:
                res = ProxyRest.GetAllDevices(params[0], params[1]);
                break;
            case Constant.ID_OBTENER_DATOS_SESION:
                res = ProxyRest.ObtenerInformacionSesion(params[0], params[1]);

                break;
            case Constant.ID_CERRAR_SESION:
                res = ProxyRest.CerrarSesion(params[0]);
                break;
            case Constant.ID_GUARDAR_MASCOTA:
                res = ProxyRest.GuardarMascota(params[0], params[1], params[2]);
                break;
            case Constant.ID_ESTADO_DISPOSITIVO:
                res = ProxyRest.EstadoDispositivo(params[0], params[1], params[2]);
                break;
            case Constant.ID_GUARDAR_ALARMA:
                res = ProxyRest.GuardarAlarma(params[0], params[1]);
            	break;
            case Constant.ID_OBTENER_RUTA:
            	res = ProxyRest.ObtenerPosicionesRuta(params[0], params[1], params[2]);
            	break;
            }

            // Storing the result in JSON
            JSONObject result = new JSONObject(res);
            r.data = result;
            r.message = "";
            r.codOperation = Constant.OPERATION_SUCCESS;
            r.exception = false;


        } catch (InterruptedException e){
            r.message = mActivity.getString(R.string.msgNoConnection);
            r.codOperation = Constant.OPERATION_FAIL;
            r.exception = true;
        } catch (ExecutionException e) {
            r.message = mActivity.getString(R.string.msgErrorDesconocido);
            r.codOperation = Constant.OPERATION_FAIL;
            r.exception = true;
        } catch (JSONException e) {
            r.message = res;
            r.codOperation = Constant.OPERATION_FAIL;
            r.exception = true;
        } catch (NullPointerException e){
            r.message = mActivity.getString(R.string.msgErrorTimeOut);
            r.codOperation = Constant.OPERATION_FAIL;
            r.exception = true;
        }

        return r;


    }
    
  
}
