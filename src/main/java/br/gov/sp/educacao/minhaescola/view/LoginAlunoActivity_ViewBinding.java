/*
 * Binds a LoginAlunoActivity to its login form: the constructor finds the RA field, its digit
 * field, the password field and the state spinner, assigns them to the activity, and hooks two
 * listeners so edits to the RA field call onTextChanged and spinner selections call
 * onItemSelected. The RA view and its watcher, and the spinner view, are kept in fields so unbind
 * can detach exactly those listeners after clearing the activity's references.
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

public class LoginAlunoActivity_ViewBinding implements Unbinder {
  private LoginAlunoActivity target;

  private View editRaView;

  /**
   * Held so unbind can pass the same instance to removeTextChangedListener; a new watcher would
   * not match.
   */
  private TextWatcher editRaTextWatcher;

  private View spnEstadoView;

  public LoginAlunoActivity_ViewBinding(LoginAlunoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginAlunoActivity_ViewBinding(final LoginAlunoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.loginAluno_editRA, "field 'editRa' and method 'onTextChanged'");
    target.editRa = Utils.castView(view, R.id.loginAluno_editRA, "field 'editRa'", EditText.class);
    editRaView = view;
    editRaTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Fires on every change to the RA text, before afterTextChanged; the text and positions
        // are not passed on.
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editRaTextWatcher);
    target.editDigRa = Utils.findRequiredViewAsType(source, R.id.loginAluno_editDigRA, "field 'editDigRa'", EditText.class);
    target.editSenha = Utils.findRequiredViewAsType(source, R.id.loginResp_editSenha, "field 'editSenha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.spnEstadosRA, "field 'spnEstado' and method 'onItemSelected'");
    target.spnEstado = Utils.castView(view, R.id.spnEstadosRA, "field 'spnEstado'", Spinner.class);
    spnEstadoView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Passes the spinner, checked to be a Spinner, and the selected position; the row view and
        // row id are dropped.
        target.onItemSelected(Utils.castParam(p0, "onItemSelected", 0, "onItemSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override
  public void unbind() {
    LoginAlunoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editRa = null;
    target.editDigRa = null;
    target.editSenha = null;
    target.spnEstado = null;

    ((TextView) editRaView).removeTextChangedListener(editRaTextWatcher);
    editRaTextWatcher = null;
    editRaView = null;
    ((AdapterView<?>) spnEstadoView).setOnItemSelectedListener(null);
    spnEstadoView = null;
  }
}
