/*
 * Takes the logged-in student from the local store and finds that student's active class. The
 * class's school code then loads the school record, whose fields fill the screen's text views, so
 * each lookup feeds the next.
 */
package br.gov.sp.educacao.minhaescola.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.banco.TurmaQueries;
import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.model.Escola;
import br.gov.sp.educacao.minhaescola.model.Turma;

import butterknife.ButterKnife;

/**
 * The school of the student's active class: name, address, phone, director and e-mail.
 */
public class MinhaEscolaActivity extends AppCompatActivity {

    ImageView btnVoltar;
    TextView txtNome;
    TextView txtEndereco;
    TextView txtTelefone;
    TextView txtDiretor;
    TextView txtEmail;
    TextView txtTitulo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minha_escola);
        // Has to follow setContentView, because ButterKnife looks the views up in the content just
        // set. The text view fields are assigned nowhere else in this class.
        ButterKnife.bind(this);

        TurmaQueries turmaQueries = new TurmaQueries(this);
        Turma turma = turmaQueries.getTurmaAtiva(new UsuarioQueries(this).getAluno().getCd_aluno());
        Escola escola = turmaQueries.getEscola(turma.getCd_escola());
        txtTitulo.setText(R.string.menu_minha_escola);
        txtNome.setText(escola.getNome_escola());
        txtEndereco.setText(escola.getEndereco());
        txtTelefone.setText(escola.getTelefone());
        txtDiretor.setText(escola.getDiretor());
        txtEmail.setText(escola.getEmail());
    }

    /**
     * Closes the screen and returns to whichever activity opened it.
     */
    void onClick() {
        finish();
    }
}
