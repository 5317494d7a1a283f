/*
 * Lets a student pick a curricular deepening option (aprofundamento), find nearby schools that
 * offer it, and submit that school choice to the rematricula API. onCreate reads the token,
 * student code and ParametroRematricula from the intent and the stored address from SQLite, then
 * fetches the options to fill the spinner. The spinner choice and the filter button drive a school
 * search by the address coordinates; tapping a school opens a confirmation dialog whose yes button
 * sends the choice, and success leads back to MenuActivity. Fields keep the current selections
 * between these asynchronous callbacks, and one ProgressDialog field is shown and hidden around
 * each request.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.ui.itinerariooutro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola._refact.app.api.ApiService;
import br.gov.sp.educacao.minhaescola._refact.menu.model.ParametroRematricula;
import br.gov.sp.educacao.minhaescola._refact.rematricula.adapter.EscolaAdapter;
import br.gov.sp.educacao.minhaescola._refact.rematricula.api.body.EscolaItinerarioBody;
import br.gov.sp.educacao.minhaescola._refact.rematricula.api.body.ItinerarioEnvioBody;
import br.gov.sp.educacao.minhaescola._refact.rematricula.api.response.AprofundamentoResponse;
import br.gov.sp.educacao.minhaescola._refact.rematricula.api.response.EscolasAprofundamentoResponse;
import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.menu.MenuActivity;
import br.gov.sp.educacao.minhaescola.model.Endereco;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in fields because each step (option fetch, school search, send) finishes in a
 * Retrofit callback and the next step is started by a later user action.
 */
public class ItinerarioOutroActivity extends AppCompatActivity {

    // @Views
    private Toolbar toolbar;
    private AppCompatSpinner spnAprofundamento;
    private Button btnFiltrar;
    private ConstraintLayout layoutEscolas;
    private ListView lvEscolas;
    private AppCompatButton btnVoltar;

    /**
     * One dialog reused across requests; exibirMyProgress will not open a second one while this
     * one is showing.
     */
    private ProgressDialog myProgress;
    private EscolaAdapter escolaAdapter;
    /**
     * Built only after the invalid options are removed, so spinner positions line up with the
     * aprofundamentos list.
     */
    private ArrayAdapter adapterAprofundamento;

    // Lista de aprofundamentos buscados na API de Rematricula.
    private List<AprofundamentoResponse> aprofundamentos;

    // Objeto de aprofundamento selecionado em spinner.
    private AprofundamentoResponse aprofundamentoSelecionado;

    // Lista de escolas buscadas na API de Rematricula.
    private List<EscolasAprofundamentoResponse> escolas;

    // Objeto de escola selecionada em ListView.
    private EscolasAprofundamentoResponse escolaSelecionada;

    // Objeto de endereco do usuario.
    private Endereco endereco;

    // Código de aluno solicitado.
    private int codigoAluno;

    // Objeto de itinerario a partir da escola para envio.
    private EscolaItinerarioBody itinerarioEnvio;

    // Objeto de parametro de rematricula obtido da intent.
    private ParametroRematricula parametroRematricula;

    // Token de autenticação utilizado na API de Rematricula.
    private String token;

    // Objeto queries para buscas no SQLite do usuario.
    private UsuarioQueries usuarioQueries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views must exist before the toolbar and listeners use them, and
        // iniciarBanco must run before carregarDados because the address lookup goes through
        // usuarioQueries.
        setContentView(R.layout.activity_itinerario_outro);

        // Iniciando os objetos de view.
        iniciarViews();

        // Configurando a toolbar da activity.
        configurarToolbar();

        // Iniciando o banco SQLite do usuario.
        iniciarBanco();

        // Obtendo os dados da intent.
        carregarDados();

        // Funcao que contem todos os listeners dos objetos da activity.
        iniciarListeners();

        // Buscando aprofundamentos curriculares na API de Rematricula.
        buscarAprofundamentos();
    }

    private void iniciarViews() {
        toolbar = findViewById(R.id.itinerariooutro_toolbar);
        spnAprofundamento = findViewById(R.id.itinerariooutro_spn_aprofundamento);
        btnFiltrar = findViewById(R.id.itinerariooutro_btn_filtrar);
        layoutEscolas = findViewById(R.id.itinerariooutro_layout_escolas);
        lvEscolas = findViewById(R.id.itinerariooutro_lista_escola);
        btnVoltar = findViewById(R.id.itinerariooutro_btn_voltar);
    }

    private void configurarToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        // The toolbar arrow behaves exactly like the system back button.
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
    }

    private void iniciarBanco() {
        usuarioQueries = new UsuarioQueries(this);
    }

    /**
     * A missing codigoAluno extra falls back to 0, and that value is then used both for the
     * address lookup and in the sent body.
     */
    private void carregarDados() {
        // Obtendo a token de autenticacao para API de Rematricula.
        token = getIntent().getStringExtra("token");

        // Obtendo o código do aluno acessado o APP.
        codigoAluno = getIntent().getIntExtra("codigoAluno", 0);

        // Obtendo o objeto de parametroRematricula.
        parametroRematricula = (ParametroRematricula) getIntent().getSerializableExtra("parametroRematricula");

        // Obtendo o endereco do usuario salvo no banco SQLite.
        endereco = usuarioQueries.getEndereco(codigoAluno);
    }

    /**
     * Wires the three user actions: choosing an option, pressing filter, and tapping a school row.
     */
    private void iniciarListeners() {
        spnAprofundamento.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // This relies on the spinner rows being built from this same filtered list in the
                // same order. Schools found for another choice are hidden until the next filter.
                aprofundamentoSelecionado = aprofundamentos.get(i);
                layoutEscolas.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Clearing the selection makes filtrarItinerarios refuse to search and
                // enviarItinerario refuse to send.
                aprofundamentoSelecionado = null;
            }
        });

        // Position i indexes escolas directly, which works because montarListaEscolas hands that
        // same list to the adapter in the same order.
        lvEscolas.setOnItemClickListener((adapterView, view, i, l) -> {
            escolaSelecionada = escolas.get(i);
            mostrarDialogEnvioItinerario();
        });

        btnFiltrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filtrarItinerarios();
            }
        });
    }

    /**
     * Loads every option with the stored token; the spinner is filled only on a success response
     * that has a body.
     */
    private void buscarAprofundamentos() {
        exibirMyProgress();
        ApiService.getInstanceRematricula().buscarTodosAprofundamentos(token).enqueue(new Callback<List<AprofundamentoResponse>>() {
            @Override
            public void onResponse(Call<List<AprofundamentoResponse>> call, Response<List<AprofundamentoResponse>> response) {
                esconderMyProgress();
                // A 204 No Content is treated as a failure too, so the spinner stays empty and no
                // option can be chosen.
                if (!response.isSuccessful() || (response.code() == 204)) {
                    Toast.makeText(ItinerarioOutroActivity.this, "Falha ao buscar aprofundamentos.", Toast.LENGTH_SHORT).show();
                } else {
                    aprofundamentos = response.body();
                    montarSpnAprofundamentos();
                }
            }

            @Override
            public void onFailure(Call<List<AprofundamentoResponse>> call, Throwable t) {
                esconderMyProgress();
                Toast.makeText(ItinerarioOutroActivity.this, "Falha ao buscar aprofundamentos.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Filters aprofundamentos in place, then builds the spinner labels from what remains. For
     * codes [0, 12, 15] the list becomes [12, 15], the spinner shows two names, and row 0 maps to
     * code 12.
     */
    private void montarSpnAprofundamentos() {
        List<String> itensSpn = new ArrayList<>();
        List<AprofundamentoResponse> itemsRemover = new ArrayList<>();

        for (AprofundamentoResponse a : aprofundamentos) {
            if (a.getCodigoAprofundamento() <= 0) {
                itemsRemover.add(a);
            }
        }

        // Removal happens in a second loop because removing from the list inside the first
        // for-each would throw ConcurrentModificationException.
        for (AprofundamentoResponse a : itemsRemover) {
            aprofundamentos.remove(a);
        }

        for (AprofundamentoResponse a : aprofundamentos) {
            itensSpn.add(a.getAprofundamento());
        }
        adapterAprofundamento = new ArrayAdapter(this, R.layout.item_spinner_white, itensSpn);
        spnAprofundamento.setAdapter(adapterAprofundamento);
    }

    /**
     * Searches schools near the stored address (latitude and longitude) that offer the chosen
     * option; without a selection it only shows a toast.
     */
    private void filtrarItinerarios() {
        if (aprofundamentoSelecionado != null) {

            exibirMyProgress();
            ApiService.getInstanceRematricula().buscarEscolasPorAprofundamento(token, endereco.getLatitude(), endereco.getLongitude(), aprofundamentoSelecionado.getCodigoAprofundamento()).enqueue(new Callback<List<EscolasAprofundamentoResponse>>() {
                @Override
                public void onResponse(Call<List<EscolasAprofundamentoResponse>> call, Response<List<EscolasAprofundamentoResponse>> response) {
                    esconderMyProgress();
                    // On an unsuccessful response the earlier school list, if any, stays on screen
                    // unchanged.
                    if (response.isSuccessful()) {
                        // A 204 has no body: no schools either.
                        if (response.body() == null || response.body().isEmpty()) {
                            Toast.makeText(ItinerarioOutroActivity.this, "Não foi encontrado escolas próximas com o aprofundamento curricular escolhido.", Toast.LENGTH_SHORT).show();
                            layoutEscolas.setVisibility(View.GONE);
                            // Clearing the chosen school keeps an old selection from being sent
                            // after a search that found nothing.
                            escolaSelecionada = null;

                        } else {
                            // Replaces the previous search results, so row positions now refer to
                            // this new list.
                            escolas = response.body();
                            layoutEscolas.setVisibility(View.VISIBLE);
                            montarListaEscolas();
                        }
                    } else {
                        Toast.makeText(ItinerarioOutroActivity.this, "Falha ao buscar escolas com o aprodunfamento curricular escolhido!", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<List<EscolasAprofundamentoResponse>> call, Throwable t) {
                    esconderMyProgress();
                    Toast.makeText(ItinerarioOutroActivity.this, "Falha ao buscar escolas com o aprodunfamento curricular escolhido!", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, "É necessário selecionar uma opção de Aprofundamento Curricular!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A new adapter is built for each search, and the ListView then gets a fixed height so every
     * row is laid out at once.
     */
    private void montarListaEscolas() {
        escolaAdapter = new EscolaAdapter(escolas, this);
        lvEscolas.setAdapter(escolaAdapter);
        setListViewHeightBasedOnChildren(lvEscolas);
    }


    /**
     * Sends the chosen school and option as a single-entry itinerary list; both selections must be
     * set, otherwise only a toast is shown.
     */
    private void enviarItinerario() {

        if (escolaSelecionada != null && aprofundamentoSelecionado != null) {
            exibirMyProgress();

            List<ItinerarioEnvioBody> itinerarios = new ArrayList<>();
            // The entry takes the school code and turn from the chosen school and the type, area
            // and option codes and the option name from the chosen option; the leading 0 and 1 and
            // the two empty strings are passed as they stand.
            itinerarios.add(new ItinerarioEnvioBody(
                    0,
                    1,
                    escolaSelecionada.getCodigoEscola(),
                    aprofundamentoSelecionado.getCodigoTipoAprofundamento(),
                    "",
                    aprofundamentoSelecionado.getCodigoAreaConhecimento(),
                    "",
                    aprofundamentoSelecionado.getCodigoAprofundamento(),
                    aprofundamentoSelecionado.getAprofundamento(),
                    escolaSelecionada.getCodigoTurno()
            ));

            // The year sent is one less than the rematricula year from the intent: a rematricula
            // year of N is sent as N - 1, together with the student code and the final flag set to
            // true.
            itinerarioEnvio = new EscolaItinerarioBody(
                    0,
                    parametroRematricula.getAnoRematricula() - 1,
                    escolaSelecionada.getCodigoEscola(),
                    escolaSelecionada.getNomeEscola(),
                    codigoAluno,
                    itinerarios,
                    true
            );

            ApiService.getInstanceRematricula().enviarItinerarioEscola(token, itinerarioEnvio).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only status 200 counts as success; any other 2xx code, such as 201 or 204,
                    // shows the failure toast.
                    if (response.isSuccessful() && (response.code() == 200)) {
                        esconderMyProgress();

                        exibirDialogSucesso();
                    } else {
                        Toast.makeText(ItinerarioOutroActivity.this, "Falha ao enviar Itinerário Formativo.", Toast.LENGTH_SHORT).show();
                        esconderMyProgress();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(ItinerarioOutroActivity.this, "Falha ao enviar Itinerário Formativo.", Toast.LENGTH_SHORT).show();
                    esconderMyProgress();
                }
            });
        } else {
            Toast.makeText(this, "É necessário completar a seleção do aprofundamento currícular.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Confirmation step between the list tap and the send; the message joins the option name, the
     * school name and the rematricula year. Yes dismisses the dialog and calls enviarItinerario,
     * which checks both selections again; No only dismisses it.
     */
    private void mostrarDialogEnvioItinerario() {
        String msg = "Tem certeza que deseja cursar " + aprofundamentoSelecionado.getAprofundamento() + " na escola " + escolaSelecionada.getNomeEscola() + " em " + parametroRematricula.getAnoRematricula() + "?";

        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage(msg);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "SIM", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            enviarItinerario();
        });

        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "NÃO", (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });

        // The window exists here because create() has already built the dialog; the custom
        // background replaces the default one.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog);
        dialog.show();
    }

    /**
     * Shown after a successful send; its message tells the student that a guardian must still
     * finish the rematricula, and Ok leads to the menu.
     */
    private void exibirDialogSucesso() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("A escolha de Itinerário Formativo foi realizada com sucesso!");
        dialog.setMessage("Sua rematrícula ainda não foi concluída. Peça ao seu responsável que conclua sua rematrícula pelo APP.");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            voltarParaMenu();
        });
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog);
        dialog.show();
    }

    /**
     * Finishing this activity after starting MenuActivity means back does not return to this
     * screen.
     */
    private void voltarParaMenu() {
        Intent intent = new Intent(this, MenuActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * If a progress dialog is already showing, it is kept and no new one is opened, so nested
     * requests share it.
     */
    private void exibirMyProgress() {
        if (myProgress != null && myProgress.isShowing())
            return;
        myProgress = new ProgressDialog(this);
        myProgress.setTitle("Aguarde...");
        myProgress.show();
    }

    /**
     * Safe to call even when no dialog was ever created or it was already dismissed.
     */
    private void esconderMyProgress() {
        if (myProgress != null && myProgress.isShowing())
            myProgress.dismiss();
    }

    /**
     * Sums the measured height of every row from escolaAdapter plus the dividers between them.
     * Three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304. It returns without changes
     * when no adapter exists yet.
     */
    public void setListViewHeight(ListView listView) {
        if (escolaAdapter == null) {
            return;
        }

        int totalHeight = 0;
        View listItem = null;

        for (int i = 0, c = escolaAdapter.getCount(); i < c; i++) {
            listItem = escolaAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (escolaAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Counts every row as a fixed 330 px whatever its measured height, then adds the dividers.
     * Four rows with a 1 px divider give 4 × 330 + 1 × 3 = 1323. It is reached only from
     * montarListaEscolas with a non-empty list, so the divider count is never negative.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {

        // Altura fixa somada por item da lista.
        final int paddingTopPixels = 330;
        ListAdapter adapter = listView.getAdapter();
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += paddingTopPixels;
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
        // Asks for a new layout pass so the new height takes effect right away.
        listView.requestLayout();
    }
}
