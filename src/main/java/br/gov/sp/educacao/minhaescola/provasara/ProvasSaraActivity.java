/*
 * Lists the student's SARA exams from the local ProvaSaraBD, after first refreshing that store
 * from the server. BuscarProvasTask runs while the wait dialog shows, and the list is rebuilt from
 * ProvaSaraBD whatever the task's result. Choosing an exam checks podeResponderProva again,
 * downloads the questions with BuscarQuestoesTask, logs the download and passes the exam's code,
 * subject and name to QuestoesActivity. The provas field holds the exams in the same order as the
 * adapter's rows, so a tapped row position indexes its exam.
 */
package br.gov.sp.educacao.minhaescola.provasara;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.util.MAlertDialog;

/**
 * The student's SARA exams. Choosing one that can be answered downloads its questions and opens
 * QuestoesActivity.
 */
public class ProvasSaraActivity extends AppCompatActivity {

    private ListView lista;
    private TextView txtMensagem;
    private MAlertDialog aguarde;
    private ProvaSaraBD provaSaraBD;
    /**
     * Reassigned by mostrarProvas just before the adapter is built from it, so the click
     * listener's position lines up with the rows on screen.
     */
    private ArrayList<ProvaSara> provas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provas_sara);
        lista = findViewById(R.id.provas_lista);
        txtMensagem = findViewById(R.id.provas_txtMensagem);
        aguarde = new MAlertDialog(this);
        provaSaraBD = new ProvaSaraBD(this);
        lista.setOnItemClickListener((parent, view, position, id) -> escolher(provas.get(position)));

        aguarde.show();
        new BuscarProvasTask().execute();
    }

    private void mostrarProvas() {
        // Each call reads the exams again from the local store and builds one row per exam, in the
        // same order.
        provas = provaSaraBD.buscarProvas();
        ArrayList<String> linhas = new ArrayList<>();
        for (ProvaSara prova : provas) {
            String linha = prova.getNome_disciplina() + " - " + prova.getNome_prova();
            // Exams that cannot be answered stay in the list, with the unavailable text appended,
            // so row positions still match provas.
            linhas.add(provaSaraBD.podeResponderProva(prova.getCd_prova())
                    ? linha : linha + " " + getString(R.string.prova_indisponivel));
        }
        lista.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, linhas));
    }

    private void escolher(ProvaSara prova) {
        // A row only marks an unavailable exam, so the tap is checked here again and stops with a
        // message instead of downloading.
        if (!provaSaraBD.podeResponderProva(prova.getCd_prova())) {
            Toast.makeText(this, R.string.prova_nao_pode_ser_respondida, Toast.LENGTH_LONG).show();
            return;
        }
        aguarde.show();
        new BuscarQuestoesTask(prova).execute();
    }

    private class BuscarProvasTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... voids) {
            return new BuscarCodigosProvasSaraRequest().executeRequest(ProvasSaraActivity.this);
        }

        @Override
        protected void onPostExecute(Integer resultado) {
            aguarde.dismiss();
            // Result 2 shows the "no exams" message and 0 the connection failure; any other value
            // leaves the message as it was, and the stored list is shown in every case.
            if (resultado == 2) {
                txtMensagem.setText(R.string.sem_provas);
            } else if (resultado == 0) {
                txtMensagem.setText(R.string.falha_conexao);
            }
            mostrarProvas();
        }
    }

    private class BuscarQuestoesTask extends AsyncTask<Void, Void, Boolean> {

        private final ProvaSara prova;

        BuscarQuestoesTask(ProvaSara prova) {
            this.prova = prova;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean baixou = new BuscarQuestoesProvaSaraRequest().executeRequest(prova.getCd_prova(), ProvasSaraActivity.this);
            // The log request is sent only after the questions were downloaded, and its outcome
            // does not change the value returned.
            if (baixou) {
                new LogSaraRequest().executeRequest(true, prova.getNome_prova(),
                        new UsuarioQueries(ProvasSaraActivity.this).getToken(), ProvasSaraActivity.this);
            }
            return baixou;
        }

        @Override
        protected void onPostExecute(Boolean baixou) {
            aguarde.dismiss();
            // On a failed download the user stays on this list, and QuestoesActivity is not
            // opened.
            if (!baixou) {
                Toast.makeText(ProvasSaraActivity.this, R.string.falha_conexao, Toast.LENGTH_LONG).show();
                return;
            }
            // The exam's code, subject and name travel as the extras "ID", "NOME" and "nomeProva".
            startActivity(new Intent(ProvasSaraActivity.this, QuestoesActivity.class)
                    .putExtra("ID", prova.getCd_prova())
                    .putExtra("NOME", prova.getNome_disciplina())
                    .putExtra("nomeProva", prova.getNome_prova()));
        }
    }
}
