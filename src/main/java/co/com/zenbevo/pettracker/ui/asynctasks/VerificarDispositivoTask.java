/*
 * Checks whether one device is reachable and shows the result as text and color in a single status
 * view. When the network is up, doInBackground asks DescargaDatos for the device state by IMEI,
 * passing the fixed "ESTADO" and "VALOR" arguments. onPostExecute maps the reply to "En línea" or
 * "Desconectado". No progress dialog is shown.
 */
package co.com.zenbevo.pettracker.ui.asynctasks;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;

import co.com.zenbevo.pettracker.R;
import co.com.zenbevo.pettracker.base.Constant;
import co.com.zenbevo.pettracker.base.GenericReturn;
import co.com.zenbevo.pettracker.bussines.DescargaDatos;
import co.com.zenbevo.pettracker.entities.GPS;
import co.com.zenbevo.pettracker.ui.activities.MasterActivity;

public class VerificarDispositivoTask extends AsyncTask<String, Integer, String> {

    private Activity mActivity;
    private MasterActivity refActivity;
    private DescargaDatos descargas;
    private GPS device;
    private TextView estado;

    GenericReturn respuesta = new GenericReturn();

    public VerificarDispositivoTask(Activity activity, GPS dispositivo, TextView estado) {
        this.mActivity = activity;
        // The activity must be a MasterActivity; its funciones member is used for the network
        // check.
        refActivity = (MasterActivity) mActivity;
        descargas = new DescargaDatos(mActivity);
        device = dispositivo;
        this.estado = estado;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        if (refActivity.funciones.isNetworkAvailable()) {
            respuesta = descargas.PeticionServicio(Constant.ID_ESTADO_DISPOSITIVO, device.getImei(), "ESTADO", "VALOR");
        } else {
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
                Toast.makeText(mActivity, String.format("%s no se encuentra disponible", device.getNombre()), Toast.LENGTH_SHORT).show();
                estado.setText("Desconectado");
                ChageColor(false);
            } else {
                if (respuesta.data != null) {
                    // A reply counts as online unless it carries an "Error" key; with no data at
                    // all, the status text is left as it was.
                    if (!respuesta.data.has("Error")) {
                        estado.setText("En línea");
                        ChageColor(true);
                    }
                    else {
                        estado.setText("Desconectado");
                        ChageColor(false);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Online text gets colorPrimary, disconnected text colorAccent.
     */
    private void ChageColor(boolean conectado) {
        if (conectado)
            estado.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
        else
            estado.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
    }
}
