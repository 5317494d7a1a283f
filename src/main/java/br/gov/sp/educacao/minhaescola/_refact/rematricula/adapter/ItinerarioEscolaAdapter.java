/*
 * Lists the itineraries a school offers and lets the user rank them: each row has a spinner of
 * ranks 1 to n, where n is the list size, and choosing a rank writes it into that Itinerario. The
 * list is changed in place, so the caller reads the chosen ranks and any default shift back from
 * the same objects.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola._refact.rematricula.model.Itinerario;

import java.util.List;

public class ItinerarioEscolaAdapter extends BaseAdapter {
    private List<Itinerario> listaItinerario;
    private Activity act;

    public ItinerarioEscolaAdapter(List<Itinerario> listaItinerario, Activity act){
        this.listaItinerario=listaItinerario;
        this.act=act;
    }

    @Override
    public int getCount() {
        return listaItinerario.size();
    }

    @Override
    public Object getItem(int i) {
        return listaItinerario.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids come from codigoRematriculaItinerario, so each id matches an itinerary record.
        return listaItinerario.get(i).getCodigoRematriculaItinerario();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater=act.getLayoutInflater();
        // A new row and spinner are built on every call; the recycled view argument is not reused.
        View v=inflater.inflate(R.layout.item_itinerario_escola,viewGroup,false);
        AppCompatSpinner spinnerOrdem=v.findViewById(R.id.item_itinerario_spn_ordem);
        TextView txtAprofundamento=v.findViewById(R.id.item_itinerario_txt_aprofundamento);
        TextView txtConhecimento=v.findViewById(R.id.item_itinerario_txt_conhecimento);
        ImageView imgTurno=v.findViewById(R.id.item_itinerario_img_turno);
        TextView txtTipoAprofundamento=v.findViewById(R.id.item_itinerario_txt_tipo_aprofundamento);

        // The two leading spaces pad the type name inside the row.
        txtTipoAprofundamento.setText("  "+listaItinerario.get(position).getNomeTipoAprofundamento());
        txtConhecimento.setText(listaItinerario.get(position).getNomeAreaConhecimento());
        txtAprofundamento.setText(listaItinerario.get(position).getNomeAprofundamentoCurricular());
        // The options are the strings "1" to n; for three items they are "1", "2" and "3", so
        // options hold ranks, not zero-based positions.
        final String[] posicoes=new String[listaItinerario.size()];
        for(int m=0;m<listaItinerario.size();m++){
            posicoes[m]=String.valueOf(m+1);
        }
        // android.R.layout.simple_spinner_item is the platform's one-line spinner layout, so the
        // options need no layout of their own.
        ArrayAdapter posicoesAdp=new ArrayAdapter(act,android.R.layout.simple_spinner_item,posicoes);
        spinnerOrdem.setAdapter(posicoesAdp);
        // A rebuilt row starts at the rank already chosen (rank 1 when none is).
        spinnerOrdem.setSelection(Math.max(listaItinerario.get(position).getNumeroPreferencia() - 1, 0));
        // Each item keeps its own rank; the adapter does not stop two items from having the same
        // rank.
        spinnerOrdem.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    // posicoes[i] is i + 1 as text, so choosing option 0 stores rank 1.
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Mutates the item at the captured position. The spinner's initial
                        // selection also fires this, writing back the rank the row starts at.
                        listaItinerario.get(position).setNumeroPreferencia(Integer.parseInt(posicoes[i]));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                }
        );
        // A null shift is set to "DIURNO" in the model itself before the comparison below, which
        // would otherwise throw, so later readers of the list see the default too.
        if(listaItinerario.get(position).getTurno()==null){
            listaItinerario.get(position).setTurno("DIURNO");
        }

        // Any value other than "NOTURNO" gets the daytime icon.
        if(listaItinerario.get(position).getTurno().equals("NOTURNO")){
            imgTurno.setImageResource(R.drawable.ic_periodo_noturno);
        }else{
            imgTurno.setImageResource(R.drawable.ic_periodo_diurno);
        }
        return v;
    }
}
