/*
 * Walks the food flow as a logged-in student: from the menu to the weekly menu screen, then
 * through the five rating questions to the closing screen, and checks what reaches the server.
 * Each screen is opened by proxima from the Intent the previous one started, since Robolectric
 * records a started activity but does not run it. The sent rating must carry one number each for
 * questions 1 and 2 and arrays for questions 3 to 5; after sending, the menu starts and a
 * thank-you toast shows.
 */
package br.gov.sp.educacao.minhaescola.view.new_alimentacao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.Testes;
import br.gov.sp.educacao.minhaescola.menu.MenuActivity;

@RunWith(RobolectricTestRunner.class)
public class CardapioActivityTest {

    /** Opens the screen the activity started, with the Intent it used. */
    private <T extends Activity> T proxima(Activity atual, Class<T> tela) {
        Intent intent = shadowOf(atual).getNextStartedActivity();
        assertEquals(tela.getName(), intent.getComponent().getClassName());
        // Building with the recorded Intent hands any extras the previous screen put there to the
        // next one.
        return Robolectric.buildActivity(tela, intent).setup().get();
    }

    @Test
    public void cardapioDaSemanaEAvaliacaoEnviada() {
        Testes.entrarComoAluna();
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        menu.findViewById(R.id.menu_alimentacao).performClick();
        CardapioActivity cardapio = proxima(menu, CardapioActivity.class);
        // The week's menu is filled after setup returns, so the test polls until Monday's text is
        // not empty.
        Testes.esperar(() -> cardapio.txtSegunda.length() > 0);

        assertEquals("Arroz, feijão, frango assado e salada de alface", cardapio.txtSegunda.getText().toString());
        assertEquals(View.GONE, cardapio.layQuarta.getVisibility());
        assertEquals(View.VISIBLE, cardapio.laySexta.getVisibility());

        Testes.clicar(cardapio.btnAvaliar);
        AvaliacaoQuestao1Activity q1 = proxima(cardapio, AvaliacaoQuestao1Activity.class);
        Testes.clicar(q1.linearOpc2);
        AvaliacaoQuestao2Activity q2 = proxima(q1, AvaliacaoQuestao2Activity.class);
        Testes.clicar(q2.linearOpc1);
        AvaliacaoQuestao3Activity q3 = proxima(q2, AvaliacaoQuestao3Activity.class);
        Testes.clicar(q3.linearOpc1);
        Testes.clicar(q3.linearOpc3);
        // A second click on option 1 deselects it, so question 3 ends with only option 3 chosen,
        // sent as [3], and option 1's progress is back at 0.
        Testes.clicar(q3.linearOpc1);
        assertEquals(0f, q3.checkOpc1.getProgress(), 0f);
        Testes.clicar(q3.btnConcluir);
        AvaliacaoQuestao4Activity q4 = proxima(q3, AvaliacaoQuestao4Activity.class);
        Testes.clicar(q4.linearOpc3);
        Testes.clicar(q4.linearOpc6);
        Testes.clicar(q4.btnConcluir);
        AvaliacaoQuestao5Activity q5 = proxima(q4, AvaliacaoQuestao5Activity.class);
        Testes.clicar(q5.linearOpc8);
        Testes.clicar(q5.btnConcluir);
        AvaliacaoConcluirActivity concluir = proxima(q5, AvaliacaoConcluirActivity.class);
        // Counted before sending because earlier tests may already have recorded ratings for this
        // login; exactly one more is expected after the click.
        int enviadas = Testes.servidor().recebido("AvaliacaoMerenda", "0001234567891SP").size();
        Testes.clicar(concluir.btnConcluir);
        Testes.esperar(concluir::isFinishing);

        List<JsonElement> recebidas = Testes.servidor().recebido("AvaliacaoMerenda", "0001234567891SP");
        assertEquals(enviadas + 1, recebidas.size());
        JsonObject avaliacao = recebidas.get(recebidas.size() - 1).getAsJsonObject();
        assertEquals(2, avaliacao.get("Questao1").getAsInt());
        assertEquals(1, avaliacao.get("Questao2").getAsInt());
        assertEquals("[3]", avaliacao.get("Questao3").toString());
        assertEquals("[3,6]", avaliacao.get("Questao4").toString());
        assertEquals("[8]", avaliacao.get("Questao5").toString());
        assertEquals(MenuActivity.class.getName(), shadowOf(concluir).getNextStartedActivity().getComponent().getClassName());
        assertEquals(concluir.getString(R.string.avaliacao_obrigado), ShadowToast.getTextOfLatestToast());
    }
}
