/*
 * Collects the RG, its digit, the state and the password and passes them to LoginAsyncTask.entrar
 * with the guardian profile. That profile is what makes the login request set its guardian flag.
 */
package br.gov.sp.educacao.minhaescola.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.task.LoginAsyncTask;
import br.gov.sp.educacao.minhaescola.util.MyPreferences;

import butterknife.ButterKnife;

/**
 * Guardian login: RG, its digit, the issuing state and the password.
 */
public class LoginResponsavelActivity extends AppCompatActivity {

    /**
     * Length at which onTextChanged moves focus to the digit field.
     */
    private static final int TAMANHO_RG = 9;

    EditText editRg;
    EditText editDigRg;
    EditText editSenha;
    Spinner spnEstado;

    /**
     * Used until the spinner reports a selection.
     */
    private String estado = "SP";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_responsavel);
        ButterKnife.bind(this);

        findViewById(R.id.loginResp_btnEntrar).setOnClickListener(v -> entrar());
    }

    /** A complete RG moves the cursor on to its digit. */
    void onTextChanged() {
        if (editRg.length() == TAMANHO_RG) {
            editDigRg.requestFocus();
        }
    }

    void onItemSelected(Spinner spinner, int position) {
        estado = spinner.getItemAtPosition(position).toString();
    }

    private void entrar() {
        // The fields are trimmed and joined in this order, so "123456789", "0" and "SP" become
        // "1234567890SP".
        LoginAsyncTask.entrar(this, MyPreferences.PERFIL_RESPONSAVEL, editSenha.getText().toString(),
                editRg.getText().toString(), editDigRg.getText().toString(), estado);
    }
}
