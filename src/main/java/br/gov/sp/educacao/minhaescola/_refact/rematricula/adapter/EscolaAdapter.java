/*
 * Shows schools as list rows: each row is inflated from item_escola_itinerario and filled with the
 * school's name, address and distance.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola._refact.app.util.NumerosUtil;
import br.gov.sp.educacao.minhaescola._refact.rematricula.api.response.EscolasAprofundamentoResponse;

import java.util.List;

public class EscolaAdapter extends BaseAdapter {
    private List<EscolasAprofundamentoResponse> escolas;
    private Activity act;

    public EscolaAdapter(List<EscolasAprofundamentoResponse> escolas, Activity act){
        this.escolas=escolas;
        this.act=act;
    }

    @Override
    public int getCount() {
        // The row count follows the list passed in, so changes to that list show up on the next
        // redraw.
        return escolas.size();
    }

    @Override
    public Object getItem(int i) {
        return escolas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart; use the position or getItem.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater=act.getLayoutInflater();
        // A new row is inflated on every call; the recycled view argument is not reused.
        View v=inflater.inflate(R.layout.item_escola_itinerario,viewGroup,false);
        TextView txtEscola=v.findViewById(R.id.item_escola_txt_escola);
        TextView txtEndereco=v.findViewById(R.id.item_escola_txt_endereco);
        TextView txtDistancia=v.findViewById(R.id.item_escola_txt_distancia);
        txtEscola.setText(escolas.get(position).getNomeEscola());
        txtEndereco.setText(escolas.get(position).getEndereco());
        // The text is NumerosUtil.formatarDistancia(distance, 2) with " Km" appended.
        txtDistancia.setText(NumerosUtil.formatarDistancia(escolas.get(position).getDistancia(),2)+" Km");
        return v;
    }
}
