/*
 * Binds the bimester TextView and the grades ListView from the activity's layout into
 * NotasActivity fields, and nulls them again on unbind. A second unbind throws
 * IllegalStateException.
 */
package br.gov.sp.educacao.minhaescola.notas;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.gov.sp.educacao.minhaescola.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotasActivity_ViewBinding implements Unbinder {
  private NotasActivity target;

  public NotasActivity_ViewBinding(NotasActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public NotasActivity_ViewBinding(NotasActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.txtbimestre = Utils.findRequiredViewAsType(source, R.id.notas_txtBimestre, "field 'txtbimestre'", TextView.class);
    target.lvNotas = Utils.findRequiredViewAsType(source, R.id.notas_lvNotas, "field 'lvNotas'", ListView.class);
  }

  @Override
  public void unbind() {
    NotasActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtbimestre = null;
    target.lvNotas = null;
  }
}
