/*
 * Shows the media-center schedule for one date, today by default, with a calendar dialog for
 * picking another. Each onStart reads the student's disciplines from DisciplinasDAO; when none are
 * stored it fetches and stores them first, because the schedule request builds its body from that
 * table. Loading goes through carregarCronograma, which shows a blocking progress dialog, clears
 * the list and starts a BuscarCronogramaAsyncTask whose result comes back in retornoAsyncTask. The
 * rows, or a message when the date has nothing, are then added to layLista.
 */
package br.gov.sp.educacao.minhaescola.progcentromidia;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.menu.BuscarDisciplinasTask;
import br.gov.sp.educacao.minhaescola.menu.Disciplina;
import br.gov.sp.educacao.minhaescola.menu.DisciplinasDAO;

import com.roomorama.caldroid.CaldroidFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CentroMidiaActivity extends AppCompatActivity{


    private Toolbar toolbar;
    /**
     * Kept from onCreate so the calendar dialog can restore its saved state when it is opened
     * after the activity is recreated.
     */
    private Bundle mSavedInstanceState;
    private final String CALDROID_DIALOG_FRAGMENT = "CALDROID_DIALOG_FRAGMENT";
    private final String DIALOG_CALDROID_SAVED_STATE = "DIALOG_CALDROID_SAVED_STATE";
    private CaldroidFragment mDialogCaldroidFragment;
    private Button btnCalendario;
    private String dataSelecionada;
    private LinearLayout layLista;
    private ArrayList<Cronograma> cronogramas;
    private ProgressDialog progressDialog;
    private BuscarCronogramaAsyncTask buscarCronogramaAsyncTask;
    private ArrayList<Disciplina> disciplinas;
    private DisciplinasDAO disciplinasDAO;
    private int cd_aluno;
    private int cd_turma;
    private int ano;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_centro_midia);
        mSavedInstanceState = savedInstanceState;
        iniciarComponentes();
    }

    private void iniciarComponentes() {
        // dd/MM/yyyy is both the text shown on the button and the Data value sent in the request
        // body; usuarioSelecionouData uses the same pattern.
        this.dataSelecionada = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        this.cronogramas = new ArrayList<>();
        toolbar = findViewById(R.id.programacao_toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_voltar));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        btnCalendario = findViewById(R.id.programacao_btn_calendario);
        btnCalendario.setText(dataSelecionada);
        btnCalendario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                abrirCalendario();
            }
        });
        layLista = findViewById(R.id.programacao_lay_lista);

        disciplinasDAO = new DisciplinasDAO(this);
        // Both codes are 0 when the extra is absent.
        cd_aluno = getIntent().getIntExtra("cd_aluno", 0);
        cd_turma = getIntent().getIntExtra("cd_turma", 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the screen reloads the schedule for the current
        // date.
        disciplinas = disciplinasDAO.getDisciplinas(cd_aluno);
        ano = Calendar.getInstance().get(Calendar.YEAR);
        // With no stored disciplines the request would carry an empty Turmas list, so they are
        // fetched first and the schedule loads from retornoRequestDisciplinas.
        if (disciplinas.size() == 0) {
            buscarDisciplinas();
        } else if (dataSelecionada != null) {
            carregarCronograma();
        }
    }

    private void buscarDisciplinas() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Carregando");
        progressDialog.setTitle("Aguarde...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Parameters in order: class code, current year, student code.
        new BuscarDisciplinasTask(this).execute(cd_turma, ano, cd_aluno);
    }

    /**
     * Each fetched discipline is stored before loading, because BuscarCronogramaRequest reads the
     * series and teaching types from the DAO, not from this list.
     */
    public void retornoRequestDisciplinas(ArrayList<Disciplina> disciplinas) {
        this.disciplinas = disciplinas;
        for (Disciplina d : disciplinas) {
            disciplinasDAO.insertDisciplina(d);
        }
        carregarCronograma();
    }


    private void abrirCalendario(){
        // Created once and reused on later openings; a new listener is set each time the dialog is
        // shown.
        if (mDialogCaldroidFragment == null) {
            mDialogCaldroidFragment = new CaldroidFragment();
        }
        exibirCalendario(mSavedInstanceState);
        ProgramacaoCaldroidFragmentListener fragmentListener = new ProgramacaoCaldroidFragmentListener(this,mDialogCaldroidFragment);
        mDialogCaldroidFragment.setCaldroidListener(fragmentListener);

    }

    private void exibirCalendario(Bundle savedInstanceState) {
        // After recreation the dialog state is restored from the saved keys, and the theme
        // argument is set only if the restored fragment has no arguments.
        if (savedInstanceState != null){
            mDialogCaldroidFragment.restoreDialogStatesFromKey(
                    getSupportFragmentManager(), savedInstanceState,
                    DIALOG_CALDROID_SAVED_STATE, CALDROID_DIALOG_FRAGMENT);
            if (mDialogCaldroidFragment.getArguments() == null) {
                Bundle args = new Bundle();
                args.putInt("themeResource", R.style.CalDroidTheme);
                mDialogCaldroidFragment.setArguments(args);
            }
        } else {
            Bundle args = new Bundle();
            args.putInt("themeResource", R.style.CalDroidTheme);
            mDialogCaldroidFragment.setArguments(args);
        }
        mDialogCaldroidFragment.show(getSupportFragmentManager(), CALDROID_DIALOG_FRAGMENT);
    }

    public void usuarioSelecionouData(Date data) {
        // Same pattern as iniciarComponentes, but built without an explicit locale.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        dataSelecionada = format.format(data);
        btnCalendario.setText(dataSelecionada);
        mDialogCaldroidFragment.dismiss();
        carregarCronograma();
    }

    private void carregarCronograma() {
        // A dialog that is still showing, such as the one from buscarDisciplinas, is reused so
        // only one is on screen; otherwise a new one is built.
        if (progressDialog != null) {
            if (!progressDialog.isShowing()){
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Carregando");
                progressDialog.setTitle("Aguarde...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        } else {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Carregando");
            progressDialog.setTitle("Aguarde...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        // Old results are cleared before the request, and a request still running is cancelled,
        // so the list never mixes two dates or shows one twice.
        layLista.removeAllViews();
        cronogramas.clear();
        if (buscarCronogramaAsyncTask != null) {
            // With cancel(false) the background request may still finish, but AsyncTask then calls
            // onCancelled instead of onPostExecute, so that result never reaches retornoAsyncTask.
            buscarCronogramaAsyncTask.cancel(false);
        }
        buscarCronogramaAsyncTask = new BuscarCronogramaAsyncTask(this);
        buscarCronogramaAsyncTask.execute(dataSelecionada, String.valueOf(cd_aluno));
    }

    public void retornoAsyncTask(ArrayList<Cronograma> retornoCronograma){
        // The task's list replaces the field rather than being merged; carregarCronograma has
        // already removed the old views.
        this.cronogramas = retornoCronograma;
        progressDialog.dismiss();
        // An empty list covers both a date with no program and a failed request, since
        // BuscarCronogramaRequest returns an empty list on errors.
        if (cronogramas.size() == 0){
            TextView txtNaoHa = new TextView(this);
            txtNaoHa.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            txtNaoHa.setGravity(Gravity.CENTER);
            txtNaoHa.setTextSize(15f);
            txtNaoHa.setTextColor(Color.parseColor("#ffffff"));
            txtNaoHa.setText("Não há programação disponível para esta data.");
            layLista.addView(txtNaoHa);
        }else{
            mostrarListaCronogramas(retornoCronograma);
        }
    }

    public void mostrarListaCronogramas(ArrayList<Cronograma> cronogramas) {
        View linha;
        // Each entry adds a divider row and then its item, so n entries add 2n children: 3 entries
        // make 6.
        for (Cronograma crono: cronogramas){
            linha = LayoutInflater.from(this).inflate(R.layout.layout_linha_cronograma, layLista, false);
            layLista.addView(linha);
            ItemCronogramaView item = new ItemCronogramaView(this);
            item.carregarInformacoesView(crono);
            layLista.addView(item);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Returning true tells the framework the up navigation was handled.
        return true;
    }
}
