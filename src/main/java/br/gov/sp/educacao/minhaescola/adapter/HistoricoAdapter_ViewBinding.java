/*
 * Connects a HistoricoAdapter's three TextView fields and its LinearLayout field to views looked
 * up by id inside a given view, and clears them on unbind. Each lookup requires the view to exist
 * with the expected type, so a missing or mismatched id makes construction fail. unbind drops the
 * target reference before nulling the four fields. A second call therefore finds target null and
 * throws IllegalStateException.
 */
package br.gov.sp.educacao.minhaescola.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.gov.sp.educacao.minhaescola.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoricoAdapter_ViewBinding implements Unbinder {
  private HistoricoAdapter target;

  public HistoricoAdapter_ViewBinding(HistoricoAdapter target, View source) {
    this.target = target;

    target.txtAno = Utils.findRequiredViewAsType(source, R.id.historico_item_txtAno, "field 'txtAno'", TextView.class);
    target.txtEscola = Utils.findRequiredViewAsType(source, R.id.historico_item_txtEscola, "field 'txtEscola'", TextView.class);
    target.txtTurma = Utils.findRequiredViewAsType(source, R.id.historico_item_txtTurma, "field 'txtTurma'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.historico_item_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HistoricoAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAno = null;
    target.txtEscola = null;
    target.txtTurma = null;
    target.layout = null;
  }
}
