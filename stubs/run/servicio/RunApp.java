/* The app's start (bash stubs/run-app [usuario password]): does Android's part under Robolectric.
 * It starts the service stand-in, opens the manifest's launcher activity, follows each activity
 * that the app starts, prints each screen's name and saves a picture of it in target/screens/.
 * Given a user and password, it presses the launcher's button and logs in with them. */
package servicio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import co.com.zenbevo.pettracker.R;
import co.com.zenbevo.pettracker.ui.activities.LoginActivity;
import co.com.zenbevo.pettracker.ui.activities.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        String usuario = System.getProperty("app.usuario", "");
        String password = System.getProperty("app.password", "");
        ServicioRemoto servicio = ServicioRemoto.iniciar();
        Application app = RuntimeEnvironment.getApplication();
        // Android gives each phone its own id; Robolectric leaves it empty
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        File screens = new File("target/screens");
        screens.mkdirs();

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int n = 1; intent != null; n++) {
            Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(clase, intent).setup().get();
            esperar();
            System.out.println("Pantalla: " + clase.getSimpleName()
                    + (ShadowToast.getTextOfLatestToast() != null ? " (aviso: " + ShadowToast.getTextOfLatestToast() + ")" : ""));
            ShadowToast.reset();
            if (!usuario.isEmpty() && activity instanceof LoginActivity) {
                ((EditText) activity.findViewById(R.id.etUsuario)).setText(usuario);
                ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
            }
            guardar(activity, new File(screens, n + "-" + clase.getSimpleName() + ".png"));
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null && !usuario.isEmpty()) {
                if (activity instanceof SplashActivity && activity.findViewById(R.id.btnIngresar).getVisibility() == View.VISIBLE)
                    activity.findViewById(R.id.btnIngresar).performClick();
                else if (activity instanceof LoginActivity)
                    activity.findViewById(R.id.btnIngresar).performClick();
                esperar();
                intent = shadowOf(activity).getNextStartedActivity();
                usuario = activity instanceof LoginActivity ? "" : usuario;
                if (intent == null && ShadowToast.getTextOfLatestToast() != null)
                    System.out.println("Aviso: " + ShadowToast.getTextOfLatestToast());
            }
        }
        servicio.detener();
    }

    /** Runs the main looper until no AsyncTask is running or waiting and the looper has nothing
     * left to run, over three polls in a row: a task that a click has just handed to the pool only
     * counts as active once its worker takes it, and each finished task posts its result. */
    public static void esperar() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int quietos = 0;
        for (int i = 0; i < 1500 && quietos < 3; i++) {
            Thread.sleep(20);
            boolean quieto = shadowOf(Looper.getMainLooper()).isIdle() && pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
            shadowOf(Looper.getMainLooper()).idle();
            quietos = quieto ? quietos + 1 : 0;
        }
    }

    private static void guardar(Activity activity, File archivo) throws Exception {
        View vista = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(vista.getWidth(), vista.getHeight(), Bitmap.Config.ARGB_8888);
        vista.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(archivo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
