/*
 * Shows, read-only, the itinerary choices already recorded for a student: one section for the
 * current school and, when present, a second section for another school. The entries are fetched
 * once in onCreate with the token from the intent. Each entry is sorted by isOutroItinerario into
 * one of two fields, and popularTela then fills only the sections that received data. The edit
 * button opens ItinerarioActivity, passing along the token, the re-enrollment parameters and the
 * student code.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.ui.itinerarioconsulta;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola._refact.app.api.ApiService;
import br.gov.sp.educacao.minhaescola._refact.app.util.NumerosUtil;
import br.gov.sp.educacao.minhaescola._refact.menu.model.ParametroRematricula;
import br.gov.sp.educacao.minhaescola._refact.rematricula.adapter.ItinerarioConsultaAdapter;
import br.gov.sp.educacao.minhaescola._refact.rematricula.model.ConsultaEscolaItinerarioResponsavel;
import br.gov.sp.educacao.minhaescola._refact.rematricula.ui.itinerario.ItinerarioActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItinerarioConsultaActivity extends AppCompatActivity
{

    private Toolbar toolbar;

    /**
     * Holds the second-school section; popularTela makes it visible only when such an entry
     * exists, and otherwise its visibility is whatever the layout sets.
     */
    private ConstraintLayout layoutOutro;

    private ListView lvItinerariosAtual;
    private ListView lvItinerariosOutro;

    private TextView txtEscola;
    private TextView txtEscolaOutro;
    private TextView txtEndereco;
    private TextView txtEnderecoOutro;
    private TextView txtDistancia;
    private TextView txtDistanciaOutro;

    private AppCompatButton btnEditar;

    private String token;
    private int codigoAluno;
    /**
     * Not read on this screen; it is only forwarded to ItinerarioActivity.
     */
    private ParametroRematricula parametroRematricula;

    private ConsultaEscolaItinerarioResponsavel itinerarioEscolaAtual;
    private ConsultaEscolaItinerarioResponsavel itinerarioEscolaOutro;

    private ItinerarioConsultaAdapter adapterAtual;
    private ItinerarioConsultaAdapter adapterOutro;

    private ProgressDialog myProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_itinerario_consulta);

        iniciarViews();
        configurarToolbar();
        iniciarListeners();
        carregarDados();
        // Runs once per creation, so coming back from ItinerarioActivity shows the data loaded
        // earlier unless the activity was recreated.
        buscarItinerarios();
    }

    private void iniciarViews()
    {
        toolbar = findViewById(R.id.iti_consulta_toolbar);

        layoutOutro = findViewById(R.id.iti_consulta_layout_outro);

        lvItinerariosAtual = findViewById(R.id.iti_consulta_lv_itinerarios_escola);
        lvItinerariosOutro = findViewById(R.id.iti_consulta_lv_itinerarios_outro);

        txtEscola = findViewById(R.id.iti_consulta_txt_escola);
        txtEscolaOutro = findViewById(R.id.iti_consulta_txt_escola_outro);
        txtEndereco = findViewById(R.id.iti_consulta_txt_endereco);
        txtEnderecoOutro = findViewById(R.id.iti_consulta_txt_endereco_outro);
        txtDistancia = findViewById(R.id.iti_consulta_txt_distancia);
        txtDistanciaOutro = findViewById(R.id.iti_consulta_txt_distancia_outro);

        btnEditar = findViewById(R.id.iti_consulta_btn_editar);
    }

    private void configurarToolbar()
    {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void iniciarListeners()
    {
        btnEditar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                irItinerarioActivity();
            }
        });
    }

    private void carregarDados()
    {
        token = getIntent().getStringExtra("token");
        codigoAluno = getIntent().getIntExtra("codigoAluno", 0);
        parametroRematricula = (ParametroRematricula) getIntent().getSerializableExtra("parametroRematricula");
    }

    private void buscarItinerarios()
    {
        exibirMyProgress();
        ApiService.getInstanceRematricula().buscarItinerarioAluno(token).enqueue(new Callback<List<ConsultaEscolaItinerarioResponsavel>>()
        {
            @Override
            public void onResponse(Call<List<ConsultaEscolaItinerarioResponsavel>> call, Response<List<ConsultaEscolaItinerarioResponsavel>> response)
            {
                // Requires exactly status 200; any other successful code, such as 204, takes the
                // toast branch.
                if (response.isSuccessful() && response.code() == 200)
                {
                    List<ConsultaEscolaItinerarioResponsavel> itinerarios = response.body();

                    // Entries are not filtered by student code here; each one overwrites the field
                    // of its kind, so the last entry of each kind is the one shown.
                    for (ConsultaEscolaItinerarioResponsavel itinerario : itinerarios)
                    {
                        if (itinerario.isOutroItinerario())
                            itinerarioEscolaOutro = itinerario;
                        else
                            itinerarioEscolaAtual = itinerario;
                    }

                    // With no entry of a kind, popularTela leaves that section as the layout gives it.
                    popularTela();
                }
                else
                {
                    Toast.makeText(ItinerarioConsultaActivity.this, "Falha ao buscar Itinerário Formativo escolhido pelo aluno.", Toast.LENGTH_SHORT).show();
                }
                // Placed after both branches so the progress dialog closes whether the response
                // was accepted or not.
                esconderMyProgress();
            }

            @Override
            public void onFailure(Call<List<ConsultaEscolaItinerarioResponsavel>> call, Throwable t)
            {
                esconderMyProgress();
                t.printStackTrace();
                Toast.makeText(ItinerarioConsultaActivity.this, "Falha ao buscar Itinerário Formativo escolhido pelo aluno.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The two sections are filled independently, so either, both or neither may be shown.
     */
    private void popularTela()
    {
        if (itinerarioEscolaAtual != null)
        {
            adapterAtual = new ItinerarioConsultaAdapter(itinerarioEscolaAtual.getItinerarios(), this);
            lvItinerariosAtual.setAdapter(adapterAtual);
            // setListViewHeight reads the adapter from the ListView, so setAdapter must come first
            // or the height is left unchanged.
            setListViewHeight(lvItinerariosAtual);

            txtEscola.setText(itinerarioEscolaAtual.getNomeEscola());
            txtEndereco.setText(itinerarioEscolaAtual.getEndereco());
            txtDistancia.setText(NumerosUtil.formatarDistancia(itinerarioEscolaAtual.getDistancia(), 2) + "Km");
        }

        if (itinerarioEscolaOutro != null)
        {
            layoutOutro.setVisibility(View.VISIBLE);

            adapterOutro = new ItinerarioConsultaAdapter(itinerarioEscolaOutro.getItinerarios(), this);
            lvItinerariosOutro.setAdapter(adapterOutro);
            setListViewHeight(lvItinerariosOutro);

            txtEscolaOutro.setText(itinerarioEscolaOutro.getNomeEscola());
            txtEnderecoOutro.setText(itinerarioEscolaOutro.getEndereco());
            txtDistanciaOutro.setText(NumerosUtil.formatarDistancia(itinerarioEscolaOutro.getDistancia(), 2) + "Km");
        }
    }

    /**
     * This screen is not finished, so back from ItinerarioActivity returns here.
     */
    private void irItinerarioActivity()
    {
        Intent intent = new Intent(this, ItinerarioActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("parametroRematricula", parametroRematricula);
        intent.putExtra("codigoAluno", codigoAluno);
        startActivity(intent);
    }

    private void exibirMyProgress()
    {
        // A new dialog is created only when none is showing, so repeated calls do not stack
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
     * Fixes the height from the ListView's own adapter, counting each row as a flat 280 pixels
     * plus one divider between each pair of rows; for example 2 rows with a 1-pixel divider give
     * 2×280 + 1 = 561.
     */
    public void setListViewHeight(ListView listView)
    {
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null)
            return;

        int totalHeight = 0;

        for (int i = 0; i < listAdapter.getCount(); i++)
        {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += 280; //tamanho maximo
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
}
