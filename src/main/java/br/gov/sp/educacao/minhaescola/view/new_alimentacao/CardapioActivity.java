/*
 * On creation it reads the school code of the student's active class into cdEscola.
 * BuscarCardapioTask then posts that code to "Alimentacao/Cardapio" off the main thread.
 * onPostExecute parses the reply as a JSON object, and mostrarDia fills each weekday from the keys
 * "Segunda" to "Sexta", hiding a day's layout when its text is empty. A failed request or an
 * unparsable reply shows a connection-failure toast instead.
 */
package br.gov.sp.educacao.minhaescola.view.new_alimentacao;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.banco.TurmaQueries;
import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.requests.SedRequest;

import butterknife.ButterKnife;

/**
 * The week's meals at the student's school, Monday to Friday; a day without a meal is hidden.
 * "Avaliar" starts the meal survey.
 */
public class CardapioActivity extends AppCompatActivity {

    Button btnAvaliar;
    ImageView btnVoltar;
    TextView txtSegunda;
    TextView txtTerca;
    TextView txtQuarta;
    TextView txtQuinta;
    TextView txtSexta;
    LinearLayout laySegunda;
    LinearLayout layTerca;
    LinearLayout layQuarta;
    LinearLayout layQuinta;
    LinearLayout laySexta;

    /**
     * Set in onCreate before the task starts, and read on the task's background thread.
     */
    private int cdEscola;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardapio);
        ButterKnife.bind(this);

        cdEscola = new TurmaQueries(this).getTurmaAtiva(new UsuarioQueries(this).getAluno().getCd_aluno()).getCd_escola();
        new BuscarCardapioTask().execute();
    }

    private void mostrarDia(JSONObject cardapio, String dia, TextView comida, LinearLayout layout) {
        // optString returns an empty string for a missing key, so an absent day is hidden just
        // like an empty one.
        String refeicao = cardapio.optString(dia);
        comida.setText(refeicao);
        layout.setVisibility(refeicao.isEmpty() ? View.GONE : View.VISIBLE);
    }

    void onVoltarClick() {
        finish();
    }

    void onAvaliarClick() {
        // Starts the survey at question 1; the answers then pass from screen to screen in Intent
        // extras.
        startActivity(new Intent(this, AvaliacaoQuestao1Activity.class));
    }

    private class BuscarCardapioTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            try {
                return SedRequest.executar("POST", "Alimentacao/Cardapio",
                        new JSONObject().put("CodigoEscola", cdEscola), CardapioActivity.this);
            } catch (JSONException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String resposta) {
            try {
                // A null reply, or text that is not a JSON object, ends in the catch below, so no
                // day is updated. Once parsing succeeds, all five days are filled.
                JSONObject cardapio = new JSONObject(resposta);
                mostrarDia(cardapio, "Segunda", txtSegunda, laySegunda);
                mostrarDia(cardapio, "Terca", txtTerca, layTerca);
                mostrarDia(cardapio, "Quarta", txtQuarta, layQuarta);
                mostrarDia(cardapio, "Quinta", txtQuinta, layQuinta);
                mostrarDia(cardapio, "Sexta", txtSexta, laySexta);
            } catch (JSONException | NullPointerException e) {
                Toast.makeText(CardapioActivity.this, R.string.falha_conexao, Toast.LENGTH_LONG).show();
            }
        }
    }
}
