/*
 * Binds a MinhaEscolaActivity to its school-details screen: the constructor finds the back button
 * and six text views, stores each in the activity's fields and routes back-button clicks to
 * onClick. unbind reverses this, clearing all seven fields and the click listener, and throws if
 * bindings were already cleared.
 */
package br.gov.sp.educacao.minhaescola.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.gov.sp.educacao.minhaescola.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MinhaEscolaActivity_ViewBinding implements Unbinder {
  private MinhaEscolaActivity target;

  /**
   * Holds the button separately so its listener can be removed after target.btnVoltar is nulled.
   */
  private View btnVoltarView;

  public MinhaEscolaActivity_ViewBinding(MinhaEscolaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MinhaEscolaActivity_ViewBinding(final MinhaEscolaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.minhaEscola_btnVoltar, "field 'btnVoltar' and method 'onClick'");
    target.btnVoltar = Utils.castView(view, R.id.minhaEscola_btnVoltar, "field 'btnVoltar'", ImageView.class);
    btnVoltarView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Each lookup fails with the quoted field name if its id is absent, so the layout must contain
    // all six.
    target.txtNome = Utils.findRequiredViewAsType(source, R.id.minhaEscola_txtNomeEscola, "field 'txtNome'", TextView.class);
    target.txtEndereco = Utils.findRequiredViewAsType(source, R.id.minhaEscola_txtEndereco, "field 'txtEndereco'", TextView.class);
    target.txtTelefone = Utils.findRequiredViewAsType(source, R.id.minhaEscola_txtTelefone, "field 'txtTelefone'", TextView.class);
    target.txtDiretor = Utils.findRequiredViewAsType(source, R.id.minhaEscola_txtDiretor, "field 'txtDiretor'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.minhaEscola_txtEmail, "field 'txtEmail'", TextView.class);
    target.txtTitulo = Utils.findRequiredViewAsType(source, R.id.minhaEscola_txtTitulo, "field 'txtTitulo'", TextView.class);
  }

  @Override
  public void unbind() {
    MinhaEscolaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnVoltar = null;
    target.txtNome = null;
    target.txtEndereco = null;
    target.txtTelefone = null;
    target.txtDiretor = null;
    target.txtEmail = null;
    target.txtTitulo = null;

    btnVoltarView.setOnClickListener(null);
    btnVoltarView = null;
  }
}
