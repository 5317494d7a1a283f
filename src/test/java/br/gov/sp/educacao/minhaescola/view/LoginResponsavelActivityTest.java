/*
 * Logs in as a guardian with RG, check digit and password. It checks that the menu opens, that the
 * guardian's login is stored with the guardian profile selected, and that the stored student is
 * the one linked to that guardian.
 */
package br.gov.sp.educacao.minhaescola.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.Testes;
import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.menu.MenuActivity;
import br.gov.sp.educacao.minhaescola.util.MyPreferences;

@RunWith(RobolectricTestRunner.class)
public class LoginResponsavelActivityTest {

    @Test
    public void loginDoResponsavelSelecionaOPerfil() {
        // Counted before logging in, since earlier tests may already have recorded selections for
        // this login; the test then expects exactly one more. The key 123456789XSP joins RG
        // 123456789, digit X and SP.
        int selecoes = Testes.servidor().recebido("SelecionarPerfil", "123456789XSP").size();
        LoginResponsavelActivity login = Robolectric.setupActivity(LoginResponsavelActivity.class);
        login.editRg.setText("123456789");
        login.editDigRg.setText("X");
        login.editSenha.setText("carla2024");
        login.findViewById(R.id.loginResp_btnEntrar).performClick();

        Testes.esperar(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MenuActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(selecoes + 1, Testes.servidor().recebido("SelecionarPerfil", "123456789XSP").size());
        UsuarioQueries queries = new UsuarioQueries(login);
        assertEquals("123456789XSP", queries.getResponsavel().getLogin());
        assertEquals("Bruno Lima Santos", queries.getAluno().getNome());
        assertEquals(MyPreferences.PERFIL_RESPONSAVEL, new MyPreferences(login).getPerfilSelecionado());
    }
}
