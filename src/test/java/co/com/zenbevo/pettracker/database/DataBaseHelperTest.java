/*
 * Checks that a newly created database already holds the default settings. It also checks that a
 * device written through GpsNegocio reads back the same whether looked up by id or by IMEI,
 * including its marker colour and its false visibility flag. The base class clears the stored
 * database handle before the test, so the database is created afresh.
 */
package co.com.zenbevo.pettracker.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import co.com.zenbevo.pettracker.AppTestBase;
import co.com.zenbevo.pettracker.bussines.ConfiguracionNegocio;
import co.com.zenbevo.pettracker.bussines.GpsNegocio;
import co.com.zenbevo.pettracker.entities.GPS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest extends AppTestBase {

    @Test
    public void freshDatabaseHoldsDefaultsAndStoresDevices() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        ConfiguracionNegocio cnfNeg = new ConfiguracionNegocio(activity);
        assertEquals("2016-01-01 00:00:00", cnfNeg.ObtenerConfiguracion("UltimaFecha").getValor());
        assertEquals("", cnfNeg.ObtenerConfiguracion("RutaUsuario").getValor());
        assertEquals("defecto", cnfNeg.ObtenerConfiguracion("TonoNotificacion").getValor());
        assertEquals("100", cnfNeg.ObtenerConfiguracion("DistanciaMovimiento").getValor());
        assertEquals("30", cnfNeg.ObtenerConfiguracion("TiempoActualizacion").getValor());

        GpsNegocio gpsNeg = new GpsNegocio(activity);
        // Written with visibility false, so both reads below must return false rather than a
        // default value.
        gpsNeg.ActualizarMascota(new GPS("7", "2", "Criollo", "111222333", "Rocky", "300", "", "#1976d2", false));

        GPS porId = gpsNeg.ObtenerGPS("7");
        assertEquals("Rocky", porId.getNombre());
        assertEquals("#1976d2", porId.getMarkerColor());
        assertFalse(porId.isMostrar());
        GPS porImei = gpsNeg.ObtenerGPSByImei("111222333");
        assertEquals("7", porImei.getIdGps());
        assertEquals("#1976d2", porImei.getMarkerColor());
        assertFalse(porImei.isMostrar());
    }
}
