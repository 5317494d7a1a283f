/*
 * Tests the calendar button on the main menu for three logins. abrirCalendarioPeloMenu clicks the
 * button, checks that the shadow overlay shows, then waits for it to hide once the fetch ends. A
 * student's events open CalendarioActivity with the student code, and the test builds that screen
 * from the same intent. A guardian with no events, and an expired session, each get only a toast
 * and no new screen.
 */
package br.gov.sp.educacao.minhaescola.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.Testes;
import br.gov.sp.educacao.minhaescola.menu.MenuActivity;
import br.gov.sp.educacao.minhaescola.util.MyPreferences;
import br.gov.sp.educacao.minhaescola.view.CalendarioActivity;

@RunWith(RobolectricTestRunner.class)
public class BuscarCalendarioAsyncTaskTest {

    private MenuActivity abrirCalendarioPeloMenu() {
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        menu.findViewById(R.id.menu_btnCalendario).performClick();
        // The overlay appears right after the click, while the events are being fetched. Its
        // return to GONE is the sign that the fetch ended, on any outcome.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_relative_sombra).getVisibility());
        Testes.esperar(() -> menu.findViewById(R.id.menu_relative_sombra).getVisibility() == View.GONE);
        return menu;
    }

    @Test
    public void calendarioDoMenuMostraOsEventos() {
        Testes.entrarComoAluna();
        MenuActivity menu = abrirCalendarioPeloMenu();

        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(1001, intent.getIntExtra("cd_aluno", 0));
        // The calendar screen is built from the intent the menu started, so it gets the same
        // extras.
        CalendarioActivity calendario = Robolectric.buildActivity(CalendarioActivity.class, intent).setup().get();
        ListView lista = calendario.findViewById(R.id.calendario_lista);
        assertEquals(3, lista.getAdapter().getCount());
        // Each row reads "day/month (bimester) - title", then the description, then the day type.
        // A school day also adds " - " and the subject, as item 2 shows.
        assertEquals("21/04 (1º bimestre) - Tiradentes\nFeriado nacional\nDia não letivo", lista.getAdapter().getItem(1));
        assertEquals("15/05 (2º bimestre) - Avaliação SARA\nProva de Matemática\nDia letivo - MATEMÁTICA",
                lista.getAdapter().getItem(2));
    }

    @Test
    public void turmaSemEventosAvisaQueEmBreve() {
        Testes.entrar("123456789XSP", "carla2024", MyPreferences.PERFIL_RESPONSAVEL);
        MenuActivity menu = abrirCalendarioPeloMenu();

        // No events for the guardian's class gives the "coming soon" toast, and no screen is
        // started.
        assertEquals("As informações sobre os eventos da escola estarão disponíveis em breve", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void falhaDeConexaoPedeParaTentarDeNovo() throws Exception {
        Testes.entrarComoAluna();
        // With the session expired, the fetch fails. The overlay still hides, and the user is
        // asked to check the connection.
        Testes.expirarSessaoDaAluna();
        MenuActivity menu = abrirCalendarioPeloMenu();

        assertEquals("Ops! Verifique sua conexão e tente novamente", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
