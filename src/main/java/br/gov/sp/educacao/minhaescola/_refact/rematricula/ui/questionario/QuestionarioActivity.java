/*
 * Runs the re-enrolment questionnaire screen. It reads the student, class, address, phones and
 * saved answers from the launching Intent and the local database, shows only the interest blocks
 * that the active class and the student's age allow, and keeps a Rematricula object in step with
 * every checkbox, radio group and spinner. Checking the vocational or language-centre box starts a
 * chain of Retrofit calls: a school list fills a spinner, and each school selection fetches and
 * fills the course spinners. When Próximo passes validation, the answers either go to a follow-up
 * itinerary screen or, after a terms dialog, become a JSON payload sent by EnviarRematriculaTask,
 * whose callback rewrites the local records. The setup steps in onCreate must keep their order,
 * because later steps read fields filled by earlier ones.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.ui.questionario;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola._refact.app.api.ApiService;
import br.gov.sp.educacao.minhaescola._refact.menu.model.ParametroRematricula;
import br.gov.sp.educacao.minhaescola._refact.rematricula.api.response.CursosRematriculaResponse;
import br.gov.sp.educacao.minhaescola._refact.rematricula.api.response.EscolaRematriculaResponse;
import br.gov.sp.educacao.minhaescola._refact.rematricula.api.task.EnviarRematriculaContrato;
import br.gov.sp.educacao.minhaescola._refact.rematricula.api.task.EnviarRematriculaTask;
import br.gov.sp.educacao.minhaescola._refact.rematricula.model.ContatoAluno;
import br.gov.sp.educacao.minhaescola._refact.rematricula.model.CursoRematricula;
import br.gov.sp.educacao.minhaescola._refact.rematricula.model.EscolaRematricula;
import br.gov.sp.educacao.minhaescola._refact.rematricula.model.Rematricula;
import br.gov.sp.educacao.minhaescola._refact.rematricula.ui.itinerario.ItinerarioActivity;
import br.gov.sp.educacao.minhaescola._refact.rematricula.ui.itinerarioconfirma.ItinerarioConfirmaActivity;
import br.gov.sp.educacao.minhaescola.banco.TurmaQueries;
import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.menu.MenuActivity;
import br.gov.sp.educacao.minhaescola.model.Aluno;
import br.gov.sp.educacao.minhaescola.model.Endereco;
import br.gov.sp.educacao.minhaescola.model.Responsavel;
import br.gov.sp.educacao.minhaescola.model.Turma;
import br.gov.sp.educacao.minhaescola.util.MyPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements EnviarRematriculaContrato so that EnviarRematriculaTask can report the send result
 * back through retornoEnvioRematricula.
 */
public class QuestionarioActivity extends AppCompatActivity implements EnviarRematriculaContrato {

    /**
     * Created in carregarDados. avancarRematricula and gerarJsonRematricula read it again to
     * branch on whether the responsible-person profile is selected.
     */
    private MyPreferences mPref;
    private Toolbar toolbar;
    private ImageView imgPassos;
    private TextView txtInteresseRematricula;
    private RadioGroup grupoOpcRematricula;
    private RadioButton opcInteresseSim;
    private RadioButton opcInteresseNao;

    /**
     * Each checkbox listener mirrors its state into rematricula. Unchecking also zeroes the codes
     * tied to that choice, and the esconderBloco methods rely on this by unchecking before hiding.
     */
    private AppCompatCheckBox checkOpcNovotec;
    private AppCompatCheckBox checkOpcCel;
    private AppCompatCheckBox checkIntegral;
    private AppCompatCheckBox checkCargaHoraria;
    private AppCompatCheckBox checkOpcEspanhol;
    private AppCompatCheckBox checkOpcNoturno;

    private AppCompatCheckBox checkOpcEjatec;

    private ConstraintLayout layoutOpcNovotec;
    private ConstraintLayout layoutOpcCel;
    private ConstraintLayout layoutIntegral;
    private ConstraintLayout layoutNoturno;

    /**
     * Divider views that are shown and hidden together with the checkbox of their block.
     */
    private View linhaEndNovotec;
    private View linhaEndCel;
    private View linhaEndIntegral;
    private View linhaEndCargaHoraria;
    private View linhaEndEspanhol;
    private View linhaEndNoturno;

    private AppCompatSpinner spnEscolaNovotec;
    private AppCompatSpinner spnCursoNovotec;
    private AppCompatSpinner spnEscolaCel;
    private AppCompatSpinner spnCursoCel;
    private AppCompatSpinner spnCursoCel2;

    private TextView txtDescricaoCargaHoraria;

    private RadioGroup grupoIntegral;
    private RadioButton opcIntegralSim;
    private RadioButton opcIntegralNao;

    private RadioGroup grupoOpcNoturno;
    private RadioButton opcNoturnoTrabalho;
    private RadioButton opcNoturnoCurso;
    private RadioButton opcNoturnoAluno;
    private RadioButton opcNoturnoOutro;

    private AppCompatButton btnProximo;
    private AppCompatButton btnVoltar;

    private UsuarioQueries usuarioQueries;
    private TurmaQueries turmaQueries;

    /**
     * Filled in carregarDados. parametroRematricula also supplies the re-enrolment year, the
     * student's age and the EJATEC permission, which decide which blocks appear.
     */
    private ParametroRematricula parametroRematricula;
    private int codigoAluno;
    private Aluno aluno;
    private Responsavel responsavel;
    private String token;
    private Endereco endereco;
    /**
     * telefones holds the current phone list and telefonesDeletar holds the phones removed
     * earlier. Both go into the JSON payload, with deletions first, but only telefones is written
     * back to the local database.
     */
    private ArrayList<ContatoAluno> telefones;
    private ArrayList<ContatoAluno> telefonesDeletar;

    /**
     * The working answer set. It is loaded from the local database, or created in popularTela when
     * none exists, then changed by every listener, serialized on send and, on success, stored
     * again.
     */
    private Rematricula rematricula;
    /**
     * The student's active class. Its cd_tipo_ensino, tipo_ensino and nome_turma decide which
     * blocks are shown and where Próximo leads.
     */
    private Turma turma;

    private boolean isComprovantePdf = false;
    /**
     * Base64 proof-of-address file. It is sent only when editouFicha is true and the string is
     * non-empty, with a file extension chosen by isComprovantePdf.
     */
    private String comprovanteBase64;
    private boolean mudouEmail = false;
    private boolean editouFicha = false;

    /**
     * Shared by the lookup calls and the final send. exibirMyProgress reuses a dialog that is
     * already on screen, so overlapping requests show a single dialog.
     */
    private ProgressDialog myProgress;

    /**
     * Lists last returned by the API. Spinner positions index straight into them, so each list
     * must be replaced together with its adapter.
     */
    private List<EscolaRematricula> escolasNovotec;
    private EscolaRematricula escolaNovotecSelecionada;
    private List<CursoRematricula> cursosNovotec;
    private CursoRematricula cursoNovotecSelecionado;
    private List<EscolaRematricula> escolasCel;
    private EscolaRematricula escolaCelSelecionada;
    private List<CursoRematricula> cursosCel;
    private CursoRematricula cursoCelSelecionado;
    private CursoRematricula cursoCel2Selecionado;

    /**
     * The order matters. carregarDados queries through the helpers built in iniciarBanco.
     * popularTela reads parametroRematricula and rematricula from carregarDados. Listeners must
     * exist before popularTela checks a radio button, because that check fires the interest
     * listener, which builds the blocks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionario);

        iniciarViews();
        configurarToolbar();
        iniciarBanco();
        carregarDados();
        iniciarListeners();
        popularTela();
    }

    /**
     * Binds every widget once. All later methods assume these fields are non-null, so the ids used
     * here must match activity_questionario.
     */
    private void iniciarViews() {
        toolbar = findViewById(R.id.questionario_toolbar);

        txtInteresseRematricula = findViewById(R.id.questionario_label_interesse);

        // The interest group uses ids with the itinerario prefix, and the switch in
        // iniciarListeners matches those same ids.
        grupoOpcRematricula = findViewById(R.id.itinerario_grupo_outro_itinerario);
        opcInteresseSim = findViewById(R.id.itinerario_opc_outro_sim);
        opcInteresseNao = findViewById(R.id.itinerario_opc_outro_nao);

        checkOpcNovotec = findViewById(R.id.questionario_check_novotec);
        layoutOpcNovotec = findViewById(R.id.questionario_layout_novotec);
        linhaEndNovotec = findViewById(R.id.questionario_linha_3);
        spnEscolaNovotec = findViewById(R.id.questionario_spn_escola_novotec);
        spnCursoNovotec = findViewById(R.id.questionario_spn_curso_novotec);

        checkOpcCel = findViewById(R.id.questionario_check_cel);
        layoutOpcCel = findViewById(R.id.questionario_layout_cel);
        linhaEndCel = findViewById(R.id.questionario_linha_4);
        spnEscolaCel = findViewById(R.id.questionario_spn_escola_cel);
        spnCursoCel = findViewById(R.id.questionario_spn_curso_cel);
        spnCursoCel2 = findViewById(R.id.questionario_spn_curso_cel_2);

        checkIntegral = findViewById(R.id.questionario_check_integral);
        grupoIntegral = findViewById(R.id.questionario_grupo_integral);
        layoutIntegral = findViewById(R.id.questionario_layout_integral);
        opcIntegralSim = findViewById(R.id.questionario_opc_integral_sim);
        opcIntegralNao = findViewById(R.id.questionario_opc_integral_nao);
        linhaEndIntegral = findViewById(R.id.questionario_linha_4_5);

        checkCargaHoraria = findViewById(R.id.questionario_check_carga_horaria);
        linhaEndCargaHoraria = findViewById(R.id.questionario_linha_5);
        txtDescricaoCargaHoraria = findViewById(R.id.questionario_txt_descricao_cargahoraria);

        checkOpcEspanhol = findViewById(R.id.questionario_check_espanhol);
        linhaEndEspanhol = findViewById(R.id.questionario_linha_6);

        checkOpcNoturno = findViewById(R.id.questionario_check_noturno);
        grupoOpcNoturno = findViewById(R.id.questionario_grupo_noturno);
        opcNoturnoTrabalho = findViewById(R.id.questionario_opc_noturno_trabalho);
        opcNoturnoCurso = findViewById(R.id.questionario_opc_noturno_curso);
        opcNoturnoAluno = findViewById(R.id.questionario_opc_noturno_aluno);
        opcNoturnoOutro = findViewById(R.id.questionario_opc_noturno_outros);
        linhaEndNoturno = findViewById(R.id.questionario_linha_7);
        layoutNoturno = findViewById(R.id.questionario_layout_noturno);

        checkOpcEjatec = findViewById(R.id.questionario_check_ejatec);

        btnProximo = findViewById(R.id.questionario_btn_proximo);
        btnVoltar = findViewById(R.id.questionario_btn_voltar);
    }

    /**
     * Uses the toolbar as the action bar, with a back icon that behaves like the system back key.
     */
    private void configurarToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /**
     * Wires each control to a field of rematricula. Calls to setChecked made elsewhere in this
     * class also fire these listeners, which is how showing or hiding a block updates or clears
     * the stored answers.
     */
    private void iniciarListeners() {
        // Sim shows each block whose condition on the active class holds, while Não records no
        // interest and hides the optional blocks. The nome_turma checks use contains, so a class
        // name holding that digit anywhere passes the test.
        grupoOpcRematricula.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.itinerario_opc_outro_sim:
                    // Vocational block: shown only for cd_tipo_ensino 14 together with a class
                    // name that contains 9.
                    if ((turma.getCd_tipo_ensino() == 14) && (turma.getNome_turma().contains("9"))) {
                        montarBlocoNovotec();
                    }
                    // Language-centre block: needs an age of at least 12, then either
                    // cd_tipo_ensino 2, an EJA teaching type, or a class name containing 6, 7, 8
                    // or 9. For example, age 13 in a class named 7A with type 14 shows the block,
                    // while age 11 never does.
                    if (parametroRematricula.getIdadeAluno() >= 12) {
                        if ((turma.getCd_tipo_ensino() == 2) || (turma.getTipo_ensino().contains("EJA"))) {
                            montarBlocoCel();
                        } else if ((turma.getNome_turma().contains("6") || (turma.getNome_turma().contains("7"))
                                || (turma.getNome_turma().contains("8") || (turma.getNome_turma().contains("9"))))) {
                            montarBlocoCel();
                        }
                    }
                    // The full-time block is offered to every student who answers Sim, whatever
                    // the class.
                    montarBlocoIntegral();
                    // Workload block: cd_tipo_ensino 101 or 104 or the NOVO ENSINO MÉDIO type,
                    // combined with a class name containing 1 or 2.
                    if (((turma.getCd_tipo_ensino() == 101) || (turma.getCd_tipo_ensino() == 104) || turma.getTipo_ensino().equals("NOVO ENSINO MÉDIO"))
                            && ((turma.getNome_turma().contains("1") || turma.getNome_turma().contains("2")))) {
                        montarBlocoCargaHoraria();
                    }
                    if (turma.getNome_turma().contains("9") && (turma.getCd_tipo_ensino() == 14)) {
                        montarBlocoEspanhol();
                    }
                    // Night-shift block: cd_tipo_ensino 2, an EJA type, or type 14 with a 9 in the
                    // class name.
                    if ((turma.getCd_tipo_ensino() == 2) ||
                            ((turma.getNome_turma().contains("9")) && (turma.getCd_tipo_ensino() == 14)) || turma.getTipo_ensino().contains("EJA")) {
                        montarBlocoNoturno();
                    }
                    // EJATEC block: requires the parameter flag. It is skipped only when the type
                    // is NOVO ENSINO MÉDIO and the class name also contains 1.
                    if (parametroRematricula.isPodeResponderEjatec()) {
                        if (!turma.getTipo_ensino().equals("NOVO ENSINO MÉDIO") || !turma.getNome_turma().contains("1")) {
                            montarBlocoEjatec();
                        }
                    }

                    rematricula.setInteresse_continuidade(true);
                    break;
                case R.id.itinerario_opc_outro_nao:
                    rematricula.setInteresse_continuidade(false);
                    // Each esconderBloco* unchecks its box, so the boxes' listeners clear the
                    // related fields.
                    esconderBlocoNovotec();
                    esconderBlocoCel();
                    esconderBlocoIntegral();
                    esconderBlocoEspanhol();
                    esconderBlocoNoturno();
                    esconderBlocoEjatec();
                    break;
            }
        });

        // Checking starts the school lookup. Unchecking hides the block and zeroes the school,
        // unit and course, so validation and the payload see no vocational choice.
        checkOpcNovotec.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                layoutOpcNovotec.setVisibility(View.VISIBLE);
                rematricula.setInteresse_novotec(true);
                buscarEscolasNovotec();
            } else {
                layoutOpcNovotec.setVisibility(View.GONE);
                rematricula.setInteresse_novotec(false);
                rematricula.setCodigo_escola_novotec_um(0);
                rematricula.setCodigo_unidade_novotec_um(0);
                rematricula.setEixo_ensino_profissional_um(0);
            }
        });

        // Unchecking zeroes both language-centre options, because school one and school two are
        // always the same school here.
        checkOpcCel.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                layoutOpcCel.setVisibility(View.VISIBLE);
                rematricula.setInteresse_cel(true);
                buscarEscolasCel();
            } else {
                layoutOpcCel.setVisibility(View.GONE);
                rematricula.setInteresse_cel(false);
                rematricula.setCodigo_escola_cel_um(0);
                rematricula.setCodigo_unidade_cel_um(0);
                rematricula.setCodigo_eixo_cel_um(0);
                rematricula.setCodigo_escola_cel_dois(0);
                rematricula.setCodigo_unidade_cel_dois(0);
                rematricula.setCodigo_eixo_cel_dois(0);
            }
        });

        // Unchecking also clears the distance radio group and the PEI distance term. A later
        // re-check therefore must answer that question again before Próximo passes.
        checkIntegral.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                rematricula.setInteresse_turno_integral(true);
                layoutIntegral.setVisibility(View.VISIBLE);
            } else {
                rematricula.setInteresse_turno_integral(false);
                layoutIntegral.setVisibility(View.GONE);
                grupoIntegral.clearCheck();
                rematricula.setTermo_distancia_pei(false);
            }
        });

        // Stores the workload answer as a plain flag; there are no codes to zero when it is
        // unchecked.
        checkCargaHoraria.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                rematricula.setInteresse_carga_horaria(true);
            } else {
                rematricula.setInteresse_carga_horaria(false);
            }
        });

        // clearCheck fires this listener with -1, which matches no case. The PEI term is therefore
        // reset only by the checkbox listener.
        grupoIntegral.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.questionario_opc_integral_sim:
                    rematricula.setTermo_distancia_pei(true);
                    break;
                case R.id.questionario_opc_integral_nao:
                    rematricula.setTermo_distancia_pei(false);
                    break;
            }
        });

        // The flag follows the box in both directions, so hiding the block, which unchecks the
        // box, also clears the flag.
        checkOpcEspanhol.setOnCheckedChangeListener((compoundButton, b) -> {
            rematricula.setInteresse_espanhol(b);
        });

        // Unchecking resets the reason to 0, the value that avancarRematricula treats as
        // unanswered.
        checkOpcNoturno.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                rematricula.setInteresse_noturno(true);
                layoutNoturno.setVisibility(View.VISIBLE);
            } else {
                rematricula.setInteresse_noturno(false);
                grupoOpcNoturno.clearCheck();
                layoutNoturno.setVisibility(View.GONE);
                rematricula.setObservacao_opc_noturno(0);
            }
        });

        // Maps the selected reason button to the code stored and sent as
        // inCodigoObservacaoOpcaoNoturno: trabalho is 1, curso is 2, aluno is 3 and outros is 4.
        grupoOpcNoturno.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.questionario_opc_noturno_trabalho:
                    rematricula.setObservacao_opc_noturno(1);
                    break;
                case R.id.questionario_opc_noturno_curso:
                    rematricula.setObservacao_opc_noturno(2);
                    break;
                case R.id.questionario_opc_noturno_aluno:
                    rematricula.setObservacao_opc_noturno(3);
                    break;
                case R.id.questionario_opc_noturno_outros:
                    rematricula.setObservacao_opc_noturno(4);
                    break;
            }
        });

        // The flag follows the box state, so esconderBlocoEjatec clears it by unchecking.
        checkOpcEjatec.setOnCheckedChangeListener((compoundButton, b) -> {
            rematricula.setInteresse_ejatec(b);
        });

        btnVoltar.setOnClickListener(view -> onBackPressed());

        btnProximo.setOnClickListener(view -> avancarRematricula());
    }

    /**
     * Must run before carregarDados, which queries through these helpers.
     */
    private void iniciarBanco() {
        usuarioQueries = new UsuarioQueries(getApplicationContext());
        turmaQueries = new TurmaQueries(getApplicationContext());
    }

    /**
     * Reads the local records and every Intent extra passed by the previous screen. responsavel is
     * loaded only for the responsible profile, and gerarJsonRematricula reads it only under the
     * same condition. rematricula can be null here, and popularTela handles that case.
     */
    private void carregarDados() {
        mPref = new MyPreferences(getApplicationContext());

        if (mPref.getPerfilSelecionado() == MyPreferences.PERFIL_RESPONSAVEL) {
            responsavel = usuarioQueries.getResponsavel();
        }

        // A missing extra yields 0, and that value is then used as the student code for every
        // query.
        codigoAluno = getIntent().getIntExtra("codigoAluno", 0);
        aluno = usuarioQueries.getAluno(codigoAluno);
        token = getIntent().getStringExtra("token");
        endereco = (Endereco) getIntent().getSerializableExtra("endereco");
        parametroRematricula = (ParametroRematricula) getIntent().getSerializableExtra("parametroRematricula");
        telefones = (ArrayList<ContatoAluno>) getIntent().getSerializableExtra("telefones");
        telefonesDeletar = (ArrayList<ContatoAluno>) getIntent().getSerializableExtra("telefonesDeletar");
        comprovanteBase64 = getIntent().getStringExtra("comprovanteBase64");
        isComprovantePdf = getIntent().getBooleanExtra("isComprovantePdf", false);
        mudouEmail = getIntent().getBooleanExtra("mudouEmail", false);
        editouFicha = getIntent().getBooleanExtra("editouFicha", false);

        rematricula = usuarioQueries.getRematricula(codigoAluno);
        turma = turmaQueries.getTurmaAtiva(codigoAluno);
    }

    /**
     * With a saved record, checking the matching radio button fires the interest listener, which
     * rebuilds the blocks and re-checks the saved boxes. Without one, a fresh record is created
     * and nothing is checked, so Próximo first asks for Sim or Não.
     */
    private void popularTela() {
        txtInteresseRematricula.setText("Deseja continuar na rede pública em " + parametroRematricula.getAnoRematricula() + "?");
        if (rematricula != null) {
            if (rematricula.isInteresse_continuidade()) {
                opcInteresseSim.setChecked(true);
            } else {
                opcInteresseNao.setChecked(true);
            }
        } else {
            // The interest code starts at 0, and retornoEnvioRematricula later replaces it with
            // the code returned by the send. The school year is the one before the re-enrolment
            // year: re-enrolment year Y is stored with ano_letivo Y − 1.
            rematricula = new Rematricula();
            rematricula.setCd_interesse_rematricula(0);
            rematricula.setCd_aluno(codigoAluno);
            rematricula.setAno_letivo_rematricula(parametroRematricula.getAnoRematricula());
            rematricula.setAno_letivo(parametroRematricula.getAnoRematricula() - 1);
        }
    }

    /**
     * Shows the checkbox and re-checks it when the saved record had vocational interest. That
     * check fires the listener and starts the school lookup. This method never unchecks, so a box
     * that is already checked stays checked.
     */
    public void montarBlocoNovotec() {
        checkOpcNovotec.setVisibility(View.VISIBLE);
        linhaEndNovotec.setVisibility(View.VISIBLE);
        if (rematricula.isInteresse_novotec()) {
            checkOpcNovotec.setChecked(true);
        }
    }

    /**
     * Unchecking first lets the checkbox listener hide the detail layout and zero the stored codes
     * before the box itself is hidden.
     */
    public void esconderBlocoNovotec() {
        checkOpcNovotec.setChecked(false);
        checkOpcNovotec.setVisibility(View.GONE);
        linhaEndNovotec.setVisibility(View.GONE);
        cursoNovotecSelecionado = null;
    }

    /**
     * Retrofit delivers these callbacks on the main thread, so the spinner can be built directly.
     * On failure or an error status the box stays checked without a course, and
     * avancarRematricula blocks until a course is chosen or the box is unchecked.
     */
    private void buscarEscolasNovotec() {
        exibirMyProgress();

        // Queries schools of the vocational kind near the saved address coordinates and
        // municipality, so endereco must be set before the box can be checked.
        ApiService.getInstanceRematricula().getEscolasRematricula(token, endereco.getLatitude(), endereco.getLongitude(), EscolaRematricula.ESCOLA_NOVOTEC, endereco.getCd_municipio())
                .enqueue(new Callback<EscolaRematriculaResponse>() {
                    @Override
                    public void onResponse(Call<EscolaRematriculaResponse> call, Response<EscolaRematriculaResponse> response) {
                        if (!response.isSuccessful()) {
                            esconderMyProgress();
                            return;
                        }
                        EscolaRematriculaResponse escolasRematriculaResponse = response.body();
                        // The progress dialog stays up here, and montarSpinnerEscolasNovotec
                        // dismisses it on both of its exit paths.
                        montarSpinnerEscolasNovotec(escolasRematriculaResponse.getEscolasRematriculas());
                    }

                    @Override
                    public void onFailure(Call<EscolaRematriculaResponse> call, Throwable t) {
                        t.printStackTrace();
                        esconderMyProgress();
                    }
                });
    }

    /**
     * Stores the list so that spinner positions map back to schools. An empty list unchecks the
     * box, which through its listener hides the block and clears the codes.
     */
    public void montarSpinnerEscolasNovotec(List<EscolaRematricula> escolas) {
        escolasNovotec = escolas;

        if (escolasNovotec.size() == 0) {
            Toast.makeText(this, "Não há escolas com cursos profissionalizantes perto do seu endereço.", Toast.LENGTH_SHORT).show();
            checkOpcNovotec.setChecked(false);
            esconderMyProgress();
            return;
        }

        ArrayList<String> opcoesEscolasNovotec = new ArrayList<>();
        for (int x = 0; x < escolasNovotec.size(); x++) {
            opcoesEscolasNovotec.add(escolasNovotec.get(x).getNomeEscola());
        }

        // Adapter positions follow the list order, so position i in the listener is
        // escolasNovotec.get(i).
        ArrayAdapter spinnerAdapter = new ArrayAdapter(this, R.layout.item_spinner_white, opcoesEscolasNovotec);
        spnEscolaNovotec.setAdapter(spinnerAdapter);

        // Each school selection writes the school and unit codes, then fetches that school's
        // courses and replaces the course spinner.
        spnEscolaNovotec.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                escolaNovotecSelecionada = escolasNovotec.get(i);
                rematricula.setCodigo_escola_novotec_um(escolaNovotecSelecionada.getCodigoEscola());
                rematricula.setCodigo_unidade_novotec_um(escolaNovotecSelecionada.getCodigoUnidade());
                buscarCursosNovotec();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Restores a saved school. The loop does not stop at a match, so when codes repeat the
        // last matching position wins. If nothing matches, the spinner stays on its first entry.
        if (rematricula.getCodigo_escola_novotec_um() != 0) {
            for (int x = 0; x < escolasNovotec.size(); x++) {
                if (escolasNovotec.get(x).getCodigoEscola() == rematricula.getCodigo_escola_novotec_um()) {
                    spnEscolaNovotec.setSelection(x);
                }
            }
        }

        esconderMyProgress();
    }

    /**
     * Reads escolaNovotecSelecionada, so it must run only after a school selection has set that
     * field.
     */
    private void buscarCursosNovotec() {
        exibirMyProgress();

        ApiService.getInstanceRematricula().buscarCursosRematricula(token, escolaNovotecSelecionada.getCodigoEscola(), EscolaRematricula.ESCOLA_NOVOTEC, escolaNovotecSelecionada.getCodigoUnidade())
                .enqueue(new Callback<CursosRematriculaResponse>() {
                    @Override
                    public void onResponse(Call<CursosRematriculaResponse> call, Response<CursosRematriculaResponse> response) {
                        if (!response.isSuccessful()) {
                            esconderMyProgress();
                            return;
                        }
                        CursosRematriculaResponse cursosRematriculaResponse = response.body();
                        montarSpinnerCursosNovotec(cursosRematriculaResponse.getCursosRematriculas());
                    }

                    @Override
                    public void onFailure(Call<CursosRematriculaResponse> call, Throwable t) {
                        t.printStackTrace();
                        esconderMyProgress();
                    }
                });
    }

    /**
     * Course codes arrive as strings and are parsed with Integer.parseInt, so a non-numeric code
     * throws NumberFormatException inside the selection listener.
     */
    public void montarSpinnerCursosNovotec(List<CursoRematricula> cursos) {
        cursosNovotec = cursos;

        ArrayList<String> opcoesCursosNovotec = new ArrayList<>();
        for (int x = 0; x < cursosNovotec.size(); x++) {
            opcoesCursosNovotec.add(cursosNovotec.get(x).getNomeCurso());
        }

        ArrayAdapter spinnerAdapter = new ArrayAdapter(this, R.layout.item_spinner_white, opcoesCursosNovotec);
        spnCursoNovotec.setAdapter(spinnerAdapter);

        spnCursoNovotec.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                cursoNovotecSelecionado = cursosNovotec.get(i);
                // avancarRematricula checks this parsed course code against 0 to decide whether a
                // vocational course was chosen.
                rematricula.setEixo_ensino_profissional_um(Integer.parseInt(cursoNovotecSelecionado.getCodigoCurso()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Uses the same restore pattern as the school spinner but compares parsed codes. For
        // example, a saved eixo of 12 selects the last entry whose code parses to 12.
        if (rematricula.getEixo_ensino_profissional_um() != 0) {
            for (int x = 0; x < cursosNovotec.size(); x++) {
                if (Integer.parseInt(cursosNovotec.get(x).getCodigoCurso()) == rematricula.getEixo_ensino_profissional_um()) {
                    spnCursoNovotec.setSelection(x);
                }
            }
        }

        esconderMyProgress();
    }

    /**
     * Same pattern as montarBlocoNovotec, applied to the language centre.
     */
    public void montarBlocoCel() {
        checkOpcCel.setVisibility(View.VISIBLE);
        linhaEndCel.setVisibility(View.VISIBLE);
        if (rematricula.isInteresse_cel()) {
            checkOpcCel.setChecked(true);
        }
    }

    /**
     * Also hides layoutOpcCel directly and drops both chosen courses. The checkbox listener zeroes
     * the stored codes.
     */
    public void esconderBlocoCel() {
        checkOpcCel.setChecked(false);
        checkOpcCel.setVisibility(View.GONE);
        linhaEndCel.setVisibility(View.GONE);
        layoutOpcCel.setVisibility(View.GONE);

        cursoCelSelecionado = null;
        cursoCel2Selecionado = null;
    }

    private void buscarEscolasCel() {
        exibirMyProgress();

        // Same lookup as the vocational one, but with the ESCOLA_CEL kind.
        ApiService.getInstanceRematricula().getEscolasRematricula(token, endereco.getLatitude(), endereco.getLongitude(), EscolaRematricula.ESCOLA_CEL, endereco.getCd_municipio())
                .enqueue(new Callback<EscolaRematriculaResponse>() {
                    @Override
                    public void onResponse(Call<EscolaRematriculaResponse> call, Response<EscolaRematriculaResponse> response) {
                        if (!response.isSuccessful()) {
                            esconderMyProgress();
                            return;
                        }
                        EscolaRematriculaResponse escolasRematriculaResponse = response.body();
                        montarSpinnerEscolasCel(escolasRematriculaResponse.getEscolasRematriculas());
                    }

                    @Override
                    public void onFailure(Call<EscolaRematriculaResponse> call, Throwable t) {
                        t.printStackTrace();
                        esconderMyProgress();
                    }
                });
    }

    /**
     * Mirrors montarSpinnerEscolasNovotec: an empty list unchecks the language-centre box, which
     * hides the block and clears both options.
     */
    public void montarSpinnerEscolasCel(List<EscolaRematricula> escolas) {
        escolasCel = escolas;

        if (escolasCel.size() == 0) {
            Toast.makeText(this, "Não há escolas com cursos de línguas perto do seu endereço.", Toast.LENGTH_SHORT).show();
            checkOpcCel.setChecked(false);
            esconderMyProgress();
            return;
        }

        ArrayList<String> opcoesEscolasCel = new ArrayList<>();
        for (int x = 0; x < escolasCel.size(); x++) {
            opcoesEscolasCel.add(escolasCel.get(x).getNomeEscola());
        }

        ArrayAdapter spinnerAdapter = new ArrayAdapter(this, R.layout.item_spinner_white, opcoesEscolasCel);
        spnEscolaCel.setAdapter(spinnerAdapter);

        // One school serves both options. Selecting it writes the same school and unit into the um
        // and dois fields before fetching courses.
        spnEscolaCel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                escolaCelSelecionada = escolasCel.get(i);
                rematricula.setCodigo_escola_cel_um(escolaCelSelecionada.getCodigoEscola());
                rematricula.setCodigo_unidade_cel_um(escolaCelSelecionada.getCodigoUnidade());
                rematricula.setCodigo_escola_cel_dois(escolaCelSelecionada.getCodigoEscola());
                rematricula.setCodigo_unidade_cel_dois(escolaCelSelecionada.getCodigoUnidade());
                buscarCursosCel();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        if (rematricula.getCodigo_escola_cel_um() != 0) {
            for (int x = 0; x < escolasCel.size(); x++) {
                if (escolasCel.get(x).getCodigoEscola() == rematricula.getCodigo_escola_cel_um()) {
                    spnEscolaCel.setSelection(x);
                }
            }
        }

        esconderMyProgress();
    }

    private void buscarCursosCel() {
        exibirMyProgress();

        ApiService.getInstanceRematricula().buscarCursosRematricula(token, escolaCelSelecionada.getCodigoEscola(), EscolaRematricula.ESCOLA_CEL, escolaCelSelecionada.getCodigoUnidade())
                .enqueue(new Callback<CursosRematriculaResponse>() {
                    @Override
                    public void onResponse(Call<CursosRematriculaResponse> call, Response<CursosRematriculaResponse> response) {
                        if (!response.isSuccessful()) {
                            esconderMyProgress();
                            return;
                        }
                        CursosRematriculaResponse cursosRematriculaResponse = response.body();
                        montarSpinnerCursosCel(cursosRematriculaResponse.getCursosRematriculas());
                    }

                    @Override
                    public void onFailure(Call<CursosRematriculaResponse> call, Throwable t) {
                        t.printStackTrace();
                        esconderMyProgress();
                    }
                });
    }

    public void montarSpinnerCursosCel(List<CursoRematricula> cursos) {
        cursosCel = cursos;

        ArrayList<String> opcoesCursosCel = new ArrayList<>();
        for (int x = 0; x < cursosCel.size(); x++) {
            opcoesCursosCel.add(cursosCel.get(x).getNomeCurso());
        }

        ArrayAdapter spinnerAdapter = new ArrayAdapter(this, R.layout.item_spinner_white, opcoesCursosCel);
        spnCursoCel.setAdapter(spinnerAdapter);

        // Each first-course selection stores its code and rebuilds the second spinner from
        // cursosCel, filtered against the chosen course's code.
        spnCursoCel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                cursoCelSelecionado = cursosCel.get(i);
                rematricula.setCodigo_eixo_cel_um(Integer.parseInt(cursoCelSelecionado.getCodigoCurso()));

                List<CursoRematricula> cursosCel2 = new ArrayList<>();
                for (CursoRematricula c : cursosCel) {
                    if (c.getCodigoCurso() != cursoCelSelecionado.getCodigoCurso()) {
                        cursosCel2.add(c);
                    }
                }

                // Runs on every first-course change, so the second spinner, its listener and its
                // saved-choice restore are rebuilt each time.
                montarSpinnerCursosCel2(cursosCel2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        if (rematricula.getCodigo_eixo_cel_um() != 0) {
            for (int x = 0; x < cursosCel.size(); x++) {
                if (Integer.parseInt(cursosCel.get(x).getCodigoCurso()) == rematricula.getCodigo_eixo_cel_um()) {
                    spnCursoCel.setSelection(x);
                }
            }
        }

        esconderMyProgress();
    }

    /**
     * Positions in this spinner index into the list passed in, not into cursosCel, and the
     * listener captures that list. The second option is optional: gerarJsonRematricula sends it
     * only when its code is above 0.
     */
    public void montarSpinnerCursosCel2(List<CursoRematricula> cursosCel2) {
        ArrayList<String> opcoesCursosCel = new ArrayList<>();
        for (int x = 0; x < cursosCel2.size(); x++) {
            opcoesCursosCel.add(cursosCel2.get(x).getNomeCurso());
        }

        ArrayAdapter spinnerAdapter = new ArrayAdapter(this, R.layout.item_spinner_white, opcoesCursosCel);
        spnCursoCel2.setAdapter(spinnerAdapter);

        spnCursoCel2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                cursoCel2Selecionado = cursosCel2.get(i);
                rematricula.setCodigo_eixo_cel_dois(Integer.parseInt(cursoCel2Selecionado.getCodigoCurso()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Restores a saved second course when its code is still present in the list passed in.
        if (rematricula.getCodigo_eixo_cel_dois() != 0) {
            for (int x = 0; x < cursosCel2.size(); x++) {
                if (Integer.parseInt(cursosCel2.get(x).getCodigoCurso()) == rematricula.getCodigo_eixo_cel_dois()) {
                    spnCursoCel2.setSelection(x);
                }
            }
        }

        esconderMyProgress();
    }

    /**
     * Shows the full-time checkbox and re-checks it from the saved flag. The distance question
     * then appears through the checkbox listener.
     */
    private void montarBlocoIntegral() {
        checkIntegral.setVisibility(View.VISIBLE);
        if (rematricula.isInteresse_turno_integral()) {
            checkIntegral.setChecked(true);
        }
        linhaEndIntegral.setVisibility(View.VISIBLE);
    }

    /**
     * Unchecking first lets the listener clear the radio group and the PEI distance term.
     */
    private void esconderBlocoIntegral() {
        checkIntegral.setChecked(false);
        checkIntegral.setVisibility(View.GONE);
        layoutIntegral.setVisibility(View.GONE);
        linhaEndIntegral.setVisibility(View.GONE);
    }

    /**
     * Shows the workload checkbox, its divider and its description, and re-checks the box when the
     * saved flag is set.
     */
    private void montarBlocoCargaHoraria() {
        checkCargaHoraria.setVisibility(View.VISIBLE);
        linhaEndCargaHoraria.setVisibility(View.VISIBLE);
        txtDescricaoCargaHoraria.setVisibility(View.VISIBLE);
        if (rematricula.isInteresse_carga_horaria()) {
            checkCargaHoraria.setChecked(true);
        }
    }

    /**
     * Shows the Spanish checkbox and re-checks it from the saved flag, which its listener writes
     * straight back.
     */
    public void montarBlocoEspanhol() {
        checkOpcEspanhol.setVisibility(View.VISIBLE);
        linhaEndEspanhol.setVisibility(View.VISIBLE);
        if (rematricula.isInteresse_espanhol()) {
            checkOpcEspanhol.setChecked(true);
        }
    }

    /**
     * Unchecking clears interesse_espanhol through the listener before the box is hidden.
     */
    public void esconderBlocoEspanhol() {
        checkOpcEspanhol.setChecked(false);
        checkOpcEspanhol.setVisibility(View.GONE);
        linhaEndEspanhol.setVisibility(View.GONE);
    }

    public void montarBlocoNoturno() {
        checkOpcNoturno.setVisibility(View.VISIBLE);
        linhaEndNoturno.setVisibility(View.VISIBLE);
        if (rematricula.isInteresse_noturno()) {
            checkOpcNoturno.setChecked(true);
        }
    }

    /**
     * Hides the views before unchecking. The listener then clears the reason group and resets the
     * reason code to 0.
     */
    public void esconderBlocoNoturno() {
        checkOpcNoturno.setVisibility(View.GONE);
        linhaEndNoturno.setVisibility(View.GONE);
        layoutNoturno.setVisibility(View.GONE);
        checkOpcNoturno.setChecked(false);
    }

    /**
     * Shows the EJATEC checkbox and re-checks it when the saved record had that interest.
     */
    public void montarBlocoEjatec() {
        checkOpcEjatec.setVisibility(View.VISIBLE);
        if (rematricula.isInteresse_ejatec()) {
            checkOpcEjatec.setChecked(true);
        }
    }

    /**
     * Unchecking clears interesse_ejatec through the listener.
     */
    public void esconderBlocoEjatec() {
        checkOpcEjatec.setChecked(false);
        checkOpcEjatec.setVisibility(View.GONE);
    }

    /**
     * Validation runs in a fixed order and stops at the first failure with a toast: interest
     * answered, vocational course chosen, first language course chosen, PEI distance answered,
     * night-shift reason chosen. Only after all of these pass does the route depend on profile,
     * answer and class type.
     */
    private void avancarRematricula() {
        if (!opcInteresseSim.isChecked() && !opcInteresseNao.isChecked()) {
            Toast.makeText(this, "Selecione 'Sim' ou 'Não' conforme o interesse de continuar na rede pública no próximo ano.",
                    Toast.LENGTH_LONG).show();
        } else {
            if (rematricula.isInteresse_novotec() && rematricula.getEixo_ensino_profissional_um() == 0) {
                Toast.makeText(this, "É necessário escolher um curso ou remover a marcação de interesse no ensino profissionalizante.", Toast.LENGTH_LONG).show();
            } else if (rematricula.isInteresse_cel() && rematricula.getCodigo_eixo_cel_um() == 0) {
                Toast.makeText(this, "É necessário escolher ao menos um curso ou remover a marcação de interesse no ensino de línguas.", Toast.LENGTH_LONG).show();
            } else if (rematricula.isInteresse_turno_integral() && (!opcIntegralSim.isChecked() && !opcIntegralNao.isChecked())) {
                Toast.makeText(this, "É necessário informar se aceita ou não os termos de distância do ensino integral.", Toast.LENGTH_SHORT).show();
            } else if (rematricula.isInteresse_noturno() && rematricula.getObservacao_opc_noturno() == 0) {
                Toast.makeText(this, "Selecione uma justificativa para o interesse em estudar no período noturno.", Toast.LENGTH_SHORT).show();
            } else {
                // Responsible profile: types 101 and 104 and NOVO ENSINO MÉDIO without night-shift
                // interest go to the itinerary confirmation screen, and every other case goes
                // through the terms dialog and sends directly. For example, type 101 with noturno
                // false opens ItinerarioConfirmaActivity, while type 14 always shows the terms.
                if (mPref.getPerfilSelecionado() == MyPreferences.PERFIL_RESPONSAVEL) {
                    if (turma.getCd_tipo_ensino() == 101 || turma.getCd_tipo_ensino() == 104 || turma.getTipo_ensino().equals("NOVO ENSINO MÉDIO")) {
                        if (rematricula.isInteresse_noturno()) {
                            exibirTermos();
                        } else {
                            irConfirmacaoItinerario();
                        }
                    } else {
                        exibirTermos();
                    }
                } else {
                    // Student profile: Não always leads to the terms. Sim with types 101 or 104 or
                    // NOVO ENSINO MÉDIO and no night-shift interest opens ItinerarioActivity, and
                    // every other Sim leads to the terms.
                    if (opcInteresseNao.isChecked()) {
                        exibirTermos();
                    } else {
                        if (turma.getCd_tipo_ensino() == 101 || turma.getCd_tipo_ensino() == 104 || turma.getTipo_ensino().equals("NOVO ENSINO MÉDIO")) {
                            if (rematricula.isInteresse_noturno()) {
                                exibirTermos();
                            } else {
                                irItinerario();
                            }
                        } else {
                            exibirTermos();
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the local phones and address by deleting before inserting, then gives
     * ItinerarioConfirmaActivity the answers and the JSON payload already serialized to a string.
     */
    private void irConfirmacaoItinerario() {
        usuarioQueries.deletarTelefonesAluno(aluno.getCd_aluno());
        usuarioQueries.inserirContatosAlunos(telefones);

        usuarioQueries.deletarEnderecoAluno(aluno.getCd_aluno());
        usuarioQueries.inserirEnderecoAluno(endereco);

        Intent intent = new Intent(this, ItinerarioConfirmaActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("rematricula", rematricula);
        intent.putExtra("codigoAluno", codigoAluno);
        intent.putExtra("jsonEnvio", gerarJsonRematricula().toString());
        startActivity(intent);
    }

    /**
     * Passes only the token, the student code and the re-enrolment parameters.
     */
    private void irItinerario() {
        Intent intent = new Intent(this, ItinerarioActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("codigoAluno", codigoAluno);
        intent.putExtra("parametroRematricula", parametroRematricula);
        startActivity(intent);
    }

    /**
     * Only "Li e concordo" records acceptance and starts the send. "Cancelar" just closes the
     * dialog and leaves every answer in place, so the user can change answers and press Próximo
     * again.
     */
    private void exibirTermos() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.dialog_termos, null);
        builder.setView(view);
        builder.setPositiveButton("Li e concordo", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            rematricula.setAceito_termos_responsabilidade(true);
            realizarRematriculaAluno();
        });
        builder.setNegativeButton("Cancelar", (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        AlertDialog dialogRematricula = builder.create();
        dialogRematricula.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog);
        dialogRematricula.show();
    }

    /**
     * Replaces myProgress with a non-cancelable dialog while the task runs, and
     * retornoEnvioRematricula dismisses it. The payload is built at this moment, from the answers
     * as they stand after the terms were accepted.
     */
    private void realizarRematriculaAluno() {
        myProgress = new ProgressDialog(this);
        myProgress.setTitle("Enviando...");
        myProgress.setCancelable(false);
        myProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        myProgress.show();

        EnviarRematriculaTask enviarRematriculaTask = new EnviarRematriculaTask(this, this);
        enviarRematriculaTask.execute(gerarJsonRematricula());
    }

    /**
     * Called by EnviarRematriculaTask with the outcome and the interest code returned by the send.
     * On success, the local record is deleted under its previous code, then reinserted with the
     * new code. Phones, email and address are also rewritten locally. On failure, only a toast is
     * shown and nothing local changes.
     */
    @Override
    public void retornoEnvioRematricula(boolean realizado, int cd_interesse) {
        esconderMyProgress();
        if (realizado) {
            usuarioQueries.deletarRematricula(rematricula.getCd_interesse_rematricula());
            rematricula.setCd_interesse_rematricula(cd_interesse);
            usuarioQueries.inserirRematricula(rematricula);

            usuarioQueries.deletarTelefonesAluno(aluno.getCd_aluno());
            usuarioQueries.inserirContatosAlunos(telefones);

            usuarioQueries.atualizarEmailAluno(aluno.getCd_aluno(), aluno.getEmail_aluno());

            usuarioQueries.deletarEnderecoAluno(aluno.getCd_aluno());
            usuarioQueries.inserirEnderecoAluno(endereco);

            // The dialog's OK button opens MenuActivity and finishes this screen.
            AlertDialog dialogRematricula = new AlertDialog.Builder(this).create();
            dialogRematricula.setMessage("Rematrícula realizada com sucesso!");
            dialogRematricula.setButton(DialogInterface.BUTTON_NEGATIVE, "OK", (dialogInterface, i) -> {
                dialogInterface.dismiss();
                startActivity(new Intent(this, MenuActivity.class));
                finish();
            });
            dialogRematricula.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog);
            dialogRematricula.show();
        } else {
            Toast.makeText(this, "Falha ao realizar rematrícula. Realize o login e tente novamente!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the send payload with the sections enInteresseRematricula, enEnderecoAluno,
     * enContatoAluno and enResponsavelAluno, plus lstTelefoneAluno. Any exception is printed and
     * the partly built object is returned, so a failure midway yields a payload without its later
     * sections instead of an error.
     */
    private JSONObject gerarJsonRematricula() {
        JSONObject jsonEnvio = new JSONObject();

        try {
            JSONObject jsonInteresse = new JSONObject();

            // Codes for options that were not chosen are sent as 0 instead of being left out.
            jsonInteresse.put("inCodigoInteresseRematricula", rematricula.getCd_interesse_rematricula());
            jsonInteresse.put("inAnoletivo", rematricula.getAno_letivo());
            jsonInteresse.put("inAnoletivoRematricula", rematricula.getAno_letivo_rematricula());
            jsonInteresse.put("inCodigoAluno", aluno.getCd_aluno());
            jsonInteresse.put("inFl_InteresseContinuidade", rematricula.isInteresse_continuidade());
            jsonInteresse.put("inFl_InteresseQuartoAnoEnsinoMedio", false);

            jsonInteresse.put("inFl_InteresseNovoTec", rematricula.isInteresse_novotec());
            // School, unit and course codes are sent only when the interest flag is on; otherwise
            // they are sent as zeros, whatever values remain stored.
            if (rematricula.isInteresse_novotec()) {
                jsonInteresse.put("inCodigoEixoNovotecOpcaoUm", rematricula.getEixo_ensino_profissional_um());
                jsonInteresse.put("inCodigoUnidadeNovotecOpcaoUm", rematricula.getCodigo_unidade_novotec_um());
                jsonInteresse.put("inCodigoEscolaNovotecOpcaoUm", rematricula.getCodigo_escola_novotec_um());
            } else {
                jsonInteresse.put("inCodigoEixoNovotecOpcaoUm", 0);
                jsonInteresse.put("inCodigoUnidadeNovotecOpcaoUm", 0);
                jsonInteresse.put("inCodigoEscolaNovotecOpcaoUm", 0);
            }
            // The second and third vocational options and the third language option are always
            // sent as 0, because this screen collects only one vocational choice and two language
            // choices.
            jsonInteresse.put("inCodigoEixoNovotecOpcaoDois", 0);
            jsonInteresse.put("inCodigoUnidadeNovotecOpcaoDois", 0);
            jsonInteresse.put("inCodigoEscolaNovotecOpcaoDois", 0);
            jsonInteresse.put("inCodigoEixoNovotecOpcaoTres", 0);
            jsonInteresse.put("inCodigoUnidadeNovotecOpcaoTres", 0);
            jsonInteresse.put("inCodigoEscolaNovotecOpcaoTres", 0);

            jsonInteresse.put("inFl_InteresseCentroIdiomas", rematricula.isInteresse_cel());
            if (rematricula.isInteresse_cel()) {
                jsonInteresse.put("inCodigoEscolaCELOpcaoUm", rematricula.getCodigo_escola_cel_um());
                jsonInteresse.put("inCodigoUnidadeCELOpcaoUm", rematricula.getCodigo_unidade_cel_um());
                jsonInteresse.put("inCodigoEixoCELOpcaoUm", rematricula.getCodigo_eixo_cel_um());

                // The second language option is sent only when its course code is above 0. Its
                // school and unit equal option one, because they were copied when the school was
                // selected.
                if (rematricula.getCodigo_eixo_cel_dois() > 0) {
                    jsonInteresse.put("inCodigoEscolaCELOpcaoDois", rematricula.getCodigo_escola_cel_dois());
                    jsonInteresse.put("inCodigoUnidadeCELOpcaoDois", rematricula.getCodigo_unidade_cel_dois());
                    jsonInteresse.put("inCodigoEixoCELOpcaoDois", rematricula.getCodigo_eixo_cel_dois());
                } else {
                    jsonInteresse.put("inCodigoEscolaCELOpcaoDois", 0);
                    jsonInteresse.put("inCodigoUnidadeCELOpcaoDois", 0);
                    jsonInteresse.put("inCodigoEixoCELOpcaoDois", 0);
                }
            } else {
                jsonInteresse.put("inCodigoEscolaCELOpcaoUm", 0);
                jsonInteresse.put("inCodigoUnidadeCELOpcaoUm", 0);
                jsonInteresse.put("inCodigoEixoCELOpcaoUm", 0);
                jsonInteresse.put("inCodigoEscolaCELOpcaoDois", 0);
                jsonInteresse.put("inCodigoUnidadeCELOpcaoDois", 0);
                jsonInteresse.put("inCodigoEixoCELOpcaoDois", 0);
            }
            jsonInteresse.put("inCodigoEscolaCELOpcaoTres", 0);
            jsonInteresse.put("inCodigoUnidadeCELOpcaoTres", 0);
            jsonInteresse.put("inCodigoEixoCELOpcaoTres", 0);

            jsonInteresse.put("inFl_InteresseEspanhol", rematricula.isInteresse_espanhol());
            jsonInteresse.put("inFl_InteresseTurnoIntegral", rematricula.isInteresse_turno_integral());
            jsonInteresse.put("inFl_AceiteEscolaPEIDistante", rematricula.isTermo_distancia_pei());
            jsonInteresse.put("inFL_AceiteCargaHoraria", rematricula.isInteresse_carga_horaria());
            jsonInteresse.put("inFl_InteresseTurnoNoturno", rematricula.isInteresse_noturno());
            jsonInteresse.put("inCodigoObservacaoOpcaoNoturno", rematricula.getObservacao_opc_noturno());
            // Sent as true without reading aceito_termos_responsabilidade.
            jsonInteresse.put("inFl_AceiteTermoResponsabilidade", true);

            jsonInteresse.put("inCodigoMatriculaOrigem", parametroRematricula.getCodigoMatricula());
            jsonInteresse.put("inCodigoDuracaoTurmaOrigem", turma.getCodigoDuracao());
            // responsavel is loaded in carregarDados only for this profile, matching this check.
            if (mPref.getPerfilSelecionado() == MyPreferences.PERFIL_RESPONSAVEL) {
                jsonInteresse.put("inCodigoResponsavel", responsavel.getCd_responsavel());
            } else {
                jsonInteresse.put("inCodigoResponsavel", 0);
            }

            jsonInteresse.put("inFl_InteresseEjatec", rematricula.isInteresse_ejatec());
            jsonInteresse.put("inCodigoSistemaInteresseRematricula", 2);

            jsonEnvio.put("enInteresseRematricula", jsonInteresse);

            JSONObject jsonEndereco = new JSONObject();
            // The address and proof are sent only when the form was edited and a non-empty file
            // was passed; otherwise enEnderecoAluno is an empty object. Latitude and longitude
            // fill both the regular fields and the Indi fields.
            if (editouFicha && comprovanteBase64.length() > 0) {
                jsonEndereco.put("inCodigoAluno", aluno.getCd_aluno());
                jsonEndereco.put("inLogradouro", endereco.getEndereco());
                jsonEndereco.put("inNumero", endereco.getNumero_endereco());
                jsonEndereco.put("inBairro", endereco.getBairro());
                jsonEndereco.put("inCidade", endereco.getCidade());
                jsonEndereco.put("inUF", "SP");
                jsonEndereco.put("inComplemento", endereco.getComplemento());
                jsonEndereco.put("inCep", endereco.getNumero_cep());
                jsonEndereco.put("inZonaLogradouro", String.valueOf(endereco.getTipo_logradouro()));
                jsonEndereco.put("inCodigoLocalizacaoDiferenciada", endereco.getLocalizacao_diferenciada());
                // The municipality code comes from a local lookup by city name.
                jsonEndereco.put("inCodigoMunicipioDNE", usuarioQueries.getCodMunicipio(endereco.getCidade()));
                jsonEndereco.put("inLatitude", endereco.getLatitude());
                jsonEndereco.put("inLongitude", endereco.getLongitude());
                jsonEndereco.put("inLatitudeIndi", endereco.getLatitude());
                jsonEndereco.put("inLongitudeIndi", endereco.getLongitude());
                // The extension follows the isComprovantePdf extra, and anything not marked as PDF
                // is labelled .png.
                if (isComprovantePdf) {
                    jsonEndereco.put("inNomeExtensaoArquivo", ".pdf");
                } else {
                    jsonEndereco.put("inNomeExtensaoArquivo", ".png");
                }
                jsonEndereco.put("inBinarioArquivo", comprovanteBase64);
            }
            jsonEnvio.put("enEnderecoAluno", jsonEndereco);

            // enContatoAluno is always present: it carries the email when mudouEmail is set and is
            // an empty object otherwise.
            JSONObject jsonEmail = new JSONObject();
            if (mudouEmail) {
                jsonEmail.put("inCodigoAluno", aluno.getCd_aluno());
                jsonEmail.put("inEmail", aluno.getEmail_aluno());
                jsonEnvio.put("enContatoAluno", jsonEmail);
            } else {
                jsonEnvio.put("enContatoAluno", jsonEmail);
            }

            // The responsible-person section is a fixed skeleton, whatever the profile: an empty
            // contact object and a list holding one empty phone object.
            JSONObject jsonContatoResponsavel = new JSONObject();
            jsonContatoResponsavel.put("enContatoResponsavelAluno", new JSONObject());
            JSONArray jsonResponsavelTelefones = new JSONArray();
            JSONObject jsonResponsavelTelefone = new JSONObject();
            jsonResponsavelTelefones.put(jsonResponsavelTelefone);
            jsonContatoResponsavel.put("lstTelefoneResponsavelAluno", jsonResponsavelTelefones);
            jsonEnvio.put("enResponsavelAluno", jsonContatoResponsavel);

            // Deletions are added first, without filtering, then the entries of telefones whose
            // operation code is not 0. For example, two deletions plus three current phones, one
            // of them with operation 0, give four entries.
            JSONArray jsonTelefones = new JSONArray();
            for (ContatoAluno contatoAluno : telefonesDeletar) {
                JSONObject jsonTelefone = new JSONObject();
                jsonTelefone.put("inCodigoOperacao", contatoAluno.getOperacao());
                jsonTelefone.put("inCodigoTelefoneAluno", contatoAluno.getCodigo_fone_telefone());
                jsonTelefone.put("inCodigoAluno", contatoAluno.getCd_aluno());
                jsonTelefone.put("inTipoTelefone", contatoAluno.getCodigo_tipo_telefone());
                jsonTelefone.put("inDDD", contatoAluno.getCodigo_ddd());
                jsonTelefone.put("inNumero", contatoAluno.getTelefone_aluno());
                jsonTelefone.put("inComplemento", contatoAluno.getComplemento_telefone());
                jsonTelefone.put("inCodigoVerificador", 0);
                jsonTelefones.put(jsonTelefone);
            }
            for (ContatoAluno contatoAluno : telefones) {
                if (contatoAluno.getOperacao() != 0) {
                    JSONObject jsonTelefone = new JSONObject();
                    jsonTelefone.put("inCodigoOperacao", contatoAluno.getOperacao());
                    jsonTelefone.put("inCodigoTelefoneAluno", contatoAluno.getCodigo_fone_telefone());
                    jsonTelefone.put("inCodigoAluno", contatoAluno.getCd_aluno());
                    jsonTelefone.put("inTipoTelefone", contatoAluno.getCodigo_tipo_telefone());
                    jsonTelefone.put("inDDD", contatoAluno.getCodigo_ddd());
                    jsonTelefone.put("inNumero", contatoAluno.getTelefone_aluno());
                    jsonTelefone.put("inComplemento", contatoAluno.getComplemento_telefone());
                    jsonTelefone.put("inCodigoVerificador", 0);
                    jsonTelefones.put(jsonTelefone);
                }
            }
            jsonEnvio.put("lstTelefoneAluno", jsonTelefones);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonEnvio;
    }

    /**
     * Returns early while a dialog is showing, so nested or overlapping lookups share one dialog.
     * Otherwise a new dialog is created and stored in the field.
     */
    private void exibirMyProgress() {
        if (myProgress != null && myProgress.isShowing()) {
            return;
        }

        myProgress = new ProgressDialog(this);
        myProgress.setTitle("Aguarde...");
        myProgress.show();
    }

    /**
     * Does nothing when no dialog is showing, so every callback exit path can call it.
     */
    private void esconderMyProgress() {
        if (myProgress != null && myProgress.isShowing()) {
            myProgress.dismiss();
        }
    }

    /**
     * Finishes explicitly after the default handling, so the toolbar arrow, the Voltar button and
     * the system back key all close this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
