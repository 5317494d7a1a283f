/*
 * Shows a student's address, e-mail and phone contacts loaded from the local database for the
 * student code passed in the Intent, and lets the user correct them before moving on to the
 * questionnaire. The screen opens in read-only mode. The edit button switches the same layout to
 * input fields, a CEP lookup that fills the address through two chained network calls, and
 * add/edit/delete of phones kept in two in-memory lists tagged with operation codes. "Next" goes
 * straight on in read-only mode. In edit mode it first geocodes the typed address on the map
 * screen; if the coordinates changed, it asks for proof of address (camera, gallery or PDF)
 * encoded as Base64. Everything gathered is carried by fields and handed to QuestionarioActivity
 * as extras.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.ui.ficha;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola._refact.app.api.ApiService;
import br.gov.sp.educacao.minhaescola._refact.app.util.geolocalizacao.GeolocalizacaoLatLongContract;
import br.gov.sp.educacao.minhaescola._refact.menu.model.ParametroRematricula;
import br.gov.sp.educacao.minhaescola._refact.rematricula.adapter.TelefoneAdapter;
import br.gov.sp.educacao.minhaescola._refact.rematricula.api.response.AutenticadorCepResponse;
import br.gov.sp.educacao.minhaescola._refact.rematricula.api.response.CepResponse;
import br.gov.sp.educacao.minhaescola._refact.rematricula.model.ContatoAluno;
import br.gov.sp.educacao.minhaescola._refact.rematricula.ui.questionario.QuestionarioActivity;
import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.model.Aluno;
import br.gov.sp.educacao.minhaescola.model.Endereco;
import br.gov.sp.educacao.minhaescola.util.FileChooser;
import br.gov.sp.educacao.minhaescola.view.MapaActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FichaActivity extends AppCompatActivity implements GeolocalizacaoLatLongContract {

    /**
     * Operation codes stored on each ContatoAluno: INSERIR marks a phone added on this screen,
     * ALTERAR an existing phone that was changed, DELETAR one moved to telefonesDeletar; both
     * lists go to the questionnaire screen with these tags.
     */
    private final int OPERACAO_INSERIR = 1;
    private final int OPERACAO_ALTERAR = 2;
    private final int OPERACAO_DELETAR = 3;
    /**
     * Request codes checked in onActivityResult: COD_RESULT_GEO for the map screen, REQUEST_CAMERA
     * and REQUEST_ALBUM for the two image sources of the proof of address.
     */
    private final int COD_RESULT_GEO = 44;
    final int REQUEST_CAMERA = 66;
    final int REQUEST_ALBUM = 55;
    /**
     * Request code for the runtime permission prompts; the camera and gallery buttons only ask and
     * return, so the user has to tap the button again once the permissions are granted.
     */
    private int PERMISSION_ALL = 1;
    /**
     * The camera also needs storage permissions because criarArquivoFoto writes the photo into the
     * public Pictures directory before the camera app fills it.
     */
    private String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String[] PERMISSIONS_ALBUM = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private UsuarioQueries usuarioQueries;

    private int codigoAluno;
    private ParametroRematricula parametroRematricula;
    private Aluno aluno;
    private Endereco endereco;
    /**
     * token arrives in the Intent and is only passed on; comprovanteBase64 stays null until a
     * proof is chosen, and irParaQuestionario then sends an empty string instead.
     */
    private String token, comprovanteBase64;
    /**
     * telefones is the list the adapter shows, including new and edited contacts; telefonesDeletar
     * keeps the removed ones so their deletion can still be sent from the next screen.
     */
    private ArrayList<ContatoAluno> telefones, telefonesDeletar;
    private TelefoneAdapter telefoneAdapter;

    private Toolbar toolbar;
    private ImageView imgPassos, btnEditar;
    private TextView txtTipoLogradouro, txtCep, txtEndereco, txtBairro, txtCidade, txtEmail, txtLabelEndereco;
    private AppCompatSpinner spnTipoLogradouro;

    private AppCompatEditText editCep, editEndereco, editEnderecoNumero, editEnderecoComplemento, editBairro, editCidade, editUf, editEmail;
    private ConstraintLayout containerEdicaoEndereco;

    private ImageView btnAddTelefone, btnPesquisaCep;
    private ListView lvTelefones;

    private AppCompatButton btnProximo, btnVoltar;

    /**
     * isEdicao decides which views are visible, whether "next" goes through geocoding, and what
     * irParaQuestionario copies from the form; isComprovantePdf tells the next screen whether the
     * Base64 holds a PDF or a JPEG.
     */
    private boolean isEdicao, isComprovantePdf = false;
    private ProgressDialog myProgress;
    private AlertDialog dialogSelecaoComprovante;
    /**
     * Coordinates are kept as text because they are compared as strings with the ones stored in
     * endereco; caminhoArquivoFoto is set by criarArquivoFoto and read back by setPic() after the
     * camera returns.
     */
    private String latitude, longitude, caminhoArquivoFoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ficha);

        // Permite expor URIs file:// a outros apps (câmera)
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Order matters: the database must exist before carregarDados, and popularTela creates
        // telefoneAdapter, which entrarModoConsulta and setListViewHeight rely on.
        iniciarViews();
        configurarToolbar();
        iniciarListeners();
        iniciarBanco();

        isEdicao = false;

        carregarDados();
        popularTela();

        entrarModoConsulta();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void iniciarViews() {
        toolbar = findViewById(R.id.ficha_toolbar);
        imgPassos = findViewById(R.id.ficha_img_passos);
        btnEditar = findViewById(R.id.ficha_btn_editar);
        txtTipoLogradouro = findViewById(R.id.ficha_txt_logradouro_valor);
        spnTipoLogradouro = findViewById(R.id.ficha_spn_logradouro);

        txtCep = findViewById(R.id.ficha_txt_cep_valor);
        editCep = findViewById(R.id.ficha_edit_cep);
        btnPesquisaCep = findViewById(R.id.ficha_btn_pesquisa_cep);
        txtLabelEndereco = findViewById(R.id.ficha_txt_endereco);

        txtEndereco = findViewById(R.id.ficha_txt_endereco_valor);
        containerEdicaoEndereco = findViewById(R.id.ficha_container_endereco);
        editEndereco = findViewById(R.id.ficha_edit_endereco);
        editEnderecoNumero = findViewById(R.id.ficha_edit_endereco_numero);
        editEnderecoComplemento = findViewById(R.id.ficha_edit_endereco_complemento);
        txtBairro = findViewById(R.id.ficha_txt_bairro_valor);
        editBairro = findViewById(R.id.ficha_edit_bairro);
        txtCidade = findViewById(R.id.ficha_txt_cidade_valor);
        editCidade = findViewById(R.id.ficha_edit_cidade);
        editUf = findViewById(R.id.ficha_edit_uf);

        txtEmail = findViewById(R.id.ficha_txt_email_valor);
        editEmail = findViewById(R.id.ficha_edit_email);

        btnAddTelefone = findViewById(R.id.ficha_btn_add_telefone);
        lvTelefones = findViewById(R.id.ficha_list_telefone);

        btnVoltar = findViewById(R.id.itinerarioc_btn_voltar);
        btnProximo = findViewById(R.id.itinerarioc_btn_proximo);
    }

    private void configurarToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void iniciarListeners() {
        btnEditar.setOnClickListener(v -> entrarModoEdicao());
        btnPesquisaCep.setOnClickListener(v -> {
            // The lookup starts only when the field holds exactly eight characters; any other
            // length shows a toast and makes no network call.
            if (editCep.getText().toString().length() == 8) pesquisarCEPAutenticar();
            else Toast.makeText(this, "CEP inválido.", Toast.LENGTH_SHORT).show();
        });
        btnAddTelefone.setOnClickListener(v -> adicionarTelefone());
        btnVoltar.setOnClickListener(v -> onBackPressed());
        btnProximo.setOnClickListener(v -> irProximo());
    }

    private void iniciarBanco() {
        usuarioQueries = new UsuarioQueries(getApplicationContext());
    }

    private void entrarModoEdicao() {
        // Guards against a second tap, which would overwrite whatever the user has already typed
        // with the stored values.
        if (isEdicao) return;

        isEdicao = true;

        imgPassos.setImageResource(R.drawable.rematricula_progresso_2);

        // Entrar modo edição campo 'LOGRADOURO'
        txtTipoLogradouro.setVisibility(View.GONE);
        spnTipoLogradouro.setVisibility(View.VISIBLE);
        // The stored type code is used directly as the spinner position, and irParaQuestionario
        // writes the selected position back, so spinner order and stored code must match;
        // popularTela shows 1 as "Rural" and any other code as "Urbana".
        spnTipoLogradouro.setSelection(endereco.getTipo_logradouro());

        // Entrar modo edição campo 'CEP'
        txtCep.setVisibility(View.GONE);
        editCep.setVisibility(View.VISIBLE);
        btnPesquisaCep.setVisibility(View.VISIBLE);
        editCep.setText(endereco.getNumero_cep());

        // Entrar modo edição campo 'ENDEREÇO'
        txtLabelEndereco.setVisibility(View.GONE);
        txtEndereco.setVisibility(View.GONE);
        containerEdicaoEndereco.setVisibility(View.VISIBLE);

        editEndereco.setText(endereco.getEndereco());
        editEnderecoNumero.setText(endereco.getNumero_endereco());
        // The literal text "null" counts as no value here and is shown as an empty field.
        editEnderecoComplemento.setText(endereco.getComplemento().equals("null") ? "" : endereco.getComplemento());

        txtBairro.setVisibility(View.GONE);
        editBairro.setVisibility(View.VISIBLE);
        editBairro.setText(endereco.getBairro());

        txtCidade.setVisibility(View.GONE);
        editCidade.setVisibility(View.VISIBLE);
        editCidade.setText(endereco.getCidade());

        editUf.setVisibility(View.VISIBLE);
        // UF starts fixed to SP and cannot be typed; a successful CEP lookup can still replace the
        // text with the returned UF.
        editUf.setText("SP");
        editUf.setEnabled(false);

        // Entrar modo edição campo 'E-MAIL'
        txtEmail.setVisibility(View.GONE);
        editEmail.setVisibility(View.VISIBLE);
        editEmail.setText(!aluno.getEmail_aluno().equals("null") ? aluno.getEmail_aluno().toLowerCase() : "");

        // Entrar modo edição campo 'TELEFONES'
        btnAddTelefone.setVisibility(View.VISIBLE);
        // The adapter flag changes how its rows render; notifyDataSetChanged redraws them with the
        // new mode.
        telefoneAdapter.isEdicao = true;
        telefoneAdapter.notifyDataSetChanged();
    }

    private void entrarModoConsulta() {
        // Only visibility changes here: edit fields keep their typed text, the display TextViews
        // keep the loaded values, and phone changes stay in telefones and telefonesDeletar after
        // leaving edit mode.
        isEdicao = false;
        imgPassos.setImageResource(R.drawable.rematricula_progresso_1);

        // Campo 'LOGRADOURO'
        txtTipoLogradouro.setVisibility(View.VISIBLE);
        spnTipoLogradouro.setVisibility(View.GONE);

        // Campo 'CEP'
        txtCep.setVisibility(View.VISIBLE);
        editCep.setVisibility(View.GONE);
        btnPesquisaCep.setVisibility(View.GONE);

        // Campo 'ENDEREÇO'
        txtLabelEndereco.setVisibility(View.VISIBLE);
        txtEndereco.setVisibility(View.VISIBLE);
        containerEdicaoEndereco.setVisibility(View.GONE);
        txtBairro.setVisibility(View.VISIBLE);
        editBairro.setVisibility(View.GONE);
        txtCidade.setVisibility(View.VISIBLE);
        editCidade.setVisibility(View.GONE);
        editUf.setVisibility(View.GONE);

        // Campo 'E-MAIL'
        txtEmail.setVisibility(View.VISIBLE);
        editEmail.setVisibility(View.GONE);

        // Campo 'TELEFONES'
        btnAddTelefone.setVisibility(View.INVISIBLE);
        telefoneAdapter.isEdicao = false;
        // Rows can render differently in read-only mode, so the list height is recalculated to fit
        // every row.
        setListViewHeight(lvTelefones);
        telefoneAdapter.notifyDataSetChanged();
    }

    private void carregarDados() {
        // A missing extra gives code 0, and that code is what the three queries below are run
        // with.
        codigoAluno = getIntent().getIntExtra("codigoAluno", 0);
        parametroRematricula = (ParametroRematricula) getIntent().getSerializableExtra("parametroRematricula");
        token = getIntent().getStringExtra("token");

        aluno = usuarioQueries.getAluno(codigoAluno);
        endereco = usuarioQueries.getEndereco(codigoAluno);
        telefones = usuarioQueries.getContatosAluno(codigoAluno);
        telefonesDeletar = new ArrayList<>();
    }

    private void popularTela() {
        // Campo 'LOGRADOURO'
        txtTipoLogradouro.setText(endereco.getTipo_logradouro() == 1 ? "Rural" : "Urbana");

        // Campo 'CEP'
        txtCep.setText(!endereco.getNumero_cep().equals("null") ? endereco.getNumero_cep() : "");

        // Campo 'ENDEREÇO'
        txtEndereco.setText(endereco.getEndereco() + ", " + endereco.getNumero_endereco() + (!endereco.getComplemento().equals("null") ? " - " + endereco.getComplemento() : ""));

        txtBairro.setText(endereco.getBairro());

        txtCidade.setText(endereco.getCidade() + " - SP");

        // Campo 'E-MAIL'
        txtEmail.setText(!aluno.getEmail_aluno().equals("null") ? aluno.getEmail_aluno().toLowerCase() : "E-mail indisponível");

        // The adapter is built only here, after carregarDados, and starts in read-only mode
        // because isEdicao is still false.
        telefoneAdapter = new TelefoneAdapter(isEdicao, telefones, this);
        lvTelefones.setAdapter(telefoneAdapter);
    }

    private void pesquisarCEPAutenticar() {
        // First step of the CEP lookup: it fetches an access token with a client-credentials grant
        // and chains into pesquisarCEP on success. The progress dialog stays open across both
        // calls, and every failure path closes it.
        exibirMyProgress();
        ApiService.getInstanceAutenticacaoCep()
                .getTokenAutenticacaoCep("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "client_credentials", "Cep.Search")
                .enqueue(new Callback<AutenticadorCepResponse>() {
                    @Override
                    public void onResponse(Call<AutenticadorCepResponse> call, Response<AutenticadorCepResponse> response) {
                        if (response.isSuccessful()) {
                            pesquisarCEP(response.body());
                        } else {
                            esconderMyProgress();
                            Toast.makeText(FichaActivity.this, "Falha ao consultar CEP.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AutenticadorCepResponse> call, Throwable t) {
                        esconderMyProgress();
                        Toast.makeText(FichaActivity.this, "Falhou", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void pesquisarCEP(AutenticadorCepResponse autenticadorCepResponse) {
        // Authorization value is the token type, a space, then the token, e.g. "Bearer abc".
        String tokenCEP = autenticadorCepResponse.getTipoToken() + " " + autenticadorCepResponse.getTokenAcesso();

        ApiService.getInstanceCep().pesquisarCep(tokenCEP, editCep.getText().toString())
                .enqueue(new Callback<List<CepResponse>>() {
                    @Override
                    public void onResponse(Call<List<CepResponse>> call, Response<List<CepResponse>> response) {
                        // Closed before the result check so that success and the not-found case
                        // both hide the dialog.
                        esconderMyProgress();
                        // An empty list means the CEP was not found.
                        if (response.isSuccessful() && !response.body().isEmpty()) {
                            // Only the first match is used; street is the abbreviated type plus
                            // name, and the number is cleared because it belonged to the previous
                            // address.
                            CepResponse cepResponse = response.body().get(0);
                            editBairro.setText(cepResponse.getBairro());
                            editEndereco.setText(cepResponse.getTipoLogradouroAbrev() + " " + cepResponse.getEndereco());
                            editCidade.setText(cepResponse.getMunicipio());
                            editUf.setText(cepResponse.getUf());
                            editEnderecoNumero.setText("");
                        } else {
                            Toast.makeText(FichaActivity.this, "Falha ao consultar CEP.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<CepResponse>> call, Throwable t) {
                        esconderMyProgress();
                        Toast.makeText(FichaActivity.this, "Falha ao consultar CEP.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Opens a dialog prefilled from the contact. The type code is written into contatoAluno as
     * soon as a spinner item is selected, apart from which button closes the dialog; the other
     * fields change only on "Atualizar".
     */
    public void editarTelefone(final ContatoAluno contatoAluno) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_editar_telefone, null);

        final EditText edtDdd = view.findViewById(R.id.sobre_edit_ddd);
        final EditText edtTelefone = view.findViewById(R.id.sobre_edit_telefone);
        final EditText edtComplemento = view.findViewById(R.id.sobre_edit_complemento_telefone);
        final Spinner spnTipoTelefone = view.findViewById(R.id.sobre_spn_tipo_telefone);
        final CheckBox checkSms = view.findViewById(R.id.sobre_check_sms_telefone);

        edtDdd.setText(contatoAluno.getCodigo_ddd());
        edtTelefone.setText(contatoAluno.getTelefone_aluno());
        edtComplemento.setText(!contatoAluno.getComplemento_telefone().equals("null") ? contatoAluno.getComplemento_telefone() : "");
        checkSms.setVisibility(View.GONE);

        // Type codes 1 to 4 map to spinner positions 0 to 3; any other code leaves the spinner at
        // its first item.
        switch (contatoAluno.getCodigo_tipo_telefone()) {
            case 1:
                spnTipoTelefone.setSelection(0);
                break;
            case 2:
                spnTipoTelefone.setSelection(1);
                break;
            case 3:
                spnTipoTelefone.setSelection(2);
                break;
            case 4:
                spnTipoTelefone.setSelection(3);
                break;
        }

        // The mapping goes by the item text, so these labels must match the spinner entries
        // exactly, or the type code is left unchanged.
        spnTipoTelefone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String tipoTelefone = parent.getItemAtPosition(position).toString();
                switch (tipoTelefone) {
                    case "Residencial":
                        contatoAluno.setCodigo_tipo_telefone(1);
                        break;
                    case "Comercial":
                        contatoAluno.setCodigo_tipo_telefone(2);
                        break;
                    case "Celular":
                        contatoAluno.setCodigo_tipo_telefone(3);
                        break;
                    case "Recados":
                        contatoAluno.setCodigo_tipo_telefone(4);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        builder.setView(view);
        builder.setPositiveButton("Atualizar", (dialog, which) -> {
            // The DDD needs at least two characters and the number at least eight; on failure a
            // toast appears, and the builder's button closes the dialog anyway.
            if (edtDdd.getText().toString().length() >= 2) {
                if (edtTelefone.getText().toString().length() >= 8) {
                    // Removing and re-adding puts the edited contact at the end of the list.
                    telefones.remove(contatoAluno);

                    contatoAluno.setCodigo_ddd(edtDdd.getText().toString());
                    contatoAluno.setTelefone_aluno(edtTelefone.getText().toString());
                    contatoAluno.setComplemento_telefone(edtComplemento.getText().toString());
                    // The SMS checkbox is hidden in this dialog, so the stored flag follows
                    // whatever state the layout gives it.
                    if (checkSms.isChecked()) contatoAluno.setValidacao_sms(1);
                    else contatoAluno.setValidacao_sms(0);

                    // A contact added on this screen keeps INSERIR, so the next screen still
                    // inserts it instead of updating a record.
                    if (contatoAluno.getOperacao() != OPERACAO_INSERIR)
                        contatoAluno.setOperacao(OPERACAO_ALTERAR);

                    telefones.add(contatoAluno);
                    setListViewHeight(lvTelefones);
                    telefoneAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, "Telefone incorreto", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "DDD incorreto", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton("Cancelar", (dialog, which) -> dialog.dismiss());

        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Asks for confirmation, then moves the contact from telefones to telefonesDeletar tagged
     * DELETAR; a contact added on this screen and then deleted also lands there.
     */
    public void deletarTelefone(final ContatoAluno contatoAluno) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage("Tem certeza que deseja apagar o número (" + contatoAluno.getCodigo_ddd() + ") " + contatoAluno.getTelefone_aluno() + " ?");

        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "APAGAR", (dialog1, which) -> {
            telefones.remove(contatoAluno);

            contatoAluno.setOperacao(OPERACAO_DELETAR);
            telefonesDeletar.add(contatoAluno);

            setListViewHeight(lvTelefones);
            telefoneAdapter.notifyDataSetChanged();

            dialog1.dismiss();
        });

        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCELAR", (dialog12, which) -> dialog12.dismiss());

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog);
        dialog.show();
    }

    public void adicionarTelefone() {
        // A new contact whose type code is set only by the spinner listener below and whose other
        // fields are filled on "Adicionar".
        final ContatoAluno contatoAluno = new ContatoAluno();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_editar_telefone, null);

        final EditText edtDdd = view.findViewById(R.id.sobre_edit_ddd);
        final EditText edtTelefone = view.findViewById(R.id.sobre_edit_telefone);
        final Spinner spnTipoTelefone = view.findViewById(R.id.sobre_spn_tipo_telefone);
        final CheckBox checkSms = view.findViewById(R.id.sobre_check_sms_telefone);
        final EditText edtComplemento = view.findViewById(R.id.sobre_edit_complemento_telefone);
        checkSms.setVisibility(View.GONE);

        builder.setView(view);
        spnTipoTelefone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String tipoTelefone = parent.getItemAtPosition(position).toString();
                switch (tipoTelefone) {
                    case "Residencial":
                        contatoAluno.setCodigo_tipo_telefone(1);
                        break;
                    case "Comercial":
                        contatoAluno.setCodigo_tipo_telefone(2);
                        break;
                    case "Celular":
                        contatoAluno.setCodigo_tipo_telefone(3);
                        break;
                    case "Recados":
                        contatoAluno.setCodigo_tipo_telefone(4);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        builder.setPositiveButton("Adicionar", (dialog, which) -> {
            if (edtDdd.getText().toString().length() >= 2) {
                if (edtTelefone.getText().toString().length() >= 8) {
                    contatoAluno.setCodigo_ddd(edtDdd.getText().toString());
                    contatoAluno.setTelefone_aluno(edtTelefone.getText().toString());
                    contatoAluno.setValidacao_sms(checkSms.isChecked() ? 1 : 0);
                    contatoAluno.setOperacao(OPERACAO_INSERIR);
                    // Links the new contact to the loaded student.
                    contatoAluno.setCd_aluno(aluno.getCd_aluno());
                    contatoAluno.setComplemento_telefone(edtComplemento.getText().toString());

                    telefones.add(contatoAluno);
                    setListViewHeight(lvTelefones);
                    telefoneAdapter.notifyDataSetChanged();

                    Toast.makeText(FichaActivity.this, "Contato salvo!", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } else {
                    Toast.makeText(FichaActivity.this, "Telefone incorreto", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(FichaActivity.this, "DDD incorreto", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton("Cancelar", (dialog, which) -> dialog.dismiss());

        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void irProximo() {
        // validar preenchimento email
        if (aluno.getEmail_aluno().equals("null") && editEmail.getText().toString().equals("")) {
            Toast.makeText(this, "É necessário cadastrar um endereço de e-mail para continuar.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Edited data needs geocoding through MapaActivity, which requires Play Services;
        // otherwise Play Services is offered for install or update and the screen stays put.
        if (isEdicao) {
            GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();

            if (apiAvailability.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                Intent intent = new Intent(this, MapaActivity.class);
                // Example: "Rua A, 10 - Centro, Cidade - SP, 12345678, Brasil".
                intent.putExtra("ENDERECO",
                        editEndereco.getText().toString() + ", " +
                                editEnderecoNumero.getText().toString() + " - " +
                                editBairro.getText().toString() + ", " +
                                editCidade.getText().toString() + " - " +
                                editUf.getText().toString() + ", " +
                                editCep.getText().toString() + ", Brasil");
                startActivityForResult(intent, COD_RESULT_GEO);
            } else {
                apiAvailability.makeGooglePlayServicesAvailable(this);
            }
        } else {
            irParaQuestionario();
        }
    }

    @Override
    public void retornoLatLong(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        validarLatitudeLongitude();
    }

    private void validarLatitudeLongitude() {
        // Only the exact pair "0" and "0" counts as failure to geocode.
        if (latitude.equals("0") && longitude.equals("0")) {
            Toast.makeText(this, "Falha ao localizar endereço!", Toast.LENGTH_SHORT).show();
        } else if (!endereco.getLatitude().equals(latitude) || !endereco.getLongitude().equals(longitude)) {
            comecarFluxoComprovante();
            endereco.setLatitude(latitude);
            endereco.setLongitude(longitude);
        } else {
            irParaQuestionario();
        }
    }

    /**
     * Offers three proof sources: camera and gallery end in setPic, which encodes a JPEG, while
     * PDF encodes the chosen file's bytes directly; each successful route ends in
     * irParaQuestionario.
     */
    private void comecarFluxoComprovante() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View viewSelecao = getLayoutInflater().inflate(R.layout.dialog_selecao_comprovante, null);
        builder.setView(viewSelecao);

        RelativeLayout btnCamera = viewSelecao.findViewById(R.id.comprovante_btn_camera);
        RelativeLayout btnGaleria = viewSelecao.findViewById(R.id.comprovante_btn_galeria);
        RelativeLayout btnPdf = viewSelecao.findViewById(R.id.comprovante_btn_pdf);

        btnCamera.setOnClickListener(view -> {
            if (!hasPermissions(this, PERMISSIONS_CAMERA)) {
                ActivityCompat.requestPermissions(this, PERMISSIONS_CAMERA, PERMISSION_ALL);
            } else {
                // The selection dialog is closed before the camera starts; setPic dismisses it
                // again later.
                dialogSelecaoComprovante.dismiss();

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        // The photo file is created first so its path is known; if that fails, a
                        // toast is shown and the camera is not started.
                        photoFile = criarArquivoFoto();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        Toast.makeText(this, "Falha ao abrir a câmera.", Toast.LENGTH_LONG).show();
                    }

                    if (photoFile != null) {
                        // The authority string must match the FileProvider declared for the app,
                        // or getUriForFile throws.
                        Uri photoURI = FileProvider.getUriForFile(this, "br.gov.sp.educacao.minhaescola.fileprovider", photoFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(intent, REQUEST_CAMERA);
                    }
                }
            }
        });

        btnGaleria.setOnClickListener(view -> {
            if (!hasPermissions(this, PERMISSIONS_ALBUM)) {
                ActivityCompat.requestPermissions(this, PERMISSIONS_ALBUM, PERMISSION_ALL);
            } else {
                dialogSelecaoComprovante.dismiss();

                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(Intent.createChooser(intent, "Selecione a foto do comprovante"), REQUEST_ALBUM);
            }
        });

        btnPdf.setOnClickListener(view -> {
            dialogSelecaoComprovante.dismiss();

            FileChooser fileChooser = new FileChooser(this);
            fileChooser.setFileListener(file -> {
                Log.i("File Name", file.getAbsolutePath());
                try {
                    // The whole file is read into an array sized to its length; readFully throws
                    // if fewer bytes are available, which ends in the failure toast.
                    byte[] mybytearray = new byte[(int) file.length()];

                    try (DataInputStream dis = new DataInputStream(new FileInputStream(file))) {
                        dis.readFully(mybytearray);
                    }

                    byte[] imgBytes = Base64.encode(mybytearray, Base64.DEFAULT);
                    // Base64.DEFAULT wraps the output with line breaks, the same flag setPic uses
                    // for images.
                    comprovanteBase64 = Base64.encodeToString(mybytearray, Base64.DEFAULT);
                    isComprovantePdf = true;

                    irParaQuestionario();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(FichaActivity.this, "Falha ao resgatar arquivo PDF.", Toast.LENGTH_SHORT).show();
                }
            });
            fileChooser.showDialog();
        });

        dialogSelecaoComprovante = builder.create();
        dialogSelecaoComprovante.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog);
        dialogSelecaoComprovante.show();
    }

    private void irParaQuestionario() {
        // In edit mode the address typed on the form is the one handed on.
        if (isEdicao) {
            endereco.setTipo_logradouro(spnTipoLogradouro.getSelectedItemPosition());
            endereco.setNumero_cep(editCep.getText().toString());
            endereco.setEndereco(editEndereco.getText().toString());
            endereco.setNumero_endereco(editEnderecoNumero.getText().toString());
            endereco.setComplemento(editEnderecoComplemento.getText().toString());
            endereco.setBairro(editBairro.getText().toString());
            endereco.setCidade(editCidade.getText().toString());
        }

        Intent intent = new Intent(this, QuestionarioActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("codigoAluno", codigoAluno);
        // These objects travel as Intent extras, so Endereco, ParametroRematricula and
        // ContatoAluno must be Serializable or Parcelable.
        intent.putExtra("endereco", endereco);
        intent.putExtra("parametroRematricula", parametroRematricula);
        intent.putExtra("telefones", telefones);
        intent.putExtra("telefonesDeletar", telefonesDeletar);
        intent.putExtra("editouFicha", isEdicao);

        if (comprovanteBase64 != null) {
            intent.putExtra("comprovanteBase64", comprovanteBase64);
            intent.putExtra("isComprovantePdf", isComprovantePdf);
        } else intent.putExtra("comprovanteBase64", "");

        // The new e-mail is saved locally only in edit mode and only when the field is not empty.
        if (isEdicao && !editEmail.getText().toString().equals("")) {
            usuarioQueries.atualizarEmailAluno(codigoAluno, editEmail.getText().toString());
            intent.putExtra("mudouEmail", true);
        }

        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageIntent) {
        super.onActivityResult(requestCode, resultCode, imageIntent);

        // The camera writes to the EXTRA_OUTPUT file and may return no data Intent, so it is
        // handled before the null check; the switch below has no camera case.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) setPic();
        if (imageIntent != null) {
            if (Build.VERSION.SDK_INT >= 23) {
                // With a data Intent on API 23+, read permission is checked and requested with
                // request code 6 when missing; the code that follows runs either way.
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Log.v("READ PERMISSION", "Permission is granted");
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 6);
                }
            }

            switch (requestCode) {
                case REQUEST_ALBUM:
                    // A cancelled gallery pick also shows the failure toast.
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            Uri selectedImage = imageIntent.getData();

                            InputStream imageStream = getContentResolver().openInputStream(selectedImage);
                            Bitmap bmp = BitmapFactory.decodeStream(imageStream);
                            imageStream.close();
                            setPic(bmp);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(this, "Falha ao resgatar imagem.", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(this, "Falha ao resgatar imagem.", Toast.LENGTH_LONG).show();
                    }

                    break;

                case COD_RESULT_GEO:
                    // Map results fall back to 0 when an extra is missing; the doubles become
                    // text, e.g. -23.5 becomes "-23.5". This branch runs whatever the result code,
                    // as long as an Intent came back.
                    this.latitude = String.valueOf(imageIntent.getDoubleExtra("latitude", 0));
                    this.longitude = String.valueOf(imageIntent.getDoubleExtra("longitude", 0));
                    validarLatitudeLongitude();

                    break;
            }
        }
    }

    private void exibirMyProgress() {
        // Returns early so overlapping requests never stack a second dialog over a visible one.
        if (myProgress != null && myProgress.isShowing())
            return;

        myProgress = new ProgressDialog(this);
        myProgress.setTitle("Aguarde...");
        myProgress.show();
    }

    private void esconderMyProgress() {
        if (myProgress != null && myProgress.isShowing())
            myProgress.dismiss();
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back returns to read-only mode instead of leaving; the toolbar arrow and
        // the back button go through here too.
        if (isEdicao) {
            entrarModoConsulta();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Measures each row with unspecified size, sums the heights and adds one divider between each
     * pair of rows. Example: three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
     * With no rows the result is minus one divider height.
     */
    public void setListViewHeight(ListView listView) {
        TelefoneAdapter listAdapter = telefoneAdapter;

        if (listAdapter == null)
            return;

        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, null, listView);
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    private boolean hasPermissions(Context context, String... permissions) {
        // Null context or permission list counts as granted; otherwise the first permission that
        // is not granted returns false.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    private File criarArquivoFoto() throws IOException {
        // The prefix comes from the current time in yyyyMMdd_HHmmss form; createTempFile adds a
        // unique part and ".jpg", so repeated captures never overwrite each other.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        caminhoArquivoFoto = image.getAbsolutePath();
        return image;
    }

    private void setPic() {
        // Relies on caminhoArquivoFoto having been set by criarArquivoFoto before the camera was
        // started.
        Bitmap bitmap = BitmapFactory.decodeFile(caminhoArquivoFoto);
        setPic(bitmap);
    }

    private void setPic(Bitmap bitmap) {
        // Scales to exactly 600×800 without filtering and ignores the source aspect ratio, then
        // compresses as JPEG at quality 80 before encoding; the same path serves camera and
        // gallery images.
        Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 600, 800, false);

        // Compactar bitmap
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, stream);

        // Codifica bitmap para base 64
        comprovanteBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        isComprovantePdf = false;
        // Closes the selection dialog that may still be open from the gallery route, then
        // continues to the questionnaire with the encoded proof.
        dialogSelecaoComprovante.dismiss();

        irParaQuestionario();
    }
}
