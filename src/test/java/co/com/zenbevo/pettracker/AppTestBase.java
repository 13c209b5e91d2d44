package co.com.zenbevo.pettracker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import co.com.zenbevo.pettracker.database.DBManager;
import co.com.zenbevo.pettracker.ui.activities.LoginActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import servicio.RunApp;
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

    /** Logs in through LoginActivity as a user would; gives the Intent of the activity it opened. */
    protected Intent iniciarSesion(String usuario, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUsuario)).setText(usuario);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnIngresar).performClick();
        RunApp.esperar();
        return shadowOf(login).getNextStartedActivity();
    }
}
