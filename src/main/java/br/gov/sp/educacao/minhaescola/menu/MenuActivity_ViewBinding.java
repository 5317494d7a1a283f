/*
 * Looks up seven views of MenuActivity by id, assigns them to its fields, and clears those fields
 * on unbind. The one-argument constructor searches from the window's decor view, so the activity's
 * content must already be set. unbind can run only once per binding.
 */
package br.gov.sp.educacao.minhaescola.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.gov.sp.educacao.minhaescola.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  public MenuActivity_ViewBinding(MenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MenuActivity_ViewBinding(MenuActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent under
    // source or the view is not of the given class, so a layout change shows up here when binding.
    target.txtMinhaEscola = Utils.findRequiredViewAsType(source, R.id.menu_txtMinhaEscola, "field 'txtMinhaEscola'", TextView.class);
    target.menu_alimentacao = Utils.findRequiredViewAsType(source, R.id.menu_alimentacao, "field 'menu_alimentacao'", RelativeLayout.class);
    target.txtSobreMim = Utils.findRequiredViewAsType(source, R.id.menu_txtSobreMim, "field 'txtSobreMim'", TextView.class);
    target.imgMinhaEscola = Utils.findRequiredViewAsType(source, R.id.img_minha_escola, "field 'imgMinhaEscola'", ImageView.class);
    target.txtNomeAluno = Utils.findRequiredViewAsType(source, R.id.menu_txt_nome_aluno, "field 'txtNomeAluno'", TextView.class);
    target.txtNomeTurma = Utils.findRequiredViewAsType(source, R.id.menu_txt_nome_turma, "field 'txtNomeTurma'", TextView.class);
    target.relativeSombra = Utils.findRequiredViewAsType(source, R.id.menu_relative_sombra, "field 'relativeSombra'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MenuActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views after unbinding.
    target.txtMinhaEscola = null;
    target.menu_alimentacao = null;
    target.txtSobreMim = null;
    target.imgMinhaEscola = null;
    target.txtNomeAluno = null;
    target.txtNomeTurma = null;
    target.relativeSombra = null;
  }
}
