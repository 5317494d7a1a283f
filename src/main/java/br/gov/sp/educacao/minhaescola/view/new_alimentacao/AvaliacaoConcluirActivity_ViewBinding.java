/*
 * Connects the two controls of AvaliacaoConcluirActivity: the back image calls onClickVoltar() and
 * the button calls onClickBtnConcluir(), each through a debouncing click listener. Both views are
 * kept in fields so unbind() can detach their listeners after clearing the activity's references.
 * A second call to unbind() throws IllegalStateException.
 */
package br.gov.sp.educacao.minhaescola.view.new_alimentacao;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import br.gov.sp.educacao.minhaescola.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AvaliacaoConcluirActivity_ViewBinding implements Unbinder {
  private AvaliacaoConcluirActivity target;

  private View view2131361956;

  private View view2131361803;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public AvaliacaoConcluirActivity_ViewBinding(AvaliacaoConcluirActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AvaliacaoConcluirActivity_ViewBinding(final AvaliacaoConcluirActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the btnVoltar field and the listener; a missing id, or a view that is
    // not an ImageView, makes Butter Knife throw.
    view = Utils.findRequiredView(source, R.id.avaliacao_concluir_voltar, "field 'btnVoltar' and method 'onClickVoltar'");
    target.btnVoltar = Utils.castView(view, R.id.avaliacao_concluir_voltar, "field 'btnVoltar'", ImageView.class);
    view2131361956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoltar();
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_concluir_btnConcluir, "field 'btnConcluir' and method 'onClickBtnConcluir'");
    target.btnConcluir = Utils.castView(view, R.id.avaliacao_concluir_btnConcluir, "field 'btnConcluir'", Button.class);
    view2131361803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnConcluir();
      }
    });
  }

  @Override
  public void unbind() {
    AvaliacaoConcluirActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnVoltar = null;
    target.btnConcluir = null;

    view2131361956.setOnClickListener(null);
    view2131361956 = null;
    view2131361803.setOnClickListener(null);
    view2131361803 = null;
  }
}
