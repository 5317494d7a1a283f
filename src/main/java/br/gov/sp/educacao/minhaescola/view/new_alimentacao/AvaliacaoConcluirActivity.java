/*
 * The survey screens pass their answers forward in Intent extras, and this last screen reads them
 * back when the button is tapped. EnviarAvaliacaoTask builds a JSON body from the student code,
 * the active class's school code and the five answers, then posts it through SedRequest off the
 * main thread. onPostExecute either re-enables the button with an error toast, or thanks the user
 * and clears the stack back to the menu.
 */
package br.gov.sp.educacao.minhaescola.view.new_alimentacao;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.banco.TurmaQueries;
import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.menu.MenuActivity;
import br.gov.sp.educacao.minhaescola.requests.SedRequest;

import butterknife.ButterKnife;

/**
 * Sends the meal survey's answers, carried along in the Intent ("q1" to "q5"), and returns to
 * the menu with a thank-you message.
 */
public class AvaliacaoConcluirActivity extends AppCompatActivity {

    ImageView btnVoltar;
    Button btnConcluir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avaliacao_concluir);
        ButterKnife.bind(this);
    }

    void onClickVoltar() {
        finish();
    }

    void onClickBtnConcluir() {
        // Disabled before the task starts so repeated taps cannot post the survey twice. It is
        // re-enabled only on failure.
        btnConcluir.setEnabled(false);
        new EnviarAvaliacaoTask().execute();
    }

    private class EnviarAvaliacaoTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            Intent respostas = getIntent();
            int cdAluno = new UsuarioQueries(AvaliacaoConcluirActivity.this).getAluno().getCd_aluno();
            try {
                // Questions 1 and 2 are single ints that default to 0 when absent. Questions 3 to
                // 5 are arrays of checked option numbers.
                JSONObject avaliacao = new JSONObject()
                        .put("CodigoAluno", cdAluno)
                        .put("CodigoEscola", new TurmaQueries(AvaliacaoConcluirActivity.this).getTurmaAtiva(cdAluno).getCd_escola())
                        .put("Questao1", respostas.getIntExtra("q1", 0))
                        .put("Questao2", respostas.getIntExtra("q2", 0));
                for (String questao : new String[]{"q3", "q4", "q5"}) {
                    // The key's digit becomes the field suffix: "q4" gives "Questao4", holding its
                    // checked options such as [1, 3].
                    avaliacao.put("Questao" + questao.substring(1), new JSONArray(respostas.getIntegerArrayListExtra(questao)));
                }
                return SedRequest.executar("POST", "Alimentacao/Avaliacao", avaliacao, AvaliacaoConcluirActivity.this);
            } catch (JSONException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String resposta) {
            // Both a null reply, from a JSON failure, and a body containing "Erro" in quotes count
            // as failure.
            if (resposta == null || resposta.contains("\"Erro\"")) {
                btnConcluir.setEnabled(true);
                Toast.makeText(AvaliacaoConcluirActivity.this, R.string.falha_conexao, Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(AvaliacaoConcluirActivity.this, R.string.avaliacao_obrigado, Toast.LENGTH_LONG).show();
            startActivity(new Intent(AvaliacaoConcluirActivity.this, MenuActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        }
    }
}
