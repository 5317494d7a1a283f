/*
 * Binds the second question screen. Its five option layouts, linearOpc1 to linearOpc5, all send
 * clicks to the same onClickOpc(View), and the back image calls btnVoltarClick(). Because every
 * option shares one handler, the argument is what distinguishes them: a tap on the third option
 * passes the view also held in linearOpc3. Each of the six clickable views is kept in a field here
 * so unbind() can detach its listener, and a second unbind() throws IllegalStateException.
 */
package br.gov.sp.educacao.minhaescola.view.new_alimentacao;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.gov.sp.educacao.minhaescola.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AvaliacaoQuestao2Activity_ViewBinding implements Unbinder {
  private AvaliacaoQuestao2Activity target;

  private View view2131361948;

  private View view2131361949;

  private View view2131361950;

  private View view2131361951;

  private View view2131361952;

  private View view2131361954;

  /**
   * Requires the layout to be set on the window, since every lookup starts from its decor view.
   */
  public AvaliacaoQuestao2Activity_ViewBinding(AvaliacaoQuestao2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AvaliacaoQuestao2Activity_ViewBinding(final AvaliacaoQuestao2Activity target, View source) {
    this.target = target;

    // The local view is reused for every lookup; each result is copied into its own field before
    // the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.avaliacao_q2_opc1, "field 'linearOpc1' and method 'onClickOpc'");
    target.linearOpc1 = Utils.castView(view, R.id.avaliacao_q2_opc1, "field 'linearOpc1'", LinearLayout.class);
    view2131361948 = view;
    // Butter Knife keeps the debounce state in a static flag shared by all
    // DebouncingOnClickListener instances, so two taps on different options before the main thread
    // resets it count as one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q2_opc2, "field 'linearOpc2' and method 'onClickOpc'");
    target.linearOpc2 = Utils.castView(view, R.id.avaliacao_q2_opc2, "field 'linearOpc2'", LinearLayout.class);
    view2131361949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q2_opc3, "field 'linearOpc3' and method 'onClickOpc'");
    target.linearOpc3 = Utils.castView(view, R.id.avaliacao_q2_opc3, "field 'linearOpc3'", LinearLayout.class);
    view2131361950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q2_opc4, "field 'linearOpc4' and method 'onClickOpc'");
    target.linearOpc4 = Utils.castView(view, R.id.avaliacao_q2_opc4, "field 'linearOpc4'", LinearLayout.class);
    view2131361951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q2_opc5, "field 'linearOpc5' and method 'onClickOpc'");
    target.linearOpc5 = Utils.castView(view, R.id.avaliacao_q2_opc5, "field 'linearOpc5'", LinearLayout.class);
    view2131361952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpc(p0);
      }
    });
    // The back control is an ImageView, not a LinearLayout, and calls a method that takes no view
    // argument.
    view = Utils.findRequiredView(source, R.id.avaliacao_q2_voltar, "field 'btnVoltar' and method 'btnVoltarClick'");
    target.btnVoltar = Utils.castView(view, R.id.avaliacao_q2_voltar, "field 'btnVoltar'", ImageView.class);
    view2131361954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnVoltarClick();
      }
    });
  }

  @Override
  public void unbind() {
    AvaliacaoQuestao2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled before listeners are removed; all six views exist here, since
    // the constructor either bound them all or threw.
    target.linearOpc1 = null;
    target.linearOpc2 = null;
    target.linearOpc3 = null;
    target.linearOpc4 = null;
    target.linearOpc5 = null;
    target.btnVoltar = null;

    // Detaching order does not matter; each listener refers only to target, and clearing it lets
    // the activity be released while the views remain.
    view2131361948.setOnClickListener(null);
    view2131361948 = null;
    view2131361949.setOnClickListener(null);
    view2131361949 = null;
    view2131361950.setOnClickListener(null);
    view2131361950 = null;
    view2131361951.setOnClickListener(null);
    view2131361951 = null;
    view2131361952.setOnClickListener(null);
    view2131361952 = null;
    view2131361954.setOnClickListener(null);
    view2131361954 = null;
  }
}
