/*
 * Holds one answer option of a question. It is filled from a JSON object received from the server
 * and then turned into ContentValues keyed by its column names for storage in the ALTERNATIVA_SARA
 * table.
 */
package br.gov.sp.educacao.minhaescola.provasara;

import android.content.ContentValues;

import java.io.Serializable;

import org.json.JSONObject;

public class AlternativaProvaSara implements Serializable {

    public static String TABELA_ALTERNATIVA_SARA = "ALTERNATIVA_SARA";

    private int cd_alternativa;
    private int cd_questao;
    private String simbolo;
    private String imagem;
    private String imagem_observacao;

    public AlternativaProvaSara(){
    }

    /**
     * Keys are read in order. If one is missing or has the wrong type, the exception is caught and
     * printed, so earlier fields keep their values, later ones stay 0 or null, and the object is
     * still built.
     */
    public AlternativaProvaSara(JSONObject jsonAlternativas){

        try {
            cd_alternativa = jsonAlternativas.getInt("CodigoAlternativaSimbolo");
            cd_questao = jsonAlternativas.getInt("CodigoQuestao");
            simbolo = jsonAlternativas.getString("Simbolo");
            imagem = jsonAlternativas.getString("RespostaImagem");
            imagem_observacao = jsonAlternativas.getString("ObservacaoImagem");

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public int getCd_alternativa() {
        return cd_alternativa;
    }

    public void setCd_alternativa(int cd_alternativa) {
        this.cd_alternativa = cd_alternativa;
    }

    public int getCd_questao() {
        return cd_questao;
    }

    public void setCd_questao(int cd_questao) {
        this.cd_questao = cd_questao;
    }

    public String getSimbolo() {
        return simbolo;
    }

    public void setSimbolo(String simbolo) {
        this.simbolo = simbolo;
    }

    public String getImagem() {
        return imagem;
    }

    public void setImagem(String imagem) {
        this.imagem = imagem;
    }

    public String getImagem_observacao() {
        return imagem_observacao;
    }

    public void setImagem_observacao(String imagem_observacao) {
        this.imagem_observacao = imagem_observacao;
    }

    /**
     * Keys match the field names, so each field goes to a column of the same name; cd_questao ties
     * the option to its question.
     */
    public ContentValues getContentValues(){
        ContentValues alternativa = new ContentValues();
        alternativa.put("cd_alternativa", cd_alternativa);
        alternativa.put("cd_questao", cd_questao);
        alternativa.put("simbolo", simbolo);
        alternativa.put("imagem", imagem);
        alternativa.put("imagem_observacao", imagem_observacao);
        return alternativa;
    }
}
