/*
 * Renders one Cronograma as a row showing start and end times, discipline, description, channel
 * text and platform, plus a button that opens the entry's video. The one-argument constructor
 * inflates the row layout into this frame and binds the child views; carregarInformacoesView then
 * fills them and wires up the button.
 */
package br.gov.sp.educacao.minhaescola.progcentromidia;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;

import br.gov.sp.educacao.minhaescola.R;

public class ItemCronogramaView extends FrameLayout {

    private TextView txtHorarioInico;
    private TextView txtHorarioFim;
    private TextView txtDisciplina;
    private TextView txtDescricao;
    private TextView txtCanalTv;
    private TextView txtPlataforma;
    private AppCompatImageButton btnAcessoLink;

    public ItemCronogramaView(Context context) {
        super(context);
        // attachToRoot true makes the inflated layout a child of this frame, so layoutItem is this
        // view and the lookups search its children.
        View layoutItem = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_cronograma, this, true);
        this.txtHorarioInico = layoutItem.findViewById(R.id.cronograma_horario_inicio);
        this.txtHorarioFim = layoutItem.findViewById(R.id.cronograma_horario_fim);
        this.txtDisciplina = layoutItem.findViewById(R.id.cronograma_disciplina);
        this.txtDescricao = layoutItem.findViewById(R.id.cronograma_descricao);
        this.txtCanalTv = layoutItem.findViewById(R.id.cronograma_canal_tv);
        this.btnAcessoLink = layoutItem.findViewById(R.id.cronograma_item_btn);
        this.txtPlataforma = layoutItem.findViewById(R.id.cronograma_plataforma);
    }

    /**
     * Used when the view is inflated from XML; it binds no child views, so carregarInformacoesView
     * needs an instance made with the other constructor.
     */
    public ItemCronogramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void carregarInformacoesView(Cronograma cronograma) {
        this.txtHorarioInico.setText(cronograma.getHorarioInicio());
        this.txtHorarioFim.setText(cronograma.getHorarioFim());
        this.txtDisciplina.setText(cronograma.getNomeDisciplina());
        this.txtDescricao.setText("Descrição: " + cronograma.getDescricao());
        // A CanalTV of "-" means none: Canal "2" with CanalTV "4" shows "Canal: 2 / 4", while
        // CanalTV "-" shows "Canal: 2".
        if (!cronograma.getCanalTv().equals("-")) {
            this.txtCanalTv.setText("Canal: " + cronograma.getCanal() + " / " + cronograma.getCanalTv());
        }else{
            this.txtCanalTv.setText("Canal: " + cronograma.getCanal());
        }
        this.txtPlataforma.setText("Aplicativo: " + cronograma.getPlataforma());
        // The listener captures this cronograma; calling the method again replaces the listener.
        this.btnAcessoLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "-" is both the field default and the value meaning no video, so an entry whose
                // Link key was missing also ends up here.
                if (cronograma.getLink().equals("-")) {
                    Toast.makeText(getContext(), "Não há vídeo para esta programação.", Toast.LENGTH_SHORT).show();
                } else {
                        Intent intent = new Intent(getContext(), CronogramaWebViewActivity.class);
                        // "link" is the key CronogramaWebViewActivity reads.
                        intent.putExtra("link", cronograma.getLink());
                        getContext().startActivity(intent);
                }
            }
        });
    }
}
