/*
 * Lists the student's enrolments, one row per Turma, showing year, school and class name; tapping
 * a row opens the detail screen with that Turma's cd_turma. getView inflates a fresh row on every
 * call and binds the adapter's own fields to it with ButterKnife.
 */
package br.gov.sp.educacao.minhaescola.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.model.Turma;
import br.gov.sp.educacao.minhaescola.view.DetalheMatriculaActivity;

import butterknife.ButterKnife;

/**
 * One row per enrolment; tapping it opens DetalheMatriculaActivity. The bound fields point at the
 * row built last.
 */
public class HistoricoAdapter extends BaseAdapter {

    TextView txtAno;
    TextView txtEscola;
    TextView txtTurma;
    LinearLayout layout;

    private final List<Turma> turmas;
    private final Activity act;

    public HistoricoAdapter(List<Turma> turmas, Activity act) {
        this.turmas = turmas;
        this.act = act;
    }

    @Override
    public int getCount() {
        return turmas.size();
    }

    @Override
    public Object getItem(int position) {
        return turmas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the class code, not the position.
        return turmas.get(position).getCd_turma();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so each call inflates a new row; the shared fields are
        // rebound to it right away and must be filled before the next getView call.
        View linha = act.getLayoutInflater().inflate(R.layout.item_historico, parent, false);
        ButterKnife.bind(this, linha);
        Turma turma = turmas.get(position);
        txtAno.setText(String.valueOf(turma.getAno_letivo()));
        txtEscola.setText(turma.getNome_escola());
        txtTurma.setText(turma.getNome_turma());
        // turma is captured per row, so each listener opens its own class even though the view
        // fields are shared.
        layout.setOnClickListener(v -> act.startActivity(new Intent(act, DetalheMatriculaActivity.class)
                .putExtra("cd_turma", turma.getCd_turma())));
        return linha;
    }
}
