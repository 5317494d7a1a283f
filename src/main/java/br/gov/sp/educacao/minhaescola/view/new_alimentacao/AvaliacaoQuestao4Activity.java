/*
 * Supplies the same hooks as question 3 for question 4: eight options and checks, the key "q4",
 * and question 5 as the next screen. Question 5 extends this class and reuses its option and check
 * arrays, overriding only the layout, the key and the next screen.
 */
package br.gov.sp.educacao.minhaescola.view.new_alimentacao;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import br.gov.sp.educacao.minhaescola.R;

/**
 * Meal survey, question 4 (eight options, several may be checked), kept as "q4".
 */
public class AvaliacaoQuestao4Activity extends AvaliacaoMultiplaActivity {

    Button btnConcluir;
    ImageView btnVoltar;
    LinearLayout linearOpc1;
    LinearLayout linearOpc2;
    LinearLayout linearOpc3;
    LinearLayout linearOpc4;
    LinearLayout linearOpc5;
    LinearLayout linearOpc6;
    LinearLayout linearOpc7;
    LinearLayout linearOpc8;
    LottieAnimationView checkOpc1;
    LottieAnimationView checkOpc2;
    LottieAnimationView checkOpc3;
    LottieAnimationView checkOpc4;
    LottieAnimationView checkOpc5;
    LottieAnimationView checkOpc6;
    LottieAnimationView checkOpc7;
    LottieAnimationView checkOpc8;

    @Override
    int layout() {
        return R.layout.activity_avaliacao_questao4;
    }

    @Override
    View[] opcoes() {
        // Each call builds a new array from the fields, and positions pair one for one with
        // checks(). linearOpc8, at position 7, is recorded as answer 8.
        return new View[]{linearOpc1, linearOpc2, linearOpc3, linearOpc4, linearOpc5, linearOpc6, linearOpc7, linearOpc8};
    }

    @Override
    LottieAnimationView[] checks() {
        return new LottieAnimationView[]{checkOpc1, checkOpc2, checkOpc3, checkOpc4, checkOpc5, checkOpc6, checkOpc7, checkOpc8};
    }

    @Override
    String chave() {
        return "q4";
    }

    @Override
    Class<?> proxima() {
        return AvaliacaoQuestao5Activity.class;
    }
}
