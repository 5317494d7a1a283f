/*
 * Looks up the activity's avaliar button and back image, plus five text views and five layouts,
 * and stores each in a field of the target activity. The two clickable views also get debounced
 * handlers that call the activity. Those two views are kept in this object's own fields so unbind
 * can detach their listeners. unbind clears all twelve target fields and may run only once per
 * instance.
 */
package br.gov.sp.educacao.minhaescola.view.new_alimentacao;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.gov.sp.educacao.minhaescola.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CardapioActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null to detect a repeated call.
   */
  private CardapioActivity target;

  private View view7f0a00b7;

  private View view7f0a00bd;

  public CardapioActivity_ViewBinding(CardapioActivity target) {
    // Searches from the decor view, so the activity's content view must already be set, or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CardapioActivity_ViewBinding(final CardapioActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, which leaves every later field
    // unbound.
    view = Utils.findRequiredView(source, R.id.cardapio_btn_avaliar, "field 'btnAvaliar' and method 'onAvaliarClick'");
    target.btnAvaliar = Utils.castView(view, R.id.cardapio_btn_avaliar, "field 'btnAvaliar'", Button.class);
    view7f0a00b7 = view;
    // The debounced listener ignores a second tap that arrives before it re-enables itself, so
    // onAvaliarClick is not run twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvaliarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardapio_img_voltar, "field 'btnVoltar' and method 'onVoltarClick'");
    target.btnVoltar = Utils.castView(view, R.id.cardapio_img_voltar, "field 'btnVoltar'", ImageView.class);
    view7f0a00bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVoltarClick();
      }
    });
    // These ten views are looked up and type-checked in one call each and get no listener. unbind
    // therefore only has to null them on the target.
    target.txtSegunda = Utils.findRequiredViewAsType(source, R.id.cardapio_comidaSegunda, "field 'txtSegunda'", TextView.class);
    target.txtTerca = Utils.findRequiredViewAsType(source, R.id.cardapio_comidaTerca, "field 'txtTerca'", TextView.class);
    target.txtQuarta = Utils.findRequiredViewAsType(source, R.id.cardapio_comidaQuarta, "field 'txtQuarta'", TextView.class);
    target.txtQuinta = Utils.findRequiredViewAsType(source, R.id.cardapio_comidaQuinta, "field 'txtQuinta'", TextView.class);
    target.txtSexta = Utils.findRequiredViewAsType(source, R.id.cardapio_comidaSexta, "field 'txtSexta'", TextView.class);
    target.laySegunda = Utils.findRequiredViewAsType(source, R.id.cardapio_laySegunda, "field 'laySegunda'", LinearLayout.class);
    target.layTerca = Utils.findRequiredViewAsType(source, R.id.cardapio_layTerca, "field 'layTerca'", LinearLayout.class);
    target.layQuarta = Utils.findRequiredViewAsType(source, R.id.cardapio_layQuarta, "field 'layQuarta'", LinearLayout.class);
    target.layQuinta = Utils.findRequiredViewAsType(source, R.id.cardapio_layQuinta, "field 'layQuinta'", LinearLayout.class);
    target.laySexta = Utils.findRequiredViewAsType(source, R.id.cardapio_laySexta, "field 'laySexta'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CardapioActivity target = this.target;
    // The first unbind clears this.target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAvaliar = null;
    target.btnVoltar = null;
    target.txtSegunda = null;
    target.txtTerca = null;
    target.txtQuarta = null;
    target.txtQuinta = null;
    target.txtSexta = null;
    target.laySegunda = null;
    target.layTerca = null;
    target.layQuarta = null;
    target.layQuinta = null;
    target.laySexta = null;

    // Detaching the listeners drops the handlers that captured target, so the two views stop
    // referencing the activity through this binding.
    view7f0a00b7.setOnClickListener(null);
    view7f0a00b7 = null;
    view7f0a00bd.setOnClickListener(null);
    view7f0a00bd = null;
  }
}
