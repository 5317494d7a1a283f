/*
 * Binds a LoginEstrangeiroActivity to its RNE and password fields by finding each under a root
 * view, failing if one is missing, and storing it in the activity; unbind nulls both and may run
 * only once.
 */
package br.gov.sp.educacao.minhaescola.view;

import android.view.View;
import android.widget.EditText;

import br.gov.sp.educacao.minhaescola.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginEstrangeiroActivity_ViewBinding implements Unbinder {
  private LoginEstrangeiroActivity target;

  public LoginEstrangeiroActivity_ViewBinding(LoginEstrangeiroActivity target) {
    // Searches the window's decor view, so call after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginEstrangeiroActivity_ViewBinding(LoginEstrangeiroActivity target, View source) {
    this.target = target;

    target.editRNE = Utils.findRequiredViewAsType(source, R.id.loginEstr_editRNE, "field 'editRNE'", EditText.class);
    target.editSenha = Utils.findRequiredViewAsType(source, R.id.loginEstr_editSenha, "field 'editSenha'", EditText.class);
  }

  @Override
  public void unbind() {
    LoginEstrangeiroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editRNE = null;
    target.editSenha = null;
  }
}
