/*
 * Tests the enrolment history screen. The list holds two enrolments, and the older one is in the
 * second row. Clicking that row starts DetalheMatriculaActivity, which the test builds from the
 * same intent to check the class, school, status, result, and start and end dates.
 */
package br.gov.sp.educacao.minhaescola.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.Testes;

@RunWith(RobolectricTestRunner.class)
public class HistoricoMatriculaActivityTest {

    @Test
    public void linhaMaisAntigaAbreSeuDetalhe() {
        Testes.entrarComoAluna();
        HistoricoMatriculaActivity historico = Robolectric.setupActivity(HistoricoMatriculaActivity.class);

        // No wait is needed here: after setup the adapter already holds both rows.
        assertEquals(2, historico.listaMatriculas.getAdapter().getCount());
        View antiga = historico.listaMatriculas.getAdapter().getView(1, null, historico.listaMatriculas);
        assertEquals("2023", ((TextView) antiga.findViewById(R.id.historico_item_txtAno)).getText().toString());
        // The click listener is on historico_item_layout inside the row, not on the list item
        // itself.
        antiga.findViewById(R.id.historico_item_layout).performClick();

        Intent intent = shadowOf(historico).getNextStartedActivity();
        // The detail screen gets the enrolment only through this intent's extras, so it is built
        // from the intent the history screen started.
        DetalheMatriculaActivity detalhe = Robolectric.buildActivity(DetalheMatriculaActivity.class, intent).setup().get();
        assertEquals("1º ANO A", detalhe.txtTurma.getText().toString());
        assertEquals("EE Dom Pedro II", detalhe.txtEscola.getText().toString());
        assertEquals("Transferido", detalhe.txtSituacao.getText().toString());
        assertEquals("Aprovado", detalhe.txtRendimento.getText().toString());
        assertEquals("06/02/2023", detalhe.txtDataInicio.getText().toString());
        assertEquals("21/12/2023", detalhe.txtDataFim.getText().toString());
    }
}
