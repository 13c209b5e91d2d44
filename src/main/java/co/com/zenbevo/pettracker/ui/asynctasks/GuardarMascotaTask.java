/*
 * Sends one pet's GPS id, breed id and name to the save service in the background. Back on the UI
 * thread, it shows a generic sync-error toast for a reply flagged as an exception, or the server's
 * "Error" text; otherwise nothing is shown. Unlike the alarm upload, no user token is sent or
 * checked.
 */
package co.com.zenbevo.pettracker.ui.asynctasks;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import co.com.zenbevo.pettracker.base.Constant;
import co.com.zenbevo.pettracker.base.GenericReturn;
import co.com.zenbevo.pettracker.bussines.DescargaDatos;
import co.com.zenbevo.pettracker.entities.GPS;
import co.com.zenbevo.pettracker.ui.activities.MasterActivity;

import org.json.JSONObject;

public class GuardarMascotaTask extends AsyncTask<String, Integer, String>{
	private Activity mActivity;
	private MasterActivity refActivity;
	private GPS device;
	private DescargaDatos descargas;
	GenericReturn respuesta=new GenericReturn();
	
	public GuardarMascotaTask(Activity activity, GPS dispositivo){
		mActivity=activity;
		refActivity= (MasterActivity) mActivity;
		descargas = new DescargaDatos(mActivity);
		device=dispositivo;
	}

	@Override
    protected void onPreExecute() {
        super.onPreExecute();
    } 
  
	@Override
	protected String doInBackground(String... params) {
		if (refActivity.funciones.isNetworkAvailable()) {
			// The call is made whenever the network is up, and device must be non-null or this
			// line throws.
			respuesta=descargas.PeticionServicio(Constant.ID_GUARDAR_MASCOTA,device.getIdGps(),device.getIdRaza(),device.getNombre());				
		}else{
			// No network leaves exception false, so the error toast is skipped for it.
			respuesta.exception=false;
			respuesta.codOperation=Constant.OPERATION_FAIL;
		}
		return null;
	}
	
	@Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Any exception while reading the reply, such as a JSONException from getString, is only
        // logged.
        try{
	        if (respuesta.exception){
	        	Toast.makeText(mActivity,String.format("Ocurrió un error al sincronizar la información", device.getNombre()),Toast.LENGTH_SHORT).show();
		    }else if (respuesta.data!=null){
		    	JSONObject json=respuesta.data;
		    	if (json.has("Error")){
		    		Toast.makeText(mActivity, json.getString("Error"), Toast.LENGTH_SHORT).show();
		    	}
            }
        }catch(Exception e){
        	e.printStackTrace();
        }
	}
}
