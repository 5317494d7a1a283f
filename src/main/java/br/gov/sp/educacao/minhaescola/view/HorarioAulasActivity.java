/*
 * Loads the active class from the local database, then fetches its whole weekly timetable with
 * BuscarHorarioTask and keeps it in aulas. When the fetch ends, mostrarDia filters aulas by the
 * "DiaSemana" field and lists that day with HorarioAulaAdapter. The day picker calls mostrarDia
 * again on the same data without making a new request.
 */
package br.gov.sp.educacao.minhaescola.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.adapter.HorarioAulaAdapter;
import br.gov.sp.educacao.minhaescola.banco.TurmaQueries;
import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.model.Turma;
import br.gov.sp.educacao.minhaescola.requests.SedRequest;

import butterknife.ButterKnife;

/**
 * The active class's timetable, one weekday at a time (today's, or Monday's at the weekend;
 * tapping the day picks another).
 */
public class HorarioAulasActivity extends AppCompatActivity {

    ListView listViewHorarios;
    TextView txtDiaSemana;

    private Turma turma;
    /**
     * Starts empty so the picker and mostrarDia work before the response arrives; it stays empty
     * if the fetch fails.
     */
    private JSONArray aulas = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horario_aulas);
        ButterKnife.bind(this);

        turma = new TurmaQueries(this).getTurmaAtiva(new UsuarioQueries(this).getAluno().getCd_aluno());
        String[] dias = getResources().getStringArray(R.array.dias_semana);
        txtDiaSemana.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setItems(dias, (dialog, i) -> mostrarDia(i + 1)).show());
        new BuscarHorarioTask().execute();
    }

    /** Shows the classes of a weekday, 1 (Monday) to 5 (Friday). */
    private void mostrarDia(int diaSemana) {
        txtDiaSemana.setText(getResources().getStringArray(R.array.dias_semana)[diaSemana - 1]);
        ArrayList<JSONObject> doDia = new ArrayList<>();
        for (int i = 0; i < aulas.length(); i++) {
            // Entries with no DiaSemana count as 0 and match no day.
            if (aulas.optJSONObject(i).optInt("DiaSemana") == diaSemana) {
                doDia.add(aulas.optJSONObject(i));
            }
        }
        listViewHorarios.setAdapter(new HorarioAulaAdapter(doDia, turma, this));
    }

    private class BuscarHorarioTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            try {
                return SedRequest.executar("POST", "HorarioAula", new JSONObject()
                        .put("CodigoAluno", new UsuarioQueries(HorarioAulasActivity.this).getAluno().getCd_aluno())
                        .put("CodigoTurma", turma.getCd_turma()), HorarioAulasActivity.this);
            } catch (JSONException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String resposta) {
            try {
                // On failure, aulas is left as it was and a toast is shown, but a day is still
                // displayed below.
                aulas = new JSONArray(resposta);
            } catch (JSONException | NullPointerException e) {
                Toast.makeText(HorarioAulasActivity.this, R.string.falha_conexao, Toast.LENGTH_LONG).show();
            }
            // DAY_OF_WEEK runs from 1 on Sunday to 7 on Saturday, so subtracting 1 gives Monday 1
            // to Friday 5. Sunday (0) and Saturday (6) fall back to Monday.
            int hoje = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
            mostrarDia(hoje >= 1 && hoje <= 5 ? hoje : 1);
        }
    }
}
