/*
 * Binds the shared parts of the rating dialogs: an optional star bar and optional later and never
 * buttons, each looked up in the given root view. Listeners are attached only when a button
 * exists, and the view references are kept so unbind can detach them. Subclasses call this
 * constructor first and this unbind last.
 */
package br.gov.sp.educacao.minhaescola.util.avaliar;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import br.gov.sp.educacao.minhaescola.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RateDialogFrag_ViewBinding implements Unbinder {
  private RateDialogFrag target;

  private View view2131296392;

  private View view2131296393;

  public RateDialogFrag_ViewBinding(final RateDialogFrag target, View source) {
    this.target = target;

    View view;
    target.rbStars = Utils.findOptionalViewAsType(source, R.id.rb_stars, "field 'rbStars'", RatingBar.class);
    // findViewById may return null, and castView then yields null too, so both the field and the
    // listener stay unset for layouts without this button.
    view = source.findViewById(R.id.bt_later);
    target.btLater = Utils.castView(view, R.id.bt_later, "field 'btLater'", Button.class);
    if (view != null) {
      view2131296392 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btLaterOnClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.bt_never);
    target.btNever = Utils.castView(view, R.id.bt_never, "field 'btNever'", Button.class);
    if (view != null) {
      view2131296393 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Both buttons call the same handler, which receives the clicked view as its argument.
          target.btLaterOnClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    RateDialogFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbStars = null;
    target.btLater = null;
    target.btNever = null;

    if (view2131296392 != null) {
      view2131296392.setOnClickListener(null);
      view2131296392 = null;
    }
    if (view2131296393 != null) {
      view2131296393.setOnClickListener(null);
      view2131296393 = null;
    }
  }
}
