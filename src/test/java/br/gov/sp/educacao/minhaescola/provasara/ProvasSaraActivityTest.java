/*
 * Tests the SARA exam list screen. abrirLista opens the activity and waits until the ListView has
 * an adapter. For a student, an unavailable exam only shows a toast when tapped. The available one
 * has its questions fetched and stored, a log entry sent, and QuestoesActivity started with its id
 * and names. A guardian with no exams sees the empty-list message instead.
 */
package br.gov.sp.educacao.minhaescola.provasara;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.Testes;
import br.gov.sp.educacao.minhaescola.util.MyPreferences;

@RunWith(RobolectricTestRunner.class)
public class ProvasSaraActivityTest {

    private ProvasSaraActivity abrirLista() {
        ProvasSaraActivity provas = Robolectric.setupActivity(ProvasSaraActivity.class);
        Testes.esperar(() -> ((android.widget.ListView) provas.findViewById(R.id.provas_lista)).getAdapter() != null);
        return provas;
    }

    @Test
    public void listaAsProvasEAbreAQueSePodeResponder() {
        Testes.entrarComoAluna();
        // The fake server is told to esquecer the student's ProvaSara record before the list
        // opens.
        Testes.servidor().esquecer("ProvaSara", "0001234567891SP");
        ProvasSaraActivity provas = abrirLista();
        android.widget.ListView lista = provas.findViewById(R.id.provas_lista);

        assertEquals(2, lista.getAdapter().getCount());
        // Unavailable exams are listed as "subject - exam name (indisponível)". Here it is the
        // second row.
        assertEquals("LÍNGUA PORTUGUESA - SARA 1º bimestre (indisponível)", lista.getAdapter().getItem(1));
        // performItemClick passes a null view and id 0. Only the position matters to the list's
        // click handling.
        lista.performItemClick(null, 1, 0);
        assertEquals(provas.getString(R.string.prova_nao_pode_ser_respondida), ShadowToast.getTextOfLatestToast());

        lista.performItemClick(null, 0, 0);
        // The wait uses peek so the started intent stays queued. getNextStartedActivity then takes
        // it off the queue.
        Testes.esperar(() -> shadowOf(provas).peekNextStartedActivity() != null);
        Intent questoes = shadowOf(provas).getNextStartedActivity();
        assertEquals(QuestoesActivity.class.getName(), questoes.getComponent().getClassName());
        assertEquals(9001, questoes.getIntExtra("ID", 0));
        assertEquals("MATEMÁTICA", questoes.getStringExtra("NOME"));
        assertEquals("SARA 2º bimestre", questoes.getStringExtra("nomeProva"));
        // Opening the exam stores its two questions in the local ProvaSaraBD before the activity
        // starts.
        assertEquals(2, new ProvaSaraBD(provas).buscarQuestoesProva(9001).size());
        List<?> logs = Testes.servidor().recebido("SaraLog", "0001234567891SP");
        // The last SaraLog message the fake server received for this student has Comando "entrou".
        // That marks the student entering the exam.
        assertEquals("entrou", ((JsonObject) logs.get(logs.size() - 1)).get("Comando").getAsString());
    }

    @Test
    public void alunoSemProvasVeAMensagem() {
        // A guardian login with no exams. The list still gets an adapter, so abrirLista returns,
        // and the message view holds the sem_provas text.
        Testes.entrar("123456789XSP", "carla2024", MyPreferences.PERFIL_RESPONSAVEL);
        ProvasSaraActivity provas = abrirLista();

        assertEquals(provas.getString(R.string.sem_provas),
                ((TextView) provas.findViewById(R.id.provas_txtMensagem)).getText().toString());
    }
}
