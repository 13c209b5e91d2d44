/*
 * Places or moves a map marker for one device at the position the tracking service reports, and
 * hides a toolbar loading indicator once all concurrent requests have finished. Each task adds its
 * device to the activity's shared devices collection in onPreExecute and removes it in
 * onPostExecute, so the collection counts the tasks still running. The last task to finish
 * collapses the loader item. A newly created marker is stored in the activity's Marcadores map
 * under the IMEI passed as the first execute argument.
 */
package co.com.zenbevo.pettracker.ui.asynctasks;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import co.com.zenbevo.pettracker.R;
import co.com.zenbevo.pettracker.base.Constant;
import co.com.zenbevo.pettracker.base.GenericReturn;
import co.com.zenbevo.pettracker.bussines.DescargaDatos;
import co.com.zenbevo.pettracker.entities.GPS;
import co.com.zenbevo.pettracker.ui.activities.MasterActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.File;

import org.json.JSONObject;

public class ObtenerPosicionTask extends AsyncTask<String, Integer, String> {

    private Activity mActivity;
    private MasterActivity refActivity;
    private DescargaDatos descargas;
    private GoogleMap mMap;
    private Marker marcador;
    private GPS device;
    private String IMEI;
    private MenuItem loader;

    GenericReturn respuesta = new GenericReturn();

    public ObtenerPosicionTask(Activity activity, GoogleMap googleMap, Marker marcador, GPS dispositivo, MenuItem loader) {
        this.mActivity = activity;
        refActivity = (MasterActivity) mActivity;
        this.mMap = googleMap;
        this.marcador = marcador;
        descargas = new DescargaDatos(mActivity);
        device = dispositivo;
        this.loader = loader;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Registers this request as pending; the matching removal is at the end of onPostExecute.
        refActivity.devices.add(device);
    }

    @Override
    protected String doInBackground(String... params) {
        // The IMEI comes from execute's first argument, not from device, and it is the key later
        // used in Marcadores.
        IMEI = params[0];

        if (refActivity.funciones.isNetworkAvailable()) {
            respuesta = descargas.PeticionServicio(Constant.ID_OBTENER_POSICION, IMEI);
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
            } else {

                if (respuesta.data != null) {

                    JSONObject json = respuesta.data;

                    // Latitude and longitude arrive as strings; a non-numeric value throws
                    // NumberFormatException, which the catch below absorbs, leaving the map
                    // unchanged.
                    LatLng pos = new LatLng(Double.parseDouble(json.getString("latitude")), Double.parseDouble(json.getString("longitude")));

                    // An existing marker is only moved; its title and snippet keep the values from
                    // when it was created.
                    if (marcador != null) {

                        marcador.setPosition(pos);

                    } else {

                        LayoutInflater vi = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // Inflates a layout for the marker, tints its pin and puts the pet photo
                        // over it; the view is then turned into a bitmap for the marker icon.
                        View marker = vi.inflate(R.layout.item_marker, null);
                        ImageView ivBack = (ImageView) marker.findViewById(R.id.ivBackground);
                        ImageView ivFoto = (ImageView) marker.findViewById(R.id.ivFoto);

                        Drawable drawable = mActivity.getResources().getDrawable(R.drawable.ic_place_white_48dp);
                        // MULTIPLY tints the white pin with the device color; Color.parseColor
                        // throws on a color string it cannot read, and then no marker is added.
                        drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(device.getMarkerColor()), PorterDuff.Mode.MULTIPLY ));
                        ivBack.setImageDrawable(drawable);

                        File fn = new File(device.getRutaFoto());
                        if (fn.exists())
                            ivFoto.setImageURI(Uri.fromFile(fn));

                        String lat = json.getString("latitude");
                        String lon = json.getString("longitude");
                        String speed = json.getString("speed");
                        String bat = json.getString("battery");

                        // The percent sign is appended after formatting so it is not read as a
                        // format specifier; for example, battery 80 gives "Batería: 80%".
                        String snippet = String.format("Posición: Lat = %s Lon =%s \nVelocidad: %s Km/h \nBatería: %s", lat, lon, speed, bat) + "%";

                        Marker mk = mMap.addMarker(new MarkerOptions().position(pos).title(device.getNombre()).snippet(snippet)
                                .icon(BitmapDescriptorFactory.fromBitmap(MasterActivity.createDrawableFromView(mActivity, marker))));

                        refActivity.Marcadores.put(IMEI, mk);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the try block so the pending count drops even when this request failed; with two
        // tasks running, the loader stays until the second one removes its device.
        refActivity.devices.remove(device);

        if (refActivity.devices.size() == 0) {
            loader.collapseActionView();
            loader.setActionView(null);
        }
    }
}
