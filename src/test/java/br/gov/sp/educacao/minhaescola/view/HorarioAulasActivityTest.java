/*
 * Tests the class timetable screen: after the adapter is set, picking a weekday in the dialog
 * refills the list with that day's classes, and the test checks the second class's time, subject
 * and class name.
 */
package br.gov.sp.educacao.minhaescola.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.Testes;

@RunWith(RobolectricTestRunner.class)
public class HorarioAulasActivityTest {

    @Test
    public void mostraAsAulasDoDiaEscolhido() {
        Testes.entrarComoAluna();
        HorarioAulasActivity horario = Robolectric.setupActivity(HorarioAulasActivity.class);
        Testes.esperar(() -> horario.listViewHorarios.getAdapter() != null);

        // Tapping the weekday text opens an AlertDialog with a list of days. Item 2, passed as
        // both position and id, selects Wednesday.
        horario.txtDiaSemana.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);

        assertEquals("Quarta-feira", horario.txtDiaSemana.getText().toString());
        // The list is refilled for the chosen day, which has two classes.
        assertEquals(2, horario.listViewHorarios.getAdapter().getCount());
        View segunda = horario.listViewHorarios.getAdapter().getView(1, null, horario.listViewHorarios);
        assertEquals("07:50 - 08:40", ((TextView) segunda.findViewById(R.id.horario_horaAula)).getText().toString());
        assertEquals("EDUCAÇÃO FÍSICA", ((TextView) segunda.findViewById(R.id.horario_nomeMateria)).getText().toString());
        assertEquals("2º ANO A", ((TextView) segunda.findViewById(R.id.horario_nomeTurma)).getText().toString());
    }
}
