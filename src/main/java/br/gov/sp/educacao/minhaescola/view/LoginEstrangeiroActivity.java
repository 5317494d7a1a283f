package br.gov.sp.educacao.minhaescola.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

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
        String rne = editRNE.getText().toString().trim();
        String senha = editSenha.getText().toString();
        if (rne.isEmpty() || senha.isEmpty()) {
            Toast.makeText(this, R.string.login_campos_vazios, Toast.LENGTH_SHORT).show();
            return;
        }
        new LoginAsyncTask(this, rne, senha, MyPreferences.PERFIL_ESTRANGEIRO).execute();
    }
}
