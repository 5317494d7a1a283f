/*
 * Shows a student's phone numbers in FichaActivity as rows "(DDD) number", each with edit and
 * delete buttons. The buttons hand the row's ContatoAluno back to FichaActivity's editarTelefone
 * or deletarTelefone, and they are hidden when the adapter is not in edit mode.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola._refact.rematricula.model.ContatoAluno;
import br.gov.sp.educacao.minhaescola._refact.rematricula.ui.ficha.FichaActivity;

import java.util.ArrayList;

public class TelefoneAdapter extends BaseAdapter {
    /**
     * Public and read on each getView, so a change applies to rows built afterwards.
     */
    public boolean isEdicao;
    private ArrayList<ContatoAluno> telefones;
    private FichaActivity act;

    public TelefoneAdapter(boolean isEdicao, ArrayList<ContatoAluno> telefones,FichaActivity act){
        this.isEdicao=isEdicao;
        this.telefones=telefones;
        this.act=act;
    }

    @Override
    public int getCount() {
        return telefones.size();
    }

    @Override
    public Object getItem(int i) {
        return telefones.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0; rows are found by position.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater=act.getLayoutInflater();
        View v=inflater.inflate(R.layout.item_telefone,viewGroup,false);
        TextView txtTelefone=v.findViewById(R.id.sobre_item_telefone);
        Button btnEditar=v.findViewById(R.id.sobre_item_telefone_editar);
        Button btnExcluir=v.findViewById(R.id.sobre_item_telefone_excluir);
        // Shows the area code in parentheses, then the number, e.g. "(11) 912345678" for area code
        // 11.
        txtTelefone.setText("("+telefones.get(position).getCodigo_ddd()+") "+telefones.get(position).getTelefone_aluno());

        // INVISIBLE keeps the buttons' space, so rows keep the same layout in both modes.
        if(!isEdicao){
            btnEditar.setVisibility(View.INVISIBLE);
            btnExcluir.setVisibility(View.INVISIBLE);
        }
        // Listeners are set in both modes; the list item is fetched on click, so the activity gets
        // whatever sits at that position then.
        btnEditar.setOnClickListener(e->{
            act.editarTelefone((ContatoAluno)getItem(position));
        });
        btnExcluir.setOnClickListener(e->{
            act.deletarTelefone((ContatoAluno)getItem(position));
        });
        return v;
    }
}
