/*
 * Hub screen for the logged-in student. It reads the student and the active class from the local
 * database, shows their names, and wires each menu entry to the screen it opens. Most entries just
 * start an activity. The calendar entry starts BuscarCalendarioAsyncTask instead, and the media
 * centre entry passes the student and class codes. The re-enrolment and itinerary entries first
 * ask the server for the current parameters. On open it also fetches the student's subjects once,
 * and BuscarDisciplinasTask hands them back to retornoBuscarDisciplinas.
 */
package br.gov.sp.educacao.minhaescola.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola._refact.app.api.ApiService;
import br.gov.sp.educacao.minhaescola._refact.menu.model.ParametroRematricula;
import br.gov.sp.educacao.minhaescola._refact.rematricula.ui.ficha.FichaActivity;
import br.gov.sp.educacao.minhaescola._refact.rematricula.ui.itinerario.ItinerarioActivity;
import br.gov.sp.educacao.minhaescola._refact.rematricula.ui.itinerarioconsulta.ItinerarioConsultaActivity;
import br.gov.sp.educacao.minhaescola._refact.ui.carteirinha.EnvioFotoCarteirinhaActivity;
import br.gov.sp.educacao.minhaescola.banco.TurmaQueries;
import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.frequencia.FrequenciaActivity;
import br.gov.sp.educacao.minhaescola.model.Aluno;
import br.gov.sp.educacao.minhaescola.model.Turma;
import br.gov.sp.educacao.minhaescola.notas.NotasActivity;
import br.gov.sp.educacao.minhaescola.progcentromidia.CentroMidiaActivity;
import br.gov.sp.educacao.minhaescola.provasara.ProvasSaraActivity;
import br.gov.sp.educacao.minhaescola.task.BuscarCalendarioAsyncTask;
import br.gov.sp.educacao.minhaescola.util.MyPreferences;
import br.gov.sp.educacao.minhaescola.util.avaliar.RateDialogFrag;
import br.gov.sp.educacao.minhaescola.view.CarteirinhaActivity;
import br.gov.sp.educacao.minhaescola.view.HistoricoMatriculaActivity;
import br.gov.sp.educacao.minhaescola.view.HorarioAulasActivity;
import br.gov.sp.educacao.minhaescola.view.MinhaEscolaActivity;
import br.gov.sp.educacao.minhaescola.view.SobreMimActivity;
import br.gov.sp.educacao.minhaescola.view.new_alimentacao.CardapioActivity;

import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The logged-in student's name and class, and the entries to every screen of the app.
 */
public class MenuActivity extends AppCompatActivity {

    TextView txtMinhaEscola;
    RelativeLayout menu_alimentacao;
    TextView txtSobreMim;
    ImageView imgMinhaEscola;
    TextView txtNomeAluno;
    TextView txtNomeTurma;
    RelativeLayout relativeSombra;

    /**
     * Read once in onCreate and used by the click handlers; turma is null when the student has no
     * active class.
     */
    private Aluno aluno;
    private Turma turma;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);

        // Needs a saved profile, since getAluno returns null before one exists.
        aluno = new UsuarioQueries(this).getAluno();
        turma = new TurmaQueries(this).getTurmaAtiva(aluno.getCd_aluno());
        txtNomeAluno.setText(aluno.getNome());
        if (turma != null) {
            txtNomeTurma.setText(turma.getNome_turma());
        }

        txtMinhaEscola.setOnClickListener(v -> abrir(MinhaEscolaActivity.class));
        imgMinhaEscola.setOnClickListener(v -> abrir(MinhaEscolaActivity.class));
        txtSobreMim.setOnClickListener(v -> abrir(SobreMimActivity.class));
        menu_alimentacao.setOnClickListener(v -> abrir(CardapioActivity.class));
        findViewById(R.id.menu_btnCarteirinha).setOnClickListener(v -> abrir(CarteirinhaActivity.class));
        findViewById(R.id.menu_btnEnviarFoto).setOnClickListener(v -> abrir(EnvioFotoCarteirinhaActivity.class));
        findViewById(R.id.menu_btnHistorico).setOnClickListener(v -> abrir(HistoricoMatriculaActivity.class));
        findViewById(R.id.menu_btnHorario).setOnClickListener(v -> abrir(HorarioAulasActivity.class));
        // This handler and the media centre one both read turma at click time, so they need an
        // active class.
        findViewById(R.id.menu_btnCalendario).setOnClickListener(v ->
                new BuscarCalendarioAsyncTask(this).execute(turma.getCd_turma(), aluno.getCd_aluno()));
        findViewById(R.id.menu_btnRematricula).setOnClickListener(v -> buscarParametrosRematricula(false));
        findViewById(R.id.menu_btnItinerario).setOnClickListener(v -> buscarParametrosRematricula(true));
        findViewById(R.id.menu_btnNotas).setOnClickListener(v -> abrir(NotasActivity.class));
        findViewById(R.id.menu_btnFrequencia).setOnClickListener(v -> abrir(FrequenciaActivity.class));
        findViewById(R.id.menu_btnProvasSara).setOnClickListener(v -> abrir(ProvasSaraActivity.class));
        findViewById(R.id.menu_btnCentroMidia).setOnClickListener(v -> startActivity(
                new Intent(this, CentroMidiaActivity.class)
                        .putExtra("cd_aluno", aluno.getCd_aluno())
                        .putExtra("cd_turma", turma.getCd_turma())));

        RateDialogFrag.mostrarSePuder(getSupportFragmentManager(), new MyPreferences(this));

        // Fetches subjects only when there is an active class and temDisciplinaBanco reports none
        // stored for this student.
        if (turma != null && !new DisciplinasDAO(this).temDisciplinaBanco(aluno.getCd_aluno())) {
            new BuscarDisciplinasTask(this).execute(turma.getCd_turma(), turma.getAno_letivo(), aluno.getCd_aluno());
        }
    }

    private void abrir(Class<?> tela) {
        startActivity(new Intent(this, tela));
    }

    /**
     * Asks the server whether the student may re-enrol or send an itinerary now, then opens the
     * re-enrolment form, or the itinerary hub (what was sent, once it was).
     */
    private void buscarParametrosRematricula(boolean itinerario) {
        // The token is read once; it is sent with the request and also passed on to the screen
        // that gets opened.
        String token = new UsuarioQueries(this).getToken();
        // The shade stays visible until one of the two callbacks hides it; Retrofit delivers those
        // callbacks on the Android main thread, so they may touch views.
        mostrarSombraCarregamento();
        ApiService.getInstanceRematricula().getParametrosRematricula(token).enqueue(new Callback<List<ParametroRematricula>>() {
            @Override
            public void onResponse(Call<List<ParametroRematricula>> call, Response<List<ParametroRematricula>> response) {
                esconderSombraCarregamento();
                // An error status, a null body or an empty list is reported the same way as a
                // network failure.
                if (!response.isSuccessful() || response.body() == null || response.body().isEmpty()) {
                    Toast.makeText(MenuActivity.this, R.string.falha_conexao, Toast.LENGTH_LONG).show();
                    return;
                }
                // Only the first parameter set of the list is used.
                ParametroRematricula parametro = response.body().get(0);
                Class<?> tela;
                // Itinerary case: podeEnviarItinerario false gives null. If sending is allowed,
                // enviouItinerario true selects ItinerarioConsultaActivity and false selects
                // ItinerarioActivity. For example, true and true opens ItinerarioConsultaActivity.
                if (itinerario) {
                    tela = !parametro.isPodeEnviarItinerario() ? null
                            : parametro.isEnviouItinerario() ? ItinerarioConsultaActivity.class : ItinerarioActivity.class;
                } else {
                    tela = parametro.isPodeEnviarRematricula() ? FichaActivity.class : null;
                }
                // A null screen ends here with the rematricula_fora_do_prazo message instead of
                // opening anything.
                if (tela == null) {
                    Toast.makeText(MenuActivity.this, R.string.rematricula_fora_do_prazo, Toast.LENGTH_LONG).show();
                    return;
                }
                // The opened screen receives the token, the student code taken from the server's
                // parameters, and the whole parameter object.
                startActivity(new Intent(MenuActivity.this, tela)
                        .putExtra("token", token)
                        .putExtra("codigoAluno", parametro.getCodigoAluno())
                        .putExtra("parametroRematricula", parametro));
            }

            @Override
            public void onFailure(Call<List<ParametroRematricula>> call, Throwable t) {
                esconderSombraCarregamento();
                Toast.makeText(MenuActivity.this, R.string.falha_conexao, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * esconderSombraCarregamento uses GONE rather than INVISIBLE, so the hidden shade takes no
     * layout space.
     */
    public void mostrarSombraCarregamento() {
        relativeSombra.setVisibility(View.VISIBLE);
    }

    public void esconderSombraCarregamento() {
        relativeSombra.setVisibility(View.GONE);
    }

    /** Keeps the subjects BuscarDisciplinasTask fetched for the student. */
    public void retornoBuscarDisciplinas(ArrayList<Disciplina> disciplinas) {
        DisciplinasDAO disciplinasDAO = new DisciplinasDAO(this);
        // One DisciplinasDAO serves the whole list, and each subject is stored by its own
        // insertDisciplina call.
        for (Disciplina disciplina : disciplinas) {
            disciplinasDAO.insertDisciplina(disciplina);
        }
    }
}
