/*
 * Tests the re-enrolment questionnaire, opened the way the app does: the menu's re-enrolment
 * button, the unchanged form, then "Próximo". proximaTela answers the continuity question and
 * presses next, returning the started intent or null when nothing starts. ultimaRematricula reads
 * the last body the test server received for a login. The tests cover a guardian of a primary
 * pupil, whose send clears an untoggled full-time interest and stores a local code. They also
 * cover a failing school search that blocks next, the two destinations of next, and a guardian of
 * a secondary pupil confirming the itinerary the student sent earlier.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.ui.questionario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.Testes;
import br.gov.sp.educacao.minhaescola._refact.rematricula.ui.ficha.FichaActivity;
import br.gov.sp.educacao.minhaescola._refact.rematricula.ui.itinerario.ItinerarioActivity;
import br.gov.sp.educacao.minhaescola._refact.rematricula.ui.itinerarioconfirma.ItinerarioConfirmaActivity;
import br.gov.sp.educacao.minhaescola._refact.rematricula.ui.itinerarioescolha.ItinerarioEscolhaActivity;
import br.gov.sp.educacao.minhaescola._refact.rematricula.ui.itinerarioescolha.ItinerarioEscolhaActivityTest;
import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.menu.MenuActivity;
import br.gov.sp.educacao.minhaescola.util.MyPreferences;

@RunWith(RobolectricTestRunner.class)
public class QuestionarioActivityTest {

    /** Menu, then the form unchanged, then "Próximo": the questionnaire as the app opens it. */
    private QuestionarioActivity abrirQuestionario() {
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        menu.findViewById(R.id.menu_btnRematricula).performClick();
        Testes.esperar(() -> shadowOf(menu).peekNextStartedActivity() != null);
        FichaActivity ficha = Robolectric.buildActivity(FichaActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        // With no edits the form goes straight to the questionnaire; in FichaActivityTest the
        // edited form passes through the map first.
        ficha.findViewById(R.id.itinerarioc_btn_proximo).performClick();
        return Robolectric.buildActivity(QuestionarioActivity.class, shadowOf(ficha).getNextStartedActivity()).setup().get();
    }

    private Intent proximaTela(QuestionarioActivity questionario, int resposta) {
        questionario.findViewById(resposta).performClick();
        questionario.findViewById(R.id.questionario_btn_proximo).performClick();
        // Returns null when the click started no activity, which one test relies on.
        return shadowOf(questionario).getNextStartedActivity();
    }

    private JsonObject ultimaRematricula(String login) {
        List<JsonElement> enviadas = Testes.servidor().recebido("Rematricula", login);
        // Throws IndexOutOfBoundsException if nothing was received for the login.
        return enviadas.get(enviadas.size() - 1).getAsJsonObject();
    }

    @Test
    public void responsavelDoFundamentalEnviaEGuardaOCodigo() {
        Testes.entrar("123456789XSP", "carla2024", MyPreferences.PERFIL_RESPONSAVEL);
        QuestionarioActivity questionario = abrirQuestionario();
        // Counting earlier sends first lets the later check expect exactly one more, whatever
        // other tests sent for this login.
        int enviadas = Testes.servidor().recebido("Rematricula", "123456789XSP").size();

        questionario.findViewById(R.id.itinerario_opc_outro_sim).performClick();
        // 7th grade, 12 years old: the language-centre option is offered.
        assertEquals(View.VISIBLE, questionario.findViewById(R.id.questionario_check_cel).getVisibility());
        // The technical-course option stays hidden for this pupil.
        assertEquals(View.GONE, questionario.findViewById(R.id.questionario_check_novotec).getVisibility());
        // Full-time interest ticked, then "Não" and "Sim" again: it is no longer asked for nor sent.
        questionario.findViewById(R.id.questionario_check_integral).performClick();
        questionario.findViewById(R.id.itinerario_opc_outro_nao).performClick();
        questionario.findViewById(R.id.itinerario_opc_outro_sim).performClick();
        questionario.findViewById(R.id.questionario_btn_proximo).performClick();
        Testes.responderDialogo(DialogInterface.BUTTON_POSITIVE);
        // The positive answer confirms the send, and the next dialog is answered negatively, after
        // which the menu is expected to start.
        Testes.responderDialogo(DialogInterface.BUTTON_NEGATIVE);

        assertEquals(enviadas + 1, Testes.servidor().recebido("Rematricula", "123456789XSP").size());
        // False shows the full-time tick was cleared when the answer went to "Não", even though
        // "Sim" was chosen again.
        assertFalse(ultimaRematricula("123456789XSP").getAsJsonObject("enInteresseRematricula").get("inFl_InteresseTurnoIntegral").getAsBoolean());
        // A non-zero interest code in the local database shows the send's result was stored for
        // the pupil code queried.
        assertNotEquals(0, new UsuarioQueries(questionario).getRematricula(1002).getCd_interesse_rematricula());
        assertEquals(MenuActivity.class.getName(), shadowOf(questionario).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void escolasQueFalhamDeixamALinguaSemCurso() {
        Testes.entrar("123456789XSP", "carla2024", MyPreferences.PERFIL_RESPONSAVEL);
        QuestionarioActivity questionario = abrirQuestionario();
        questionario.findViewById(R.id.itinerario_opc_outro_sim).performClick();
        // The session ends on the server: the school search answers an error status.
        Testes.servidor().expirarTokens();
        questionario.findViewById(R.id.questionario_check_cel).performClick();
        // The course search runs while a dialog shows; waiting until the latest dialog closes
        // ensures the failed search has finished.
        Testes.esperar(() -> !ShadowDialog.getLatestDialog().isShowing());

        questionario.findViewById(R.id.questionario_btn_proximo).performClick();
        // The language box stays ticked with no course, so next is refused with this toast.
        assertEquals("É necessário escolher ao menos um curso ou remover a marcação de interesse no ensino de línguas.",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void proximoLevaAoItinerarioOuAosTermosConformeAResposta() {
        Testes.entrarComoAluna();
        // The answer "Sim" leads to the itinerary hub.
        assertEquals(ItinerarioActivity.class.getName(),
                proximaTela(abrirQuestionario(), R.id.itinerario_opc_outro_sim).getComponent().getClassName());

        QuestionarioActivity naoContinua = abrirQuestionario();
        // The answer "Não" starts nothing, and a dialog is shown instead.
        assertEquals(null, proximaTela(naoContinua, R.id.itinerario_opc_outro_nao));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void responsavelDoEnsinoMedioConfirmaAntesDeEnviar() {
        // The student chose "Matemática aplicada" at her own school.
        Testes.entrarComoAluna();
        // Clearing the stored itinerary makes the menu open the hub, so the send below starts from
        // a clean state.
        Testes.servidor().esquecer("Itinerario", "0001234567891SP");
        ItinerarioEscolhaActivity escolha = ItinerarioEscolhaActivityTest.abrirPeloHub(R.id.itinerario_btn_escolha, ItinerarioEscolhaActivity.class);
        ItinerarioEscolhaActivityTest.escolher(escolha, R.id.escolha_spn_aprofundamento, 0);
        ItinerarioEscolhaActivityTest.filtrarEEnviar(escolha, R.id.escolha_btn_filtrar, R.id.escolha_lista_escola);
        shadowOf(escolha).getNextStartedActivity(); // back to the menu

        // The second login is a guardian, and the confirmation screen is expected to show the
        // itinerary sent under the student's login.
        Testes.entrar("987654321XSP", "rosa2024", MyPreferences.PERFIL_RESPONSAVEL);
        QuestionarioActivity questionario = abrirQuestionario();
        // With an itinerary already sent, "Sim" leads to the confirmation screen rather than the
        // hub.
        Intent confirmacao = proximaTela(questionario, R.id.itinerario_opc_outro_sim);
        assertEquals(ItinerarioConfirmaActivity.class.getName(), confirmacao.getComponent().getClassName());
        int enviadas = Testes.servidor().recebido("Rematricula", "987654321XSP").size();

        ItinerarioConfirmaActivity confirma = Robolectric.buildActivity(ItinerarioConfirmaActivity.class, confirmacao).setup().get();
        TextView escola = confirma.findViewById(R.id.itinerarioc_txt_escola);
        // The school name loads asynchronously, so the assertions wait until the text is
        // non-empty.
        Testes.esperar(() -> escola.getText().length() > 0);
        assertEquals("EE Professora Maria Aparecida", escola.getText().toString());
        assertEquals("Matemática aplicada", ItinerarioEscolhaActivityTest.textoDaPrimeiraLinha(confirma,
                R.id.itinerarioc_lista, R.id.item_itinerario_consulta_txt_aprofundamento));
        confirma.findViewById(R.id.itinerarioc_btn_proximo).performClick();
        Testes.responderDialogo(DialogInterface.BUTTON_POSITIVE);
        Testes.responderDialogo(DialogInterface.BUTTON_NEGATIVE);

        assertEquals(enviadas + 1, Testes.servidor().recebido("Rematricula", "987654321XSP").size());
        // After the send, the stored re-enrolment for the queried pupil code records interest in
        // continuing.
        assertTrue(new UsuarioQueries(confirma).getRematricula(1001).isInteresse_continuidade());
    }
}
