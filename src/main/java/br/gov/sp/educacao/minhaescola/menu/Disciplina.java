/*
 * Holds one discipline for one student, built either from a JSON object of the disciplines reply
 * or field by field from a DISCIPLINA row. It converts itself to ContentValues for insertion, and
 * its column keys and table name are the ones DisciplinasDAO reads.
 */
package br.gov.sp.educacao.minhaescola.menu;

import android.content.ContentValues;

import org.json.JSONObject;

public class Disciplina {

    private int cd_disciplina;
    private String nome_disciplina;
    private int serie;
    private int tipo_ensino;
    private int cd_disciplina_parente;

    private int cd_aluno;

    public Disciplina() {
    }

    /**
     * Keys are read in order, and the first missing or mistyped one stops the rest, which keep
     * their defaults; e.g. without "Serie", the code and name are set but serie, tipo_ensino,
     * cd_disciplina_parente and cd_aluno stay 0. The error is only printed, so callers still get
     * an object.
     */
    public Disciplina(JSONObject objJson,int cd) {
        try {
            this.cd_disciplina = objJson.getInt("CodigoDisciplina");
            this.nome_disciplina = objJson.getString("NomeDisciplina");
            this.serie = objJson.getInt("Serie");
            this.tipo_ensino = objJson.getInt("TipoEnsino");
            this.cd_disciplina_parente = objJson.getInt("DisciplinaParente");
            this.cd_aluno = cd;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public int getCd_disciplina() {
        return cd_disciplina;
    }

    public void setCd_disciplina(int cd_disciplina) {
        this.cd_disciplina = cd_disciplina;
    }

    public String getNome_disciplina() {
        return nome_disciplina;
    }

    public void setNome_disciplina(String nome_disciplina) {
        this.nome_disciplina = nome_disciplina;
    }

    public int getSerie() {
        return serie;
    }

    public void setSerie(int serie) {
        this.serie = serie;
    }

    public int getTipo_ensino() {
        return tipo_ensino;
    }

    public void setTipo_ensino(int tipo_ensino) {
        this.tipo_ensino = tipo_ensino;
    }

    public int getCd_aluno() {
        return cd_aluno;
    }

    public void setCd_aluno(int cd_aluno) {
        this.cd_aluno = cd_aluno;
    }

    public int getCd_disciplina_parente() {
        return cd_disciplina_parente;
    }

    public void setCd_disciplina_parente(int cd_disciplina_parente) {
        this.cd_disciplina_parente = cd_disciplina_parente;
    }

    /**
     * Keys are the DISCIPLINA column names; cd_aluno is included so rows of several students can
     * share the table and be filtered by DisciplinasDAO.
     */
    public ContentValues getContentValues(){
        ContentValues values = new ContentValues();

        values.put("cd_disciplina", this.cd_disciplina);
        values.put("nome_disciplina", this.nome_disciplina);
        values.put("serie", this.serie);
        values.put("tipo_ensino", this.tipo_ensino);
        values.put("cd_aluno", this.cd_aluno);
        values.put("cd_disciplina_parente", this.cd_disciplina_parente);
        return values;
    }

    /**
     * Used by DisciplinasDAO.insertDisciplina as the target table, the same name its queries write
     * out literally.
     */
    public String getNomeTabela() {
        return "DISCIPLINA";
    }
}
