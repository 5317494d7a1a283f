/*
 * Wires the views of the SobreMimActivity layout into the activity's fields, and the photo's click
 * into its onClick(), then undoes that wiring on request. The constructor looks up each view under
 * source by resource id and assigns it to its field. Butter Knife's Utils throws if an id is
 * absent or the view has another type. Only the photo view is also kept in a field of this class,
 * because it alone carries a listener that unbind() must detach. unbind() works once per binding
 * object; a second call throws IllegalStateException.
 */
package br.gov.sp.educacao.minhaescola.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.gov.sp.educacao.minhaescola.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SobreMimActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind() sets this to null, which is how a repeated unbind
   * is detected.
   */
  private SobreMimActivity target;

  /**
   * The photo view, held here so unbind() can remove the click listener attached in the
   * constructor.
   */
  private View view2131361964;

  /**
   * Searches the window's decor view, so the activity's layout must already be set before this
   * runs, or the first required lookup throws.
   */
  public SobreMimActivity_ViewBinding(SobreMimActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; target is final so the anonymous listener can call
   * its onClick().
   */
  public SobreMimActivity_ViewBinding(final SobreMimActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitulo = Utils.findRequiredViewAsType(source, R.id.sobre_txtTitulo, "field 'txtTitulo'", TextView.class);
    // Looked up as a plain View first so the same reference can be cast into imgFotoAluno and also
    // receive the listener; the message names both the field and the method for the error raised
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.sobre_foto, "field 'imgFotoAluno' and method 'onClick'");
    target.imgFotoAluno = Utils.castView(view, R.id.sobre_foto, "field 'imgFotoAluno'", ImageView.class);
    view2131361964 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
    // with the previous one, so a quick double tap runs onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.txtNome = Utils.findRequiredViewAsType(source, R.id.sobre_nomeAluno, "field 'txtNome'", TextView.class);
    target.txtRA = Utils.findRequiredViewAsType(source, R.id.sobre_ra, "field 'txtRA'", TextView.class);
    target.txtRG = Utils.findRequiredViewAsType(source, R.id.sobre_rg, "field 'txtRG'", TextView.class);
    target.txtCPF = Utils.findRequiredViewAsType(source, R.id.sobre_cpf, "field 'txtCPF'", TextView.class);
    target.txtDataNasc = Utils.findRequiredViewAsType(source, R.id.sobre_data_nascimento, "field 'txtDataNasc'", TextView.class);
    target.txtLocalNasc = Utils.findRequiredViewAsType(source, R.id.sobre_local_nascimento, "field 'txtLocalNasc'", TextView.class);
    target.txtNacionalidade = Utils.findRequiredViewAsType(source, R.id.sobre_nacionalidade, "field 'txtNacionalidade'", TextView.class);
    target.txtTurmaAtual = Utils.findRequiredViewAsType(source, R.id.sobre_turma_atual, "field 'txtTurmaAtual'", TextView.class);
    target.txtTipoEnsino = Utils.findRequiredViewAsType(source, R.id.sobre_tipo_ensino, "field 'txtTipoEnsino'", TextView.class);
    target.txtNomeMae = Utils.findRequiredViewAsType(source, R.id.sobre_nome_mae, "field 'txtNomeMae'", TextView.class);
    target.txtNomePai = Utils.findRequiredViewAsType(source, R.id.sobre_nome_pai, "field 'txtNomePai'", TextView.class);
    target.txtTipoLogradouro = Utils.findRequiredViewAsType(source, R.id.sobre_endereco_tipo_logradouro, "field 'txtTipoLogradouro'", TextView.class);
    target.txtLocDiferenciada = Utils.findRequiredViewAsType(source, R.id.sobre_endereco_loc_diferenciada, "field 'txtLocDiferenciada'", TextView.class);
    target.txtEndereco = Utils.findRequiredViewAsType(source, R.id.sobre_endereco_endereco, "field 'txtEndereco'", TextView.class);
    target.txtComplemento = Utils.findRequiredViewAsType(source, R.id.sobre_endereco_complemento, "field 'txtComplemento'", TextView.class);
    target.txtBairro = Utils.findRequiredViewAsType(source, R.id.sobre_endereco_bairro, "field 'txtBairro'", TextView.class);
    target.txtCidadeUf = Utils.findRequiredViewAsType(source, R.id.sobre_endereco_cidade_uf, "field 'txtCidadeUf'", TextView.class);
    target.txtCEP = Utils.findRequiredViewAsType(source, R.id.sobre_endereco_cep, "field 'txtCEP'", TextView.class);
    target.layoutEndereco = Utils.findRequiredViewAsType(source, R.id.sobre_layout_endereco, "field 'layoutEndereco'", LinearLayout.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.sobre_txt_email, "field 'txtEmail'", TextView.class);
    target.layoutEmailAluno = Utils.findRequiredViewAsType(source, R.id.sobre_layout_email, "field 'layoutEmailAluno'", LinearLayout.class);
    target.layout_telefones = Utils.findRequiredViewAsType(source, R.id.sobre_layout_telefones, "field 'layout_telefones'", LinearLayout.class);
    target.lvTelefoneAluno = Utils.findRequiredViewAsType(source, R.id.sobre_lista_telefone_aluno, "field 'lvTelefoneAluno'", ListView.class);
    target.layout_emailResponsavel = Utils.findRequiredViewAsType(source, R.id.sobre_layout_email_resp, "field 'layout_emailResponsavel'", LinearLayout.class);
    target.txtEmailResponsavel = Utils.findRequiredViewAsType(source, R.id.sobre_txt_email_resp, "field 'txtEmailResponsavel'", TextView.class);
    target.layout_telefonesResponsavel = Utils.findRequiredViewAsType(source, R.id.sobre_telefone_resp, "field 'layout_telefonesResponsavel'", LinearLayout.class);
    target.lvTelefoneResp = Utils.findRequiredViewAsType(source, R.id.sobre_lista_telefone_resp, "field 'lvTelefoneResp'", ListView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the rest of the method can still clear the
    // activity's references.
    SobreMimActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, every bound field of the activity reads null, so code running after
    // unbind() must not touch these views.
    target.txtTitulo = null;
    target.imgFotoAluno = null;
    target.txtNome = null;
    target.txtRA = null;
    target.txtRG = null;
    target.txtCPF = null;
    target.txtDataNasc = null;
    target.txtLocalNasc = null;
    target.txtNacionalidade = null;
    target.txtTurmaAtual = null;
    target.txtTipoEnsino = null;
    target.txtNomeMae = null;
    target.txtNomePai = null;
    target.txtTipoLogradouro = null;
    target.txtLocDiferenciada = null;
    target.txtEndereco = null;
    target.txtComplemento = null;
    target.txtBairro = null;
    target.txtCidadeUf = null;
    target.txtCEP = null;
    target.layoutEndereco = null;
    target.txtEmail = null;
    target.layoutEmailAluno = null;
    target.layout_telefones = null;
    target.lvTelefoneAluno = null;
    target.layout_emailResponsavel = null;
    target.txtEmailResponsavel = null;
    target.layout_telefonesResponsavel = null;
    target.lvTelefoneResp = null;

    // The listener is removed from the view itself, since it still holds a reference to the
    // activity.
    view2131361964.setOnClickListener(null);
    view2131361964 = null;
  }
}
