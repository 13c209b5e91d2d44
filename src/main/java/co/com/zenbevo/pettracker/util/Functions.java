package co.com.zenbevo.pettracker.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * Helper functions about the phone the app runs on.
 */
public class Functions {

	private Activity mActivity;

	public Functions(Activity activity) {
		mActivity = activity;
	}

	// Indica si hay una red conectada
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	// Identificador propio del telefono
	public String ObtenerIdDispositivo() {
		return Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
