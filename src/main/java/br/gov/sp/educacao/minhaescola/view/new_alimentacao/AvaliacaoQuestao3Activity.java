/*
 * Fills in the hooks of AvaliacaoMultiplaActivity for question 3: its layout, the five option
 * views with their matching check animations, the key "q3", and question 4 as the next screen.
 */
package br.gov.sp.educacao.minhaescola.view.new_alimentacao;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import br.gov.sp.educacao.minhaescola.R;

/**
 * Meal survey, question 3 (five options, several may be checked), kept as "q3".
 */
public class AvaliacaoQuestao3Activity extends AvaliacaoMultiplaActivity {

    Button btnConcluir;
    ImageView btnVoltar;
    LinearLayout linearOpc1;
    LinearLayout linearOpc2;
    LinearLayout linearOpc3;
    LinearLayout linearOpc4;
    LinearLayout linearOpc5;
    LottieAnimationView checkOpc1;
    LottieAnimationView checkOpc2;
    LottieAnimationView checkOpc3;
    LottieAnimationView checkOpc4;
    LottieAnimationView checkOpc5;

    @Override
    int layout() {
        return R.layout.activity_avaliacao_questao3;
    }

    @Override
    View[] opcoes() {
        // The order here has to match checks(). The parent uses an option's position in this array
        // to pick its check and to number the answer, so linearOpc2 is recorded as 2.
        return new View[]{linearOpc1, linearOpc2, linearOpc3, linearOpc4, linearOpc5};
    }

    @Override
    LottieAnimationView[] checks() {
        return new LottieAnimationView[]{checkOpc1, checkOpc2, checkOpc3, checkOpc4, checkOpc5};
    }

    @Override
    String chave() {
        return "q3";
    }

    @Override
    Class<?> proxima() {
        return AvaliacaoQuestao4Activity.class;
    }
}
