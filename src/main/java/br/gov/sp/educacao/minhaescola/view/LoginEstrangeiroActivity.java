/*
 * Passes the RNE and the password to LoginAsyncTask.entrar with the foreign-student profile; that
 * method checks for empty fields and runs the login.
 */
package br.gov.sp.educacao.minhaescola.view;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.task.LoginAsyncTask;
import br.gov.sp.educacao.minhaescola.util.MyPreferences;

import butterknife.ButterKnife;

/**
 * Foreign student login: RNE and password.
 */
public class LoginEstrangeiroActivity extends AppCompatActivity {

    EditText editRNE;
    EditText editSenha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_estrangeiro);
        ButterKnife.bind(this);

        findViewById(R.id.loginEstr_btnEntrar).setOnClickListener(v -> entrar());
    }

    private void entrar() {
        // The RNE is the only user field, so after trimming it is the whole user string.
        LoginAsyncTask.entrar(this, MyPreferences.PERFIL_ESTRANGEIRO, editSenha.getText().toString(),
                editRNE.getText().toString());
    }
}
