/*
 * Lets a student pick a curricular deepening through three chained spinners, find nearby schools
 * that offer it and submit the choice to the rematrícula API. onCreate reads the token, student
 * code and rematrícula parameters from the launching Intent and the address from the local
 * database, then requests the deepening types. Choosing a type fills the areas from that type's
 * own response, and choosing an area queries the server for deepenings. The filter button searches
 * schools by the stored coordinates and the chosen deepening; tapping a school asks for
 * confirmation, posts the choice and, on success, returns to the menu. The requests that fill the
 * screen or submit the choice share one progress dialog.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.ui.itinerarioescolha;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import br.gov.sp.educacao.minhaescola._refact.rematricula.api.response.AreaConhecimentoResponse;
import br.gov.sp.educacao.minhaescola._refact.rematricula.api.response.EscolasAprofundamentoResponse;
import br.gov.sp.educacao.minhaescola._refact.rematricula.api.response.TiposAprofundamentoResponse;
import br.gov.sp.educacao.minhaescola._refact.rematricula.model.ItinerarioEscola;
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
 * Each fetched list is kept next to the item chosen from it. Spinner and list positions are looked
 * up by index in these lists, so each list must keep the order its adapter was built from.
 */
public class ItinerarioEscolhaActivity extends AppCompatActivity {

    private Toolbar toolbar;

    /**
     * Read once from the "token" Intent extra and passed as the first argument of every API call.
     */
    private String token;
    /**
     * Falls back to 0 when the extra is absent. It keys the address lookup and is sent as the
     * student in the submitted body.
     */
    private int codigoAluno;
    private UsuarioQueries usuarioQueries;
    private ParametroRematricula parametroRematricula;
    /**
     * Supplies the latitude and longitude for the school search; it is loaded once, in
     * carregarDados.
     */
    private Endereco endereco;
    /**
     * Holds the single progress dialog that is currently shown, if any. A new instance replaces it
     * each time exibirMyProgress has to show one.
     */
    private ProgressDialog myProgress;

    /**
     * Built only in enviarItinerario, immediately before it is posted.
     */
    private EscolaItinerarioBody itinerarioEnvio;
    private List<TiposAprofundamentoResponse> tiposAprofundamentos;
    private TiposAprofundamentoResponse tipoAprofundamentoSelecionado;
    private List<AreaConhecimentoResponse> areasConhecimento;
    private AreaConhecimentoResponse areaConhecimentoSelecionado;
    private List<AprofundamentoResponse> aprofundamentos;
    private AprofundamentoResponse aprofundamentoSelecionado;
    private ArrayAdapter adapterAprofundamento;
    private List<EscolasAprofundamentoResponse> escolas;
    private EscolasAprofundamentoResponse escolasSelecionada;

    private EscolaAdapter adapter;

    private AppCompatSpinner spnTipoAprofundamento;
    private AppCompatSpinner spnAreaConhecimento;
    private AppCompatSpinner spnAprofundamento;
    private Button btnFiltrar;
    private ConstraintLayout layoutEscolas;
    private ListView lvEscolas;

    private AppCompatButton btnVoltar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_itinerario_escolha);
        iniciarViews();
        configurarToolbar();
        iniciarBanco();
        carregarDados();
        iniciarListeners();
        buscarTiposAprofundamentos();

    }

    private void iniciarViews() {
        toolbar = findViewById(R.id.escolha_toolbar);

        spnTipoAprofundamento = findViewById(R.id.escolha_spn_tipo_aprofundamento);
        spnAreaConhecimento = findViewById(R.id.escolha_spn_tipo_area_conhecimento);
        spnAprofundamento = findViewById(R.id.escolha_spn_aprofundamento);

        btnFiltrar = findViewById(R.id.escolha_btn_filtrar);

        layoutEscolas = findViewById(R.id.escolha_layout_escolas);
        lvEscolas = findViewById(R.id.escolha_lista_escola);

        btnVoltar = findViewById(R.id.escolha_btn_voltar);
    }

    private void configurarToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(v ->
                onBackPressed()
        );

    }

    private void iniciarBanco() {
        usuarioQueries = new UsuarioQueries(this);
    }

    private void carregarDados() {
        token = getIntent().getStringExtra("token");
        codigoAluno = getIntent().getIntExtra("codigoAluno",0);
        // The cast assumes the sender stored a ParametroRematricula under this key. Its year is
        // used in the confirmation text and in the submitted body.
        parametroRematricula = (ParametroRematricula) getIntent().getSerializableExtra("parametroRematricula");
        endereco = usuarioQueries.getEndereco(codigoAluno);
    }

    private void iniciarListeners() {
        spnTipoAprofundamento.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position matches tiposAprofundamentos because retornoTipoAprofundamento
                // built the labels in list order. Rebuilding the area adapter lets the area
                // spinner report its own selection, which then starts buscarAprofundamentos.
                tipoAprofundamentoSelecionado = tiposAprofundamentos.get(i);
                areasConhecimento = tipoAprofundamentoSelecionado.getAreasConhecimento();
                montarSpnAreaConhecimento();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        spnAreaConhecimento.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Every area selection, including the one reported after the area spinner is
                // rebuilt, starts a fresh server query for deepenings.
                areaConhecimentoSelecionado = areasConhecimento.get(i);

                buscarAprofundamentos();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spnAprofundamento.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The index matches aprofundamentos, which montarSpnAprofundamento used to build
                // the labels. Schools found for another choice are hidden until the next filter.
                aprofundamentoSelecionado = aprofundamentos.get(i);
                layoutEscolas.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                aprofundamentoSelecionado = null;
            }
        });


        lvEscolas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // The position matches escolas because montarListaEscolas built the adapter from
                // that same list. The dialog reads this field, so it must be set first.
                escolasSelecionada = escolas.get(pos);
                mostrarDialogEnvioItinerario();
            }
        });


        btnFiltrar.setOnClickListener(v ->
                filtrarItinerarios()
        );

        btnVoltar.setOnClickListener(v ->
                onBackPressed()
        );
    }

    private void buscarTiposAprofundamentos() {
        exibirMyProgress();
        // This request carries only the token, so it is sent once, when the screen is created.
        Call<List<TiposAprofundamentoResponse>> call = ApiService.getInstanceRematricula().buscarTiposAprofundamento(token);
        call.enqueue(new Callback<List<TiposAprofundamentoResponse>>() {
            @Override
            public void onResponse(Call<List<TiposAprofundamentoResponse>> call, Response<List<TiposAprofundamentoResponse>> response) {
                if (response.isSuccessful()) {
                    tiposAprofundamentos = response.body();
                    // On success the progress dialog is hidden inside retornoTipoAprofundamento,
                    // after the spinner is filled.
                    retornoTipoAprofundamento();
                } else {
                    Toast.makeText(ItinerarioEscolhaActivity.this, "Falha ao buscar Aprofundamentos.", Toast.LENGTH_SHORT).show();
                    esconderMyProgress();
                }
            }

            @Override
            public void onFailure(Call<List<TiposAprofundamentoResponse>> call, Throwable t) {
                Toast.makeText(ItinerarioEscolhaActivity.this, "Falha ao buscar Aprofundamentos.", Toast.LENGTH_SHORT).show();
                esconderMyProgress();
            }
        });
    }

    private void retornoTipoAprofundamento() {
        List<String> tipos = new ArrayList<>();
        // Labels are added in list order, so spinner position i always shows
        // tiposAprofundamentos.get(i).
        for (TiposAprofundamentoResponse responses : tiposAprofundamentos) {
            tipos.add(responses.getTipoAprofundamento());
        }
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.item_spinner_white, tipos);
        spnTipoAprofundamento.setAdapter(adapter);
        esconderMyProgress();
    }

    /**
     * Builds the area labels in the order of areasConhecimento, which keeps the area listener's
     * index lookup aligned. The new adapter replaces any earlier one.
     */
    private void montarSpnAreaConhecimento() {
        List<String> areas = new ArrayList<>();
        for (AreaConhecimentoResponse responses : areasConhecimento) {
            areas.add(responses.getAreaConhecimento());
        }
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.item_spinner_white, areas);
        spnAreaConhecimento.setAdapter(adapter);
    }

    /**
     * Needs both tipoAprofundamentoSelecionado and areaConhecimentoSelecionado to be set. The area
     * listener sets the area just before calling this method, and the type is always chosen before
     * its areas are shown.
     */
    private void buscarAprofundamentos() {
        exibirMyProgress();
        Call<List<AprofundamentoResponse>> call = ApiService.getInstanceRematricula().buscarAprofundamentos(
                token,
                tipoAprofundamentoSelecionado.getCodigoTipoAprofundamento(),
                areaConhecimentoSelecionado.getCodigoAreaConhecimento()
        );
        call.enqueue(new Callback<List<AprofundamentoResponse>>() {
            @Override
            public void onResponse(Call<List<AprofundamentoResponse>> call, Response<List<AprofundamentoResponse>> response) {
                if (response.isSuccessful()) {
                    // isSuccessful accepts any 2xx code, so 204 (no content) has to be checked
                    // separately before the body is read.
                    if (response.code() == 204) {
                        esconderMyProgress();
                        aprofundamentos = new ArrayList<>();
                        // An empty adapter leaves the spinner with no selection and fires no
                        // listener, so montarSpnAprofundamento clears aprofundamentoSelecionado.
                        // filtrarItinerarios then refuses to search.
                        montarSpnAprofundamento();
                        Toast.makeText(ItinerarioEscolhaActivity.this, "Não foi encontrado Aprofundamentos para essa Área de Conhecimento;", Toast.LENGTH_SHORT).show();
                    } else {

                        // Any other 2xx code replaces the list with the returned body, which
                        // rebuilds the deepening spinner.
                        aprofundamentos = response.body();
                        esconderMyProgress();

                        montarSpnAprofundamento();
                    }

                } else {
                    esconderMyProgress();
                    Toast.makeText(ItinerarioEscolhaActivity.this, "Falha ao buscar Aprofundamentos.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<AprofundamentoResponse>> call, Throwable t) {
                esconderMyProgress();
                Toast.makeText(ItinerarioEscolhaActivity.this, "Falha ao buscar Aprofundamentos.", Toast.LENGTH_SHORT).show();
            }
        });


        Call<List<ItinerarioEscola>> call2 = ApiService.getInstanceRematricula().buscarItinerariosEscola(token);

        call2.enqueue(new Callback<List<ItinerarioEscola>>() {
            @Override
            public void onResponse(Call<List<ItinerarioEscola>> call, Response<List<ItinerarioEscola>> response) {

                response.code();
            }

            @Override
            public void onFailure(Call<List<ItinerarioEscola>> call, Throwable t) {

            }
        });

    }

    /**
     * Rebuilds the deepening spinner from aprofundamentos in list order, so the deepening listener
     * can look up its position directly.
     */
    private void montarSpnAprofundamento() {
        List<String> txtAprofundamento = new ArrayList<>();
        for (AprofundamentoResponse responses : aprofundamentos) {
            txtAprofundamento.add(responses.getAprofundamento());
        }
        adapterAprofundamento = new ArrayAdapter<>(this, R.layout.item_spinner_white, txtAprofundamento);
        // Until the spinner reports its new selection, no earlier choice stays selected or listed.
        aprofundamentoSelecionado = null;
        layoutEscolas.setVisibility(View.GONE);
        spnAprofundamento.setAdapter(adapterAprofundamento);


    }

    /**
     * Guards against searching without a chosen deepening. For example, when an area returned 204,
     * the selection was cleared, so tapping the button only shows the toast and sends no request.
     */
    private void filtrarItinerarios() {
        if (aprofundamentoSelecionado == null) {
            Toast.makeText(this, "É necessário selecionar uma opção de Aprofundamento Curricular!", Toast.LENGTH_SHORT).show();
            return;
        }

        exibirMyProgress();
        // The search uses the coordinates of the address stored for codigoAluno, not the device's
        // location.
        Call<List<EscolasAprofundamentoResponse>> call = ApiService.getInstanceRematricula().buscarEscolasPorAprofundamento(
                token,
                endereco.getLatitude(),
                endereco.getLongitude(),
                aprofundamentoSelecionado.getCodigoAprofundamento()
        );
        call.enqueue(new Callback<List<EscolasAprofundamentoResponse>>() {
            @Override
            public void onResponse(Call<List<EscolasAprofundamentoResponse>> call, Response<List<EscolasAprofundamentoResponse>> response) {
                if (response.isSuccessful()) {
                    // When no schools are found (an empty list, or 204 with no body), the list is
                    // hidden but escolas keeps its previous contents.
                    if (response.body() == null || response.body().isEmpty()) {
                        esconderMyProgress();
                        Toast.makeText(ItinerarioEscolhaActivity.this, "Não foi encontrado escolas próximas com o aprofundamento curricular escolhido.", Toast.LENGTH_SHORT).show();
                        layoutEscolas.setVisibility(View.GONE);
                        escolasSelecionada = null;
                    } else {
                        // A non-empty result replaces escolas, which keeps the row positions in
                        // montarListaEscolas and the click listener aligned.
                        escolas = response.body();
                        layoutEscolas.setVisibility(View.VISIBLE);
                        montarListaEscolas();
                        esconderMyProgress();
                    }
                } else {
                    esconderMyProgress();
                    Toast.makeText(ItinerarioEscolhaActivity.this, "Falha ao buscar escolas com o aprodunfamento curricular escolhido!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<EscolasAprofundamentoResponse>> call, Throwable t) {
                esconderMyProgress();
                Toast.makeText(ItinerarioEscolhaActivity.this, "Falha ao buscar escolas com o aprodunfamento curricular escolhido!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each search gets a new adapter. The list's height is then set to the total height of its
     * rows, so every school is laid out at once.
     */
    private void montarListaEscolas() {
        adapter = new EscolaAdapter(escolas,this);
        lvEscolas.setAdapter(adapter);
        setListViewHeight(lvEscolas);
    }

    private void mostrarDialogEnvioItinerario() {
        // The text combines the current deepening, the tapped school and the rematrícula year.
        // Only the positive button goes on to enviarItinerario; the negative one just closes the
        // dialog.
        String txt = "Tem certeza que deseja cursar " +aprofundamentoSelecionado.getAprofundamento()+ " na escola "+ escolasSelecionada.getNomeEscola()+" em "+parametroRematricula.getAnoRematricula()+"?";

        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage(txt);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "SIM", (di, wid) -> {

            di.dismiss();
            enviarItinerario();
        });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NÃO", (di, wid) -> {
            di.dismiss();
        });

        // The window exists once create() has run, so its background can be set before show().
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog);
        dialog.show();

    }

    /**
     * Checks that the selections are present before any field is read. On success it posts a
     * single choice built from the current type, area, deepening and school.
     */
    private void enviarItinerario() {
        if (escolasSelecionada == null || aprofundamentoSelecionado == null || areasConhecimento == null || tipoAprofundamentoSelecionado == null) {
            Toast.makeText(this, "É necessário completar a seleção do aprofundamento currícular.", Toast.LENGTH_SHORT).show();
            return;
        }

        exibirMyProgress();

        // The list always carries exactly one entry, the current choice, with both the code and
        // the label of each selection.
        List<ItinerarioEnvioBody> codigoAprofundamentos = new ArrayList<>();
        codigoAprofundamentos.add(new ItinerarioEnvioBody(
                0,
                1,
                escolasSelecionada.getCodigoEscola(),
                tipoAprofundamentoSelecionado.getCodigoTipoAprofundamento(),
                tipoAprofundamentoSelecionado.getTipoAprofundamento(),
                areaConhecimentoSelecionado.getCodigoAreaConhecimento(),
                areaConhecimentoSelecionado.getAreaConhecimento(),
                aprofundamentoSelecionado.getCodigoAprofundamento(),
                aprofundamentoSelecionado.getAprofundamento(),
                0
        ));

        // Wraps the list with the rematrícula year, the chosen school's code and name, and the
        // student code.
        itinerarioEnvio = new EscolaItinerarioBody(
                0,
                parametroRematricula.getAnoRematricula(),
                escolasSelecionada.getCodigoEscola(),
                escolasSelecionada.getNomeEscola(),
                codigoAluno,
                codigoAprofundamentos,
                true
        );
        Call<ResponseBody> call = ApiService.getInstanceRematricula().enviarItinerarioEscola(
                token,
                itinerarioEnvio
        );

        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a 200 counts as success. Any other 2xx, such as 201 or 204, gets the
                // failure toast and no success dialog.
                if (response.isSuccessful() && response.code() == 200) {
                    esconderMyProgress();
                    exibirDialogSucesso();
                } else {
                    Toast.makeText(ItinerarioEscolhaActivity.this, "Falha ao enviar Itinerário Formativo.", Toast.LENGTH_SHORT).show();
                    esconderMyProgress();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(ItinerarioEscolhaActivity.this, "Falha ao enviar Itinerário Formativo.", Toast.LENGTH_SHORT).show();
                esconderMyProgress();
            }
        });

    }

    /**
     * Tells the student that the choice was saved. Its only button leads back to the menu.
     */
    private void exibirDialogSucesso() {


        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("A escolha de Itinerário Formativo foi realizada com sucesso!");
        dialog.setMessage("Sua rematrícula ainda não foi concluída. Peça ao seu responsável que conclua sua rematrícula pelo APP.");
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", (di, wid) -> {
            di.dismiss();
            voltarParaMenu();
        });

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog);
        dialog.show();
    }

    /**
     * Finishing this activity after starting MenuActivity means pressing back from the menu does
     * not reopen the choice screen.
     */
    private void voltarParaMenu() {
        Intent intent = new Intent(this, MenuActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * If a dialog is already showing, it is reused rather than stacked. Overlapping requests
     * therefore share one dialog, and the first request to finish hides it even if another is
     * still pending.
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
     * Does nothing when no dialog exists or it is already hidden, so callers may call it on every
     * outcome.
     */
    private void esconderMyProgress() {
        if (myProgress != null && myProgress.isShowing()) {
            myProgress.dismiss();
        }
    }

    /**
     * Measures each row from the adapter field, not from the view's own adapter, with an
     * unspecified size, then adds one divider between each pair of rows. For example, three rows
     * of 120 px with a 2 px divider give 360 + 2 × 2 = 364 px.
     */
    public void setListViewHeight(ListView listView) {
        if (adapter == null) return;

        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The count minus one is the number of gaps between rows. In this class the method runs
        // only after a non-empty school list has been loaded, so the count is at least one.
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
}
