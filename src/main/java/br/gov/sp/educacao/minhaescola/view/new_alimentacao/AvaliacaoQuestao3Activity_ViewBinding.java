/*
 * Connects an activity to its layout with ButterKnife: it looks up a confirm button, a back image,
 * five option layouts and five Lottie check animations by id, stores them in the activity's
 * fields, and sends clicks to the activity's handlers. Build it once with the activity or a source
 * view, then call unbind exactly once; a second unbind throws IllegalStateException.
 */
package br.gov.sp.educacao.minhaescola.view.new_alimentacao;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.gov.sp.educacao.minhaescola.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Keeps the bound activity plus each view that received a listener, so unbind can detach those
 * listeners later.
 */
public class AvaliacaoQuestao3Activity_ViewBinding implements Unbinder {
  private AvaliacaoQuestao3Activity target;

  /**
   * Held only so unbind can remove this view's click listener; the activity keeps its own typed
   * reference.
   */
  private View btnConcluirView;

  private View btnVoltarView;

  private View linearOpc1View;

  private View linearOpc2View;

  private View linearOpc3View;

  private View linearOpc4View;

  private View linearOpc5View;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public AvaliacaoQuestao3Activity_ViewBinding(AvaliacaoQuestao3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AvaliacaoQuestao3Activity_ViewBinding(final AvaliacaoQuestao3Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field and method
    // in that error message.
    view = Utils.findRequiredView(source, R.id.avaliacao_q3_btnConcluir, "field 'btnConcluir' and method 'clickConcluir'");
    // castView fails with an error naming the field if the view found is not a Button.
    target.btnConcluir = Utils.castView(view, R.id.avaliacao_q3_btnConcluir, "field 'btnConcluir'", Button.class);
    btnConcluirView = view;
    // ButterKnife's debouncing listener drops a quick repeat click, so one tap calls clickConcluir
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConcluir();
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q3_voltar, "field 'btnVoltar' and method 'btnVoltarClick'");
    target.btnVoltar = Utils.castView(view, R.id.avaliacao_q3_voltar, "field 'btnVoltar'", ImageView.class);
    btnVoltarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnVoltarClick();
      }
    });
    // All five option layouts call the same clickOpcao, passing the tapped view p0 so the handler
    // can tell which option was chosen.
    view = Utils.findRequiredView(source, R.id.avaliacao_q3_opc1, "field 'linearOpc1' and method 'clickOpcao'");
    target.linearOpc1 = Utils.castView(view, R.id.avaliacao_q3_opc1, "field 'linearOpc1'", LinearLayout.class);
    linearOpc1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOpcao(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q3_opc2, "field 'linearOpc2' and method 'clickOpcao'");
    target.linearOpc2 = Utils.castView(view, R.id.avaliacao_q3_opc2, "field 'linearOpc2'", LinearLayout.class);
    linearOpc2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOpcao(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q3_opc3, "field 'linearOpc3' and method 'clickOpcao'");
    target.linearOpc3 = Utils.castView(view, R.id.avaliacao_q3_opc3, "field 'linearOpc3'", LinearLayout.class);
    linearOpc3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOpcao(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q3_opc4, "field 'linearOpc4' and method 'clickOpcao'");
    target.linearOpc4 = Utils.castView(view, R.id.avaliacao_q3_opc4, "field 'linearOpc4'", LinearLayout.class);
    linearOpc4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOpcao(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q3_opc5, "field 'linearOpc5' and method 'clickOpcao'");
    target.linearOpc5 = Utils.castView(view, R.id.avaliacao_q3_opc5, "field 'linearOpc5'", LinearLayout.class);
    linearOpc5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOpcao(p0);
      }
    });
    // The check animations get no listener, so only the activity field is set and no view
    // reference is stored here.
    target.checkOpc1 = Utils.findRequiredViewAsType(source, R.id.avaliacao_q3_opc1_check, "field 'checkOpc1'", LottieAnimationView.class);
    target.checkOpc2 = Utils.findRequiredViewAsType(source, R.id.avaliacao_q3_opc2_check, "field 'checkOpc2'", LottieAnimationView.class);
    target.checkOpc3 = Utils.findRequiredViewAsType(source, R.id.avaliacao_q3_opc3_check, "field 'checkOpc3'", LottieAnimationView.class);
    target.checkOpc4 = Utils.findRequiredViewAsType(source, R.id.avaliacao_q3_opc4_check, "field 'checkOpc4'", LottieAnimationView.class);
    target.checkOpc5 = Utils.findRequiredViewAsType(source, R.id.avaliacao_q3_opc5_check, "field 'checkOpc5'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    AvaliacaoQuestao3Activity target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind fail fast
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to views of a layout that is no longer
    // in use.
    target.btnConcluir = null;
    target.btnVoltar = null;
    target.linearOpc1 = null;
    target.linearOpc2 = null;
    target.linearOpc3 = null;
    target.linearOpc4 = null;
    target.linearOpc5 = null;
    target.checkOpc1 = null;
    target.checkOpc2 = null;
    target.checkOpc3 = null;
    target.checkOpc4 = null;
    target.checkOpc5 = null;

    // Each listener captures the activity, so removing it cuts the path from the views back to the
    // activity.
    btnConcluirView.setOnClickListener(null);
    btnConcluirView = null;
    btnVoltarView.setOnClickListener(null);
    btnVoltarView = null;
    linearOpc1View.setOnClickListener(null);
    linearOpc1View = null;
    linearOpc2View.setOnClickListener(null);
    linearOpc2View = null;
    linearOpc3View.setOnClickListener(null);
    linearOpc3View = null;
    linearOpc4View.setOnClickListener(null);
    linearOpc4View = null;
    linearOpc5View.setOnClickListener(null);
    linearOpc5View = null;
  }
}
