/*
 * Tests MapsActivity after a login made before each test: markers for the pets set to show, moving
 * them on refresh, drawing a route for a date range, saving alarm choices, reloading the phone's
 * devices and logging out. The map is read back through the GoogleMap handed to abrir(), which
 * keeps every marker and polyline added to it. Several tests change ServicioRemoto's in-memory
 * data through servicio.datos() and then expect the activity to show the change.
 */
package co.com.zenbevo.pettracker.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import co.com.zenbevo.pettracker.AppTestBase;
import co.com.zenbevo.pettracker.R;
import co.com.zenbevo.pettracker.bussines.GpsNegocio;
import co.com.zenbevo.pettracker.entities.GPS;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import servicio.RunApp;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest extends AppTestBase {

    /**
     * Set in abrir(). The SupportMapFragment here holds one GoogleMap and calls back at once, so
     * the map is ready before abrir() returns and is the same instance any other caller of that
     * fragment receives.
     */
    private GoogleMap mapa;

    @Before
    public void entrar() throws Exception {
        iniciarSesion("ana", "perro123");
    }

    private MapsActivity abrir() throws InterruptedException {
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        // The wait comes before the map is read, so markers the activity places after setup are
        // counted.
        RunApp.esperar();
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mapa = googleMap;
            }
        });
        return maps;
    }

    private AlertDialog dialogo(MapsActivity maps, int menu) {
        shadowOf(maps).clickMenuItem(menu);
        // Idling the main looper lets the menu click show its dialog before getLatestDialog()
        // fetches it.
        shadowOf(maps.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void assertPosicion(double lat, double lon, LatLng pos) {
        assertEquals(lat, pos.latitude, 1e-9);
        assertEquals(lon, pos.longitude, 1e-9);
    }

    @Test
    public void shownPetsGetMarkersThatRefreshMoves() throws Exception {
        // Hides the pet with id 11 in local storage before the activity opens, so only one marker
        // is expected.
        GpsNegocio gpsNeg = new GpsNegocio(Robolectric.buildActivity(LoginActivity.class).get());
        GPS luna = gpsNeg.ObtenerGPS("11");
        luna.setMostrar(false);
        gpsNeg.ActualizarMascota(luna);

        MapsActivity maps = abrir();
        assertEquals(1, mapa.getMarkers().size());
        Marker max = mapa.getMarkers().get(0);
        assertEquals("Max", max.getTitle());
        assertPosicion(6.2502, -75.5741, max.getPosition());
        assertTrue(max.getSnippet().contains("Velocidad: 2 Km/h"));
        assertTrue(max.getSnippet().endsWith("Batería: 80%"));
        // Here showInfoWindow asks the map's InfoWindowAdapter for a view, which is how the
        // activity's window holding tvNombre is reached.
        max.showInfoWindow();
        assertEquals("Max", ((TextView) max.getInfoWindow().findViewById(R.id.tvNombre)).getText().toString());

        // Appends a later position to the first device. ObtenerPosicion returns the position with
        // the greatest Fecha compared as text, which follows time order because the fields are
        // zero-padded.
        servicio.datos().getJSONArray("Gps").getJSONObject(0).getJSONArray("Posiciones").put(new JSONObject()
                .put("Fecha", "2026-12-12 09:00:00").put("latitude", "6.2600").put("longitude", "-75.5600")
                .put("speed", "1").put("battery", "75"));
        shadowOf(maps).clickMenuItem(R.id.action_actualizar);
        RunApp.esperar();
        assertEquals(1, mapa.getMarkers().size());
        // assertSame shows that the refresh moved the existing marker. Calling clear() and then
        // addMarker would leave a different Marker object in the list.
        assertSame(max, mapa.getMarkers().get(0));
        assertPosicion(6.2600, -75.5600, max.getPosition());
    }

    @Test
    public void routeDrawsTheRangePositionsOrNothing() throws Exception {
        MapsActivity maps = abrir();
        AlertDialog ruta = dialogo(maps, R.id.action_ruta);
        ((EditText) ruta.findViewById(R.id.etFechaInicio)).setText("2026-12-09 00:00:00");
        ((EditText) ruta.findViewById(R.id.etFechaFin)).setText("2026-12-09 23:59:59");
        ruta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RunApp.esperar();
        // An empty range must leave the map as it was: the two pet markers stay and no polyline is
        // added.
        assertEquals("No hay posiciones en el intervalo solicitado", ShadowToast.getTextOfLatestToast());
        assertEquals(2, mapa.getMarkers().size());
        assertTrue(mapa.getPolylines().isEmpty());

        ruta = dialogo(maps, R.id.action_ruta);
        ((EditText) ruta.findViewById(R.id.etFechaInicio)).setText("2026-12-10 00:00:00");
        ((EditText) ruta.findViewById(R.id.etFechaFin)).setText("2026-12-10 23:59:59");
        // ObtenerPosicionesRuta keeps the positions whose Fecha lies within the bounds, inclusive
        // and compared as text, and sorts them by Fecha. The three points therefore come in time
        // order, and the route's two ends are expected to be the only markers.
        ruta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RunApp.esperar();
        List<LatLng> puntos = mapa.getPolylines().get(0).getPoints();
        assertEquals(3, puntos.size());
        assertPosicion(6.2442, -75.5812, puntos.get(0));
        assertPosicion(6.2460, -75.5790, puntos.get(1));
        assertPosicion(6.2481, -75.5765, puntos.get(2));
        assertEquals(2, mapa.getMarkers().size());
        assertPosicion(6.2442, -75.5812, mapa.getMarkers().get(0).getPosition());
        assertPosicion(6.2481, -75.5765, mapa.getMarkers().get(1).getPosition());
    }

    @Test
    public void alarmChoicesAreStoredAndSent() throws Exception {
        MapsActivity maps = abrir();
        AlertDialog alarmas = dialogo(maps, R.id.action_alarmas);
        ListView lista = alarmas.getListView();
        // the service's parameters turned "Ayuda" on
        assertTrue(lista.isItemChecked(0));
        assertFalse(lista.isItemChecked(1));
        // Each click toggles its choice: item 0 goes from checked to unchecked, and item 1 from
        // unchecked to checked.
        lista.performItemClick(lista.getChildAt(0), 0, 0);
        lista.performItemClick(lista.getChildAt(1), 1, 1);
        alarmas.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RunApp.esperar();

        assertEquals("false", maps.cnfNeg.ObtenerConfiguracion("Ayuda").getValor());
        assertEquals("true", maps.cnfNeg.ObtenerConfiguracion("Exceso de velocidad").getValor());
        assertEquals("false", maps.cnfNeg.ObtenerConfiguracion("Caida").getValor());
        JSONArray enviadas = servicio.datos().getJSONArray("Usuarios").getJSONObject(0).getJSONArray("Alarma");
        // GuardarAlarma replaces the user's whole Alarma array with what was sent. Nine entries
        // means every alarm is sent, not only the two that changed. List items 0 and 1 are
        // expected as IdAlarma 2 and 3.
        assertEquals(9, enviadas.length());
        assertEquals(2, enviadas.getJSONObject(0).getInt("IdAlarma"));
        assertFalse(enviadas.getJSONObject(0).getBoolean("Activo"));
        assertEquals(3, enviadas.getJSONObject(1).getInt("IdAlarma"));
        assertTrue(enviadas.getJSONObject(1).getBoolean("Activo"));
    }

    @Test
    public void phoneDevicesAreStoredWithTheirNamesOrASnackbarTellsTheFailure() throws Exception {
        MapsActivity maps = abrir();
        servicio.datos().getJSONArray("Gps").getJSONObject(0).put("Nombre", "Maximo");
        // ObtenerDispositivos finds the user by the phone id recorded when a login sent a
        // Dispositivo field, not by token. It answers with current names, so the rename above
        // should reach local storage.
        shadowOf(maps).clickMenuItem(R.id.action_dispositivos);
        RunApp.esperar();

        GpsNegocio gpsNeg = new GpsNegocio(maps);
        assertEquals(2, gpsNeg.ObtenerGPSActivos().size());
        assertEquals("Maximo", gpsNeg.ObtenerGPS("10").getNombre());
        assertEquals("Criollo", gpsNeg.ObtenerGPS("11").getRaza());

        servicio.detener();
        // With the service stopped the request fails. The snackbar should report it, and both
        // stored devices must remain.
        servicio = null;
        shadowOf(maps).clickMenuItem(R.id.action_dispositivos);
        RunApp.esperar();
        assertEquals("No se pudo obtener los dispositivos gps asociados",
                ((TextView) maps.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        assertEquals(2, gpsNeg.ObtenerGPSActivos().size());
    }

    @Test
    public void logOutClearsTheTokenAndOpensSplash() throws Exception {
        MapsActivity maps = abrir();
        shadowOf(maps).clickMenuItem(R.id.action_cerrar_sesion);
        RunApp.esperar();

        assertEquals("", maps.usrNeg.ObtenerUsuario().getToken());
        assertEquals(SplashActivity.class.getName(), shadowOf(maps).getNextStartedActivity().getComponent().getClassName());
    }
}
