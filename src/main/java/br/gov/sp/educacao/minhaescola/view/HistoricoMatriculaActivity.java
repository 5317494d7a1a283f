/*
 * Reads the stored student's code, loads that student's enrolments from the local database and
 * hands them to HistoricoAdapter for the list; onClick closes the screen.
 */
package br.gov.sp.educacao.minhaescola.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.adapter.HistoricoAdapter;
import br.gov.sp.educacao.minhaescola.banco.TurmaQueries;
import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;

import butterknife.ButterKnife;

/**
 * Every enrolment of the student, newest first; a row opens its detail.
 */
public class HistoricoMatriculaActivity extends AppCompatActivity {

    ImageView btnVoltar;
    ListView listaMatriculas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historico_matricula);
        ButterKnife.bind(this);

        // The student is the one saved locally, not one passed in the intent.
        int cdAluno = new UsuarioQueries(this).getAluno().getCd_aluno();
        listaMatriculas.setAdapter(new HistoricoAdapter(new TurmaQueries(this).getTurmas(cdAluno), this));
    }

    /**
     * Returns to the previous screen.
     */
    void onClick() {
        finish();
    }
}
