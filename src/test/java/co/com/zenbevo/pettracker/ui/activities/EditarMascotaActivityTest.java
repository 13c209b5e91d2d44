/*
 * Drives the pet list and the editor after a real login through the LoginActivity form, with the
 * local service supplying two pets. One test checks the list rows and that tapping a row opens the
 * editor with its id. Another checks that a row rebound to a pet without a photo goes back to the
 * placeholder image. The third checks that saving in the editor writes the changes locally and
 * sends the name and breed to the service. RunApp.esperar is called after each step that starts
 * tasks, before any assertion reads their results.
 */
package co.com.zenbevo.pettracker.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import co.com.zenbevo.pettracker.AppTestBase;
import co.com.zenbevo.pettracker.R;
import co.com.zenbevo.pettracker.bussines.GpsNegocio;
import co.com.zenbevo.pettracker.entities.GPS;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import servicio.RunApp;

@RunWith(RobolectricTestRunner.class)
public class EditarMascotaActivityTest extends AppTestBase {

    @Before
    public void entrar() throws Exception {
        // Each test starts logged in, so the local database already holds what the login reply
        // stored, such as the pets read below.
        iniciarSesion("ana", "perro123");
    }

    private static String texto(View fila, int id) {
        return ((TextView) fila.findViewById(id)).getText().toString();
    }

    @Test
    public void petListShowsLiveStatusAndOpensTheEditor() throws Exception {
        ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup();
        MapsActivity maps = controller.get();
        // Waits for tasks started during setup, such as the position requests, before any row is
        // read.
        RunApp.esperar();
        RecyclerView lista = (RecyclerView) maps.findViewById(R.id.rvMascotas);
        View max = lista.findViewHolderForAdapterPosition(0).itemView;
        View luna = lista.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Max", texto(max, R.id.txtNombre));
        assertEquals("Labrador", texto(max, R.id.txtRaza));
        assertEquals("En línea", texto(max, R.id.txtEstado));
        assertEquals("Luna", texto(luna, R.id.txtNombre));
        assertEquals("Criollo", texto(luna, R.id.txtRaza));
        assertEquals("Desconectado", texto(luna, R.id.txtEstado));

        // an edit shows when the list comes back
        GpsNegocio gpsNeg = new GpsNegocio(maps);
        GPS editado = gpsNeg.ObtenerGPS("11");
        editado.setNombre("Lunita");
        gpsNeg.ActualizarMascota(editado);
        // Pausing and resuming runs onResume, which builds a new adapter from the store, so the
        // rename shows without recreating the activity.
        controller.pause().resume();
        RunApp.esperar();
        luna = lista.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Lunita", texto(luna, R.id.txtNombre));

        // A row click opens the editor with the pet's id as the IdGps extra.
        luna.performClick();
        Intent editar = shadowOf(maps).getNextStartedActivity();
        assertEquals(EditarMascotaActivity.class.getName(), editar.getComponent().getClassName());
        assertEquals("11", editar.getStringExtra("IdGps"));
    }

    @Test
    public void aRecycledRowOfAPetWithoutPhotoShowsThePlaceholder() throws Exception {
        // Writes a small real JPEG under the files directory so the image loader has a photo to
        // decode for the pet with id 10.
        File foto = new File(RuntimeEnvironment.getApplication().getFilesDir(), "10.jpg");
        try (FileOutputStream out = new FileOutputStream(foto)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        GpsNegocio gpsNeg = new GpsNegocio(Robolectric.buildActivity(LoginActivity.class).get());
        GPS max = gpsNeg.ObtenerGPS("10");
        max.setRutaFoto(foto.getPath());
        gpsNeg.ActualizarMascota(max);

        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        RunApp.esperar();
        RecyclerView lista = (RecyclerView) maps.findViewById(R.id.rvMascotas);
        // Max, stored again, is now the second row
        RecyclerView.ViewHolder fila = lista.findViewHolderForAdapterPosition(1);
        ImageView imagen = (ImageView) fila.itemView.findViewById(R.id.ivImagen);
        // Glide decodes on its own threads
        for (int i = 0; i < 100 && shadowOf(imagen.getDrawable()).getCreatedFromResId() == R.drawable.earth11; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotEquals(R.drawable.earth11, shadowOf(imagen.getDrawable()).getCreatedFromResId());

        // Rebinds the same holder to position 0, the pet without a photo, as happens when a row
        // that scrolled away is reused. The placeholder must then replace the stale photo.
        lista.getAdapter().bindViewHolder(fila, 0);
        RunApp.esperar();
        assertEquals(R.drawable.earth11, shadowOf(imagen.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void editorShowsThePetAndSavesTheEdits() throws Exception {
        GpsNegocio gpsNeg = new GpsNegocio(Robolectric.buildActivity(LoginActivity.class).get());
        GPS max = gpsNeg.ObtenerGPS("10");
        // Stores a colour first so the editor has to select it; the test expects that colour at
        // spinner position 4.
        max.setMarkerColor("#7b1fa2");
        gpsNeg.ActualizarMascota(max);

        Intent intent = new Intent().putExtra("IdGps", "10");
        EditarMascotaActivity editar = Robolectric.buildActivity(EditarMascotaActivity.class, intent).setup().get();
        RunApp.esperar();
        // These three texts are filled by ObtenerInfoMascotaTask, so they are checked only after
        // the wait.
        assertEquals("Lat = 6.2502\nLon = -75.5741", texto(editar.getWindow().getDecorView(), R.id.txtPosicion));
        assertEquals("2 Km/h", texto(editar.getWindow().getDecorView(), R.id.txtVelocidad));
        assertEquals("80%", texto(editar.getWindow().getDecorView(), R.id.txtBateria));
        Spinner colores = (Spinner) editar.findViewById(R.id.spColor);
        assertEquals(4, colores.getSelectedItemPosition());

        ((EditText) editar.findViewById(R.id.etNombre)).setText("Maximus");
        ((Spinner) editar.findViewById(R.id.spRaza)).setSelection(1);
        // Position 3 holds the colour whose hex code is checked after saving.
        colores.setSelection(3);
        ((CheckBox) editar.findViewById(R.id.cbMostrar)).setChecked(false);
        editar.findViewById(R.id.btnGuardar).performClick();
        RunApp.esperar();

        GPS guardado = new GpsNegocio(editar).ObtenerGPS("10");
        assertEquals("Maximus", guardado.getNombre());
        assertEquals("2", guardado.getIdRaza());
        assertEquals("Criollo", guardado.getRaza());
        assertEquals("#1976d2", guardado.getMarkerColor());
        assertFalse(guardado.isMostrar());
        // The service keeps the uploaded pet as the first entry of its Gps array; only the name
        // and breed id are checked there.
        JSONObject enServicio = servicio.datos().getJSONArray("Gps").getJSONObject(0);
        assertEquals("Maximus", enServicio.getString("Nombre"));
        assertEquals("2", enServicio.getString("IdRaza"));
    }
}
