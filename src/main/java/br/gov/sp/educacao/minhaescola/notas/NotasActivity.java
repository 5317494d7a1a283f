/*
 * Screen that downloads the grades of the student's active class, stores them locally and shows
 * one bimester at a time from the local store. onCreate finds the student and active class codes
 * before it starts BuscarNotasTask. The task saves the parsed reply through NotasQueries. Every
 * display, whether after the download or after a pick in the dialog, reads back from NotasQueries
 * rather than from the reply, so when the download fails the list still shows the grades stored
 * earlier.
 */
package br.gov.sp.educacao.minhaescola.notas;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;

import java.util.ArrayList;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.banco.TurmaQueries;
import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;

import butterknife.ButterKnife;

/**
 * The grades of the logged-in student's active class, one bimester at a time (the latest first;
 * tapping the bimester picks another). A row opens its breakdown.
 */
public class NotasActivity extends AppCompatActivity {

    TextView txtbimestre;
    ListView lvNotas;

    private int cdAluno;
    private int cdTurma;
    private NotasQueries notasQueries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notas);
        ButterKnife.bind(this);

        // Both codes are looked up once here and then used by the download task and by every local
        // query.
        cdAluno = new UsuarioQueries(this).getAluno().getCd_aluno();
        cdTurma = new TurmaQueries(this).getTurmaAtiva(cdAluno).getCd_turma();
        notasQueries = new NotasQueries(this);
        txtbimestre.setOnClickListener(v -> escolherBimestre());

        new BuscarNotasTask().execute();
    }

    /**
     * When bimestre is 0 or less the label keeps its previous text, but the list is still replaced
     * with whatever getNotas returns for that value.
     */
    private void mostrarBimestre(int bimestre) {
        if (bimestre > 0) {
            txtbimestre.setText(getString(R.string.bimestre, bimestre));
        }
        lvNotas.setAdapter(new NotasAdapter(notasQueries.getNotas(cdAluno, bimestre), this));
    }

    private void escolherBimestre() {
        // The dialog offers bimesters 1 up to the highest one stored; for example, a highest of 3
        // gives three items, and tapping index 2 shows bimester 3.
        String[] bimestres = new String[notasQueries.maiorBimestre()];
        for (int i = 0; i < bimestres.length; i++) {
            bimestres[i] = getString(R.string.bimestre, i + 1);
        }
        new AlertDialog.Builder(this).setItems(bimestres, (dialog, i) -> mostrarBimestre(i + 1)).show();
    }

    private class BuscarNotasTask extends AsyncTask<Void, Void, JSONArray> {

        @Override
        protected JSONArray doInBackground(Void... voids) {
            // Runs off the main thread; the JSONArray it returns, or null, is handed to
            // onPostExecute on the main thread.
            return new BuscarNotasRequest().executeRequest(cdAluno, cdTurma, NotasActivity.this);
        }

        @Override
        protected void onPostExecute(JSONArray resposta) {
            // null means the request failed. A first element equal to the "no data found" text
            // means the server had no grades. Only the remaining case is parsed and stored.
            if (resposta == null) {
                Toast.makeText(NotasActivity.this, R.string.falha_conexao, Toast.LENGTH_LONG).show();
            } else if (getString(R.string.dados_nao_encontrados).equals(resposta.opt(0))) {
                Toast.makeText(NotasActivity.this, R.string.dados_nao_encontrados, Toast.LENGTH_LONG).show();
            } else {
                ArrayList<Nota> notas = new NotasTO(resposta, cdAluno).getNotasFromJson();
                if (notas != null) {
                    notasQueries.inserirNotas(notas);
                }
            }
            // Runs after all three branches, so the highest stored bimester is shown even when
            // nothing new was saved.
            mostrarBimestre(notasQueries.maiorBimestre());
        }
    }
}
