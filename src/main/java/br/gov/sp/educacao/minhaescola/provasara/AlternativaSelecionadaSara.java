/*
 * Records which alternative the student picked for a question of a given exam as three integer
 * codes, and converts them into ContentValues for the ALTERNATIVA_SELECIONADA_SARA table.
 */
package br.gov.sp.educacao.minhaescola.provasara;

import android.content.ContentValues;

import java.io.Serializable;

public class AlternativaSelecionadaSara implements Serializable {
    public static String TABELA_ALTERNATIVA_SELECIONADA_SARA = "ALTERNATIVA_SELECIONADA_SARA";

    private int cd_alternativa;
    private int cd_questao;
    private int cd_prova;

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

    public int getCd_prova() {
        return cd_prova;
    }

    public void setCd_prova(int cd_prova) {
        this.cd_prova = cd_prova;
    }

    /**
     * Codes that were never set are written as 0, since the int fields default to zero and nothing
     * here checks them.
     */
    public ContentValues getContentValues(){
        ContentValues alternativa = new ContentValues();
        alternativa.put("cd_questao", cd_questao);
        alternativa.put("cd_prova", cd_prova);
        alternativa.put("cd_alternativa", cd_alternativa);
        return alternativa;
    }
}
