/*
 * Tests the grades screen under Robolectric for three logins. Each test logs in through the Testes
 * helpers and then opens the activity with abrirNotas, which waits for the list adapter to be set.
 * A student sees the latest bimester, and clicking a row expands that subject's breakdown. A
 * guardian login with no grades gets the not-found toast and an empty list. An expired student
 * session gets the connection-failure toast.
 */
package br.gov.sp.educacao.minhaescola.notas;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.Testes;
import br.gov.sp.educacao.minhaescola.util.MyPreferences;

@RunWith(RobolectricTestRunner.class)
public class NotasActivityTest {

    /**
     * Robolectric.setupActivity only runs the lifecycle, and the list adapter is set later, so the
     * wait is needed. Without it, getAdapter() would still be null when the tests read it.
     */
    private NotasActivity abrirNotas() {
        NotasActivity notas = Robolectric.setupActivity(NotasActivity.class);
        Testes.esperar(() -> notas.lvNotas.getAdapter() != null);
        return notas;
    }

    /**
     * Passes null as the view to recycle, so each call asks the adapter for a fresh row view. The
     * first test keeps its row in a variable because it needs the same instance before and after
     * the click.
     */
    private View linha(NotasActivity notas, int posicao) {
        return notas.lvNotas.getAdapter().getView(posicao, null, notas.lvNotas);
    }

    @Test
    public void mostraOUltimoBimestreEALinhaAbreAComposicao() {
        Testes.entrarComoAluna();
        NotasActivity notas = abrirNotas();

        // After a student login, the screen opens on the latest bimester the fixture data has and
        // lists three subjects.
        assertEquals("2º bimestre", notas.txtbimestre.getText().toString());
        assertEquals(3, notas.lvNotas.getAdapter().getCount());
        View matematica = linha(notas, 0);
        assertEquals("MATEMÁTICA", ((TextView) matematica.findViewById(R.id.lvNotas_txt)).getText().toString());
        assertEquals("6.5", ((Button) matematica.findViewById(R.id.lvNotas_btn)).getText().toString());
        // The breakdown container starts collapsed. The click on nota_linearItem must expand this
        // same instance, which is why the row is kept rather than rebuilt.
        LinearLayout composicao = matematica.findViewById(R.id.notas_linearComposicao);
        assertEquals(View.GONE, composicao.getVisibility());
        matematica.findViewById(R.id.nota_linearItem).performClick();
        assertEquals(View.VISIBLE, composicao.getVisibility());
        // The first breakdown child is one assessment of the subject, with its own name and its
        // own grade button.
        assertEquals("prova bimestral", ((TextView) composicao.getChildAt(0).findViewById(R.id.composicaoNota_nome)).getText().toString());
        assertEquals("9.5", ((Button) composicao.getChildAt(0).findViewById(R.id.composicaoNota_nota)).getText().toString());
        // No grade yet (-1) shows "-".
        assertEquals("-", ((Button) linha(notas, 1).findViewById(R.id.lvNotas_btn)).getText().toString());
    }

    @Test
    public void alunoSemNotasVeDadosNaoEncontrados() {
        // A guardian login whose student has no grades. It checks the empty path, not a failure
        // path.
        Testes.entrar("123456789XSP", "carla2024", MyPreferences.PERFIL_RESPONSAVEL);
        NotasActivity notas = abrirNotas();

        // The adapter is still set on this path, but with zero rows, so abrirNotas returns instead
        // of waiting forever.
        assertEquals(notas.getString(R.string.dados_nao_encontrados), ShadowToast.getTextOfLatestToast());
        assertEquals(0, notas.lvNotas.getAdapter().getCount());
    }

    @Test
    public void falhaDaRequisicaoMostraAMensagem() throws Exception {
        Testes.entrarComoAluna();
        // The session is expired after login. The grades request then fails, and the screen shows
        // the connection message instead of the list.
        Testes.expirarSessaoDaAluna();

        NotasActivity notas = abrirNotas();

        assertEquals(notas.getString(R.string.falha_conexao), ShadowToast.getTextOfLatestToast());
    }
}
