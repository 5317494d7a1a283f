/*
 * Binds a CarteirinhaActivity's view fields to views found by resource id in a source view tree,
 * gives the back button a debounced click handler that calls the activity's onClick, and undoes
 * all of this in unbind. The one-argument constructor passes the window decor view to the
 * two-argument constructor, which does every lookup. The stored target and the stored back-button
 * view are the state that unbind later clears, and unbind may succeed only once.
 */
package br.gov.sp.educacao.minhaescola.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.gov.sp.educacao.minhaescola.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CarteirinhaActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can null the activity's fields, and set to null there, which also marks
   * the binding as cleared.
   */
  private CarteirinhaActivity target;

  /**
   * Holds the back-button view so unbind can still detach its listener after the activity's own
   * field has been nulled.
   */
  private View view7f0a00da;

  public CarteirinhaActivity_ViewBinding(CarteirinhaActivity target) {
    // The decor view covers the whole window, so the content view must already be set; any id that
    // is missing or of the wrong type makes the required lookups throw here.
    this(target, target.getWindow().getDecorView());
  }

  public CarteirinhaActivity_ViewBinding(final CarteirinhaActivity target, View source) {
    this.target = target;

    View view;
    target.txtEscola = Utils.findRequiredViewAsType(source, R.id.carteira_txtNomeEscola, "field 'txtEscola'", TextView.class);
    target.txtDataNasc = Utils.findRequiredViewAsType(source, R.id.carteira_txtDataNasc, "field 'txtDataNasc'", TextView.class);
    target.txtApelido = Utils.findRequiredViewAsType(source, R.id.carteira_txtApelido, "field 'txtApelido'", TextView.class);
    target.txtNome = Utils.findRequiredViewAsType(source, R.id.carteira_txtNome, "field 'txtNome'", TextView.class);
    target.txtCodigo = Utils.findRequiredViewAsType(source, R.id.carteira_txtCodigo, "field 'txtCodigo'", TextView.class);
    target.txtValidade = Utils.findRequiredViewAsType(source, R.id.carteira_txtValidade, "field 'txtValidade'", TextView.class);
    target.txtRg = Utils.findRequiredViewAsType(source, R.id.carteira_txtRg, "field 'txtRg'", TextView.class);
    target.txtTurma = Utils.findRequiredViewAsType(source, R.id.carteira_txtTurma, "field 'txtTurma'", TextView.class);
    target.imgFoto = Utils.findRequiredViewAsType(source, R.id.carteira_imgFoto, "field 'imgFoto'", ImageView.class);
    target.imgQr = Utils.findRequiredViewAsType(source, R.id.carteira_imgQr, "field 'imgQr'", ImageView.class);
    // Looked up once as a plain View so that one instance is both cast into the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.carteira_btnVoltar, "field 'btnVoltar' and method 'onClick'");
    target.btnVoltar = Utils.castView(view, R.id.carteira_btnVoltar, "field 'btnVoltar'", ImageView.class);
    view7f0a00da = view;
    // The debouncing listener filters rapid repeat taps, so onClick is not run twice for one quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.carteira_progress, "field 'progressBar'", ProgressBar.class);
    target.carteira_shape_voltar = Utils.findRequiredViewAsType(source, R.id.carteira_shape_voltar, "field 'carteira_shape_voltar'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the null check makes a second unbind throw
    // rather than pass silently.
    CarteirinhaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEscola = null;
    target.txtDataNasc = null;
    target.txtApelido = null;
    target.txtNome = null;
    target.txtCodigo = null;
    target.txtValidade = null;
    target.txtRg = null;
    target.txtTurma = null;
    target.imgFoto = null;
    target.imgQr = null;
    target.btnVoltar = null;
    target.progressBar = null;
    target.carteira_shape_voltar = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    view7f0a00da.setOnClickListener(null);
    view7f0a00da = null;
  }
}
