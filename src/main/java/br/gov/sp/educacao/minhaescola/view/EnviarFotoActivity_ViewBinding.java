/*
 * Assigns three layout containers of an EnviarFotoActivity by id from a source view, and unbind
 * nulls them. No listeners are attached, so only the target reference is stored.
 */
package br.gov.sp.educacao.minhaescola.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import br.gov.sp.educacao.minhaescola.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EnviarFotoActivity_ViewBinding implements Unbinder {
  private EnviarFotoActivity target;

  public EnviarFotoActivity_ViewBinding(EnviarFotoActivity target) {
    // Uses the window decor view as the search root, so the layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  public EnviarFotoActivity_ViewBinding(EnviarFotoActivity target, View source) {
    this.target = target;

    target.layoutSelecionar = Utils.findRequiredViewAsType(source, R.id.cart_layoutSelecionar, "field 'layoutSelecionar'", RelativeLayout.class);
    target.layoutPai = Utils.findRequiredViewAsType(source, R.id.cart_layoutPai, "field 'layoutPai'", ViewGroup.class);
    target.layoutSombra = Utils.findRequiredViewAsType(source, R.id.cart_sombra, "field 'layoutSombra'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EnviarFotoActivity target = this.target;
    // Throws on a second unbind because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSelecionar = null;
    target.layoutPai = null;
    target.layoutSombra = null;
  }
}
