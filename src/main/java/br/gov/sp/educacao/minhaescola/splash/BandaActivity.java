/*
 * Shows a screen with one button that leads on to either the menu or profile selection, chosen by
 * the "destino" extra of the launching intent. Before that, onCreate raises a notice that the app
 * is being discontinued. The notice compares today with a fixed cutoff day. Once that day is
 * reached, either of the dialog's two buttons closes the whole app instead of only the dialog. The
 * date check uses java.time on API 26 and up and Calendar below that.
 */
package br.gov.sp.educacao.minhaescola.splash;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.menu.MenuActivity;
import br.gov.sp.educacao.minhaescola.view.SelecaoPerfilActivity;

import java.time.LocalDate;
import java.util.Calendar;

public class BandaActivity extends AppCompatActivity {

    private ImageView btnIr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banda);
        exibirAvisoAppDescontinuado();

        btnIr = findViewById(R.id.banda_botao_ir);

        // "Menu" opens MenuActivity, while "Login" and any other value open SelecaoPerfilActivity.
        // The intent is built once here and only started when the button is tapped.
        final String destino = getIntent().getStringExtra("destino");
        final Intent intent;

        switch (destino) {
            case "Menu":
                intent = new Intent(this, MenuActivity.class);
                break;
            case "Login":
                intent = new Intent(this, SelecaoPerfilActivity.class);
                break;
            default:
                intent = new Intent(this, SelecaoPerfilActivity.class);

        }

        btnIr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
    }

    private void exibirAvisoAppDescontinuado() {
        boolean temp;

        // LocalDate exists only from API 26 (O), so older devices fall back to Calendar for the
        // same comparison.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDate currentDate = LocalDate.now();
            LocalDate targetDate = LocalDate.of(2024, 12, 5);

            temp = currentDate.isBefore(targetDate);
        } else {
            Calendar cal = Calendar.getInstance();
            Calendar targetCd = Calendar.getInstance();
            // set changes only year, month and day, so targetCd keeps the time of day it got from
            // getInstance.
            targetCd.set(2024, Calendar.DECEMBER, 5);

            temp = cal.before(targetCd);
        }

        // This is true from the cutoff day on, and it is captured by both button listeners below.
        final boolean isAfterTargetDate = !temp;

        final AlertDialog.Builder builder = new AlertDialog.Builder(BandaActivity.this);
        final LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_aviso_app_descontinuado_sed, null);
        builder.setView(dialogView);

        AlertDialog alertDialog = builder.create();

        // Define o fundo da janela AlertDialog como transparente
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(colorDrawable);
        }

        // Both buttons behave the same way: dismiss, then quit the app only if the cutoff has
        // passed. Before the cutoff the dialog is just a notice and this screen stays usable.
        dialogView.findViewById(R.id.btn_positivo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                if (isAfterTargetDate) {
                    fecharApp();
                }
            }
        });

        dialogView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                if (isAfterTargetDate) {
                    fecharApp();
                }
            }
        });

        alertDialog.show();
    }

    private void fecharApp() {
        // finishAffinity finishes this activity and the ones beneath it in the task, and
        // System.exit then ends the process itself.
        finishAffinity();
        System.exit(0);
    }
}
