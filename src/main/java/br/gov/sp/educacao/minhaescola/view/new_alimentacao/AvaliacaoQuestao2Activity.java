/*
 * Tapping one of five options copies the incoming extras, which hold "q1", adds this answer as
 * "q2" and starts question 3. Each screen thus forwards everything answered so far.
 */
package br.gov.sp.educacao.minhaescola.view.new_alimentacao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

import br.gov.sp.educacao.minhaescola.R;

import butterknife.ButterKnife;

/**
 * Meal survey, question 2 (five options): the chosen option (1 to 5) goes on, as "q2", to
 * question 3 with the earlier answers.
 */
public class AvaliacaoQuestao2Activity extends AppCompatActivity {

    LinearLayout linearOpc1;
    LinearLayout linearOpc2;
    LinearLayout linearOpc3;
    LinearLayout linearOpc4;
    LinearLayout linearOpc5;
    ImageView btnVoltar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avaliacao_questao2);
        ButterKnife.bind(this);
    }

    void onClickOpc(View opcao) {
        // The answer is the view's position in the list plus one, so linearOpc4 gives 4. A view
        // not in the list would give 0.
        int resposta = Arrays.asList(linearOpc1, linearOpc2, linearOpc3, linearOpc4, linearOpc5).indexOf(opcao) + 1;
        startActivity(new Intent(this, AvaliacaoQuestao3Activity.class).putExtras(getIntent()).putExtra("q2", resposta));
    }

    void btnVoltarClick() {
        finish();
    }
}
