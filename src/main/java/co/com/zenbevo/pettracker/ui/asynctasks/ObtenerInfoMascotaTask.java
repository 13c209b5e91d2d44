/*
 * Fetches the current position, speed and battery of one tracked device and writes them into three
 * text views. The activity passed in must be a MasterActivity because it is cast to one, and
 * onPreExecute shows that activity's progress dialog. doInBackground asks DescargaDatos for the
 * position by the device IMEI, but only when the network is up, and keeps the reply in respuesta
 * instead of returning it. onPostExecute then reads respuesta on the UI thread.
 */
package co.com.zenbevo.pettracker.ui.asynctasks;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;

import co.com.zenbevo.pettracker.base.Constant;
import co.com.zenbevo.pettracker.base.GenericReturn;
import co.com.zenbevo.pettracker.bussines.DescargaDatos;
import co.com.zenbevo.pettracker.entities.GPS;
import co.com.zenbevo.pettracker.ui.activities.MasterActivity;

import org.json.JSONObject;

public class ObtenerInfoMascotaTask extends AsyncTask<String, Integer, String> {

    private Activity mActivity;
    private MasterActivity refActivity;
    private DescargaDatos descargas;
    private GPS device;
    private TextView posicion, velocidad, bateria;

    /**
     * Carries the service reply from doInBackground to onPostExecute; AsyncTask makes the
     * background write visible to the later UI-thread read.
     */
    GenericReturn respuesta = new GenericReturn();

    public ObtenerInfoMascotaTask(Activity activity, GPS dispositivo, TextView pos, TextView vel, TextView bat) {
        this.mActivity = activity;
        refActivity = (MasterActivity) mActivity;
        descargas = new DescargaDatos(mActivity);
        device = dispositivo;
        posicion = pos;
        velocidad = vel;
        bateria = bat;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        refActivity.showProgressDialog();
    }

    @Override
    protected String doInBackground(String... params) {

        if (refActivity.funciones.isNetworkAvailable()) {
            respuesta = descargas.PeticionServicio(Constant.ID_OBTENER_POSICION, device.getImei());
        } else {
            // When offline, exception is left false, so no unavailable toast appears; what is
            // shown then depends only on respuesta.data.
            respuesta.exception = false;
            respuesta.codOperation = Constant.OPERATION_FAIL;
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            if (respuesta.exception) {
                Toast.makeText(mActivity, String.format("El dispositivo %s no se encuentra disponible", device.getImei()), Toast.LENGTH_SHORT).show();
            }
            else {

                if(respuesta.data != null ){

                    JSONObject json = respuesta.data;

                    String lat = json.getString("latitude");
                    String log = json.getString("longitude");
                    String pos = String.format("Lat = %s\nLon = %s", lat, log);

                    // The views are set one after another, so if "speed" is missing getString
                    // throws after posicion has already been updated, and velocidad and bateria
                    // keep their old text.
                    posicion.setText(pos);
                    velocidad.setText(json.getString("speed") + " Km/h");
                    bateria.setText(json.getString("battery") + "%");

            }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs outside the try block, so the dialog opened in onPreExecute is dismissed even when
        // parsing fails.
        if (refActivity.pDialog != null)
            refActivity.pDialog.dismiss();
    }
}
