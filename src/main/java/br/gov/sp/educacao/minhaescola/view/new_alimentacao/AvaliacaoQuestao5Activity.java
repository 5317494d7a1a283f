package br.gov.sp.educacao.minhaescola.view.new_alimentacao;

import br.gov.sp.educacao.minhaescola.R;

/**
 * Meal survey, question 5: eight options like question 4, several may be checked, kept as "q5";
 * then the survey is concluded.
 */
public class AvaliacaoQuestao5Activity extends AvaliacaoQuestao4Activity {

    @Override
    int layout() {
        return R.layout.activity_avaliacao_questao5;
    }

    @Override
    String chave() {
        return "q5";
    }

    @Override
    Class<?> proxima() {
        return AvaliacaoConcluirActivity.class;
    }
}
