/*
 * Closes the session on the server. When the reply's data has no "Error" key, it clears the stored
 * token and restarts at SplashActivity. The progress dialog shown in onPreExecute is dismissed at
 * the end of onPostExecute whatever the outcome, including after a caught exception. Other
 * outcomes only show a toast: a server-unavailable text, the server's error, or the no-connection
 * message.
 */
package co.com.zenbevo.pettracker.ui.asynctasks;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import co.com.zenbevo.pettracker.R;
import co.com.zenbevo.pettracker.base.Constant;
import co.com.zenbevo.pettracker.base.GenericReturn;
import co.com.zenbevo.pettracker.bussines.ActualizarRespuesta;
import co.com.zenbevo.pettracker.bussines.DescargaDatos;
import co.com.zenbevo.pettracker.entities.Usuario;
import co.com.zenbevo.pettracker.ui.activities.MasterActivity;
import co.com.zenbevo.pettracker.ui.activities.SplashActivity;

import org.json.JSONObject;

public class LogOutTask extends AsyncTask<String, Integer, String>{
	private Activity mActivity;
	private MasterActivity refActivity;
	private DescargaDatos descargas;
	private ActualizarRespuesta jsonToDB;
	GenericReturn respuesta=new GenericReturn(); 
	/**
	 * Set in doInBackground only when the network is up, and read back in onPostExecute.
	 */
	Usuario usuario;
	
	public LogOutTask(Activity activity){
		mActivity=activity;
		refActivity= (MasterActivity) mActivity;
		descargas = new DescargaDatos(mActivity);
		jsonToDB = new ActualizarRespuesta(mActivity);
	}

	@Override
    protected void onPreExecute() {
        super.onPreExecute();
        refActivity.showProgressDialog();
    } 
  
	@Override
	protected String doInBackground(String... params) {
		if (refActivity.funciones.isNetworkAvailable()) {
			usuario=refActivity.usrNeg.ObtenerUsuario();
			respuesta=descargas.PeticionServicio(Constant.ID_CERRAR_SESION,usuario.getToken());
				
		}else{
			respuesta.message=mActivity.getString(R.string.msgNoConnection);
			// No network is not flagged as an exception, so onPostExecute reaches its last branch
			// and, with no data, shows this message.
			respuesta.exception=false;
			respuesta.codOperation=Constant.OPERATION_FAIL;
		}
		return null;
	}
	
	@Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try{
	        if (respuesta.exception){
	        	Toast.makeText(mActivity,"El servidor no se encuentra disponible", Toast.LENGTH_LONG).show();
		    }else if (respuesta.data!=null){
		    	JSONObject json=respuesta.data;
		    	if (json.has("Error")){
		    		Toast.makeText(mActivity, json.getString("Error"), Toast.LENGTH_LONG).show();
		    	}else{
		    		// The token is emptied locally before leaving, so the empty-token checks in
		    		// the other tasks skip their requests afterwards.
		    		usuario.setToken("");
		    		refActivity.usrNeg.ActualizarUsuario(usuario);
		    		Intent inicio=new Intent(mActivity,SplashActivity.class);
                	mActivity.startActivity(inicio);
                	mActivity.finish();
		    	}
            }else{
            	Toast.makeText(mActivity, respuesta.message, Toast.LENGTH_LONG).show();
            }
        }catch(Exception e){
        	e.printStackTrace();
        }
        // This runs after the try/catch, so the dialog closes even when reading the reply fails.
        if(refActivity.pDialog!=null)
        	refActivity.pDialog.dismiss();
	}
}
