package br.gov.sp.educacao.minhaescola.view.new_alimentacao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

import butterknife.ButterKnife;

/**
 * What the survey's multiple-choice questions (3 to 5) share: an option tapped is checked (its
 * Lottie check plays) or unchecked (the check resets), and "concluir" goes on with the checked
 * options (1-based) under the question's key, with the earlier answers.
 */
abstract class AvaliacaoMultiplaActivity extends AppCompatActivity {

    private final TreeSet<Integer> marcadas = new TreeSet<>();

    abstract int layout();

    abstract View[] opcoes();

    abstract LottieAnimationView[] checks();

    abstract String chave();

    abstract Class<?> proxima();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        ButterKnife.bind(this);
    }

    void clickOpcao(View opcao) {
        int indice = Arrays.asList(opcoes()).indexOf(opcao);
        LottieAnimationView check = checks()[indice];
        if (marcadas.remove(indice + 1)) {
            check.cancelAnimation();
            check.setProgress(0f);
        } else {
            marcadas.add(indice + 1);
            check.playAnimation();
        }
    }

    void clickConcluir() {
        startActivity(new Intent(this, proxima()).putExtras(getIntent())
                .putIntegerArrayListExtra(chave(), new ArrayList<>(marcadas)));
    }

    void btnVoltarClick() {
        finish();
    }
}
