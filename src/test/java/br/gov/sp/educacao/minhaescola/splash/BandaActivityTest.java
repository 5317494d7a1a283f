/*
 * Tests BandaActivity's "ir" button. The helper opens the activity with a destination extra,
 * checks that a dialog is showing at launch, clicks the button and returns the started activity's
 * class name. "Login" leads to profile selection and "Menu" to the main menu.
 */
package br.gov.sp.educacao.minhaescola.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.menu.MenuActivity;
import br.gov.sp.educacao.minhaescola.view.SelecaoPerfilActivity;

@RunWith(RobolectricTestRunner.class)
public class BandaActivityTest {

    /**
     * Builds a new activity on each call, so the two checks in the test do not share state.
     */
    private String destinoDoBotaoIr(String destino) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BandaActivity.class).putExtra("destino", destino);
        BandaActivity banda = Robolectric.buildActivity(BandaActivity.class, intent).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        banda.findViewById(R.id.banda_botao_ir).performClick();
        // getNextStartedActivity also removes the intent from the queue. A later call reads only
        // what the next activity starts.
        return shadowOf(banda).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void irAbreOLoginOuOMenu() {
        assertEquals(SelecaoPerfilActivity.class.getName(), destinoDoBotaoIr("Login"));
        assertEquals(MenuActivity.class.getName(), destinoDoBotaoIr("Menu"));
    }
}
