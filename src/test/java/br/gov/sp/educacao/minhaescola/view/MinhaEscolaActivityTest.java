/*
 * With a student already logged in by Testes.entrarComoAluna(), opens the school screen and checks
 * the active class's school: its name, address, phone, director and e-mail. It also checks that
 * the back button finishes the activity.
 */
package br.gov.sp.educacao.minhaescola.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.gov.sp.educacao.minhaescola.Testes;

@RunWith(RobolectricTestRunner.class)
public class MinhaEscolaActivityTest {

    @Test
    public void mostraAEscolaDaTurmaAtivaEVolta() {
        Testes.entrarComoAluna();
        MinhaEscolaActivity escola = Robolectric.setupActivity(MinhaEscolaActivity.class);

        assertEquals("EE Professora Maria Aparecida", escola.txtNome.getText().toString());
        assertEquals("Rua das Flores, 100 - Centro, Campinas - SP", escola.txtEndereco.getText().toString());
        assertEquals("(19) 3232-1000", escola.txtTelefone.getText().toString());
        assertEquals("Roberto Almeida", escola.txtDiretor.getText().toString());
        assertEquals("e035001@educacao.sp.gov.br", escola.txtEmail.getText().toString());
        Testes.clicar(escola.btnVoltar);
        assertTrue(escola.isFinishing());
    }
}
