/*
 * Starts the server helper from Testes and builds SplashActivity from a launcher Intent. It then
 * waits on the real-time looper helper until the splash has asked to start another activity. That
 * Intent builds BandaActivity, and the latest dialog is captured last, so the screens are saved in
 * the order the app reaches them.
 */
package br.gov.sp.educacao.minhaescola;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import br.gov.sp.educacao.minhaescola.splash.BandaActivity;
import br.gov.sp.educacao.minhaescola.view.SplashActivity;

/**
 * The README's start command, not a test: runs the app in its host (Robolectric) with the
 * stand-in server up, from the launcher activity on, and saves each screen it reaches under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IniciarApp {

    @Test
    public void iniciar() throws IOException {
        Testes.servidor();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("br.gov.sp.educacao.minhaescola", SplashActivity.class.getName());
        // setup() drives the activity through create, start, resume and visible, so its window is
        // laid out before it is drawn.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        salvar(splash.getWindow().getDecorView(), "1-splash");

        ShadowActivity shadowSplash = shadowOf(splash);
        // The splash's next activity does not appear at once, so peek without consuming until one
        // is there. getNextStartedActivity then takes it.
        Testes.esperar(() -> shadowSplash.peekNextStartedActivity() != null);
        Activity banda = Robolectric.buildActivity(BandaActivity.class, shadowSplash.getNextStartedActivity()).setup().get();
        salvar(banda.getWindow().getDecorView(), "2-banda");
        Dialog aviso = ShadowDialog.getLatestDialog();
        salvar(aviso.getWindow().getDecorView(), "3-banda-aviso");
    }

    private static void salvar(View tela, String nome) throws IOException {
        // A view not yet laid out has zero size, and Bitmap.createBitmap rejects zero dimensions,
        // so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(tela.getWidth(), 1), Math.max(tela.getHeight(), 1), Bitmap.Config.ARGB_8888);
        tela.draw(new Canvas(bitmap));
        File pasta = new File("target/screens");
        pasta.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pasta, nome + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: target/screens/" + nome + ".png");
    }
}
