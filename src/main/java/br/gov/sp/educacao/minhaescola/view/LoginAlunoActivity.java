/*
 * Collects the RA, its digit, the state and the password and passes them to LoginAsyncTask.entrar
 * with the student profile; that method checks for empty fields and runs the login.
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
 * Student login: RA, its digit, the issuing state and the password.
 */
public class LoginAlunoActivity extends AppCompatActivity {

    /**
     * Length at which onTextChanged moves focus to the digit field.
     */
    private static final int TAMANHO_RA = 12;

    EditText editRa;
    EditText editDigRa;
    EditText editSenha;
    Spinner spnEstado;

    /**
     * Used until the spinner reports a selection.
     */
    private String estado = "SP";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_aluno);
        ButterKnife.bind(this);

        findViewById(R.id.loginAluno_btnEntrar).setOnClickListener(v -> entrar());
    }

    /** A complete RA moves the cursor on to its digit. */
    void onTextChanged() {
        if (editRa.length() == TAMANHO_RA) {
            editDigRa.requestFocus();
        }
    }

    void onItemSelected(Spinner spinner, int position) {
        estado = spinner.getItemAtPosition(position).toString();
    }

    private void entrar() {
        // Order matters: the fields are trimmed and joined as given, so "123456789012", "3" and
        // "SP" become "1234567890123SP".
        LoginAsyncTask.entrar(this, MyPreferences.PERFIL_ALUNO, editSenha.getText().toString(),
                editRa.getText().toString(), editDigRa.getText().toString(), estado);
    }
}
