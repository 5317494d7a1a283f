package br.gov.sp.educacao.minhaescola.util.avaliar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.util.MyPreferences;

import butterknife.ButterKnife;

/**
 * Asks the user to rate the app. A low rating (up to 3 stars) goes on to the feedback dialog, a
 * high one to the store dialog; "later" asks again another time, "never" never again.
 */
public class RateDialogFrag extends DialogFragment {

    static final String TAG = "avaliar";
    static final String NOTA = "nota";

    RatingBar rbStars;
    Button btLater;
    Button btNever;

    /** Shows the rating dialog unless the user rated the app, said never, or said later lately. */
    public static void mostrarSePuder(FragmentManager fragmentManager, MyPreferences preferences) {
        if (preferences.podePedirAvaliacao(System.currentTimeMillis())) {
            new RateDialogFrag().show(fragmentManager, TAG);
        }
    }

    int layout() {
        return R.layout.dialog_rate;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layout(), container, false);
        ButterKnife.bind(this, view);
        if (rbStars != null) {
            rbStars.setOnRatingBarChangeListener((ratingBar, nota, doUsuario) -> avaliar(nota));
        }
        return view;
    }

    private void avaliar(float nota) {
        RateDialogFrag proximo = nota <= 3 ? new RateDialogFeedbackFrag() : new RateDialogPlayStoreFrag();
        Bundle argumentos = new Bundle();
        argumentos.putFloat(NOTA, nota);
        proximo.setArguments(argumentos);
        proximo.show(getParentFragmentManager(), TAG);
        dismiss();
    }

    void btLaterOnClick(View botao) {
        MyPreferences preferences = new MyPreferences(requireContext());
        if (botao == btNever) {
            preferences.setNaoPedirAvaliacao();
        } else {
            preferences.setPedirAvaliacaoDepois(System.currentTimeMillis());
        }
        dismiss();
    }
}
