/*
 * Uploads all locally stored alarms as one JSON string, together with the user's token, and
 * reports only problems. A reply flagged as an exception gives a generic sync-error toast, and a
 * reply whose data has an "Error" key shows that text. Success is silent.
 */
package co.com.zenbevo.pettracker.ui.asynctasks;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import co.com.zenbevo.pettracker.base.Constant;
import co.com.zenbevo.pettracker.base.GenericReturn;
import co.com.zenbevo.pettracker.bussines.AlarmaNegocio;
import co.com.zenbevo.pettracker.bussines.DescargaDatos;
import co.com.zenbevo.pettracker.entities.Usuario;
import co.com.zenbevo.pettracker.ui.activities.MasterActivity;

import org.json.JSONObject;

public class GuardarAlarmasTask extends AsyncTask<String, Integer, String>{
	private Activity mActivity;
	private MasterActivity refActivity;
	private DescargaDatos descargas;
	private AlarmaNegocio almNeg;
	GenericReturn respuesta=new GenericReturn();
	
	public GuardarAlarmasTask(Activity activity){
		mActivity=activity;
		refActivity= (MasterActivity) mActivity;
		descargas = new DescargaDatos(mActivity);
		almNeg = new AlarmaNegocio(mActivity);
	}

	@Override
    protected void onPreExecute() {
        super.onPreExecute();
    } 
  
	@Override
	protected String doInBackground(String... params) {
		if (refActivity.funciones.isNetworkAvailable()) {
			Usuario usuario=refActivity.usrNeg.ObtenerUsuario();
			// Without a user id or a token nothing is sent, and respuesta keeps the values it was
			// created with.
			if (usuario.getIdUsuario()!=null && !usuario.getToken().equals("")){				
				respuesta=descargas.PeticionServicio(Constant.ID_GUARDAR_ALARMA,usuario.getToken(),almNeg.ObtenerAlarmasJson().toString());				
			}
		}else{
			// No network is marked as a failure that is not an exception, so the generic error
			// toast is not shown for it.
			respuesta.exception=false;
			respuesta.codOperation=Constant.OPERATION_FAIL;
		}
		return null;
	}
	
	@Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // The catch covers the JSONException that getString may throw, so a bad reply is only
        // logged.
        try{
	        if (respuesta.exception){
	        	Toast.makeText(mActivity,String.format("Ocurrió un error al sincronizar la información"),Toast.LENGTH_SHORT).show();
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
