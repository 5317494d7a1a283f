/*
 * Tests the rating dialog shown when the menu opens. The star rating swaps the dialog under the
 * same fragment tag. A low rating brings up the text feedback form, which sends Texto and Nota to
 * the server. A high rating asks to open the store. The menu field and the helpers dialogo and
 * avaliarCom always work on the latest menu. Deferral is reset through setPedirAvaliacaoDepois(0),
 * so the tests can check when the menu asks again.
 */
package br.gov.sp.educacao.minhaescola.util.avaliar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.Testes;
import br.gov.sp.educacao.minhaescola.menu.MenuActivity;
import br.gov.sp.educacao.minhaescola.util.MyPreferences;

@RunWith(RobolectricTestRunner.class)
public class RateDialogFragTest {

    private MenuActivity menu;

    @Before
    public void abrirMenu() {
        Testes.entrarComoAluna();
        // The dialog is shown as the menu opens, so every test starts with it on screen.
        menu = abrirMenuDeNovo();
    }

    private MenuActivity abrirMenuDeNovo() {
        MenuActivity novo = Robolectric.setupActivity(MenuActivity.class);
        // Idling the main looper lets the menu's pending fragment work run before the dialog is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return novo;
    }

    /**
     * Returns null when no dialog with RateDialogFrag.TAG is attached to that menu.
     */
    private RateDialogFrag dialogo(MenuActivity tela) {
        return (RateDialogFrag) tela.getSupportFragmentManager().findFragmentByTag(RateDialogFrag.TAG);
    }

    private RateDialogFrag avaliarCom(float nota) {
        // Setting the stars replaces the fragment. The lookup is done again after idling, so it
        // returns the new one, not the dialog that was rated.
        dialogo(menu).rbStars.setRating(nota);
        shadowOf(Looper.getMainLooper()).idle();
        return dialogo(menu);
    }

    @Test
    public void notaBaixaEnviaOTextoEscrito() {
        // Counts the Feedback messages already received, so the wait below ends only when a new
        // one arrives.
        int enviados = Testes.servidor().recebido("Feedback", "0001234567891SP").size();
        // A rating of 2 gives the feedback form, so the cast holds.
        RateDialogFeedbackFrag feedback = (RateDialogFeedbackFrag) avaliarCom(2);
        feedback.etFeedback.setText("Mostrar as faltas por dia");
        Testes.clicar(feedback.getView().findViewById(R.id.bt_send));

        Testes.esperar(() -> Testes.servidor().recebido("Feedback", "0001234567891SP").size() > enviados);
        List<?> recebidos = Testes.servidor().recebido("Feedback", "0001234567891SP");
        JsonObject texto = (JsonObject) recebidos.get(recebidos.size() - 1);
        assertEquals("Mostrar as faltas por dia", texto.get("Texto").getAsString());
        assertEquals(2, texto.get("Nota").getAsInt());
    }

    @Test
    public void notaAltaESimAbremALoja() {
        // A rating of 5 gives the store prompt.
        RateDialogPlayStoreFrag loja = (RateDialogPlayStoreFrag) avaliarCom(5);
        Testes.clicar(loja.getView().findViewById(R.id.bt_yes));

        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // "Yes" starts an ACTION_VIEW intent to the app's page in the store, by package name.
        assertEquals("market://details?id=br.gov.sp.educacao.minhaescola", intent.getDataString());
    }

    @Test
    public void maisTardeNaoENuncaNaoPerguntamAoAbrirOMenu() {
        assertTrue(dialogo(menu).isVisible());
        Testes.clicar(dialogo(menu).btLater);
        // After "later", a new menu shows no dialog.
        assertNull(dialogo(abrirMenuDeNovo()));

        // "Não" after a low or a high rating waits as "later" does.
        for (float nota : new float[]{2, 5}) {
            // Setting 0 makes the dialog due again, so the next menu shows it.
            new MyPreferences(menu).setPedirAvaliacaoDepois(0);
            // avaliarCom works on the menu field, so it must point at this new menu before rating.
            menu = abrirMenuDeNovo();
            Testes.clicar(avaliarCom(nota).getView().findViewById(R.id.bt_no));
            assertNull(dialogo(abrirMenuDeNovo()));
        }

        // Three days later it asks again; "never" then stops it for good.
        new MyPreferences(menu).setPedirAvaliacaoDepois(0);
        MenuActivity outroDia = abrirMenuDeNovo();
        // "Never" is pressed on the dialog of this new menu, not the older one in the field.
        Testes.clicar(dialogo(outroDia).btNever);
        // Even with the deferral reset to 0, "never" still keeps the dialog from showing.
        new MyPreferences(menu).setPedirAvaliacaoDepois(0);
        assertNull(dialogo(abrirMenuDeNovo()));
    }
}
