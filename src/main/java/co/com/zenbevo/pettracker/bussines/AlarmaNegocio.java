package co.com.zenbevo.pettracker.bussines;

import android.app.Activity;

import co.com.zenbevo.pettracker.base.Constant;
import co.com.zenbevo.pettracker.entities.Alarma;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 
 * This class is business object used for alarms
 */
public class AlarmaNegocio {

    ConfiguracionNegocio cnfNeg;            // Configuration object
    List<Alarma> alarmas;                   // Alarm list
    public AlarmaNegocio(Activity activity) {
        cnfNeg = new ConfiguracionNegocio(activity);

        alarmas = new ArrayList<Alarma>();
        // build a list of all Alarm
        for (int i=0; i< Constant.CONFIGURACION_ALARMA.length; i++){
            Alarma alarma = new Alarma(Boolean.parseBoolean(
                                       cnfNeg.ObtenerConfiguracion(
                                               Constant.CONFIGURACION_ALARMA[i]).getValor()),
                                       Constant.ID_ALARMA[i] );

            alarmas.add(alarma);
        }

    }

    /**
     * Return a list of alarms
     * @return list of alarms
     */
    public List<Alarma> ObtenerAlarmas(){
        return alarmas;
    }

    /**
     * Return a json array that contains all alarms configured
     * @return json array of the alarms
     */
    public JSONArray ObtenerAlarmasJson(){
        JSONArray array = new JSONArray();
        for (int i=0; i< alarmas.size(); i++){
            array.put(alarmas.get(i).getJSONObject());
        }

        return array;
    }
}
