/*
 * Downloads the route a device travelled between two dates and draws it on the map as a polyline
 * with markers at its first and last points. execute must receive the IMEI, the start date and the
 * end date in that order. doInBackground loads the matching GPS record locally and, when the
 * network is up, asks DescargaDatos for the positions, leaving the reply in respuesta.
 * onPostExecute clears the map, draws the path, builds one marker icon from the device color and
 * photo, and moves the camera to the start. The progress dialog shown by onPreExecute is dismissed
 * at the end on every path.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import co.com.zenbevo.pettracker.R;
import co.com.zenbevo.pettracker.base.Constant;
import co.com.zenbevo.pettracker.base.GenericReturn;
import co.com.zenbevo.pettracker.bussines.DescargaDatos;
import co.com.zenbevo.pettracker.bussines.GpsNegocio;
import co.com.zenbevo.pettracker.entities.GPS;
import co.com.zenbevo.pettracker.ui.activities.MasterActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ObtenerRutaTask extends AsyncTask<String, Integer, String> {

    private Activity mActivity;
    private MasterActivity refActivity;
    private DescargaDatos descargas;
    private GoogleMap mMap;
    private GPS device;

    GenericReturn respuesta = new GenericReturn();

    /**
     * The device is not passed in; it is resolved from the IMEI in doInBackground.
     */
    public ObtenerRutaTask(Activity activity, GoogleMap googleMap) {
        this.mActivity = activity;
        refActivity = (MasterActivity) mActivity;
        descargas = new DescargaDatos(mActivity);
        this.mMap = googleMap;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        refActivity.showProgressDialog();
    }

    @Override
    protected String doInBackground(String... params) {

        String imei = params[0];
        String fechaDesde = params[1];
        String fechaHasta = params[2];
        GpsNegocio gpsNeg = new GpsNegocio(mActivity);
        // Looked up on the background thread and read only in onPostExecute, for the marker color,
        // photo and title.
        device = gpsNeg.ObtenerGPSByImei(imei);

        if (refActivity.funciones.isNetworkAvailable()) {
            respuesta = descargas.PeticionServicio(Constant.ID_OBTENER_RUTA, imei, fechaDesde, fechaHasta);
        } else {
            // When offline, exception stays false, so the first failure toast is not shown; the
            // outcome then rests on respuesta.data.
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
                Toast.makeText(mActivity, String.format("No fue posible obtener los datos para el intervalo solicitado"), Toast.LENGTH_LONG).show();
            } else {

                if (respuesta.data != null) {

                    JSONObject json = respuesta.data;
                    // Positions are expected under the "Posiciones" key; a missing key throws and
                    // lands in the catch, which shows the failure toast.
                    JSONArray diccionario = json.getJSONArray("Posiciones");

                    // An empty list only shows a toast and leaves whatever is already drawn on the
                    // map.
                    if (diccionario.length() == 0) {
                        Toast.makeText(mActivity, String.format("No hay posiciones en el intervalo solicitado"), Toast.LENGTH_LONG).show();
                    } else {
                        // Both lists grow together, so index k of puntos is the coordinate of
                        // index k of puntosJson; the marker loop relies on this pairing.
                        List<LatLng> puntos = new ArrayList<>();
                        List<JSONObject> puntosJson = new ArrayList<>();

                        for (int i = 0; i < diccionario.length(); i++) {
                            JSONObject item = diccionario.getJSONObject(i);

                            if (item != null) {

                                LatLng pos = new LatLng(Double.parseDouble(item.getString("latitude")), Double.parseDouble(item.getString("longitude")));
                                puntos.add(pos);
                                puntosJson.add(item);
                            }
                        }

                        // Removes every marker and polyline on this map, including any position
                        // markers, before the route is drawn.
                        mMap.clear();
                        PolylineOptions rectOptions = new PolylineOptions();
                        rectOptions.addAll(puntos);
                        Polyline polyline = mMap.addPolyline(rectOptions);
                        polyline.setColor(mActivity.getResources().getColor(R.color.colorAccent));
                        // Width is in screen pixels.
                        polyline.setWidth(14);

                        LayoutInflater vi = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // One inflated view serves both markers, since they share the same color
                        // and photo and differ only in position and snippet.
                        View marker = vi.inflate(R.layout.item_marker, null);
                        ImageView ivBack = (ImageView) marker.findViewById(R.id.ivBackground);
                        ImageView ivFoto = (ImageView) marker.findViewById(R.id.ivFoto);

                        Drawable drawable = mActivity.getResources().getDrawable(R.drawable.ic_place_white_48dp);
                        drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(device.getMarkerColor()), PorterDuff.Mode.MULTIPLY ));
                        ivBack.setImageDrawable(drawable);

                        File fn = new File(device.getRutaFoto());
                        if (fn.exists())
                            ivFoto.setImageURI(Uri.fromFile(fn));

                        // Markers at the first and last point of the route
                        for (int i = 0; i < 2; i++) {
                            // i = 0 picks the first point and i = 1 the last; with 5 positions the
                            // markers go on indices 0 and 4, and with a single position both
                            // markers land on the same spot.
                            JSONObject obj = puntosJson.get((i == 0) ? i : puntosJson.size() - 1);
                            LatLng pos = puntos.get((i == 0) ? i : puntos.size() - 1);
                            String lat = obj.getString("latitude");
                            String lon = obj.getString("longitude");
                            String speed = obj.getString("speed");
                            String bat = obj.getString("battery");

                            String snippet = String.format("Posición: Lat = %s Lon =%s \nVelocidad: %s Km/h \nBatería: %s", lat, lon, speed, bat) + "%";

                            mMap.addMarker(new MarkerOptions().position(pos).title(device.getNombre()).snippet(snippet)
                                    .icon(BitmapDescriptorFactory.fromBitmap(MasterActivity.createDrawableFromView(mActivity, marker))));

                            if (i == 0)
                                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(pos, 12.0f));

                        }

                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(new LatLng(0, 0))
                                .bearing(45)
                                .tilt(90)
                                .zoom(mMap.getCameraPosition().zoom)                   // Sets the zoom
                                .build();                   // Creates a CameraPosition from the builder
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while parsing or drawing also gets the failure toast, so the user sees
            // it even when respuesta reported no exception.
            Toast.makeText(mActivity, String.format("No fue posible obtener los datos para el intervalo solicitado"), Toast.LENGTH_LONG).show();
        }

        // Outside the try block, so the dialog from onPreExecute closes whether or not parsing
        // succeeded.
        if (refActivity.pDialog != null)
            refActivity.pDialog.dismiss();
    }
}
