/*
 * Shows three buttons that each start another screen, forwarding every extra this activity
 * received, so the token, student code and re-enrolment parameter reach the next screen unchanged.
 * The consult button is enabled only when the parameter is present and reports the itinerary as
 * sent.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.ui.itinerario;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola._refact.menu.model.ParametroRematricula;
import br.gov.sp.educacao.minhaescola._refact.rematricula.ui.itinerarioconsulta.ItinerarioConsultaActivity;
import br.gov.sp.educacao.minhaescola._refact.rematricula.ui.itinerarioescolha.ItinerarioEscolhaActivity;
import br.gov.sp.educacao.minhaescola._refact.rematricula.ui.itinerariooutro.ItinerarioOutroActivity;

/**
 * The training-itinerary hub ("token", "codigoAluno", "parametroRematricula"): choose at the
 * student's school, choose at another school, or see what was sent.
 */
public class ItinerarioActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_itinerario);

        // Null if the caller left the extra out; the null check below then keeps the consult
        // button disabled.
        ParametroRematricula parametro = (ParametroRematricula) getIntent().getSerializableExtra("parametroRematricula");
        findViewById(R.id.itinerario_btn_escolha).setOnClickListener(v -> abrir(ItinerarioEscolhaActivity.class));
        findViewById(R.id.itinerario_btn_outro).setOnClickListener(v -> abrir(ItinerarioOutroActivity.class));
        findViewById(R.id.itinerario_btn_consulta).setEnabled(parametro != null && parametro.isEnviouItinerario());
        findViewById(R.id.itinerario_btn_consulta).setOnClickListener(v -> abrir(ItinerarioConsultaActivity.class));
    }

    /**
     * putExtras copies the received Intent's extras, so the opened screen reads the same keys as
     * this one.
     */
    private void abrir(Class<?> tela) {
        startActivity(new Intent(this, tela).putExtras(getIntent()));
    }
}
