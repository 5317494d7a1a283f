/*
 * Binds a LoginResponsavelActivity to its form: the constructor finds the state spinner, the RG
 * field, its digit field and the password field, stores them in the activity, and attaches
 * listeners so a spinner selection calls onItemSelected and each RG edit calls onTextChanged. The
 * spinner and RG views, plus the watcher, are kept in fields so unbind can remove exactly those
 * listeners; unbind throws if called a second time.
 */
package br.gov.sp.educacao.minhaescola.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import br.gov.sp.educacao.minhaescola.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginResponsavelActivity_ViewBinding implements Unbinder {
  private LoginResponsavelActivity target;

  private View spnEstadoView;

  private View editRgView;

  /**
   * Kept as the same instance that was added, since removeTextChangedListener matches by instance.
   */
  private TextWatcher editRgTextWatcher;

  public LoginResponsavelActivity_ViewBinding(LoginResponsavelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginResponsavelActivity_ViewBinding(final LoginResponsavelActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.spnEstadosRG, "field 'spnEstado' and method 'onItemSelected'");
    target.spnEstado = Utils.castView(view, R.id.spnEstadosRG, "field 'spnEstado'", Spinner.class);
    spnEstadoView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the spinner, cast to Spinner, and the chosen position reach the activity; the row
        // view and id are ignored.
        target.onItemSelected(Utils.castParam(p0, "onItemSelected", 0, "onItemSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The RG field is looked up under the loginAluno_editRA id; the quoted description, naming
    // editRg, is what appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.loginAluno_editRA, "field 'editRg' and method 'onTextChanged'");
    target.editRg = Utils.castView(view, R.id.loginAluno_editRA, "field 'editRg'", EditText.class);
    editRgView = view;
    editRgTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editRgTextWatcher);
    target.editDigRg = Utils.findRequiredViewAsType(source, R.id.loginResp_editDigRG, "field 'editDigRg'", EditText.class);
    target.editSenha = Utils.findRequiredViewAsType(source, R.id.loginResp_editSenha, "field 'editSenha'", EditText.class);
  }

  @Override
  public void unbind() {
    LoginResponsavelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binder as cleared before any references are released.
    this.target = null;

    target.spnEstado = null;
    target.editRg = null;
    target.editDigRg = null;
    target.editSenha = null;

    ((AdapterView<?>) spnEstadoView).setOnItemSelectedListener(null);
    spnEstadoView = null;
    ((TextView) editRgView).removeTextChangedListener(editRgTextWatcher);
    editRgTextWatcher = null;
    editRgView = null;
  }
}
