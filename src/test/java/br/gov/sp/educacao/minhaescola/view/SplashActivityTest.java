/*
 * Starts the splash screen through Robolectric's full setup and waits until it starts
 * BandaActivity with "destino" set to "Login". It then waits until five seconds after the start
 * and expects no second activity start.
 */
package br.gov.sp.educacao.minhaescola.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import br.gov.sp.educacao.minhaescola.Testes;
import br.gov.sp.educacao.minhaescola.splash.BandaActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashSegueParaOAvisoUmaVez() {
        long inicio = System.currentTimeMillis();
        ShadowActivity splash = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get());

        Testes.esperar(() -> splash.peekNextStartedActivity() != null);
        Intent banda = splash.getNextStartedActivity();
        assertEquals(BandaActivity.class.getName(), banda.getComponent().getClassName());
        assertEquals("Login", banda.getStringExtra("destino"));

        // Both broadcasts (Datami's state and the splash's own) have come in by now.
        Testes.esperar(() -> System.currentTimeMillis() - inicio > 5000);
        // The earlier getNextStartedActivity took the first intent off the queue, so null here
        // means nothing else was started.
        assertNull(splash.getNextStartedActivity());
    }
}
