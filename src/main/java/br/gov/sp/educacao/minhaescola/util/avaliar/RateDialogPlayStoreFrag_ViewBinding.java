/*
 * Extends the shared rating-dialog binding with required yes and no buttons that both forward the
 * clicked view to one target handler. Its unbind checks its own target and detaches both
 * listeners, then lets the base clear the star bar and optional buttons.
 */
package br.gov.sp.educacao.minhaescola.util.avaliar;

import android.view.View;

import br.gov.sp.educacao.minhaescola.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RateDialogPlayStoreFrag_ViewBinding extends RateDialogFrag_ViewBinding {
  private RateDialogPlayStoreFrag target;

  private View view2131296398;

  private View view2131296397;

  public RateDialogPlayStoreFrag_ViewBinding(final RateDialogPlayStoreFrag target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_yes, "method 'btOnClick'");
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_no, "method 'btOnClick'");
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here before any listener is touched, because the first call
    // already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;

    super.unbind();
  }
}
