/*
 * Clicking the guardian button on the profile-selection screen must store the guardian profile in
 * MyPreferences and start the guardian login screen. Both checks run right after the single click
 * with no waiting, so both effects must happen within it.
 */
package br.gov.sp.educacao.minhaescola.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.util.MyPreferences;

@RunWith(RobolectricTestRunner.class)
public class SelecaoPerfilActivityTest {

    @Test
    public void responsavelGuardaOPerfilEAbreOSeuLogin() {
        SelecaoPerfilActivity selecao = Robolectric.setupActivity(SelecaoPerfilActivity.class);

        selecao.findViewById(R.id.selecao_btnResponsavel).performClick();

        assertEquals(MyPreferences.PERFIL_RESPONSAVEL, new MyPreferences(selecao).getPerfilSelecionado());
        assertEquals(LoginResponsavelActivity.class.getName(),
                shadowOf(selecao).getNextStartedActivity().getComponent().getClassName());
    }
}
