/*
 * Builds one text row per stored calendar day for the student passed in the "cd_aluno" extra and
 * shows the rows in a plain ListView. A missing extra queries student 0.
 */
package br.gov.sp.educacao.minhaescola.view;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.banco.CalendarioQueries;
import br.gov.sp.educacao.minhaescola.model.DiasEventos;

/**
 * The stored school calendar of the student ("cd_aluno"): each day with its event, whether it is
 * a school day, and the subject where there is one.
 */
public class CalendarioActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendario);

        ArrayList<String> linhas = new ArrayList<>();
        for (DiasEventos dia : new CalendarioQueries(this).getEventos(getIntent().getIntExtra("cd_aluno", 0))) {
            // For example, day 7, month 3 and bimester 1 give "7/3 (1º bimestre) - ", then the
            // event name. The description follows on a second line, and the school-day or
            // non-school-day text on a third.
            String linha = dia.getDia() + "/" + dia.getMes() + " (" + dia.getBimestre() + "º bimestre) - "
                    + dia.getNomeEvento() + "\n" + dia.getDescricaoEvento()
                    + "\n" + getString(dia.isLetivo() ? R.string.dia_letivo : R.string.dia_nao_letivo);
            if (!dia.getNomeDisciplina().isEmpty()) {
                linha += " - " + dia.getNomeDisciplina();
            }
            linhas.add(linha);
        }
        ((ListView) findViewById(R.id.calendario_lista))
                .setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, linhas));
    }
}
