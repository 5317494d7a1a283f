/*
 * Shows a guardian's stored itinerary choices read-only: each row gives the preference number,
 * curricular deepening, knowledge area and a day or night icon taken from the shift.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola._refact.rematricula.model.ConsultaItinerarioResponsavel;

import java.util.List;

public class ItinerarioConsultaAdapter extends BaseAdapter {
    private List<ConsultaItinerarioResponsavel> listaItinerario;
    private Activity act;

    public ItinerarioConsultaAdapter(List<ConsultaItinerarioResponsavel> listaItinerario, Activity act){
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
        // Row ids come from codigoItinerario, so each id matches a stored itinerary.
        return listaItinerario.get(i).getCodigoItinerario();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater=act.getLayoutInflater();
        // A new row is inflated on every call; the recycled view argument is not reused.
        View v=inflater.inflate(R.layout.item_itinerario_consulta,viewGroup,false);
        TextView spn_vaga_Aluno=v.findViewById(R.id.item_itinerario_escola_spn_ordem);
        TextView txt_aprofundamento=v.findViewById(R.id.item_itinerario_consulta_txt_aprofundamento);
        TextView txt_conhecimento=v.findViewById(R.id.item_itinerario_escola_txt_conhecimento);
        ImageView img_turno=v.findViewById(R.id.item_consulta_itinerario_img_turno);

        // The preference number is an int, so it is turned into a string; setText(int) would look
        // it up as a resource id.
        spn_vaga_Aluno.setText(String.valueOf(listaItinerario.get(position).getNumeroPreferencia()));
        txt_aprofundamento.setText(listaItinerario.get(position).getAprofundamentoCurricular());
        // The area name is shown after the label "Área do Conhecimento: ".
        txt_conhecimento.setText("\u00c1rea do Conhecimento: "+listaItinerario.get(position).getAreaConhecimento());
        // getTurno() must not be null here; any value other than the exact "NOTURNO", "DIURNO"
        // included, gets the daytime icon.
        if(listaItinerario.get(position).getTurno().equals("NOTURNO")){
            img_turno.setImageResource(R.drawable.ic_periodo_noturno);
        }else{
            img_turno.setImageResource(R.drawable.ic_periodo_diurno);
        }
        return v; }

}
