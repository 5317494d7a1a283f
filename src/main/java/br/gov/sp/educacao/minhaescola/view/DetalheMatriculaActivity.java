/*
 * Looks up the class named by the "cd_turma" extra in the local database and copies its fields
 * into the bound text views; onClick closes the screen. A missing extra queries class 0.
 */
package br.gov.sp.educacao.minhaescola.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.banco.TurmaQueries;
import br.gov.sp.educacao.minhaescola.model.Turma;

import butterknife.ButterKnife;

/**
 * One enrolment ("cd_turma"): year, class, school, status, result, start and end dates.
 */
public class DetalheMatriculaActivity extends AppCompatActivity {

    TextView txtAno;
    TextView txtTurma;
    TextView txtEscola;
    TextView txtSituacao;
    TextView txtRendimento;
    TextView txtDataInicio;
    TextView txtDataFim;
    ImageView btnVoltar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalhe_matricula);
        ButterKnife.bind(this);

        Turma turma = new TurmaQueries(this).getTurma(getIntent().getIntExtra("cd_turma", 0));
        // The year is an int, so it is turned into text first; setText with an int would treat it
        // as a string resource id.
        txtAno.setText(String.valueOf(turma.getAno_letivo()));
        txtTurma.setText(turma.getNome_turma());
        txtEscola.setText(turma.getNome_escola());
        txtSituacao.setText(turma.getSituacao());
        txtRendimento.setText(turma.getRendimento());
        txtDataInicio.setText(turma.getData_inicio());
        txtDataFim.setText(turma.getData_fim());
    }

    /**
     * Returns to the previous screen.
     */
    void onClick() {
        finish();
    }
}
