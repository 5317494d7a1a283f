/*
 * Finds the activity's concluir button, back image, eight option rows and eight check animations
 * in a view hierarchy and stores each in a field of the target activity. It attaches debounced
 * click handlers that call back into the activity. The ten clickable views are also kept in this
 * object's own fields, so unbind can remove their listeners later. unbind reverses everything: it
 * nulls all eighteen target fields and detaches the ten listeners. It may run only once per
 * binding.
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

public class AvaliacaoQuestao5Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses a null here to detect that it has already
   * run.
   */
  private AvaliacaoQuestao5Activity target;

  /**
   * Each of these ten fields keeps one clickable view only so unbind can remove the listener
   * installed on it. The matching field on the target is cleared separately.
   */
  private View view7f0a007c;

  private View view7f0a008d;

  private View view7f0a007d;

  private View view7f0a007f;

  private View view7f0a0081;

  private View view7f0a0083;

  private View view7f0a0085;

  private View view7f0a0087;

  private View view7f0a0089;

  private View view7f0a008b;

  public AvaliacaoQuestao5Activity_ViewBinding(AvaliacaoQuestao5Activity target) {
    // Searches from the window's decor view, so every id below must already be in the window. The
    // activity's content view therefore has to be set before this constructor runs, or the first
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public AvaliacaoQuestao5Activity_ViewBinding(final AvaliacaoQuestao5Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // Button. The exception message uses the description string naming the field and method.
    // Binding stops at the first failure, and fields bound before it stay set on the target.
    view = Utils.findRequiredView(source, R.id.avaliacao_q5_btnConcluir, "field 'btnConcluir' and method 'clickConcluir'");
    target.btnConcluir = Utils.castView(view, R.id.avaliacao_q5_btnConcluir, "field 'btnConcluir'", Button.class);
    view7f0a007c = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
    // main-thread pass, so a rapid double tap calls clickConcluir only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickConcluir();
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q5_voltar, "field 'btnVoltar' and method 'btnVoltarClick'");
    target.btnVoltar = Utils.castView(view, R.id.avaliacao_q5_voltar, "field 'btnVoltar'", ImageView.class);
    view7f0a008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnVoltarClick();
      }
    });
    // All eight option rows route to the same clickOpcao with the clicked view, so the activity
    // must tell the options apart by v. For example, a tap on the third row passes the same object
    // stored in linearOpc3.
    view = Utils.findRequiredView(source, R.id.avaliacao_q5_opc1, "field 'linearOpc1' and method 'clickOpcao'");
    target.linearOpc1 = Utils.castView(view, R.id.avaliacao_q5_opc1, "field 'linearOpc1'", LinearLayout.class);
    view7f0a007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOpcao(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q5_opc2, "field 'linearOpc2' and method 'clickOpcao'");
    target.linearOpc2 = Utils.castView(view, R.id.avaliacao_q5_opc2, "field 'linearOpc2'", LinearLayout.class);
    view7f0a007f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOpcao(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q5_opc3, "field 'linearOpc3' and method 'clickOpcao'");
    target.linearOpc3 = Utils.castView(view, R.id.avaliacao_q5_opc3, "field 'linearOpc3'", LinearLayout.class);
    view7f0a0081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOpcao(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q5_opc4, "field 'linearOpc4' and method 'clickOpcao'");
    target.linearOpc4 = Utils.castView(view, R.id.avaliacao_q5_opc4, "field 'linearOpc4'", LinearLayout.class);
    view7f0a0083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOpcao(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q5_opc5, "field 'linearOpc5' and method 'clickOpcao'");
    target.linearOpc5 = Utils.castView(view, R.id.avaliacao_q5_opc5, "field 'linearOpc5'", LinearLayout.class);
    view7f0a0085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOpcao(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q5_opc6, "field 'linearOpc6' and method 'clickOpcao'");
    target.linearOpc6 = Utils.castView(view, R.id.avaliacao_q5_opc6, "field 'linearOpc6'", LinearLayout.class);
    view7f0a0087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOpcao(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q5_opc7, "field 'linearOpc7' and method 'clickOpcao'");
    target.linearOpc7 = Utils.castView(view, R.id.avaliacao_q5_opc7, "field 'linearOpc7'", LinearLayout.class);
    view7f0a0089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOpcao(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.avaliacao_q5_opc8, "field 'linearOpc8' and method 'clickOpcao'");
    target.linearOpc8 = Utils.castView(view, R.id.avaliacao_q5_opc8, "field 'linearOpc8'", LinearLayout.class);
    view7f0a008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOpcao(v);
      }
    });
    // The check animations get no listener and are not kept in this object, so unbind only has to
    // null them on the target.
    target.checkOpc1 = Utils.findRequiredViewAsType(source, R.id.avaliacao_q5_opc1_check, "field 'checkOpc1'", LottieAnimationView.class);
    target.checkOpc2 = Utils.findRequiredViewAsType(source, R.id.avaliacao_q5_opc2_check, "field 'checkOpc2'", LottieAnimationView.class);
    target.checkOpc3 = Utils.findRequiredViewAsType(source, R.id.avaliacao_q5_opc3_check, "field 'checkOpc3'", LottieAnimationView.class);
    target.checkOpc4 = Utils.findRequiredViewAsType(source, R.id.avaliacao_q5_opc4_check, "field 'checkOpc4'", LottieAnimationView.class);
    target.checkOpc5 = Utils.findRequiredViewAsType(source, R.id.avaliacao_q5_opc5_check, "field 'checkOpc5'", LottieAnimationView.class);
    target.checkOpc6 = Utils.findRequiredViewAsType(source, R.id.avaliacao_q5_opc6_check, "field 'checkOpc6'", LottieAnimationView.class);
    target.checkOpc7 = Utils.findRequiredViewAsType(source, R.id.avaliacao_q5_opc7_check, "field 'checkOpc7'", LottieAnimationView.class);
    target.checkOpc8 = Utils.findRequiredViewAsType(source, R.id.avaliacao_q5_opc8_check, "field 'checkOpc8'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    // Reading into a local and clearing this.target before anything else makes a second call throw
    // instead of touching the activity again.
    AvaliacaoQuestao5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing each listener releases an anonymous handler that captured target, so the views no
    // longer keep the activity reachable through this binding.
    view7f0a007c.setOnClickListener(null);
    view7f0a007c = null;
    view7f0a008d.setOnClickListener(null);
    view7f0a008d = null;
    view7f0a007d.setOnClickListener(null);
    view7f0a007d = null;
    view7f0a007f.setOnClickListener(null);
    view7f0a007f = null;
    view7f0a0081.setOnClickListener(null);
    view7f0a0081 = null;
    view7f0a0083.setOnClickListener(null);
    view7f0a0083 = null;
    view7f0a0085.setOnClickListener(null);
    view7f0a0085 = null;
    view7f0a0087.setOnClickListener(null);
    view7f0a0087 = null;
    view7f0a0089.setOnClickListener(null);
    view7f0a0089 = null;
    view7f0a008b.setOnClickListener(null);
    view7f0a008b = null;
  }
}
