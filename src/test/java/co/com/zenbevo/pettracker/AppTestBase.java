package co.com.zenbevo.pettracker;

import android.provider.Settings;

import co.com.zenbevo.pettracker.database.DBManager;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import servicio.ServicioRemoto;

/**
 * Each test starts with a fresh database and a fresh service stand-in holding stubs/servicio.json.
 */
public abstract class AppTestBase {

    protected ServicioRemoto servicio;

    @Before
    public void iniciarServicio() throws Exception {
        Field adapter = DBManager.class.getDeclaredField("cnData");
        adapter.setAccessible(true);
        adapter.set(null, null);
        // The phone's own id, which Android gives every device and Robolectric leaves empty
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        servicio = ServicioRemoto.iniciar();
    }

    @After
    public void detenerServicio() {
        if (servicio != null)
            servicio.detener();
    }
}
