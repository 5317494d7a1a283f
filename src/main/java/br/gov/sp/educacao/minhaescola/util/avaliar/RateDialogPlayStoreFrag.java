/*
 * Dialog shown by RateDialogFrag after a rating above 3 stars, with yes and no buttons.
 */
package br.gov.sp.educacao.minhaescola.util.avaliar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.util.MyPreferences;

/**
 * After a high rating: "yes" opens the app's page in the store, "no" asks again later.
 */
public class RateDialogPlayStoreFrag extends RateDialogFrag {

    @Override
    int layout() {
        return R.layout.dialog_rate_play_store;
    }

    void btOnClick(View botao) {
        // Any button other than bt_yes is taken as "no". "Yes" stops future prompts before opening
        // the store page through a market: link.
        if (botao.getId() == R.id.bt_yes) {
            new MyPreferences(requireContext()).setNaoPedirAvaliacao();
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=br.gov.sp.educacao.minhaescola")));
        } else {
            new MyPreferences(requireContext()).setPedirAvaliacaoDepois(System.currentTimeMillis());
        }
        dismiss();
    }
}
