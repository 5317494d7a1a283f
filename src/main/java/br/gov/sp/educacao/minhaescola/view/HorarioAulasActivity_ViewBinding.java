/*
 * Binds a HorarioAulasActivity to its schedule list and weekday label by finding both under a root
 * view and storing them in the activity's fields; unbind nulls them again.
 */
package br.gov.sp.educacao.minhaescola.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.gov.sp.educacao.minhaescola.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HorarioAulasActivity_ViewBinding implements Unbinder {
  private HorarioAulasActivity target;

  public HorarioAulasActivity_ViewBinding(HorarioAulasActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HorarioAulasActivity_ViewBinding(HorarioAulasActivity target, View source) {
    this.target = target;

    target.listViewHorarios = Utils.findRequiredViewAsType(source, R.id.horario_listaHorario, "field 'listViewHorarios'", ListView.class);
    target.txtDiaSemana = Utils.findRequiredViewAsType(source, R.id.horario_txtDiaSemana, "field 'txtDiaSemana'", TextView.class);
  }

  @Override
  public void unbind() {
    HorarioAulasActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind fails instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewHorarios = null;
    target.txtDiaSemana = null;
  }
}
