/*
 * Shows the school and itinerary list recorded for one student and, once the user accepts a terms
 * dialog, submits that student's re-enrollment. Input arrives as intent extras (token, a
 * serialized Rematricula, the student code and a JSON payload string) plus the Aluno row read
 * through UsuarioQueries. Each time the screen becomes visible it asks the re-enrollment API for
 * the guardian's itinerary entries and fills the views from the entry whose student code matches.
 * The Next button leads to the terms dialog, then realizarRematriculaAluno, then
 * EnviarRematriculaTask, which reports back through retornoEnvioRematricula. On success that
 * callback rewrites the local re-enrollment record and returns to the menu.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.ui.itinerarioconfirma;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola._refact.app.api.ApiService;
import br.gov.sp.educacao.minhaescola._refact.app.util.NumerosUtil;
import br.gov.sp.educacao.minhaescola._refact.rematricula.adapter.ItinerarioConsultaAdapter;
import br.gov.sp.educacao.minhaescola._refact.rematricula.api.task.EnviarRematriculaContrato;
import br.gov.sp.educacao.minhaescola._refact.rematricula.api.task.EnviarRematriculaTask;
import br.gov.sp.educacao.minhaescola._refact.rematricula.model.ConsultaEscolaItinerarioResponsavel;
import br.gov.sp.educacao.minhaescola._refact.rematricula.model.Rematricula;
import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.menu.MenuActivity;
import br.gov.sp.educacao.minhaescola.model.Aluno;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements EnviarRematriculaContrato so the submission task can hand its result to
 * retornoEnvioRematricula.
 */
public class ItinerarioConfirmaActivity extends AppCompatActivity implements EnviarRematriculaContrato
{

    private Toolbar toolbar;

    private ListView lvItinerarios;
    private ItinerarioConsultaAdapter adapter;

    private TextView txtNomeEscola;
    private TextView txtEnderecoEscola;
    private TextView txtDistanciaEscola;

    private AppCompatButton btnProximo;
    private AppCompatButton btnVoltar;

    private UsuarioQueries usuarioQueries;
    /**
     * Parsed once from the jsonEnvio extra and passed to the task as is; it stays null if the
     * extra is absent or not valid JSON, because the parse exception is only printed.
     */
    private JSONObject jsonEnvio;
    private Rematricula rematricula;
    private Aluno aluno;
    /**
     * Defaults to 0 when the extra is absent; it is used both to load aluno and to pick the
     * matching entry from the API list.
     */
    private int codigoAluno;
    private String token;

    /**
     * myProgress covers the itinerary fetch and myProgressEnvio covers the submission, so hiding
     * one never closes the other.
     */
    private ProgressDialog myProgress;
    private ProgressDialog myProgressEnvio;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_itinerario_confirma);

        // iniciarBanco must run before carregarDados, which reads the student through
        // usuarioQueries.
        iniciarViews();
        iniciarBanco();
        configurarToolbar();
        carregarDados();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Runs on every onStart, so coming back to this screen from another one fetches and
        // redraws the list again.
        buscarItinerarioAluno();
    }

    private void buscarItinerarioAluno()
    {
        exibirMyProgress();
        ApiService.getInstanceRematricula().buscarItinerarioAluno(token).enqueue(new Callback<List<ConsultaEscolaItinerarioResponsavel>>()
        {
            @Override
            public void onResponse(Call<List<ConsultaEscolaItinerarioResponsavel>> call, Response<List<ConsultaEscolaItinerarioResponsavel>> response)
            {
                // Only successful responses are read; the progress dialog is hidden before the
                // scan, and every entry with a matching code is rendered in turn, so the last
                // match is what stays on screen, while no match leaves the views as the layout
                // defines them.
                if (response.isSuccessful())
                {
                    List<ConsultaEscolaItinerarioResponsavel> list = response.body();
                    esconderMyProgress();
                    for (ConsultaEscolaItinerarioResponsavel itinerario : list)
                    {
                        if (itinerario.getCodigoAluno() == codigoAluno)
                        {
                            achouItinerarioAluno(itinerario);
                        }
                    }
                }
                else
                {
                    Toast.makeText(ItinerarioConfirmaActivity.this, "Falha ao buscar itinerário formativos escolhido pelo aluno!", Toast.LENGTH_SHORT).show();
                    esconderMyProgress();
                }
            }

            @Override
            public void onFailure(Call<List<ConsultaEscolaItinerarioResponsavel>> call, Throwable t)
            {
                esconderMyProgress();
                Toast.makeText(ItinerarioConfirmaActivity.this, "Falha ao buscar itinerário formativos escolhido pelo aluno!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void achouItinerarioAluno(ConsultaEscolaItinerarioResponsavel itinerario)
    {
        // The field must be assigned before setListViewHeight, which reads this adapter field
        // rather than the ListView's adapter.
        adapter = new ItinerarioConsultaAdapter(itinerario.getItinerarios(), this);
        lvItinerarios.setAdapter(adapter);
        setListViewHeight(lvItinerarios);
        txtNomeEscola.setText(itinerario.getNomeEscola());
        txtEnderecoEscola.setText(itinerario.getEndereco());
        // Formats the distance with the argument 2 and appends the unit, giving text such as the
        // formatted number followed by "Km".
        txtDistanciaEscola.setText(NumerosUtil.formatarDistancia(itinerario.getDistancia(), 2) + "Km");
        // Calling this again is harmless because esconderMyProgress checks isShowing first.
        esconderMyProgress();
    }

    private void iniciarViews()
    {
        toolbar = findViewById(R.id.itinerarioc_toolbar);
        lvItinerarios = findViewById(R.id.itinerarioc_lista);
        txtNomeEscola = findViewById(R.id.itinerarioc_txt_escola);
        txtEnderecoEscola = findViewById(R.id.itinerarioc_txt_endereco);
        txtDistanciaEscola = findViewById(R.id.itinerarioc_txt_distancia);
        btnProximo = findViewById(R.id.itinerarioc_btn_proximo);
        btnVoltar = findViewById(R.id.itinerarioc_btn_voltar);
        // Next does not submit directly; submission starts only from the positive button of the
        // terms dialog.
        btnProximo.setOnClickListener(view -> exibirTermos());
        btnVoltar.setOnClickListener(view -> onBackPressed());
    }

    private void configurarToolbar()
    {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void iniciarBanco()
    {
        usuarioQueries = new UsuarioQueries(this);
    }

    private void carregarDados()
    {
        token = getIntent().getStringExtra("token");
        rematricula = (Rematricula) getIntent().getSerializableExtra("rematricula");
        codigoAluno = getIntent().getIntExtra("codigoAluno", 0);
        // The loaded Aluno is kept so its email can be written back after a successful submission.
        aluno = usuarioQueries.getAluno(codigoAluno);

        try
        {
            jsonEnvio = new JSONObject(getIntent().getStringExtra("jsonEnvio"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Only "Li e concordo" marks the terms as accepted and starts the submission; "Cancelar" just
     * closes the dialog and changes nothing.
     */
    private void exibirTermos()
    {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(getLayoutInflater().inflate(R.layout.dialog_termos, null));
        builder.setPositiveButton("Li e concordo", (di, which) ->
        {
            di.dismiss();
            // The flag goes on the rematricula object that is stored locally later; this method
            // does not modify jsonEnvio.
            rematricula.setAceito_termos_responsabilidade(true);
            realizarRematriculaAluno();
        });
        builder.setNegativeButton("Cancelar", (di, which) -> di.dismiss());
        final AlertDialog dialog = builder.create();
        // The window exists only after create(), so the background has to be set between create()
        // and show().
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog);
        dialog.show();
    }

    private void realizarRematriculaAluno()
    {
        // A dialog of its own that cannot be cancelled, so a refetch on return to the screen does
        // not dismiss it. The user is blocked until retornoEnvioRematricula dismisses it.
        myProgressEnvio = new ProgressDialog(this);
        myProgressEnvio.setTitle("Enviando...");
        myProgressEnvio.setCancelable(false);
        myProgressEnvio.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        myProgressEnvio.show();

        // The activity is passed both as context and as the contract that receives the result.
        EnviarRematriculaTask enviarRematriculaTask = new EnviarRematriculaTask(this, this);
        enviarRematriculaTask.execute(jsonEnvio);
    }

    @Override
    public void retornoEnvioRematricula(boolean retorno, int cd_interesse_rematricula)
    {
        myProgressEnvio.dismiss();
        if (retorno)
        {
            // The delete must use the old code before the setter replaces it with the one returned
            // by the server; the record is then inserted again under the new code.
            usuarioQueries.deletarRematricula(rematricula.getCd_interesse_rematricula());
            rematricula.setCd_interesse_rematricula(cd_interesse_rematricula);
            usuarioQueries.inserirRematricula(rematricula);

            // Writes the email already held in aluno back to the database.
            usuarioQueries.atualizarEmailAluno(aluno.getCd_aluno(), aluno.getEmail_aluno());

            final AlertDialog sucesso = new AlertDialog.Builder(this).create();
            sucesso.setMessage("Rematrícula realizada com sucesso!");
            sucesso.setButton(AlertDialog.BUTTON_NEGATIVE, "OK", (dialog, which) ->
            {
                dialog.dismiss();
                // Opens MenuActivity and finishes this screen, so back does not return here after
                // a successful submission.
                startActivity(new Intent(this, MenuActivity.class));
                finish();
            });
            sucesso.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog);
            sucesso.show();
        }
        else
        {
            // On failure only a toast is shown; the user stays on this screen and can press Next
            // again.
            Toast.makeText(this, "Falha ao realizar rematrícula. Realize o login e tente novamente!", Toast.LENGTH_SHORT).show();
        }
    }

    private void exibirMyProgress()
    {
        // A new dialog is created only when none is showing, so overlapping fetches do not stack
        // dialogs.
        if (myProgress == null || !myProgress.isShowing())
        {
            myProgress = new ProgressDialog(this);
            myProgress.setTitle("Aguarde...");
            myProgress.show();
        }
    }

    private void esconderMyProgress()
    {
        if (myProgress != null && myProgress.isShowing())
        {
            myProgress.dismiss();
        }
    }

    /**
     * Fixes the ListView height to fit every row, counting each row as a flat 350 pixels whatever
     * its measured size, plus one divider between each pair of rows; for example 3 rows with a
     * 2-pixel divider give 3×350 + 2×2 = 1054.
     */
    public void setListViewHeight(ListView listView)
    {
        if (adapter == null)
            return;

        int totalHeight = 0;

        for (int i = 0; i < adapter.getCount(); i++)
        {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += 350; //tamanho maximo
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
}
