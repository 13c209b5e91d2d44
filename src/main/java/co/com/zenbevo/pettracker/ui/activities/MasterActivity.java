/*
 * Every screen extends this class, which builds the helper and the configuration and user business
 * objects in onCreate, so subclasses must call super.onCreate before using them. The public fields
 * are shared with tasks that receive the activity. They hold the progress dialog, the list of
 * devices with a running position task and the IMEI-to-marker map; the list and the map start
 * empty for each activity instance.
 */
package co.com.zenbevo.pettracker.ui.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import co.com.zenbevo.pettracker.base.Constant;
import co.com.zenbevo.pettracker.bussines.ConfiguracionNegocio;
import co.com.zenbevo.pettracker.bussines.UsuarioNegocio;
import co.com.zenbevo.pettracker.entities.GPS;
import co.com.zenbevo.pettracker.util.Functions;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of every activity: the helpers and business objects that the tasks use through it.
 */
public class MasterActivity extends AppCompatActivity {

    public Functions funciones;
    public ConfiguracionNegocio cnfNeg;
    public UsuarioNegocio usrNeg;
    public ProgressDialog pDialog;
    public List<GPS> devices = new ArrayList<GPS>();              // devices whose position task runs
    public Map<String, Marker> Marcadores = new HashMap<String, Marker>();  // markers by IMEI

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        funciones = new Functions(this);
        cnfNeg = new ConfiguracionNegocio(this);
        usrNeg = new UsuarioNegocio(this);
    }

    /**
     * Uses Android's managed dialogs: onCreateDialog builds pDialog on the first call, and later
     * calls show that same dialog again.
     */
    public void showProgressDialog() {
        showDialog(Constant.PROGRESS_DIALOG);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == Constant.PROGRESS_DIALOG) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Cargando...");
            pDialog.setCancelable(false);
            return pDialog;
        }
        return super.onCreateDialog(id);
    }

    /**
     * Type of this device for the service, from the screen size
     */
    public String getTypeDevice() {
        // The mask keeps only the size bits of screenLayout. Large and extra-large screens count
        // as tablets, small and normal ones as phones.
        int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return (size >= Configuration.SCREENLAYOUT_SIZE_LARGE) ? Constant.TYPE_DEVICE_TABLET : Constant.TYPE_DEVICE_PHONE;
    }

    /**
     * Draws a view, such as a map marker's layout, into a bitmap
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // UNSPECIFIED with size 0 lets the view take its natural size, which the layout and the
        // bitmap then use. For example, a 48 by 60 pixel marker view gives a 48 by 60 bitmap,
        // while a view measuring zero either way makes createBitmap throw.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
