/*
 * Each of the three buttons stores its profile constant in MyPreferences and then starts the
 * matching login activity. This screen does not finish, so going back from a login returns here to
 * pick again.
 */
package br.gov.sp.educacao.minhaescola.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.util.MyPreferences;

/**
 * Student, guardian or foreign student: keeps the choice and opens the matching login.
 */
public class SelecaoPerfilActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selecao_perfil);

        findViewById(R.id.selecao_btnAluno).setOnClickListener(
                v -> selecionar(MyPreferences.PERFIL_ALUNO, LoginAlunoActivity.class));
        findViewById(R.id.selecao_btnResponsavel).setOnClickListener(
                v -> selecionar(MyPreferences.PERFIL_RESPONSAVEL, LoginResponsavelActivity.class));
        findViewById(R.id.selecao_btnEstrangeiro).setOnClickListener(
                v -> selecionar(MyPreferences.PERFIL_ESTRANGEIRO, LoginEstrangeiroActivity.class));
    }

    private void selecionar(int perfil, Class<?> login) {
        // The preference is written before startActivity, so it is already in place when the login
        // screen is created.
        new MyPreferences(this).setPerfilSelecionado(perfil);
        startActivity(new Intent(this, login));
    }
}
