/*
 * Binds a DetalheMatriculaActivity's text fields and back button to views looked up by id, and
 * routes debounced back-button clicks to the activity's onClick. The one-argument constructor
 * searches the window decor view through the two-argument one, and unbind clears the fields and
 * the listener.
 */
package br.gov.sp.educacao.minhaescola.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.gov.sp.educacao.minhaescola.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DetalheMatriculaActivity_ViewBinding implements Unbinder {
  private DetalheMatriculaActivity target;

  /**
   * Keeps the back-button view for unbind, since the activity's btnVoltar field is nulled first.
   */
  private View view7f0a0123;

  public DetalheMatriculaActivity_ViewBinding(DetalheMatriculaActivity target) {
    // Needs the content view already set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public DetalheMatriculaActivity_ViewBinding(final DetalheMatriculaActivity target, View source) {
    this.target = target;

    View view;
    target.txtAno = Utils.findRequiredViewAsType(source, R.id.detalhe_txtAno, "field 'txtAno'", TextView.class);
    target.txtTurma = Utils.findRequiredViewAsType(source, R.id.detalhe_txtTurma, "field 'txtTurma'", TextView.class);
    target.txtEscola = Utils.findRequiredViewAsType(source, R.id.detalhe_txtEscola, "field 'txtEscola'", TextView.class);
    target.txtSituacao = Utils.findRequiredViewAsType(source, R.id.detalhe_txtSituacao, "field 'txtSituacao'", TextView.class);
    target.txtRendimento = Utils.findRequiredViewAsType(source, R.id.detalhe_txtRendimento, "field 'txtRendimento'", TextView.class);
    target.txtDataInicio = Utils.findRequiredViewAsType(source, R.id.detalhe_txtDataInicio, "field 'txtDataInicio'", TextView.class);
    target.txtDataFim = Utils.findRequiredViewAsType(source, R.id.detalhe_txtDataFim, "field 'txtDataFim'", TextView.class);
    // One lookup serves both the cast into btnVoltar and the listener below, so both refer to the
    // same view.
    view = Utils.findRequiredView(source, R.id.detalhe_btnVoltar, "field 'btnVoltar' and method 'onClick'");
    target.btnVoltar = Utils.castView(view, R.id.detalhe_btnVoltar, "field 'btnVoltar'", ImageView.class);
    view7f0a0123 = view;
    // The click is forwarded with no argument; the clicked view is not passed to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    DetalheMatriculaActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAno = null;
    target.txtTurma = null;
    target.txtEscola = null;
    target.txtSituacao = null;
    target.txtRendimento = null;
    target.txtDataInicio = null;
    target.txtDataFim = null;
    target.btnVoltar = null;

    // Detaching the listener releases the captured activity reference held by the anonymous class.
    view7f0a0123.setOnClickListener(null);
    view7f0a0123 = null;
  }
}
