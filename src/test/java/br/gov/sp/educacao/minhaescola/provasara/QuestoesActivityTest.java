/*
 * Drives a whole SARA exam through QuestoesActivity. The exam and its questions are preloaded with
 * the same requests the list screen uses. On each question the test checks that the pictures
 * decode, then picks an option and moves to the next one. It also reopens the activity once before
 * finishing. The fields hold the current activity and its views and are reassigned when it is
 * rebuilt, and the helpers work on whatever they point to. In the end, the test checks the single
 * submission the fake server received, the stored queue id, and the list now showing the exam as
 * unavailable.
 */
package br.gov.sp.educacao.minhaescola.provasara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.Testes;

@RunWith(RobolectricTestRunner.class)
public class QuestoesActivityTest {

    private QuestoesActivity questoes;
    private Button proximo;
    private LinearLayout questao;

    /** Picks the option with this code on the question shown (its card holds a CustomLayout). */
    private void escolher(int codigoAlternativa) {
        // Walks every child of the question layout. Only option cards are candidates: a ViewGroup
        // whose first child is a CustomLayout. Each card whose getLayoutId equals the code is
        // clicked. If no code matches, nothing is clicked.
        for (int i = 0; i < questao.getChildCount(); i++) {
            if (questao.getChildAt(i) instanceof ViewGroup
                    && ((ViewGroup) questao.getChildAt(i)).getChildAt(0) instanceof CustomLayout) {
                CustomLayout alternativa = (CustomLayout) ((ViewGroup) questao.getChildAt(i)).getChildAt(0);
                if (alternativa.getLayoutId() == codigoAlternativa) {
                    alternativa.performClick();
                }
            }
        }
    }

    /** The middle colour of a picture on the question shown, once its view has drawn and decoded it. */
    private int corDaImagem(SubsamplingScaleImageView imagem) {
        // SubsamplingScaleImageView decodes its image while it is drawn. So the view is drawn into
        // a throwaway 480x800 canvas again and again until isImageLoaded is true.
        Canvas tela = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        Testes.esperar(() -> {
            imagem.draw(tela);
            return imagem.isImageLoaded();
        });
        // The decoded image is read from the view's private "bitmap" field. Its centre pixel is
        // returned, for example (100, 50) for a 200x100 image.
        Bitmap decodificada = ReflectionHelpers.getField(imagem, "bitmap");
        return decodificada.getPixel(decodificada.getWidth() / 2, decodificada.getHeight() / 2);
    }

    private void esperarQuestao(int numero) {
        // A question counts as shown only when the next button is clickable again and the layout's
        // first child reads "Questão n". This catches both the end of loading and the switch to
        // the next question.
        Testes.esperar(() -> proximo.isClickable() && questao.getChildCount() > 0
                && ((TextView) questao.getChildAt(0)).getText().toString().equals("Questão " + numero));
    }

    @Test
    public void responderTudoEEncerrarEnviaAsRespostas() {
        Testes.entrarComoAluna();
        // As the exam list does before opening the exam: its exams, then its questions
        // (2 questions of 4 options each).
        new BuscarCodigosProvasSaraRequest().executeRequest(Testes.contexto());
        new BuscarQuestoesProvaSaraRequest().executeRequest(9001, Testes.contexto());
        // The number of ProvaSara messages already received, before the exam is finished. The
        // final check expects exactly one more.
        int enviadas = Testes.servidor().recebido("ProvaSara", "0001234567891SP").size();
        Intent intent = new Intent(Testes.contexto(), QuestoesActivity.class)
                .putExtra("ID", 9001).putExtra("NOME", "MATEMÁTICA").putExtra("nomeProva", "SARA 2º bimestre");
        questoes = Robolectric.buildActivity(QuestoesActivity.class, intent).setup().get();
        proximo = questoes.findViewById(R.id.btn_sara_proximo);
        questao = questoes.findViewById(R.id.layout_inside_scroll);

        esperarQuestao(1);
        // The statement's picture and option A's are drawn, each its own.
        int enunciado = corDaImagem((SubsamplingScaleImageView) questao.getChildAt(1));
        int alternativaA = corDaImagem((SubsamplingScaleImageView) ((ViewGroup) ((ViewGroup) questao.getChildAt(2)).getChildAt(0)).getChildAt(1));
        // A non-zero alpha shows the statement's picture really decoded. A different colour for
        // option A shows each view got its own picture.
        assertNotEquals(0, Color.alpha(enunciado));
        assertNotEquals(enunciado, alternativaA);
        // Option code 2 on question 1 (code 501). The submission must later carry
        // AlternativaSimbolo 2 for that question.
        escolher(2);
        proximo.performClick();
        esperarQuestao(2);
        // On the last of the two questions, the next button turns into the finish button.
        assertEquals(questoes.getString(R.string.finalizar), proximo.getText().toString());
        escolher(3);
        proximo.performClick();
        // Reopened before finishing, the exam shows its last, answered question again.
        questoes = Robolectric.buildActivity(QuestoesActivity.class, intent).setup().get();
        proximo = questoes.findViewById(R.id.btn_sara_proximo);
        questao = questoes.findViewById(R.id.layout_inside_scroll);
        esperarQuestao(2);
        assertEquals(questoes.getString(R.string.finalizar), proximo.getText().toString());
        proximo.performClick();

        // Pressing finish opens a confirmation popup, taken from the application shadow. Clicking
        // btn_next_popup_sara in it sends the answers.
        PopupWindow popup = shadowOf(questoes.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_next_popup_sara).performClick();

        List<JsonElement> recebidas = Testes.servidor().recebido("ProvaSara", "0001234567891SP");
        assertEquals(enviadas + 1, recebidas.size());
        JsonObject envio = recebidas.get(recebidas.size() - 1).getAsJsonObject();
        assertEquals(9001, envio.get("CodigoProva").getAsInt());
        // Answers sit under Provas[0].Respostas, in question order: question 501 with symbol 2,
        // then 502 with symbol 3, matching the two escolher calls.
        JsonArray respostas = envio.getAsJsonArray("Provas").get(0).getAsJsonObject().getAsJsonArray("Respostas");
        assertEquals(2, respostas.size());
        assertEquals(501, respostas.get(0).getAsJsonObject().get("CodigoQuestao").getAsInt());
        assertEquals(2, respostas.get(0).getAsJsonObject().get("AlternativaSimbolo").getAsInt());
        assertEquals(502, respostas.get(1).getAsJsonObject().get("CodigoQuestao").getAsInt());
        assertEquals(3, respostas.get(1).getAsJsonObject().get("AlternativaSimbolo").getAsInt());
        // After sending, the stored exam 9001 has a queue code (cd_fila) set.
        for (ProvaSara prova : new ProvaSaraBD(questoes).buscarProvas()) {
            if (prova.getCd_prova() == 9001) {
                assertNotNull(prova.getCd_fila());
            }
        }
        // The list now shows the sent exam as not answerable.
        ProvasSaraActivity provas = Robolectric.setupActivity(ProvasSaraActivity.class);
        ListView lista = provas.findViewById(R.id.provas_lista);
        Testes.esperar(() -> lista.getAdapter() != null);
        assertEquals("MATEMÁTICA - SARA 2º bimestre (indisponível)", lista.getAdapter().getItem(0));
    }
}
