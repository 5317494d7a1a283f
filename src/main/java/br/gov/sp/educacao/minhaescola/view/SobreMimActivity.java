/*
 * Loads from the local database helpers the stored student, the active class, the address, the
 * contacts and, if present, the guardian, and writes them into the views. The student code cdAluno
 * keys every per-student query. Sections without data are hidden: the address block when
 * getEndereco returns null, and both guardian blocks when getResponsavel returns null. Phone lists
 * go through telefones, which turns contact rows into "(DDD) number" strings for simple list
 * adapters.
 */
package br.gov.sp.educacao.minhaescola.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola._refact.rematricula.model.ContatoAluno;
import br.gov.sp.educacao.minhaescola._refact.ui.carteirinha.EnvioFotoCarteirinhaActivity;
import br.gov.sp.educacao.minhaescola.banco.TurmaQueries;
import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.model.Aluno;
import br.gov.sp.educacao.minhaescola.model.Endereco;
import br.gov.sp.educacao.minhaescola.model.Responsavel;
import br.gov.sp.educacao.minhaescola.model.Turma;

import butterknife.ButterKnife;

/**
 * The student's personal data, address, e-mail and phones, and the guardian's e-mail and phones
 * when a guardian logged in. Tapping the photo opens the ID-card photo sending.
 */
public class SobreMimActivity extends AppCompatActivity {

    TextView txtTitulo;
    ImageView imgFotoAluno;
    TextView txtNome;
    TextView txtRA;
    TextView txtRG;
    TextView txtCPF;
    TextView txtDataNasc;
    TextView txtLocalNasc;
    TextView txtNacionalidade;
    TextView txtTurmaAtual;
    TextView txtTipoEnsino;
    TextView txtNomeMae;
    TextView txtNomePai;
    TextView txtTipoLogradouro;
    TextView txtLocDiferenciada;
    TextView txtEndereco;
    TextView txtComplemento;
    TextView txtBairro;
    TextView txtCidadeUf;
    TextView txtCEP;
    LinearLayout layoutEndereco;
    TextView txtEmail;
    LinearLayout layoutEmailAluno;
    LinearLayout layout_telefones;
    ListView lvTelefoneAluno;
    LinearLayout layout_emailResponsavel;
    TextView txtEmailResponsavel;
    LinearLayout layout_telefonesResponsavel;
    ListView lvTelefoneResp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sobre_mim);
        // Has to follow setContentView so the view fields can be found in this layout.
        ButterKnife.bind(this);

        UsuarioQueries usuarioQueries = new UsuarioQueries(this);
        Aluno aluno = usuarioQueries.getAluno();
        int cdAluno = aluno.getCd_aluno();
        Turma turma = new TurmaQueries(this).getTurmaAtiva(cdAluno);

        txtTitulo.setText(R.string.menu_sobre_mim);
        txtNome.setText(aluno.getNome());
        // The RA is shown as number, check digit and state: ra 123456789, digit 1 and UF SP give
        // "123456789-1/SP".
        txtRA.setText(aluno.getRa() + "-" + aluno.getDigito_ra() + "/" + aluno.getUf_ra());
        txtRG.setText(aluno.getRg());
        txtCPF.setText(aluno.getCpf());
        txtDataNasc.setText(aluno.getData_nascimento());
        txtLocalNasc.setText(aluno.getLocal_nascimento());
        txtNacionalidade.setText(aluno.getNacionalidade());
        txtTurmaAtual.setText(turma.getNome_turma());
        txtTipoEnsino.setText(turma.getTipo_ensino());
        txtNomeMae.setText(aluno.getNome_mae());
        txtNomePai.setText(aluno.getNome_pai());
        txtEmail.setText(aluno.getEmail_aluno());

        Endereco endereco = usuarioQueries.getEndereco(cdAluno);
        if (endereco == null) {
            layoutEndereco.setVisibility(View.GONE);
        } else {
            // Codes map to fixed labels. tipo_logradouro 1 shows "Rural" and any other value
            // "Urbana". localizacao_diferenciada 0 shows "Não" and any other value "Sim".
            txtTipoLogradouro.setText(endereco.getTipo_logradouro() == 1 ? "Rural" : "Urbana");
            txtLocDiferenciada.setText(endereco.getLocalizacao_diferenciada() == 0 ? "Não" : "Sim");
            txtEndereco.setText(endereco.getEndereco() + ", " + endereco.getNumero_endereco());
            txtComplemento.setText(endereco.getComplemento());
            txtBairro.setText(endereco.getBairro());
            // The state is always appended as " - SP": Campinas becomes "Campinas - SP".
            txtCidadeUf.setText(endereco.getCidade() + " - SP");
            txtCEP.setText(endereco.getNumero_cep());
        }
        // The student's phone list is filled whether or not an address was found.
        lvTelefoneAluno.setAdapter(telefones(usuarioQueries.getContatosAluno(cdAluno)));

        Responsavel responsavel = usuarioQueries.getResponsavel();
        // A null guardian hides both guardian sections. Otherwise the guardian's phones are still
        // looked up by the student's code, not by a guardian code.
        if (responsavel == null) {
            layout_emailResponsavel.setVisibility(View.GONE);
            layout_telefonesResponsavel.setVisibility(View.GONE);
        } else {
            txtEmailResponsavel.setText(responsavel.getEmail());
            lvTelefoneResp.setAdapter(telefones(usuarioQueries.getContatosResponsavel(cdAluno)));
        }
    }

    /**
     * Builds one line per contact in list order. DDD 11 and number 98765-4321 give "(11)
     * 98765-4321", and an empty list gives an empty adapter.
     */
    private ArrayAdapter<String> telefones(ArrayList<ContatoAluno> contatos) {
        ArrayList<String> linhas = new ArrayList<>();
        for (ContatoAluno contato : contatos) {
            linhas.add("(" + contato.getCodigo_ddd() + ") " + contato.getTelefone_aluno());
        }
        return new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, linhas);
    }

    /**
     * Opens the ID-card photo screen on top of this one, which stays open below it.
     */
    void onClick() {
        startActivity(new Intent(this, EnvioFotoCarteirinhaActivity.class));
    }
}
