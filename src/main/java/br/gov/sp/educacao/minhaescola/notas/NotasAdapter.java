/*
 * Turns each Nota into one list row showing the subject name, a grade button and a collapsible
 * list of its component grades, with one inflated item per ComposicaoNota. Tapping a row shows or
 * hides that component list. Grades go through setNota, which shows 97, 98 and 99 as colored
 * markers and any other value as text; a grade of -1 is shown as a dash.
 */
package br.gov.sp.educacao.minhaescola.notas;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import br.gov.sp.educacao.minhaescola.R;

import java.util.List;

public class NotasAdapter extends BaseAdapter{

    public Button lvNotas_btn, btnNotaComp;
    public TextView lvNotas_txt, txtDescrAtividade;
    private final Activity act;
    private final List<Nota> bimestreNotas;

    public NotasAdapter(List<Nota> bimestreNotas, Activity act){
        this.bimestreNotas = bimestreNotas;
        this.act = act;
    }

    @Override
    public int getCount() {
        return bimestreNotas.size();
    }

    @Override
    public Object getItem(int position) {
        return bimestreNotas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call and the recycled view is ignored, so the component
        // list is always built from scratch and never collects views from an earlier row.
        View v = act.getLayoutInflater().inflate(R.layout.item_notas_list, parent, false);
        Nota nota = bimestreNotas.get(position);

        Button btnNota = v.findViewById(R.id.lvNotas_btn);
        TextView txtDisciplina = v.findViewById(R.id.lvNotas_txt);
        LinearLayout linearListaItem = v.findViewById(R.id.nota_linearItem);
        LinearLayout linearListaComposicao = v.findViewById(R.id.notas_linearComposicao);

        txtDisciplina.setText(nota.getNome_disciplina());

        // -1 marks a missing grade: String.valueOf(-1.0) is "-1.0", so only exactly -1 shows "-".
        if (String.valueOf(nota.getNota()).equals("-1.0")){
            btnNota.setText("-");
        }

        else {
            setNota(nota.getNota(), btnNota);
        }

        // getComposicaoNota must not be null here. When it is empty, a single placeholder item
        // with "-" and "nenhuma avaliação lançada" is added.
        if (nota.getComposicaoNota().size() == 0) {
            View view1 = act.getLayoutInflater().inflate(R.layout.item_composicao_nota, parent, false);

            Button btnComp = view1.findViewById(R.id.composicaoNota_nota);
            btnComp.setText("-");
            TextView txtDescr = view1.findViewById(R.id.composicaoNota_nome);
            txtDescr.setText("nenhuma avaliação lançada");
            linearListaComposicao.addView(view1);
        }

        else {
            for (int i = 0; i < nota.getComposicaoNota().size(); i++){
                View view1 = act.getLayoutInflater().inflate(R.layout.item_composicao_nota, parent, false);
                Button btnComp = view1.findViewById(R.id.composicaoNota_nota);
                setNota(nota.getComposicaoNota().get(i).getNota(), btnComp);
                TextView txtDescr = view1.findViewById(R.id.composicaoNota_nome);
                // Descriptions are lowercased for display; a null description would throw here.
                txtDescr.setText(nota.getComposicaoNota().get(i).getDescricaoNota().toLowerCase());
                linearListaComposicao.addView(view1);
            }
        }

        // Toggles the grade breakdown when the row is tapped
        linearListaItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The starting visibility comes from the layout; GONE removes the list from the
                // row's height as well as hiding it.
                if(linearListaComposicao.getVisibility() == View.VISIBLE){
                    linearListaComposicao.setVisibility(View.GONE);
                }

                else{
                    linearListaComposicao.setVisibility(View.VISIBLE);
                }
            }
        });
        return v;
    }

    /**
     * A marker drawable replaces the button background and leaves its text unchanged; a numeric
     * grade is set as text, e.g. 7.5 shows "7.5".
     */
    private void setNota(double notaDoAluno, Button lvNotas_btn) {
        Object nota = getNotaDoAluno(notaDoAluno);

        if(nota instanceof Drawable) {
            lvNotas_btn.setBackground((Drawable) nota);
        }
        else{
            lvNotas_btn.setText((String) nota);
        }
    }

    // Special values 97, 98 and 99 are shown as colored markers instead of numbers
    private Object getNotaDoAluno(double nota){
        // Matching on Double.toString means only exact values become markers: 97.0 gives "97.0"
        // and the laranja drawable, while 97.5 gives "97.5" and falls to the text default.
        switch (Double.toString(nota)){
            case "97.0":
                return ResourcesCompat.getDrawable(act.getResources(), R.drawable.laranja, null);
            case "98.0":
                return ResourcesCompat.getDrawable(act.getResources(), R.drawable.amarelo, null);
            case "99.0":
                return ResourcesCompat.getDrawable(act.getResources(), R.drawable.verde, null);
            default:
                return String.valueOf(nota);
        }
    }

}
