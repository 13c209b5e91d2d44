/*
 * Downloads the session data for the stored user in the background and routes the UI by the
 * outcome. On success the data is written through ActualizarRespuesta and MapsActivity opens. A
 * server-side failure sends the user to LoginActivity, and a local problem shows a toast and swaps
 * the progress bar back for the button. doInBackground always returns null; the outcome travels in
 * the shared respuesta field, which is written on the worker thread and read in onPostExecute on
 * the UI thread.
 */
package co.com.zenbevo.pettracker.ui.asynctasks;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import co.com.zenbevo.pettracker.R;
import co.com.zenbevo.pettracker.base.Constant;
import co.com.zenbevo.pettracker.base.GenericReturn;
import co.com.zenbevo.pettracker.bussines.ActualizarRespuesta;
import co.com.zenbevo.pettracker.bussines.DescargaDatos;
import co.com.zenbevo.pettracker.entities.Configuracion;
import co.com.zenbevo.pettracker.entities.Usuario;
import co.com.zenbevo.pettracker.ui.activities.LoginActivity;
import co.com.zenbevo.pettracker.ui.activities.MapsActivity;
import co.com.zenbevo.pettracker.ui.activities.MasterActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DescargarInfoInicialTask extends AsyncTask<String, Integer, String>{
	private Activity mActivity;
    private ProgressBar bar;
    private Button boton;
    private MasterActivity refActivity;
	private DescargaDatos descargas;
	private ActualizarRespuesta jsonToDB;
	GenericReturn respuesta=new GenericReturn();
	
	public DescargarInfoInicialTask(Activity activity,ProgressBar bar,Button boton){
		mActivity=activity;
		// The cast throws ClassCastException at construction if the activity is not a
		// MasterActivity, whose helpers are used below.
		refActivity= (MasterActivity) mActivity;
		descargas = new DescargaDatos(mActivity);
		jsonToDB = new ActualizarRespuesta(mActivity);
		this.bar=bar;
		this.boton=boton;
	}

	@Override
    protected void onPreExecute() {
        super.onPreExecute();
    } 
  
	@Override
	protected String doInBackground(String... params) {
		if (refActivity.funciones.isNetworkAvailable()) {
			Usuario usuario=refActivity.usrNeg.ObtenerUsuario();
			Configuracion conf=refActivity.cnfNeg.ObtenerConfiguracion("UltimaFecha");
			if (usuario.getIdUsuario()!=null && !usuario.getToken().equals("")){				
				respuesta=descargas.PeticionServicio(Constant.ID_OBTENER_DATOS_SESION,usuario.getToken(),conf.getValor());				
				// A reply counts only if it has data and a success code. Any other reply from
				// PeticionServicio is kept as it is for onPostExecute.
				if (respuesta.data!=null && respuesta.codOperation == Constant.OPERATION_SUCCESS){
					JSONObject json=respuesta.data;
					// A success reply can still carry an "Error" key. It is turned into a failure,
					// with that text as the message.
					if (json.has("Error")){
						respuesta.codOperation=Constant.OPERATION_FAIL;
						try {
							respuesta.message=json.getString("Error");
						} catch (JSONException e) {
							e.printStackTrace();
						}
	                }else{
	                	respuesta=jsonToDB.ActualizarInformacionSesion(json);
	                }
				}
			}else{
				// A missing user id or an empty token is flagged as an exception, so onPostExecute
				// keeps the user on this screen rather than opening LoginActivity.
				respuesta.message=mActivity.getString(R.string.msgErrorTimeOut);
				respuesta.exception=true;
				respuesta.codOperation=Constant.OPERATION_FAIL;
			}
		}else{
			respuesta.message=mActivity.getString(R.string.msgNoConnection);
			respuesta.exception=true;
			respuesta.codOperation=Constant.OPERATION_FAIL;
		}
		return null;
	}
	
	@Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // exception is checked before codOperation. Flagged failures therefore leave the screen in
        // place for a retry with the button, while plain failures go to login.
        if (respuesta.exception){
        	if (respuesta.message!=null){
        		Toast.makeText(mActivity, respuesta.message, Toast.LENGTH_SHORT).show();	
        	}
        	bar.setVisibility(View.GONE);
        	boton.setVisibility(View.VISIBLE);
        }else{
        	if (respuesta.codOperation==Constant.OPERATION_FAIL){
        		Toast.makeText(mActivity, respuesta.message, Toast.LENGTH_SHORT).show();
        		Intent inicio1=new Intent(mActivity,LoginActivity.class);
	        	mActivity.startActivity(inicio1);
	        	mActivity.finish();		        	
	        }else{
		    	Intent inicio=new Intent(mActivity,MapsActivity.class);
	        	mActivity.startActivity(inicio);
	        	mActivity.finish();
	        }	        		
        }
	}
}
