/*
 * Fetches the GPS devices linked to this phone, identified by its device id and device type, and
 * stores them through ActualizarGPS. A progress dialog covers the request. A reply flagged as an
 * exception shows a Snackbar on the given view. No network, or a reply without data, changes
 * nothing and shows no message.
 */
package co.com.zenbevo.pettracker.ui.asynctasks;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.view.View;

import co.com.zenbevo.pettracker.base.Constant;
import co.com.zenbevo.pettracker.base.GenericReturn;
import co.com.zenbevo.pettracker.bussines.ActualizarRespuesta;
import co.com.zenbevo.pettracker.bussines.DescargaDatos;
import co.com.zenbevo.pettracker.ui.activities.MasterActivity;

import org.json.JSONObject;

public class ObtenerDispositivosTask extends AsyncTask<String, Integer, String>{
	private Activity mActivity;
	private MasterActivity refActivity;
	private DescargaDatos descargas;
	private ActualizarRespuesta jsonToDB;
	/**
	 * The view the Snackbar attaches to. Snackbar.make throws IllegalArgumentException if the view
	 * has no suitable parent in its layout.
	 */
	private View vista;
	GenericReturn respuesta=new GenericReturn();
	
	public ObtenerDispositivosTask(Activity activity, View vista){
		mActivity=activity;
		refActivity= (MasterActivity) mActivity;
		this.vista=vista;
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
			respuesta=descargas.PeticionServicio(Constant.ID_OBTENER_DISPOSITIVOS,refActivity.funciones.ObtenerIdDispositivo(),refActivity.getTypeDevice());				
		}else{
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
	        	Snackbar.make(vista,"No se pudo obtener los dispositivos gps asociados",Snackbar.LENGTH_LONG).show();
		    }else if (respuesta.data!=null){
		    	JSONObject json=respuesta.data;
                // Storing happens in onPostExecute, so the database write runs on the UI thread.
                // Failures inside it are caught and logged below.
                jsonToDB.ActualizarGPS(json);
            }
        }catch(Exception e){
        	e.printStackTrace();
        }
        // This comes after the try/catch so the dialog closes even when storing fails.
        if(refActivity.pDialog!=null)
        	refActivity.pDialog.dismiss();
	}
}
