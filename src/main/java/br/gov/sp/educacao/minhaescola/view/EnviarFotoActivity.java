/*
 * Shows the photo screen's layout. When layoutSelecionar is tapped, it starts
 * EnvioFotoCarteirinhaActivity and closes itself.
 */
package br.gov.sp.educacao.minhaescola.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola._refact.ui.carteirinha.EnvioFotoCarteirinhaActivity;

import butterknife.ButterKnife;

/**
 * The older photo screen: choosing to send a photo hands on to EnvioFotoCarteirinhaActivity,
 * which the app opens directly.
 */
public class EnviarFotoActivity extends AppCompatActivity {

    RelativeLayout layoutSelecionar;
    ViewGroup layoutPai;
    RelativeLayout layoutSombra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enviar_foto);
        ButterKnife.bind(this);

        // layoutSelecionar is bound by ButterKnife.bind above, so the listener can only be set
        // after that call.
        layoutSelecionar.setOnClickListener(v -> {
            startActivity(new Intent(this, EnvioFotoCarteirinhaActivity.class));
            // Closing here means that pressing back on the new screen skips this one.
            finish();
        });
    }
}
