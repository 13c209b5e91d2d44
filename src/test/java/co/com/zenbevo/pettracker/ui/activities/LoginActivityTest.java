/*
 * Exercises LoginActivity under Robolectric and checks what each outcome leaves behind: the
 * activity started next, the session, breeds, devices and parameters stored locally, and the toast
 * shown on failure. The expected texts and values match what ServicioRemoto answers from its data.
 * Each button click is followed by RunApp.esperar() before anything is asserted.
 */
package co.com.zenbevo.pettracker.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import co.com.zenbevo.pettracker.AppTestBase;
import co.com.zenbevo.pettracker.R;
import co.com.zenbevo.pettracker.bussines.ConfiguracionNegocio;
import co.com.zenbevo.pettracker.bussines.GpsNegocio;
import co.com.zenbevo.pettracker.bussines.RazaNegocio;
import co.com.zenbevo.pettracker.entities.Usuario;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import servicio.RunApp;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestBase {

    @Test
    public void loginStoresTheSessionAndOpensTheMap() throws Exception {
        // a time zone where it is now 15 h, which a 12-hour clock would store as 03
        TimeZone zona = TimeZone.getDefault();
        int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks a whole-hour GMT offset that makes the local hour 15. Example: at 10 h UTC, (15 -
        // 10 + 36) % 24 - 12 = 5, so GMT+5. At 3 h UTC, 48 % 24 - 12 = -12, so GMT-12, where it is
        // 15 h of the previous day. Adding 36, which is 24 plus the 12 taken off afterwards, keeps
        // the dividend positive for every UTC hour and puts the offset in -12..+11.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (15 - utc + 36) % 24 - 12)));
        try {
            assertEquals(MapsActivity.class.getName(), iniciarSesion("ana", "perro123").getComponent().getClassName());
            String ultimaFecha = new ConfiguracionNegocio(Robolectric.buildActivity(LoginActivity.class).get())
                    .ObtenerConfiguracion("UltimaFecha").getValor();
            // Parsing uses the 24-hour pattern in the shifted default zone, so an hour stored as
            // 03 instead of 15 lands twelve hours away and fails the one-minute check.
            long fecha = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(ultimaFecha).getTime();
            assertTrue(ultimaFecha, Math.abs(System.currentTimeMillis() - fecha) < 60000);
        } finally {
            TimeZone.setDefault(zona);
        }

        // A freshly set-up activity reads back what the login stored locally.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Usuario usuario = activity.usrNeg.ObtenerUsuario();
        assertEquals("ana", usuario.getUsuario());
        assertFalse(usuario.getToken().isEmpty());
        assertEquals(2, new RazaNegocio(activity).ObtenerRazas().size());
        assertEquals("Max", new GpsNegocio(activity).ObtenerGPS("10").getNombre());
        assertEquals("200", activity.cnfNeg.ObtenerConfiguracion("DistanciaMovimiento").getValor());
    }

    @Test
    public void wrongPasswordStaysWithTheServiceError() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUsuario)).setText("ana");
        ((EditText) login.findViewById(R.id.etPassword)).setText("gato456");
        login.findViewById(R.id.btnIngresar).performClick();
        RunApp.esperar();

        // The toast is expected to carry the service's error text unchanged. ServicioRemoto
        // returns exactly this text for an unknown user or a wrong password.
        assertEquals("Usuario o contraseña incorrectos", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void newCredentialsReplaceTheUser() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUsuario)).setText("carlos");
        ((EditText) login.findViewById(R.id.etPassword)).setText("gato456");
        ((EditText) login.findViewById(R.id.etUsuarioNuevo)).setText("carlitos");
        ((EditText) login.findViewById(R.id.etPasswordNuevo)).setText("nueva789");
        ((EditText) login.findViewById(R.id.etCorreo)).setText("carlitos@correo.example");
        // ServicioRemoto's IniciarNuevaSesion checks the old credentials and requires both new
        // fields. It then overwrites the user's Usuario, Password and Correo before opening the
        // session.
        login.findViewById(R.id.btnActivar).performClick();
        RunApp.esperar();

        assertEquals(MapsActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        Usuario usuario = login.usrNeg.ObtenerUsuario();
        assertEquals("carlitos", usuario.getUsuario());
        assertEquals("carlitos@correo.example", usuario.getCorreo());
    }
}
