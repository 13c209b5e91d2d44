/*
 * Signs in from this device in the background and opens MapsActivity on success. A null email
 * selects the plain sign-in call with user and password. A non-null email selects the new-session
 * call, which also sends usernew, passnew and email. Both calls send the device id, the device
 * type, the fixed platform text "Android" and the stored "UltimaFecha" value.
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
import co.com.zenbevo.pettracker.ui.activities.MapsActivity;
import co.com.zenbevo.pettracker.ui.activities.MasterActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginTask extends AsyncTask<String, Integer, String>{
	private Activity mActivity;
	private MasterActivity refActivity;
	private DescargaDatos descargas;
	private ActualizarRespuesta jsonToDB;
	GenericReturn respuesta=new GenericReturn();
	private String user;
	private String password;
	private String usernew;
	private String passnew;
	private String email;
	
	public LoginTask(Activity activity,String user, String password,String usernew, String passnew,String email){
		mActivity=activity;
		refActivity= (MasterActivity) mActivity;
		descargas = new DescargaDatos(mActivity);
		jsonToDB = new ActualizarRespuesta(mActivity);
		this.user=user;
		this.password=password;
		this.usernew=usernew;
		this.passnew=passnew;
		this.email=email;
	}

	@Override
    protected void onPreExecute() {
        super.onPreExecute();
        refActivity.showProgressDialog();
    } 
  
	@Override
	protected String doInBackground(String... params) {
		if (refActivity.funciones.isNetworkAvailable()) {
			// email is the only switch between the two calls. usernew and passnew are ignored when
			// it is null.
			if(email==null){
				respuesta=descargas.PeticionServicio(Constant.ID_INICIAR_SESION,refActivity.funciones.ObtenerIdDispositivo(),refActivity.getTypeDevice(),"Android",user,password,refActivity.cnfNeg.ObtenerConfiguracion("UltimaFecha").getValor());	
			}else{
				respuesta=descargas.PeticionServicio(Constant.ID_INICIAR_NUEVA_SESION,refActivity.funciones.ObtenerIdDispositivo(),refActivity.getTypeDevice(),"Android",user,password,usernew,passnew,email,refActivity.cnfNeg.ObtenerConfiguracion("UltimaFecha").getValor());
			}
			
			if (respuesta.codOperation == Constant.OPERATION_SUCCESS){
				JSONObject json=respuesta.data;
				// An "Error" key inside a success reply turns it into a failure that carries that
				// text.
				if (json.has("Error")){
					respuesta.codOperation=Constant.OPERATION_FAIL;
					try {
						respuesta.message=json.getString("Error");
					} catch (JSONException e) {
						e.printStackTrace();
					}
                }else{
                	// The result of writing the session data locally replaces the reply, so a
                	// failed local update also keeps the user on this screen.
                	respuesta=jsonToDB.ActualizarInformacionSesion(json);
                }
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
        // Only OPERATION_FAIL keeps the user on this screen. Any other code opens MapsActivity and
        // finishes this activity, and the dialog is dismissed afterwards in both cases.
        if (respuesta.codOperation==Constant.OPERATION_FAIL){
        	Toast.makeText(mActivity, respuesta.message, Toast.LENGTH_LONG).show();
        }else{
        	Intent inicio=new Intent(mActivity,MapsActivity.class);
            mActivity.startActivity(inicio);
            mActivity.finish();
        }
        if(refActivity.pDialog!=null)
        	refActivity.pDialog.dismiss();
	}
}
