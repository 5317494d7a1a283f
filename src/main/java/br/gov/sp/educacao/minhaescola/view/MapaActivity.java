/*
 * Reads the address from the "ENDERECO" extra, shows it, and starts a GeolocalizacaoLatLongTask
 * with this activity as its contract. The task's result arrives in retornoLatLong, which parses
 * the coordinates into the two double fields and enables the confirm button only when they are not
 * both zero. The confirm listener reads those fields, so it has to stay disabled until
 * retornoLatLong has run. Back just finishes without setting a result.
 */
package br.gov.sp.educacao.minhaescola.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola._refact.app.util.geolocalizacao.GeolocalizacaoLatLongContract;
import br.gov.sp.educacao.minhaescola._refact.app.util.geolocalizacao.GeolocalizacaoLatLongTask;

/**
 * Finds the coordinates of the address in "ENDERECO" with the device's Geocoder, shows them, and
 * on confirmation returns them as "latitude" and "longitude" (double). No map is drawn.
 */
public class MapaActivity extends AppCompatActivity implements GeolocalizacaoLatLongContract {

    private TextView txtCoordenadas;
    private Button btnConfirmar;
    /**
     * Set only by retornoLatLong and read by the confirm button's listener.
     */
    private double latitude;
    private double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapa);

        String endereco = getIntent().getStringExtra("ENDERECO");
        ((TextView) findViewById(R.id.mapa_txtEndereco)).setText(endereco);
        txtCoordenadas = findViewById(R.id.mapa_txtCoordenadas);
        btnConfirmar = findViewById(R.id.mapa_btnConfirmar);
        // Disabled until a usable result arrives, so confirm never returns the initial 0.0, 0.0.
        btnConfirmar.setEnabled(false);
        btnConfirmar.setOnClickListener(v -> {
            setResult(Activity.RESULT_OK, new Intent().putExtra("latitude", latitude).putExtra("longitude", longitude));
            finish();
        });
        findViewById(R.id.mapa_btnVoltar).setOnClickListener(v -> finish());

        new GeolocalizacaoLatLongTask(this, this).execute(endereco);
    }

    @Override
    public void retornoLatLong(String latitude, String longitude) {
        this.latitude = Double.parseDouble(latitude);
        this.longitude = Double.parseDouble(longitude);
        // Both zero counts as not found: "0" and "0" show the not-found text and leave confirm
        // disabled, while "-22.8" and "-47.0" show the coordinates and enable it.
        if (this.latitude == 0 && this.longitude == 0) {
            txtCoordenadas.setText(R.string.mapa_nao_encontrado);
        } else {
            txtCoordenadas.setText(getString(R.string.mapa_coordenadas, latitude, longitude));
            btnConfirmar.setEnabled(true);
        }
    }
}
