/*
 * Logs in on the foreign-student screen with an RNE and password, waits for the menu to be
 * started, and checks that the logged-in student's name was stored locally. The menu is polled for
 * because it is not yet queued when the click returns.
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

@RunWith(RobolectricTestRunner.class)
public class LoginEstrangeiroActivityTest {

    @Test
    public void loginComRneAbreOMenu() {
        Testes.servidor();
        LoginEstrangeiroActivity login = Robolectric.setupActivity(LoginEstrangeiroActivity.class);
        login.editRNE.setText("V1234567");
        login.editSenha.setText("diego2024");
        login.findViewById(R.id.loginEstr_btnEntrar).performClick();

        Testes.esperar(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MenuActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Diego Fernández", new UsuarioQueries(login).getAluno().getNome());
    }
}
