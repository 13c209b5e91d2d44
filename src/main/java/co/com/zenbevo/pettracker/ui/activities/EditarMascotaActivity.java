/*
 * Opens on the pet whose id arrives in the "IdGps" extra, loads it from the local store and fills
 * the form from it. It then starts a task that writes live position, speed and battery into three
 * text views. The breed spinner is backed by a list of names built in the same order as razas, so
 * a spinner position is also an index into that list. Saving copies the form back into the same
 * GPS object, writes it locally, starts the upload task and closes the screen.
 */
package co.com.zenbevo.pettracker.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import co.com.zenbevo.pettracker.R;
import co.com.zenbevo.pettracker.bussines.ColorNegocio;
import co.com.zenbevo.pettracker.bussines.GpsNegocio;
import co.com.zenbevo.pettracker.bussines.RazaNegocio;
import co.com.zenbevo.pettracker.entities.Color;
import co.com.zenbevo.pettracker.entities.GPS;
import co.com.zenbevo.pettracker.entities.Raza;
import co.com.zenbevo.pettracker.ui.adapters.SpinnerColorAdapter;
import co.com.zenbevo.pettracker.ui.asynctasks.GuardarMascotaTask;
import co.com.zenbevo.pettracker.ui.asynctasks.ObtenerInfoMascotaTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a pet's current state and edits its name, breed, marker colour and visibility.
 */
public class EditarMascotaActivity extends MasterActivity {

    private GpsNegocio gpsNeg;
    /**
     * Loaded once in onCreate and edited in place by Guardar, so saving keeps any fields the form
     * does not show.
     */
    private GPS device;
    private List<Raza> razas;
    private EditText etNombre;
    private Spinner spRaza, spColor;
    private CheckBox cbMostrar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editar_mascota);
        gpsNeg = new GpsNegocio(this);
        device = gpsNeg.ObtenerGPS(getIntent().getStringExtra("IdGps"));

        etNombre = (EditText) findViewById(R.id.etNombre);
        etNombre.setText(device.getNombre());

        razas = new RazaNegocio(this).ObtenerRazas();
        List<String> nombres = new ArrayList<String>();
        for (Raza raza : razas) {
            nombres.add(raza.getNombre());
        }
        spRaza = (Spinner) findViewById(R.id.spRaza);
        spRaza.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, nombres));
        // Picks the stored breed by id. If none matches, the spinner keeps its default first item,
        // so saving without touching it stores that breed.
        for (int i = 0; i < razas.size(); i++) {
            if (razas.get(i).getIdRaza().equals(device.getIdRaza()))
                spRaza.setSelection(i);
        }

        SpinnerColorAdapter colorAdapter = new SpinnerColorAdapter(this, new ColorNegocio(this).ObtenerColores());
        spColor = (Spinner) findViewById(R.id.spColor);
        spColor.setAdapter(colorAdapter);
        spColor.setSelection(colorAdapter.getPosition(device.getMarkerColor()));

        cbMostrar = (CheckBox) findViewById(R.id.cbMostrar);
        cbMostrar.setChecked(device.isMostrar());

        findViewById(R.id.btnGuardar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Guardar();
            }
        });

        new ObtenerInfoMascotaTask(this, device, (TextView) findViewById(R.id.txtPosicion),
                (TextView) findViewById(R.id.txtVelocidad), (TextView) findViewById(R.id.txtBateria)).execute();
    }

    /**
     * Stores the edits locally and sends the name and breed to the service
     */
    private void Guardar() {
        device.setNombre(etNombre.getText().toString());
        // A position of -1 means nothing is selected, as with an empty breed list; the old breed
        // is then kept.
        if (spRaza.getSelectedItemPosition() >= 0) {
            Raza raza = razas.get(spRaza.getSelectedItemPosition());
            device.setIdRaza(raza.getIdRaza());
            device.setRaza(raza.getNombre());
        }
        // Stores the colour's hex code, not its name, as the marker colour.
        device.setMarkerColor(((Color) spColor.getSelectedItem()).getColor());
        device.setMostrar(cbMostrar.isChecked());

        // The local write comes first and does not wait for the upload task. finish() then closes
        // the screen while that task runs.
        gpsNeg.ActualizarMascota(device);
        new GuardarMascotaTask(this, device).execute();
        finish();
    }
}
