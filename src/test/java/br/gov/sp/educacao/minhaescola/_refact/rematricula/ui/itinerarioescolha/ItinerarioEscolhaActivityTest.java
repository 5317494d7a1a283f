/*
 * Tests the itinerary flow, whose static helpers QuestionarioActivityTest also reuses. The helpers
 * open the menu's itinerary entry, drive the hub into a chosen screen, pick spinner positions,
 * filter and send, and read the last body the test server received. The @Before step logs in and
 * removes any stored itinerary for the student, so the menu opens the hub rather than the
 * consultation. The tests check the JSON sent to the server, the return to the menu and the
 * consultation screen that follows. They also check the warnings for deepenings with no schools
 * and for a missing selection.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.ui.itinerarioescolha;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.Testes;
import br.gov.sp.educacao.minhaescola._refact.rematricula.ui.itinerario.ItinerarioActivity;
import br.gov.sp.educacao.minhaescola._refact.rematricula.ui.itinerarioconsulta.ItinerarioConsultaActivity;
import br.gov.sp.educacao.minhaescola._refact.rematricula.ui.itinerariooutro.ItinerarioOutroActivity;
import br.gov.sp.educacao.minhaescola.menu.MenuActivity;

@RunWith(RobolectricTestRunner.class)
public class ItinerarioEscolhaActivityTest {

    @Before
    public void entrarSemItinerarioEnviado() {
        Testes.entrarComoAluna();
        // Test order is not fixed, so an itinerary sent by another test could otherwise make the
        // menu skip the hub.
        Testes.servidor().esquecer("Itinerario", "0001234567891SP");
    }

    /** The menu's itinerary entry: the hub until one is sent, then what was sent. */
    static Intent entradaDoMenu() {
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        menu.findViewById(R.id.menu_btnItinerario).performClick();
        // The condition uses peek, which leaves the intent queued for getNextStartedActivity on
        // the next line.
        Testes.esperar(() -> shadowOf(menu).peekNextStartedActivity() != null);
        return shadowOf(menu).getNextStartedActivity();
    }

    public static <T extends Activity> T abrirPeloHub(int botao, Class<T> tela) {
        // Each call builds a fresh menu and hub, so it depends on the login done beforehand.
        ItinerarioActivity hub = Robolectric.buildActivity(ItinerarioActivity.class, entradaDoMenu()).setup().get();
        hub.findViewById(botao).performClick();
        return Robolectric.buildActivity(tela, shadowOf(hub).getNextStartedActivity()).setup().get();
    }

    public static void escolher(Activity tela, int spinner, int posicao) {
        Spinner opcoes = tela.findViewById(spinner);
        // Spinner contents arrive after loading; waiting for more items than the position avoids
        // selecting a row that does not exist yet, so position 3 needs at least four items.
        Testes.esperar(() -> opcoes.getAdapter() != null && opcoes.getAdapter().getCount() > posicao);
        opcoes.setSelection(posicao);
        // The second wait confirms the selection has registered before a dependent spinner or the
        // filter button is used.
        Testes.esperar(() -> opcoes.getSelectedItemPosition() == posicao);
    }

    /** Filters, picks the first school, confirms, and answers the success message. */
    public static void filtrarEEnviar(Activity tela, int filtrar, int lista) {
        tela.findViewById(filtrar).performClick();
        ListView escolas = tela.findViewById(lista);
        // The school list fills asynchronously after the filter click, so row 0 is clicked only
        // once the list has a row.
        Testes.esperar(() -> escolas.getAdapter() != null && escolas.getAdapter().getCount() > 0);
        escolas.performItemClick(null, 0, 0);
        Testes.responderDialogo(DialogInterface.BUTTON_POSITIVE);
        // The first positive answer confirms the chosen school and the second closes the success
        // message, after which the screen returns to the menu.
        Testes.responderDialogo(DialogInterface.BUTTON_POSITIVE);
    }

    static JsonObject ultimoEnviado() {
        List<JsonElement> enviados = Testes.servidor().recebido("Itinerario", "0001234567891SP");
        // The last received body is the most recent send; with nothing received, get(-1) throws
        // IndexOutOfBoundsException.
        return enviados.get(enviados.size() - 1).getAsJsonObject();
    }

    private String texto(Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    /** A text of a list's first row. */
    public static String textoDaPrimeiraLinha(Activity tela, int lista, int id) {
        ListView linhas = tela.findViewById(lista);
        // Row 0 is built straight from the adapter, with a null convertView so a new view is
        // inflated, instead of relying on the ListView's laid-out children.
        return ((TextView) linhas.getAdapter().getView(0, null, linhas).findViewById(id)).getText().toString();
    }

    @Test
    public void escolhaEnviadaApareceNaConsulta() {
        ItinerarioEscolhaActivity escolha = abrirPeloHub(R.id.itinerario_btn_escolha, ItinerarioEscolhaActivity.class);
        escolher(escolha, R.id.escolha_spn_tipo_aprofundamento, 0);
        escolher(escolha, R.id.escolha_spn_tipo_area_conhecimento, 0);
        escolher(escolha, R.id.escolha_spn_aprofundamento, 0);
        filtrarEEnviar(escolha, R.id.escolha_btn_filtrar, R.id.escolha_lista_escola);

        assertEquals(35001, ultimoEnviado().get("CodigoEscola").getAsInt());
        assertEquals(11, ultimoEnviado().getAsJsonArray("Itinerarios").get(0).getAsJsonObject().get("CodigoAprofundamentoCurricular").getAsInt());
        // After the send the screen starts the menu, which the assertion reads from the started
        // intent.
        assertEquals(MenuActivity.class.getName(), shadowOf(escolha).getNextStartedActivity().getComponent().getClassName());

        // Now that something was sent, the same menu entry is expected to lead to the consultation
        // instead of the hub.
        Intent consulta = entradaDoMenu();
        assertEquals(ItinerarioConsultaActivity.class.getName(), consulta.getComponent().getClassName());
        ItinerarioConsultaActivity enviado = Robolectric.buildActivity(ItinerarioConsultaActivity.class, consulta).setup().get();
        // The school name is loaded asynchronously, so the assertions wait until the text is
        // non-empty.
        Testes.esperar(() -> texto(enviado, R.id.iti_consulta_txt_escola).length() > 0);
        assertEquals("EE Professora Maria Aparecida", texto(enviado, R.id.iti_consulta_txt_escola));
        // With only the own school's itinerary chosen, the section for another school stays
        // hidden.
        assertEquals(View.GONE, enviado.findViewById(R.id.iti_consulta_layout_outro).getVisibility());
        enviado.findViewById(R.id.iti_consulta_btn_editar).performClick();
        assertEquals(ItinerarioActivity.class.getName(), shadowOf(enviado).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void outroEnviaParaOutraEscola() {
        ItinerarioOutroActivity outro = abrirPeloHub(R.id.itinerario_btn_outro, ItinerarioOutroActivity.class);
        // No school offers "Robótica" (the server answers 204).
        escolher(outro, R.id.itinerariooutro_spn_aprofundamento, 3);
        outro.findViewById(R.id.itinerariooutro_btn_filtrar).performClick();
        // The assertion passes only once the toast about no nearby schools has shown.
        Testes.esperar(() -> "Não foi encontrado escolas próximas com o aprofundamento curricular escolhido.".equals(ShadowToast.getTextOfLatestToast()));
        // Only EE Dom Pedro II offers "Comunicação e mídias".
        escolher(outro, R.id.itinerariooutro_spn_aprofundamento, 2);
        filtrarEEnviar(outro, R.id.itinerariooutro_btn_filtrar, R.id.itinerariooutro_lista_escola);

        // The expected school code differs from the previous test, so the send came from the
        // second filter and not the empty one.
        assertEquals(35002, ultimoEnviado().get("CodigoEscola").getAsInt());
        assertEquals(21, ultimoEnviado().getAsJsonArray("Itinerarios").get(0).getAsJsonObject().get("CodigoAprofundamentoCurricular").getAsInt());
        assertEquals(MenuActivity.class.getName(), shadowOf(outro).getNextStartedActivity().getComponent().getClassName());

        // The consultation shows the own school (nothing chosen there) and the other one, with the deepening's area.
        ItinerarioConsultaActivity enviado = Robolectric.buildActivity(ItinerarioConsultaActivity.class, entradaDoMenu()).setup().get();
        // The wait is on the other school's field, and both school names are then asserted without
        // waiting again.
        Testes.esperar(() -> texto(enviado, R.id.iti_consulta_txt_escola_outro).length() > 0);
        assertEquals("EE Professora Maria Aparecida", texto(enviado, R.id.iti_consulta_txt_escola));
        assertEquals("EE Dom Pedro II", texto(enviado, R.id.iti_consulta_txt_escola_outro));
        assertEquals("Área do Conhecimento: Linguagens e suas Tecnologias", textoDaPrimeiraLinha(enviado,
                R.id.iti_consulta_lv_itinerarios_outro, R.id.item_itinerario_escola_txt_conhecimento));
    }

    @Test
    public void semAprofundamentoOuSemEscolaAvisa() {
        ItinerarioEscolhaActivity escolha = abrirPeloHub(R.id.itinerario_btn_escolha, ItinerarioEscolhaActivity.class);
        escolher(escolha, R.id.escolha_spn_aprofundamento, 0);
        escolha.findViewById(R.id.escolha_btn_filtrar).performClick();
        // A successful filter makes the school layout visible; the steps below check what hides it
        // again.
        Testes.esperar(() -> escolha.findViewById(R.id.escolha_layout_escolas).getVisibility() == View.VISIBLE);
        // Another deepening: the schools found for the first are no longer offered.
        escolher(escolha, R.id.escolha_spn_aprofundamento, 1);
        // No wait is needed here: changing the deepening hides the earlier result list
        // immediately.
        assertEquals(View.GONE, escolha.findViewById(R.id.escolha_layout_escolas).getVisibility());
        // Another type, with no deepening: the earlier deepening is dropped.
        escolher(escolha, R.id.escolha_spn_tipo_aprofundamento, 1);
        Testes.esperar(() -> "Não foi encontrado Aprofundamentos para essa Área de Conhecimento;".equals(ShadowToast.getTextOfLatestToast()));
        escolha.findViewById(R.id.escolha_btn_filtrar).performClick();
        // The validation toast is read right after the click, so the missing-selection check
        // happens without waiting for a server answer.
        assertEquals("É necessário selecionar uma opção de Aprofundamento Curricular!", ShadowToast.getTextOfLatestToast());

        escolher(escolha, R.id.escolha_spn_tipo_aprofundamento, 0);
        escolher(escolha, R.id.escolha_spn_aprofundamento, 2);
        escolha.findViewById(R.id.escolha_btn_filtrar).performClick();
        // Position 2 under the first type has no schools nearby, so the layout stays hidden after
        // filtering.
        Testes.esperar(() -> "Não foi encontrado escolas próximas com o aprofundamento curricular escolhido.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, escolha.findViewById(R.id.escolha_layout_escolas).getVisibility());
    }
}
