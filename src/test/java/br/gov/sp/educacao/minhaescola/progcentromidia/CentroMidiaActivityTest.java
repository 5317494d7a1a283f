/*
 * Tests the media-centre schedule screen, opened with student and class codes in its intent. The
 * setup waits until the subjects have been fetched and stored and the first day's list is filled.
 * escolherData opens the Caldroid dialog, feeds a date straight to its listener and waits for the
 * list again. cartoes then collects the lesson cards from that list. The tests check the disabled
 * dates, the date button label, each card's fields and the video tap, and the notice shown on an
 * empty day.
 */
package br.gov.sp.educacao.minhaescola.progcentromidia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.Testes;
import br.gov.sp.educacao.minhaescola.menu.DisciplinasDAO;
import hirondelle.date4j.DateTime;

@RunWith(RobolectricTestRunner.class)
public class CentroMidiaActivityTest {

    /**
     * Both fields are assigned in abrirComoAluna and shared by the helpers and tests. lista is the
     * container that escolherData waits on and that cartoes reads.
     */
    private CentroMidiaActivity centroMidia;
    private LinearLayout lista;

    @Before
    public void abrirComoAluna() {
        Testes.entrarComoAluna();
        Intent intent = new Intent(Testes.contexto(), CentroMidiaActivity.class)
                .putExtra("cd_aluno", 1001).putExtra("cd_turma", 7001);
        centroMidia = Robolectric.buildActivity(CentroMidiaActivity.class, intent).setup().get();
        lista = centroMidia.findViewById(R.id.programacao_lay_lista);
        // No subjects were stored: they are fetched first, then the day's programme loads.
        Testes.esperar(() -> lista.getChildCount() > 0);
        assertTrue(new DisciplinasDAO(centroMidia).temDisciplinaBanco(1001));
    }

    private CaldroidFragment escolherData(int ano, int mes, int dia) {
        centroMidia.findViewById(R.id.programacao_btn_calendario).performClick();
        // Idling the main looper lets the dialog fragment transaction commit. Without it,
        // findFragmentByTag would return null.
        shadowOf(Looper.getMainLooper()).idle();
        CaldroidFragment calendario = (CaldroidFragment) centroMidia.getSupportFragmentManager()
                .findFragmentByTag("CALDROID_DIALOG_FRAGMENT");
        Calendar data = Calendar.getInstance();
        data.set(ano, mes - 1, dia);
        // Calls the Caldroid listener directly with a null view, skipping a real tap on a calendar
        // cell.
        calendario.getCaldroidListener().onSelectDate(data.getTime(), null);
        Testes.esperar(() -> lista.getChildCount() > 0);
        return calendario;
    }

    /**
     * Keeps only ItemCronogramaView children. Other children, such as the notice TextView on an
     * empty day, are left out, so an empty result means no lesson cards.
     */
    private List<ItemCronogramaView> cartoes() {
        List<ItemCronogramaView> cartoes = new ArrayList<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            if (lista.getChildAt(i) instanceof ItemCronogramaView) {
                cartoes.add((ItemCronogramaView) lista.getChildAt(i));
            }
        }
        return cartoes;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void dataEscolhidaMostraOsCartoesDoDia() {
        CaldroidFragment calendario = escolherData(2026, 12, 16);

        // The test reads Caldroid's own data map to see which dates the screen disabled.
        List<DateTime> desativadas = (List<DateTime>) calendario.getCaldroidData().get(CaldroidFragment.DISABLE_DATES);
        assertFalse(desativadas.isEmpty());
        for (DateTime data : desativadas) {
            // In date4j numbering, 1 is Sunday and 7 is Saturday, so every disabled date must fall
            // on a weekend.
            assertTrue(data.getWeekDay() == 1 || data.getWeekDay() == 7);
        }
        // The calendar button shows the chosen date in day/month/year form.
        assertEquals("16/12/2026", ((Button) centroMidia.findViewById(R.id.programacao_btn_calendario)).getText().toString());
        List<ItemCronogramaView> cartoes = cartoes();
        assertEquals(2, cartoes.size());
        assertEquals("MATEMÁTICA", ((TextView) cartoes.get(0).findViewById(R.id.cronograma_disciplina)).getText().toString());
        assertEquals("Canal: CMSP EM / 2.3", ((TextView) cartoes.get(0).findViewById(R.id.cronograma_canal_tv)).getText().toString());

        // Tapping the first card's button starts CronogramaWebViewActivity with the lesson's video
        // address in the "link" extra.
        cartoes.get(0).findViewById(R.id.cronograma_item_btn).performClick();
        Intent video = shadowOf(centroMidia).getNextStartedActivity();
        assertEquals(CronogramaWebViewActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://video.example/aula/3", video.getStringExtra("link"));

        // The second lesson's entry carries no link at all.
        cartoes.get(1).findViewById(R.id.cronograma_item_btn).performClick();
        assertEquals("Não há vídeo para esta programação.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void diaSemProgramacaoMostraAviso() {
        // The chosen date is a Saturday with no programme. The list still gets a child, the
        // notice, so the wait in escolherData ends.
        escolherData(2026, 12, 19);

        assertTrue(cartoes().isEmpty());
        View aviso = lista.getChildAt(0);
        assertEquals("Não há programação disponível para esta data.", ((TextView) aviso).getText().toString());
    }
}
