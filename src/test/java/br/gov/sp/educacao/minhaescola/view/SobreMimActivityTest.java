/*
 * Opens the about-me screen, first logged in as a student and then as a guardian. The student sees
 * her own name, RA, active class, address, e-mail and phone, with both guardian sections hidden,
 * and tapping the photo starts the card-photo upload screen. The guardian sees the linked
 * student's name plus the guardian's own e-mail and first phone.
 */
package br.gov.sp.educacao.minhaescola.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.gov.sp.educacao.minhaescola.Testes;
import br.gov.sp.educacao.minhaescola._refact.ui.carteirinha.EnvioFotoCarteirinhaActivity;
import br.gov.sp.educacao.minhaescola.util.MyPreferences;

@RunWith(RobolectricTestRunner.class)
public class SobreMimActivityTest {

    @Test
    public void alunaVeSeusDadosSemOsDoResponsavelEAFotoAbreOEnvio() {
        Testes.entrarComoAluna();
        SobreMimActivity sobre = Robolectric.setupActivity(SobreMimActivity.class);

        assertEquals("Ana Beatriz Souza", sobre.txtNome.getText().toString());
        // The RA is shown as number, dash, check digit, slash and state: 000123456789, 1 and SP
        // give 000123456789-1/SP.
        assertEquals("000123456789-1/SP", sobre.txtRA.getText().toString());
        assertEquals("2º ANO A", sobre.txtTurmaAtual.getText().toString());
        assertEquals("Rua Barão de Jaguara, 455", sobre.txtEndereco.getText().toString());
        assertEquals("ana.souza@example.com", sobre.txtEmail.getText().toString());
        assertEquals("(19) 991234567", sobre.lvTelefoneAluno.getAdapter().getItem(0));
        assertEquals(View.GONE, sobre.layout_emailResponsavel.getVisibility());
        assertEquals(View.GONE, sobre.layout_telefonesResponsavel.getVisibility());

        Testes.clicar(sobre.imgFotoAluno);
        assertEquals(EnvioFotoCarteirinhaActivity.class.getName(),
                shadowOf(sobre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void responsavelVeSeuEmailETelefones() {
        // Logs in with the guardian's RG-based login and the guardian profile, so the screen takes
        // the guardian branch.
        Testes.entrar("123456789XSP", "carla2024", MyPreferences.PERFIL_RESPONSAVEL);
        SobreMimActivity sobre = Robolectric.setupActivity(SobreMimActivity.class);

        assertEquals("Bruno Lima Santos", sobre.txtNome.getText().toString());
        assertEquals(View.VISIBLE, sobre.layout_emailResponsavel.getVisibility());
        assertEquals("carla.santos@example.com", sobre.txtEmailResponsavel.getText().toString());
        assertEquals("(19) 988887777", sobre.lvTelefoneResp.getAdapter().getItem(0));
    }
}
