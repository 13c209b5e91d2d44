package co.com.zenbevo.pettracker;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import co.com.zenbevo.pettracker.database.DBManager;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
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
        servicio = ServicioRemoto.iniciar();
    }

    @After
    public void detenerServicio() {
        if (servicio != null)
            servicio.detener();
    }

    /** Runs the main looper until no AsyncTask is running and no result is waiting. */
    public static void esperarTareas() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long limite = System.currentTimeMillis() + 30000;
        boolean quieto = false;
        while (!quieto && System.currentTimeMillis() < limite) {
            Thread.sleep(20);
            boolean libre = pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
            shadowOf(Looper.getMainLooper()).idle();
            quieto = libre && pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
        }
    }
}
