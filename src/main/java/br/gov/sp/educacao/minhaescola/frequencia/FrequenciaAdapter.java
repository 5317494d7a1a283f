/*
 * Feeds a ListView with one row per Frequencia entry, showing the subject, absences, compensated
 * absences and attendance percentage. getView inflates a row and binds this adapter's four public
 * TextView fields to it with ButterKnife, then fills them. The fields therefore always refer to
 * the most recently built row.
 */
package br.gov.sp.educacao.minhaescola.frequencia;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.gov.sp.educacao.minhaescola.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class FrequenciaAdapter extends BaseAdapter {
	@BindView(R.id.item_frequencia_disciplina)
	public TextView txtDisciplina;
	@BindView(R.id.item_frequencia_faltas)
	public TextView txtFaltas;
	@BindView(R.id.item_frequencia_ausencias)
	public TextView txtAusencias;
	@BindView(R.id.item_frequencia_porcentagem)
	public TextView txtPorcentagem;

	private final List<Frequencia> bimestreFrequencias;

	private final Activity act;

	public FrequenciaAdapter(final List<Frequencia> bimestreFrequencia, final Activity act) {
		this.bimestreFrequencias = bimestreFrequencia;
		this.act= act;
	}

	@Override
	public int getCount() {
		return bimestreFrequencias.size();
	}

	@Override
	public Object getItem(int position) {
		return bimestreFrequencias.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so the list has no distinct ids to work with.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = act.getLayoutInflater();

		// The recycled convertView is ignored, and a fresh row is inflated on every call.
		convertView = inflater.inflate(R.layout.item_frequencia, parent, false);

		Frequencia frequencia = bimestreFrequencias.get(position);
		ButterKnife.bind(this, convertView);
		txtDisciplina.setText(frequencia.getNome_disciplina());
		// Dashes replace the counts only when both values are -1. If only one is -1, both numbers
		// are shown as they are.
		if(String.valueOf(frequencia.getFalta()).equals("-1") && String.valueOf(frequencia.getAusencia_compensada()).equals("-1")) {
			txtFaltas.setText("-");
			txtAusencias.setText("-");
		} else {
			txtFaltas.setText((String.valueOf(frequencia.getFalta())));
			txtAusencias.setText(String.valueOf(frequencia.getAusencia_compensada()));
		}
		// The percentage shown is attendance, not absence. For example, 12.6% absence gives 87.4,
		// which Math.round turns into "87%".
		float porcentagem = 100 - frequencia.getPorcentagemFalta();

		txtPorcentagem.setText (String.valueOf(Math.round(porcentagem))+"%") ;

		return convertView;
	}

}
