/*
 * Connects a HorarioAulaAdapter's four TextView fields and its ImageView field to views looked up
 * by id within a given view, and releases them on unbind. Each lookup requires the view to exist
 * with the expected type, so a layout lacking one of these ids makes construction fail. unbind
 * clears the target reference first and then the five fields. A second call throws
 * IllegalStateException because the target is already gone.
 */
package br.gov.sp.educacao.minhaescola.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.gov.sp.educacao.minhaescola.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HorarioAulaAdapter_ViewBinding implements Unbinder {
  private HorarioAulaAdapter target;

  public HorarioAulaAdapter_ViewBinding(HorarioAulaAdapter target, View source) {
    this.target = target;

    target.txtHorario = Utils.findRequiredViewAsType(source, R.id.horario_horaAula, "field 'txtHorario'", TextView.class);
    target.txtMateria = Utils.findRequiredViewAsType(source, R.id.horario_nomeMateria, "field 'txtMateria'", TextView.class);
    target.txtEscola = Utils.findRequiredViewAsType(source, R.id.horario_nomeEscola, "field 'txtEscola'", TextView.class);
    target.txtTurma = Utils.findRequiredViewAsType(source, R.id.horario_nomeTurma, "field 'txtTurma'", TextView.class);
    target.imgAula = Utils.findRequiredViewAsType(source, R.id.horario_imgAula, "field 'imgAula'", ImageView.class);
  }

  @Override
  public void unbind() {
    HorarioAulaAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHorario = null;
    target.txtMateria = null;
    target.txtEscola = null;
    target.txtTurma = null;
    target.imgAula = null;
  }
}
