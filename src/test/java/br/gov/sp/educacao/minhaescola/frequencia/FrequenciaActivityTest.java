/*
 * Checks the attendance screen, reading its list and bimester label fields directly. The test
 * waits for the adapter, checks the rows for the bimester shown first, then picks the first
 * bimester in the chooser dialog and rechecks.
 */
package br.gov.sp.educacao.minhaescola.frequencia;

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
public class FrequenciaActivityTest {

    private String texto(View linha, int id) {
        return ((TextView) linha.findViewById(id)).getText().toString();
    }

    @Test
    public void mostraAsFaltasDoUltimoBimestreEDeOutro() {
        Testes.entrarComoAluna();
        FrequenciaActivity frequencia = Robolectric.setupActivity(FrequenciaActivity.class);
        // The list is filled asynchronously, so rows are read only once an adapter is set.
        Testes.esperar(() -> frequencia.lvFrequencia.getAdapter() != null);

        assertEquals("2º bimestre", frequencia.txtBimestre.getText().toString());
        // Rows are built straight from the adapter with a null convertView rather than from
        // laid-out children.
        View matematica = frequencia.lvFrequencia.getAdapter().getView(0, null, frequencia.lvFrequencia);
        assertEquals("MATEMÁTICA", texto(matematica, R.id.item_frequencia_disciplina));
        assertEquals("4", texto(matematica, R.id.item_frequencia_faltas));
        assertEquals("1", texto(matematica, R.id.item_frequencia_ausencias));
        assertEquals("87%", texto(matematica, R.id.item_frequencia_porcentagem));
        View portugues = frequencia.lvFrequencia.getAdapter().getView(1, null, frequencia.lvFrequencia);
        // This subject's absences show as a dash instead of a number.
        assertEquals("-", texto(portugues, R.id.item_frequencia_faltas));

        frequencia.txtBimestre.performClick();
        AlertDialog escolha = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 0 of the chooser is the first bimester, as the next assertion confirms.
        escolha.getListView().performItemClick(null, 0, 0);

        assertEquals("1º bimestre", frequencia.txtBimestre.getText().toString());
        View primeiro = frequencia.lvFrequencia.getAdapter().getView(0, null, frequencia.lvFrequencia);
        assertEquals("2", texto(primeiro, R.id.item_frequencia_faltas));
    }
}
