/*
 * Tests how SplashActivity leaves the start screen. It shows the login button when there is no
 * session or no network, and otherwise opens MapsActivity or LoginActivity depending on whether
 * the service still knows the stored token. abrir() sets the activity up and waits with
 * RunApp.esperar() before anything is checked.
 */
package co.com.zenbevo.pettracker.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import co.com.zenbevo.pettracker.AppTestBase;
import co.com.zenbevo.pettracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import servicio.RunApp;
import servicio.ServicioRemoto;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestBase {

    private SplashActivity abrir() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        RunApp.esperar();
        return splash;
    }

    @Test
    public void freshInstallShowsTheButtonThatOpensLogin() throws Exception {
        SplashActivity splash = abrir();
        // With nothing stored by a login, the expected toast is the time-out message. The progress
        // bar is hidden and the button takes its place.
        assertEquals(splash.getString(R.string.msgErrorTimeOut), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, splash.findViewById(R.id.pbCargando).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btnIngresar).getVisibility());

        splash.findViewById(R.id.btnIngresar).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkTheButtonShows() throws Exception {
        iniciarSesion("ana", "perro123");
        ConnectivityManager cm = (ConnectivityManager) Robolectric.buildActivity(SplashActivity.class).get()
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network on the application's ConnectivityManager is expected to
        // reach the SplashActivity opened next.
        shadowOf(cm).setActiveNetworkInfo(null);

        SplashActivity splash = abrir();
        assertEquals(splash.getString(R.string.msgNoConnection), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btnIngresar).getVisibility());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void storedSessionOpensTheMapAndAnUnknownTokenLogin() throws Exception {
        iniciarSesion("ana", "perro123");
        Intent siguiente = shadowOf(abrir()).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), siguiente.getComponent().getClassName());

        // a restarted service no longer knows the token
        servicio.detener();
        // A newly started ServicioRemoto reloads the data file with an empty token map.
        // ObtenerDatosSesion then answers "Sesión no válida" for the token stored earlier, so the
        // splash should send the user to LoginActivity.
        servicio = ServicioRemoto.iniciar();
        siguiente = shadowOf(abrir()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), siguiente.getComponent().getClassName());
    }
}
