/*
 * Binds a HistoricoMatriculaActivity to its layout: the constructor finds the back button and the
 * list, stores them in the activity's fields and sends back-button clicks to onClick; unbind
 * clears them and the listener, and may run only once.
 */
package br.gov.sp.educacao.minhaescola.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import br.gov.sp.educacao.minhaescola.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HistoricoMatriculaActivity_ViewBinding implements Unbinder {
  private HistoricoMatriculaActivity target;

  private View btnVoltarView;

  public HistoricoMatriculaActivity_ViewBinding(HistoricoMatriculaActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HistoricoMatriculaActivity_ViewBinding(final HistoricoMatriculaActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.historico_btnVoltar, "field 'btnVoltar' and method 'onClick'");
    target.btnVoltar = Utils.castView(view, R.id.historico_btnVoltar, "field 'btnVoltar'", ImageView.class);
    // Kept so unbind can still remove the listener after the activity's field is nulled.
    btnVoltarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.listaMatriculas = Utils.findRequiredViewAsType(source, R.id.historico_listMatriculas, "field 'listaMatriculas'", ListView.class);
  }

  @Override
  public void unbind() {
    HistoricoMatriculaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnVoltar = null;
    target.listaMatriculas = null;

    btnVoltarView.setOnClickListener(null);
    btnVoltarView = null;
  }
}
