/*
 * Calls the login request directly through DescargaDatos against the local service started by the
 * base class, with no screen code involved. One test stores the reply and reads back the user,
 * breeds, devices and a setting from the local database. Another checks that a rejected password
 * still comes back as a successful operation carrying the service's error text. The last stops the
 * service first and expects the time-out message.
 */
package co.com.zenbevo.pettracker.bussines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import co.com.zenbevo.pettracker.AppTestBase;
import co.com.zenbevo.pettracker.R;
import co.com.zenbevo.pettracker.base.Constant;
import co.com.zenbevo.pettracker.base.GenericReturn;
import co.com.zenbevo.pettracker.entities.GPS;
import co.com.zenbevo.pettracker.entities.Usuario;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DescargaDatosTest extends AppTestBase {

    private Activity activity;
    private DescargaDatos descargas;

    @Before
    public void abrir() {
        // A bare Activity is enough, since DescargaDatos and the business classes are given only
        // an activity to work with.
        activity = Robolectric.buildActivity(Activity.class).create().get();
        descargas = new DescargaDatos(activity);
    }

    private GenericReturn iniciarSesion(String password) {
        return descargas.PeticionServicio(Constant.ID_INICIAR_SESION, "9774d56d682e549c",
                Constant.TYPE_DEVICE_PHONE, "Android", "ana", password, "2016-01-01 00:00:00");
    }

    @Test
    public void loginReplyIsStoredLocally() {
        GenericReturn respuesta = iniciarSesion("perro123");
        assertFalse(respuesta.exception);

        GenericReturn guardado = new ActualizarRespuesta(activity).ActualizarInformacionSesion(respuesta.data);
        assertEquals(Constant.OPERATION_SUCCESS, guardado.codOperation);

        Usuario usuario = new UsuarioNegocio(activity).ObtenerUsuario();
        assertEquals("1", usuario.getIdUsuario());
        assertEquals("ana@correo.example", usuario.getCorreo());
        assertFalse(usuario.getToken().isEmpty());
        // the inactive breed is left out
        assertEquals(2, new RazaNegocio(activity).ObtenerRazas().size());
        List<GPS> gps = new GpsNegocio(activity).ObtenerGPSActivos();
        assertEquals(2, gps.size());
        assertEquals("Labrador", new GpsNegocio(activity).ObtenerGPS("10").getRaza());
        assertEquals("60", new ConfiguracionNegocio(activity).ObtenerConfiguracion("TiempoActualizacion").getValor());
    }

    @Test
    public void wrongPasswordGivesTheServiceError() throws Exception {
        GenericReturn respuesta = iniciarSesion("otra");
        // A rejected login is not an exception: codOperation is success and the reason is in the
        // Error field of the reply data.
        assertEquals(Constant.OPERATION_SUCCESS, respuesta.codOperation);
        assertEquals("Usuario o contraseña incorrectos", respuesta.data.getString("Error"));
    }

    @Test
    public void stoppedServiceGivesTimeOut() {
        // Setting servicio to null keeps the base class's @After method from stopping it a second
        // time.
        servicio.detener();
        servicio = null;
        GenericReturn respuesta = iniciarSesion("perro123");
        assertTrue(respuesta.exception);
        assertEquals(activity.getString(R.string.msgErrorTimeOut), respuesta.message);
    }
}
