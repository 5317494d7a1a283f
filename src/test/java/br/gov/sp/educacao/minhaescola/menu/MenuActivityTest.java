/*
 * Checks that the menu shows the logged-in pupil's name and class, read from its name and class
 * text fields after a full activity setup.
 */
package br.gov.sp.educacao.minhaescola.menu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.gov.sp.educacao.minhaescola.Testes;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Test
    public void menuMostraONomeEATurma() {
        Testes.entrarComoAluna();

        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);

        assertEquals("Ana Beatriz Souza", menu.txtNomeAluno.getText().toString());
        assertEquals("2º ANO A", menu.txtNomeTurma.getText().toString());
    }
}
