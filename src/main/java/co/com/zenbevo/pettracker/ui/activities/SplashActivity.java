/*
 * Starts the initial download task at once and hands it the progress bar and the login button. The
 * button itself only opens LoginActivity when pressed.
 */
package co.com.zenbevo.pettracker.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import co.com.zenbevo.pettracker.R;
import co.com.zenbevo.pettracker.ui.asynctasks.DescargarInfoInicialTask;

/**
 * Launcher: refreshes a stored session, or offers the button to log in.
 */
public class SplashActivity extends MasterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ProgressBar bar = (ProgressBar) findViewById(R.id.pbCargando);
        Button boton = (Button) findViewById(R.id.btnIngresar);
        boton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            }
        });

        new DescargarInfoInicialTask(this, bar, boton).execute();
    }
}
