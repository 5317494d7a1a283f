/*
 * Holds the view lookups that ButterKnife.bind(this, row) runs in FrequenciaAdapter.getView. It
 * finds the four TextViews in the inflated row and stores them in the adapter's public fields.
 * Each lookup requires the view to be present and to be a TextView. Because getView binds again
 * for every row, each binding replaces the references from the previous one.
 */
package br.gov.sp.educacao.minhaescola.frequencia;

import android.view.View;
import android.widget.TextView;

import br.gov.sp.educacao.minhaescola.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FrequenciaAdapter_ViewBinding implements Unbinder {
  private FrequenciaAdapter target;

  public FrequenciaAdapter_ViewBinding(FrequenciaAdapter target, View source) {
    this.target = target;

    target.txtDisciplina = Utils.findRequiredViewAsType(source, R.id.item_frequencia_disciplina, "field 'txtDisciplina'", TextView.class);
    target.txtFaltas = Utils.findRequiredViewAsType(source, R.id.item_frequencia_faltas, "field 'txtFaltas'", TextView.class);
    target.txtAusencias = Utils.findRequiredViewAsType(source, R.id.item_frequencia_ausencias, "field 'txtAusencias'", TextView.class);
    target.txtPorcentagem = Utils.findRequiredViewAsType(source, R.id.item_frequencia_porcentagem, "field 'txtPorcentagem'", TextView.class);
  }

  @Override
  public void unbind() {
    FrequenciaAdapter target = this.target;
    // unbind nulls the adapter's fields once. Calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDisciplina = null;
    target.txtFaltas = null;
    target.txtAusencias = null;
    target.txtPorcentagem = null;
  }
}
