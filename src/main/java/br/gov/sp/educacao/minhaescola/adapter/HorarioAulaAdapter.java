/*
 * Lists one day's classes from JSON objects. Each row shows the class's Horario and Disciplina,
 * the school and class name of the single Turma passed to the constructor, and a period icon.
 * getView inflates a new row on every call and binds the adapter's fields to it.
 */
package br.gov.sp.educacao.minhaescola.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.List;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.model.Turma;

import butterknife.ButterKnife;

/**
 * One row per class of the day: time, subject, school, class and an icon of the period (night or
 * day). The bound fields point at the row built last.
 */
public class HorarioAulaAdapter extends BaseAdapter {

    TextView txtHorario;
    TextView txtMateria;
    TextView txtEscola;
    TextView txtTurma;
    ImageView imgAula;

    private final List<JSONObject> aulas;
    private final Turma turma;
    private final Activity act;

    public HorarioAulaAdapter(List<JSONObject> aulas, Turma turma, Activity act) {
        this.aulas = aulas;
        this.turma = turma;
        this.act = act;
    }

    @Override
    public int getCount() {
        return aulas.size();
    }

    @Override
    public Object getItem(int position) {
        return aulas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View linha = act.getLayoutInflater().inflate(R.layout.item_horario_aula, parent, false);
        ButterKnife.bind(this, linha);
        JSONObject aula = aulas.get(position);
        // optString yields empty text rather than null for a missing key, so the row shows blank
        // text instead of failing.
        txtHorario.setText(aula.optString("Horario"));
        txtMateria.setText(aula.optString("Disciplina"));
        txtEscola.setText(turma.getNome_escola());
        txtTurma.setText(turma.getNome_turma());
        // Only an exact upper-case NOTURNO shows the night icon; any other value, including a
        // missing key, shows the day icon.
        imgAula.setImageResource("NOTURNO".equals(aula.optString("Periodo"))
                ? R.drawable.ic_periodo_noturno : R.drawable.ic_periodo_diurno);
        return linha;
    }
}
