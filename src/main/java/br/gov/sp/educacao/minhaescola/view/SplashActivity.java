/*
 * Shows the splash screen, chooses the next screen from whether a user is logged in, and hands off
 * after a delay. onCreate stores the activity and two intents in static fields: intent opens
 * MenuActivity or SelecaoPerfilActivity directly, and intentBanda opens BandaActivity with a
 * "destino" extra. A worker thread then waits one second and broadcasts to MyDatamiReciver with
 * "primeiro" set to true. The static abrirBanda() waits three seconds and starts intentBanda from
 * the stored activity, so it depends on onCreate having run first.
 */
package br.gov.sp.educacao.minhaescola.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.menu.MenuActivity;
import br.gov.sp.educacao.minhaescola.splash.BandaActivity;
import br.gov.sp.educacao.minhaescola.util.MyDatamiReciver;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends Activity {
    /**
     * Static so that abrirBanda(), which has no instance, can reach them; each onCreate overwrites
     * them.
     */
    private static Intent intent, intentBanda;
    private static Activity activity;


    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // This thread policy permits every operation on the main thread, including disk and
        // network access.
        final StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Window window = this.getWindow();
        // Drawing the system bar background and clearing translucency are both needed for
        // setStatusBarColor below to show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity = this;
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.azul_splash));
        }

        contentOnCreate();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A destroyed splash is not kept; abrirBanda() then opens nothing.
        if (activity == this) {
            activity = null;
        }
    }

    private void contentOnCreate(){

        UsuarioQueries userBanco = new UsuarioQueries(getApplicationContext());

        intentBanda = new Intent(this, BandaActivity.class);

        // With a logged-in user, intent targets MenuActivity and BandaActivity gets destino
        // "Menu"; otherwise SelecaoPerfilActivity and "Login".
        if (userBanco.temUsuarioLogado()) {
            intent = new Intent(this, MenuActivity.class);
            intentBanda.putExtra("destino", "Menu");
        } else {
            intent = new Intent(this, SelecaoPerfilActivity.class);
            intentBanda.putExtra("destino", "Login");
        }

                 // On success this thread opens nothing, and leaving the splash happens only
                 // through abrirBanda(). Only after an exception does it open intent directly,
                 // skipping BandaActivity.
                 new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    TimeUnit.SECONDS.sleep(1);
                    Intent intentDatami = new Intent(SplashActivity.this, MyDatamiReciver.class);
                    intentDatami.putExtra("primeiro", true);
                    sendBroadcast(intentDatami);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    // Starts a copy of intent; finish() then removes the splash from the back
                    // stack.
                    startActivity(new Intent(intent));
                    finish();
                }
            }
        }).start();

    }

    /**
     * Relies on the static fields set in onCreate. If they are still null, or the splash was
     * destroyed, the exception is caught and printed, and nothing opens.
     */
    public static void abrirBanda()
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The sleep runs on this worker thread, so the caller returns at once, and
                    // startActivity and finish() are then called from this thread.
                    TimeUnit.SECONDS.sleep(3);

                    activity.startActivity(intentBanda);
                    activity.finish();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
