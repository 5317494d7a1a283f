/*
 * Holds one exam question parsed from a JSON object and turns it into ContentValues whose keys are
 * column names. The JSON constructor fills the fields, getters and setters expose them, and
 * getContentValues maps them back into a single row.
 */
package br.gov.sp.educacao.minhaescola.provasara;

import android.content.ContentValues;

import java.io.Serializable;

import org.json.JSONObject;

public class QuestaoProvaSara implements Serializable {
    /**
     * Public and not final, so any code can reassign the table name at runtime.
     */
    public static String TABELA_QUESTAO_SARA = "QUESTAO_SARA";

    private int cd_questao;
    private int cd_prova;
    private String enunciado_imagem;
    private String cd_habilidade;
    private String habilidade;

    public QuestaoProvaSara(){

    }

    /**
     * Reads the keys in order. If a key is missing or has the wrong type, the exception is printed
     * and the fields not yet read keep their defaults (0 or null), so a partly filled question is
     * still built.
     */
    public QuestaoProvaSara(JSONObject jsonObject){
        try{
            //Atribuindo os campos do JSONObject
            this.cd_questao = jsonObject.getInt("Codigo");
            this.cd_prova = jsonObject.getInt("CodigoProva");
            this.enunciado_imagem = jsonObject.getString("EnunciadoImagem");
            this.cd_habilidade = jsonObject.getString("CodigoHabilidade");
            this.habilidade = jsonObject.getString("Habilidade");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public int getCd_questao() {
        return cd_questao;
    }

    public void setCd_questao(int cd_questao) {
        this.cd_questao = cd_questao;
    }

    public int getCd_prova() {
        return cd_prova;
    }

    public void setCd_prova(int cd_prova) {
        this.cd_prova = cd_prova;
    }

    public String getEnunciado_imagem() {
        return enunciado_imagem;
    }

    public void setEnunciado_imagem(String enunciado_imagem) {
        this.enunciado_imagem = enunciado_imagem;
    }

    public String getCd_habilidade() {
        return cd_habilidade;
    }

    public void setCd_habilidade(String cd_habilidade) {
        this.cd_habilidade = cd_habilidade;
    }

    public String getHabilidade() {
        return habilidade;
    }

    public void setHabilidade(String habilidade) {
        this.habilidade = habilidade;
    }

    /**
     * The keys are the field names, not the JSON keys ("Codigo" becomes "cd_questao"). A null
     * string field is stored as a null value.
     */
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("cd_questao", this.cd_questao);
        contentValues.put("cd_prova", this.cd_prova);
        contentValues.put("enunciado_imagem", this.enunciado_imagem);
        contentValues.put("cd_habilidade", this.cd_habilidade);
        contentValues.put("habilidade", this.habilidade);
        return contentValues;
    }
}
