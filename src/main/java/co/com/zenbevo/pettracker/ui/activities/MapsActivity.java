/*
 * Shows the map and, below it, the list of pets read from the local store; the list is rebuilt on
 * every onResume so edits made elsewhere appear on return. Positions are requested only once both
 * the map (onMapReady) and the options menu (onCreateOptionsMenu) exist. Either callback can
 * arrive first, so each calls ActualizarPosiciones, which returns early until both fields are set.
 * The menu also opens dialogs for a device's route over a date range and for switching alarms on
 * and off, and starts tasks that reload devices or log out.
 */
package co.com.zenbevo.pettracker.ui.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import co.com.zenbevo.pettracker.R;
import co.com.zenbevo.pettracker.base.Constant;
import co.com.zenbevo.pettracker.bussines.AlarmaNegocio;
import co.com.zenbevo.pettracker.bussines.GpsNegocio;
import co.com.zenbevo.pettracker.entities.Alarma;
import co.com.zenbevo.pettracker.entities.Configuracion;
import co.com.zenbevo.pettracker.entities.GPS;
import co.com.zenbevo.pettracker.ui.adapters.CustomInfoWindowAdapter;
import co.com.zenbevo.pettracker.ui.adapters.MascotaAdapter;
import co.com.zenbevo.pettracker.ui.asynctasks.GuardarAlarmasTask;
import co.com.zenbevo.pettracker.ui.asynctasks.LogOutTask;
import co.com.zenbevo.pettracker.ui.asynctasks.ObtenerDispositivosTask;
import co.com.zenbevo.pettracker.ui.asynctasks.ObtenerPosicionTask;
import co.com.zenbevo.pettracker.ui.asynctasks.ObtenerRutaTask;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The pets on the map, the pet list, and the menu with route, alarms, devices and log out.
 */
public class MapsActivity extends MasterActivity implements OnMapReadyCallback {

    /**
     * Null until onMapReady runs; position requests are held back while it is null.
     */
    private GoogleMap mMap;
    /**
     * The refresh menu item, which gets a progress bar as its action view while positions load. It
     * is null until the menu is created.
     */
    private MenuItem refreshItem;
    private RecyclerView rvMascotas;
    private GpsNegocio gpsNeg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        gpsNeg = new GpsNegocio(this);

        rvMascotas = (RecyclerView) findViewById(R.id.rvMascotas);
        rvMascotas.setLayoutManager(new LinearLayoutManager(this));

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new adapter each time, so a pet renamed in the editor shows its new name after coming
        // back.
        rvMascotas.setAdapter(new MascotaAdapter(this, gpsNeg.ObtenerMascotas()));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(getLayoutInflater()));
        ActualizarPosiciones();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_maps, menu);
        refreshItem = menu.findItem(R.id.action_actualizar);
        ActualizarPosiciones();
        return true;
    }

    /**
     * Asks for the position of each shown device once both the map and the menu are there
     */
    private void ActualizarPosiciones() {
        if (mMap == null || refreshItem == null)
            return;
        for (GPS gps : gpsNeg.ObtenerGPSActivos()) {
            if (gps.isMostrar()) {
                // devices is the shared list in MasterActivity of devices whose position task is
                // running. When it is empty no load is in progress, so the spinner is put on the
                // refresh item; with a load already running it is left as it is.
                if (devices.isEmpty())
                    refreshItem.setActionView(new ProgressBar(this));
                // The marker already drawn for this IMEI, or null when there is none yet, goes to
                // the task with the device and the refresh item. The IMEI is also the task's
                // argument.
                new ObtenerPosicionTask(this, mMap, Marcadores.get(gps.getImei()), gps, refreshItem).execute(gps.getImei());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to mark the event consumed; any other item goes to the
        // default handling.
        switch (item.getItemId()) {
            case R.id.action_actualizar:
                ActualizarPosiciones();
                return true;
            case R.id.action_ruta:
                MostrarRuta();
                return true;
            case R.id.action_alarmas:
                MostrarAlarmas();
                return true;
            case R.id.action_dispositivos:
                new ObtenerDispositivosTask(this, rvMascotas).execute();
                return true;
            case R.id.action_cerrar_sesion:
                new LogOutTask(this).execute();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dialog to pick a device and a date range, then draws its route
     */
    private void MostrarRuta() {
        final View vista = getLayoutInflater().inflate(R.layout.dialog_ruta, null);
        final List<GPS> dispositivos = gpsNeg.ObtenerGPSActivos();
        List<String> nombres = new ArrayList<String>();
        for (GPS gps : dispositivos)
            nombres.add(gps.getNombre());
        final Spinner spDispositivo = (Spinner) vista.findViewById(R.id.spDispositivo);
        spDispositivo.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, nombres));
        final EditText etInicio = (EditText) vista.findViewById(R.id.etFechaInicio);
        final EditText etFin = (EditText) vista.findViewById(R.id.etFechaFin);
        // The range defaults to today, from midnight to the current time. For example, at 14:05:09
        // the start field ends in 00:00:00 and the end field in 14:05:09.
        Date ahora = new Date();
        etInicio.setText(new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(ahora));
        etFin.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ahora));

        new AlertDialog.Builder(this)
                .setTitle("Ruta")
                .setView(vista)
                .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // dispositivos is captured when the dialog opens, so the spinner position
                        // indexes the same list the names were built from. A position of -1 means
                        // nothing is selected, and then no route is requested.
                        int i = spDispositivo.getSelectedItemPosition();
                        if (i >= 0)
                            new ObtenerRutaTask(MapsActivity.this, mMap).execute(dispositivos.get(i).getImei(),
                                    etInicio.getText().toString(), etFin.getText().toString());
                    }
                })
                .setNegativeButton("Cancelar", null)
                .show();
    }

    /**
     * Dialog with the alarms; accepting stores them and sends them to the service
     */
    private void MostrarAlarmas() {
        List<Alarma> alarmas = new AlarmaNegocio(this).ObtenerAlarmas();
        // One flag per stored alarm, in the order ObtenerAlarmas returns them. The labels and the
        // stored names come from Constant.CONFIGURACION_ALARMA, so both must list the alarms in
        // the same order and there must be no more flags than labels.
        final boolean[] activas = new boolean[alarmas.size()];
        for (int i = 0; i < activas.length; i++)
            activas[i] = alarmas.get(i).isActivo();

        new AlertDialog.Builder(this)
                .setTitle("Alarmas")
                .setMultiChoiceItems(Constant.CONFIGURACION_ALARMA, activas, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // The array is changed in place as boxes are ticked. Nothing is written
                        // until Aceptar, so Cancelar discards the changes.
                        activas[which] = isChecked;
                    }
                })
                .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each flag is stored as the configuration value "true" or "false" under
                        // the alarm's name, all before GuardarAlarmasTask is started.
                        for (int i = 0; i < activas.length; i++)
                            cnfNeg.ActualizarConfiguracion(new Configuracion(Constant.CONFIGURACION_ALARMA[i], String.valueOf(activas[i])));
                        new GuardarAlarmasTask(MapsActivity.this).execute();
                    }
                })
                .setNegativeButton("Cancelar", null)
                .show();
    }
}
