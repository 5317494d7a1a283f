/*
 * Connects FrequenciaActivity's bimester label and attendance list to views in its layout, and
 * clears them on unbind. The one-argument constructor searches the window's decor view. Each
 * lookup requires the view to exist with the expected type.
 */
package br.gov.sp.educacao.minhaescola.frequencia;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.gov.sp.educacao.minhaescola.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FrequenciaActivity_ViewBinding implements Unbinder {
  private FrequenciaActivity target;

  public FrequenciaActivity_ViewBinding(FrequenciaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FrequenciaActivity_ViewBinding(FrequenciaActivity target, View source) {
    this.target = target;

    target.txtBimestre = Utils.findRequiredViewAsType(source, R.id.frequencia_txtBimestre, "field 'txtBimestre'", TextView.class);
    target.lvFrequencia = Utils.findRequiredViewAsType(source, R.id.frequencia_listaFrequencia, "field 'lvFrequencia'", ListView.class);
  }

  @Override
  public void unbind() {
    FrequenciaActivity target = this.target;
    // Unbinding is allowed once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBimestre = null;
    target.lvFrequencia = null;
  }
}
