/*
 * Both buttons start the same login task with the typed user and password. The activate button
 * also passes the new user name, new password and e-mail; the plain login passes null for those
 * three.
 */
package co.com.zenbevo.pettracker.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import co.com.zenbevo.pettracker.R;
import co.com.zenbevo.pettracker.ui.asynctasks.LoginTask;

/**
 * Login with the user's credentials, or first sign-in replacing them with new ones.
 */
public class LoginActivity extends MasterActivity {

    private EditText etUsuario, etPassword, etUsuarioNuevo, etPasswordNuevo, etCorreo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        etUsuario = (EditText) findViewById(R.id.etUsuario);
        etPassword = (EditText) findViewById(R.id.etPassword);
        etUsuarioNuevo = (EditText) findViewById(R.id.etUsuarioNuevo);
        etPasswordNuevo = (EditText) findViewById(R.id.etPasswordNuevo);
        etCorreo = (EditText) findViewById(R.id.etCorreo);

        findViewById(R.id.btnIngresar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoginTask(LoginActivity.this, texto(etUsuario), texto(etPassword), null, null, null).execute();
            }
        });
        findViewById(R.id.btnActivar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoginTask(LoginActivity.this, texto(etUsuario), texto(etPassword),
                        texto(etUsuarioNuevo), texto(etPasswordNuevo), texto(etCorreo)).execute();
            }
        });
    }

    /**
     * Reads a field's current text. An empty field gives an empty string, not null, so only the
     * plain login passes nulls.
     */
    private String texto(EditText campo) {
        return campo.getText().toString();
    }
}
