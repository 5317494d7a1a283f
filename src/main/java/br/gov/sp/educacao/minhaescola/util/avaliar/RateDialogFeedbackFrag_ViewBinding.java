/*
 * Wires a feedback rating dialog's views. After the base binding sets up the stars and the later
 * and never buttons, it requires a feedback text field plus send and no buttons, and routes their
 * clicks to the target's handlers. unbind releases these in reverse: it clears its own references
 * and then delegates to the base, so one unbind call tears down both layers.
 */
package br.gov.sp.educacao.minhaescola.util.avaliar;

import android.view.View;
import android.widget.EditText;

import br.gov.sp.educacao.minhaescola.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RateDialogFeedbackFrag_ViewBinding extends RateDialogFrag_ViewBinding {
  private RateDialogFeedbackFrag target;

  private View view2131296452;

  private View view2131296397;

  public RateDialogFeedbackFrag_ViewBinding(final RateDialogFeedbackFrag target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id, and the quoted string names the member in
    // that error.
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_send, "method 'onClick'");
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_no, "method 'btNoOnClick'");
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btNoOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    RateDialogFeedbackFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFeedback = null;

    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;

    super.unbind();
  }
}
