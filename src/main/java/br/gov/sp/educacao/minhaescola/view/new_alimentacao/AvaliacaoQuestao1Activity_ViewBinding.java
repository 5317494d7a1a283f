/*
 * Binds the first question screen of the evaluation. Its two option layouts both send clicks to
 * onClickOpc(View), passing the tapped view, and the back image calls btnVoltarClick(). Each
 * clickable view is also stored in a field of this class so unbind() can remove its listener.
 */
package br.gov.sp.educacao.minhaescola.view.new_alimentacao;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.gov.sp.educacao.minhaescola.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AvaliacaoQuestao1Activity_ViewBinding implements Unbinder {
  private AvaliacaoQuestao1Activity target;

  private View view2131361946;

  private View view2131361947;

  private View view2131361953;

  public AvaliacaoQuestao1Activity_ViewBinding(AvaliacaoQuestao1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned in layout lookup order, and any missing or mistyped view stops the
   * constructor with an exception before later views are bound.
   */
  public AvaliacaoQuestao1Activity_ViewBinding(final AvaliacaoQuestao1Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.avaliacao_q1_opc1, "field 'linearOpc1' and method 'onClickOpc'");
    target.linearOpc1 = Utils.castView(view, R.id.avaliacao_q1_opc1, "field 'linearOpc1'", LinearLayout.class);
    view2131361946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, the same object stored in linearOpc1, so onClickOpc()
        // receives a different argument for each option.
        target.onClickOpc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q1_opc2, "field 'linearOpc2' and method 'onClickOpc'");
    target.linearOpc2 = Utils.castView(view, R.id.avaliacao_q1_opc2, "field 'linearOpc2'", LinearLayout.class);
    view2131361947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q1_voltar, "field 'btnVoltar' and method 'btnVoltarClick'");
    target.btnVoltar = Utils.castView(view, R.id.avaliacao_q1_voltar, "field 'btnVoltar'", ImageView.class);
    view2131361953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnVoltarClick();
      }
    });
  }

  @Override
  public void unbind() {
    AvaliacaoQuestao1Activity target = this.target;
    // unbind() runs only once: after the first call target is null, so a second call throws before
    // touching any listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearOpc1 = null;
    target.linearOpc2 = null;
    target.btnVoltar = null;

    // Listeners are detached through the views kept here, because the activity's fields were
    // already nulled above.
    view2131361946.setOnClickListener(null);
    view2131361946 = null;
    view2131361947.setOnClickListener(null);
    view2131361947 = null;
    view2131361953.setOnClickListener(null);
    view2131361953 = null;
  }
}
