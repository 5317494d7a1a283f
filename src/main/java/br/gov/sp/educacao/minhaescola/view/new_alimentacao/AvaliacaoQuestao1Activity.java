/*
 * Tapping either option starts question 2 with a fresh Intent that carries only "q1", so the
 * survey's answer extras begin here. Back closes this screen.
 */
package br.gov.sp.educacao.minhaescola.view.new_alimentacao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import br.gov.sp.educacao.minhaescola.R;

import butterknife.ButterKnife;

/**
 * Meal survey, question 1 (two options): the chosen option goes on, as "q1", to question 2.
 */
public class AvaliacaoQuestao1Activity extends AppCompatActivity {

    LinearLayout linearOpc1;
    LinearLayout linearOpc2;
    ImageView btnVoltar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avaliacao_questao1);
        ButterKnife.bind(this);
    }

    void onClickOpc(View opcao) {
        // Option 1 maps to 1, and any other tapped view maps to 2.
        startActivity(new Intent(this, AvaliacaoQuestao2Activity.class)
                .putExtra("q1", opcao == linearOpc1 ? 1 : 2));
    }

    /**
     * Back only finishes; answers live in the Intents, so nothing is saved here.
     */
    void btnVoltarClick() {
        finish();
    }
}
