/*
 * Shows the logged-in student's absences per subject. On open it fetches the active class's
 * absences in the background and stores them through FrequenciasQueries. It then lists, from the
 * local table, the bimester given by maiorBimestre. Tapping the bimester label opens a dialog of
 * bimesters from 1 up to that value, and each pick reloads the list from the database, not from
 * the server.
 */
package br.gov.sp.educacao.minhaescola.frequencia;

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
import br.gov.sp.educacao.minhaescola.model.Turma;

import butterknife.ButterKnife;

/**
 * The absences of the logged-in student's active class, one bimester at a time (the latest
 * first; tapping the bimester picks another).
 */
public class FrequenciaActivity extends AppCompatActivity {

    TextView txtBimestre;
    ListView lvFrequencia;

    private int cdAluno;
    private Turma turma;
    private FrequenciasQueries frequenciasQueries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frequencia);
        ButterKnife.bind(this);

        // Needs a saved profile, since getAluno returns null before one exists. The request in
        // BuscarFrequenciaTask also needs getTurmaAtiva to have found an active class.
        cdAluno = new UsuarioQueries(this).getAluno().getCd_aluno();
        turma = new TurmaQueries(this).getTurmaAtiva(cdAluno);
        frequenciasQueries = new FrequenciasQueries(this);
        txtBimestre.setOnClickListener(v -> escolherBimestre());

        new BuscarFrequenciaTask().execute();
    }

    private void mostrarBimestre(int bimestre) {
        // With a value of 0 or less the label keeps its previous text, while the list is still
        // loaded for that value.
        if (bimestre > 0) {
            txtBimestre.setText(getString(R.string.bimestre, bimestre));
        }
        lvFrequencia.setAdapter(new FrequenciaAdapter(frequenciasQueries.getFreq(cdAluno, bimestre), this));
    }

    private void escolherBimestre() {
        // Dialog index 0 maps to bimester 1, so when maiorBimestre returns 3 the picks give
        // bimesters 1, 2 and 3.
        String[] bimestres = new String[frequenciasQueries.maiorBimestre()];
        for (int i = 0; i < bimestres.length; i++) {
            bimestres[i] = getString(R.string.bimestre, i + 1);
        }
        new AlertDialog.Builder(this).setItems(bimestres, (dialog, i) -> mostrarBimestre(i + 1)).show();
    }

    private class BuscarFrequenciaTask extends AsyncTask<Void, Void, JSONArray> {

        @Override
        protected JSONArray doInBackground(Void... voids) {
            return new BuscarFrequenciaRequest().executeRequest(cdAluno, turma.getCd_turma(),
                    turma.getCd_escola(), FrequenciaActivity.this);
        }

        @Override
        protected void onPostExecute(JSONArray resposta) {
            // A null reply gets the connection-failure message. A first element equal to the
            // dados_nao_encontrados text means the server had nothing to return.
            if (resposta == null) {
                Toast.makeText(FrequenciaActivity.this, R.string.falha_conexao, Toast.LENGTH_LONG).show();
            } else if (getString(R.string.dados_nao_encontrados).equals(resposta.opt(0))) {
                Toast.makeText(FrequenciaActivity.this, R.string.dados_nao_encontrados, Toast.LENGTH_LONG).show();
            } else {
                ArrayList<Frequencia> frequencias = new FrequenciasTO(resposta, cdAluno).getFrequenciaFromJson();
                if (frequencias != null) {
                    frequenciasQueries.inserirFreq(frequencias);
                }
            }
            // Runs on every outcome, so absences saved on an earlier visit still show after a
            // failed request.
            mostrarBimestre(frequenciasQueries.maiorBimestre());
        }
    }
}
