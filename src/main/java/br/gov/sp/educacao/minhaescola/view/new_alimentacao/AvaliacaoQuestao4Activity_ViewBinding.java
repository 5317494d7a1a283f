/*
 * Looks up the question-4 evaluation screen's views inside a root view, stores them in the
 * activity's fields and attaches click listeners that call back into the activity, and unbind
 * later undoes all of it. The constructor must run only after the activity's layout is in place,
 * because every lookup is required and fails if its id is absent. Each of the eight option rows
 * sends its click to the same clickOpcao handler, while the Concluir and Voltar controls each have
 * their own handler. The binding holds the activity and the clickable views until unbind clears
 * them, and it can be unbound only once.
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

public class AvaliacaoQuestao4Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * released, which makes a second unbind call throw.
   */
  private AvaliacaoQuestao4Activity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so that unbind can still
   * remove their listeners after it has nulled the target's fields.
   */
  private View btnConcluirView;
  private View btnVoltarView;
  private View linearOpc1View;
  private View linearOpc2View;
  private View linearOpc3View;
  private View linearOpc4View;
  private View linearOpc5View;
  private View linearOpc6View;
  private View linearOpc7View;
  private View linearOpc8View;

  public AvaliacaoQuestao4Activity_ViewBinding(AvaliacaoQuestao4Activity target) {
    // Uses the window's decor view as the search root, so this form works only once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public AvaliacaoQuestao4Activity_ViewBinding(final AvaliacaoQuestao4Activity target, View source) {
    this.target = target;

    View view;
    // The description text appears only in the exception that is thrown when the id is missing
    // from the source view.
    view = Utils.findRequiredView(source, R.id.avaliacao_q4_btnConcluir, "field 'btnConcluir' and method 'clickConcluir'");
    // castView fails with a message naming the field if the found view is not a Button, so a
    // layout change of widget type shows up at bind time.
    target.btnConcluir = Utils.castView(view, R.id.avaliacao_q4_btnConcluir, "field 'btnConcluir'", Button.class);
    btnConcluirView = view;
    // The debouncing listener drops extra clicks that arrive while an earlier click is still being
    // handled, so a double tap does not call clickConcluir twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickConcluir();
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q4_voltar, "field 'btnVoltar' and method 'btnVoltarClick'");
    // The back control is bound as an ImageView, not a Button, so the layout must keep that widget
    // type for the cast to succeed.
    target.btnVoltar = Utils.castView(view, R.id.avaliacao_q4_voltar, "field 'btnVoltar'", ImageView.class);
    btnVoltarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnVoltarClick();
      }
    });
    // All eight option rows pass the clicked view to clickOpcao, so that method must tell the
    // options apart by the view it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.avaliacao_q4_opc1, "field 'linearOpc1' and method 'clickOpcao'");
    target.linearOpc1 = Utils.castView(view, R.id.avaliacao_q4_opc1, "field 'linearOpc1'", LinearLayout.class);
    linearOpc1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOpcao(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q4_opc2, "field 'linearOpc2' and method 'clickOpcao'");
    target.linearOpc2 = Utils.castView(view, R.id.avaliacao_q4_opc2, "field 'linearOpc2'", LinearLayout.class);
    linearOpc2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOpcao(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q4_opc3, "field 'linearOpc3' and method 'clickOpcao'");
    target.linearOpc3 = Utils.castView(view, R.id.avaliacao_q4_opc3, "field 'linearOpc3'", LinearLayout.class);
    linearOpc3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOpcao(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q4_opc4, "field 'linearOpc4' and method 'clickOpcao'");
    target.linearOpc4 = Utils.castView(view, R.id.avaliacao_q4_opc4, "field 'linearOpc4'", LinearLayout.class);
    linearOpc4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOpcao(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q4_opc5, "field 'linearOpc5' and method 'clickOpcao'");
    target.linearOpc5 = Utils.castView(view, R.id.avaliacao_q4_opc5, "field 'linearOpc5'", LinearLayout.class);
    linearOpc5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOpcao(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q4_opc6, "field 'linearOpc6' and method 'clickOpcao'");
    target.linearOpc6 = Utils.castView(view, R.id.avaliacao_q4_opc6, "field 'linearOpc6'", LinearLayout.class);
    linearOpc6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOpcao(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q4_opc7, "field 'linearOpc7' and method 'clickOpcao'");
    target.linearOpc7 = Utils.castView(view, R.id.avaliacao_q4_opc7, "field 'linearOpc7'", LinearLayout.class);
    linearOpc7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOpcao(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q4_opc8, "field 'linearOpc8' and method 'clickOpcao'");
    target.linearOpc8 = Utils.castView(view, R.id.avaliacao_q4_opc8, "field 'linearOpc8'", LinearLayout.class);
    linearOpc8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOpcao(clickedView);
      }
    });
    // The check animations are only looked up and assigned; they get no listener, so no separate
    // View reference is kept for them.
    target.checkOpc1 = Utils.findRequiredViewAsType(source, R.id.avaliacao_q4_opc1_check, "field 'checkOpc1'", LottieAnimationView.class);
    target.checkOpc2 = Utils.findRequiredViewAsType(source, R.id.avaliacao_q4_opc2_check, "field 'checkOpc2'", LottieAnimationView.class);
    target.checkOpc3 = Utils.findRequiredViewAsType(source, R.id.avaliacao_q4_opc3_check, "field 'checkOpc3'", LottieAnimationView.class);
    target.checkOpc4 = Utils.findRequiredViewAsType(source, R.id.avaliacao_q4_opc4_check, "field 'checkOpc4'", LottieAnimationView.class);
    target.checkOpc5 = Utils.findRequiredViewAsType(source, R.id.avaliacao_q4_opc5_check, "field 'checkOpc5'", LottieAnimationView.class);
    target.checkOpc6 = Utils.findRequiredViewAsType(source, R.id.avaliacao_q4_opc6_check, "field 'checkOpc6'", LottieAnimationView.class);
    target.checkOpc7 = Utils.findRequiredViewAsType(source, R.id.avaliacao_q4_opc7_check, "field 'checkOpc7'", LottieAnimationView.class);
    target.checkOpc8 = Utils.findRequiredViewAsType(source, R.id.avaliacao_q4_opc8_check, "field 'checkOpc8'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a repeated call fails at
    // the null check instead of clearing the fields twice.
    AvaliacaoQuestao4Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field keeps the activity from holding the view tree after unbind, and
    // any later use of these fields by the activity will hit null.
    target.btnConcluir = null;
    target.btnVoltar = null;
    target.linearOpc1 = null;
    target.linearOpc2 = null;
    target.linearOpc3 = null;
    target.linearOpc4 = null;
    target.linearOpc5 = null;
    target.linearOpc6 = null;
    target.linearOpc7 = null;
    target.linearOpc8 = null;
    target.checkOpc1 = null;
    target.checkOpc2 = null;
    target.checkOpc3 = null;
    target.checkOpc4 = null;
    target.checkOpc5 = null;
    target.checkOpc6 = null;
    target.checkOpc7 = null;
    target.checkOpc8 = null;

    // Removing each listener cuts the link from the view to the anonymous listener, which keeps a
    // reference to the activity through the captured target.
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
    linearOpc6View.setOnClickListener(null);
    linearOpc6View = null;
    linearOpc7View.setOnClickListener(null);
    linearOpc7View = null;
    // The last option view is released the same way as the others; a view added to the constructor
    // needs a matching line here, or its listener stays attached.
    linearOpc8View.setOnClickListener(null);
    linearOpc8View = null;
  }
}
