/*
 * Drives the student login screen: each test fills RA, check digit and password through entrar and
 * clicks the enter button. A correct login must open the menu and leave the profile, active class,
 * address and contacts readable through the local query classes. An empty password must stop at a
 * toast, with no dialog and no stored token. A wrong password must show the refusal in a dialog
 * and start nothing.
 */
package br.gov.sp.educacao.minhaescola.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.Testes;
import br.gov.sp.educacao.minhaescola.banco.TurmaQueries;
import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.menu.MenuActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginAlunoActivityTest {

    /**
     * A new activity for each test, since JUnit makes a fresh instance for every test method;
     * setupActivity takes it through create, start and resume.
     */
    private final LoginAlunoActivity login = Robolectric.setupActivity(LoginAlunoActivity.class);

    private void entrar(String ra, String digito, String senha) {
        login.editRa.setText(ra);
        login.editDigRa.setText(digito);
        login.editSenha.setText(senha);
        login.findViewById(R.id.loginAluno_btnEntrar).performClick();
    }

    @Test
    public void loginGuardaOPerfilEAbreOMenu() {
        Testes.servidor();
        entrar("000123456789", "1", "ana2024");
        assertTrue(login.editDigRa.hasFocus());

        Testes.esperar(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MenuActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        UsuarioQueries queries = new UsuarioQueries(login);
        assertEquals("Ana Beatriz Souza", queries.getAluno().getNome());
        // The stored login joins RA, check digit and state: 000123456789, 1 and SP give
        // 0001234567891SP.
        assertEquals("0001234567891SP", queries.getAluno().getLogin());
        assertEquals("2º ANO A", new TurmaQueries(login).getTurmaAtiva(1001).getNome_turma());
        assertEquals("Campinas", queries.getEndereco(1001).getCidade());
        assertEquals(2, queries.getContatosAluno(1001).size());
    }

    @Test
    public void campoVazioNaoEnviaNada() {
        entrar("000123456789", "1", "");

        assertEquals(login.getString(R.string.login_campos_vazios), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(new UsuarioQueries(login).getToken());
    }

    @Test
    public void senhaErradaMostraARecusa() {
        Testes.servidor();
        entrar("000123456789", "1", "errada");

        assertEquals("Usuário ou senha inválidos.", Testes.mensagemDoDialogo());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
