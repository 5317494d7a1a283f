/*
 * Holds one test record for a student and carries it between the server's JSON, the PROVA_SARA
 * SQLite table and any screen that takes a Serializable. The JSON constructor fills eleven fields.
 * horario_inicio, horario_fim and cd_fila are not in that JSON, so they stay null until their
 * setters are called, which ProvaSaraBD does from stored rows. getContentValues writes all
 * fourteen fields under column names equal to the field names, and ProvaSaraBD reads those same
 * names back, so renaming a field means renaming the column text in both classes.
 */
package br.gov.sp.educacao.minhaescola.provasara;

import android.content.ContentValues;

import java.io.Serializable;

import org.json.JSONObject;

public class ProvaSara implements Serializable {

    /**
     * Table name shared with ProvaSaraBD, which uses it in its update and insert calls. Several of
     * its raw SELECTs spell out PROVA_SARA directly, so changing this value alone would split
     * reads from writes.
     */
    public static String TABELA_PROVA_SARA = "PROVA_SARA";

    private int cd_prova;
    private int cd_identificacao;
    private String nome_disciplina;
    private int cd_disciplina;
    /**
     * The only code kept as a long; it is read with getLong both here and from the cursor in
     * ProvaSaraBD.
     */
    private long cd_matricula_aluno;
    private int cd_turma;
    private int cd_serie;
    private int cd_tipo_ensino;
    private String nome_prova;
    private int qtd_questoes;
    private String horario_inicio;
    private String horario_fim;
    private String cd_fila;
    /**
     * Put into ContentValues as a boolean and read back in ProvaSaraBD as an integer, where only
     * the value 1 counts as true.
     */
    private boolean pode_responder;

    public ProvaSara() {

    }

    /**
     * Keys are read in the order written. If one is missing or has the wrong type, its getter
     * throws and the catch only prints the error, so that field and every later one keep their
     * defaults. For example, a JSON without NomeProva gives an object with cd_tipo_ensino set but
     * nome_prova null, qtd_questoes 0 and pode_responder false. The caller is not told.
     */
    public ProvaSara(JSONObject jsonProvaSara) {
        try {
            this.cd_prova = jsonProvaSara.getInt("CodigoProva");
            this.cd_identificacao = jsonProvaSara.getInt("CodigoIdentificacao");
            this.nome_disciplina = jsonProvaSara.getString("NomeDisciplina");
            this.cd_disciplina = jsonProvaSara.getInt("CodigoDisciplina");
            this.cd_matricula_aluno = jsonProvaSara.getLong("CodigoMatriculaAluno");
            this.cd_turma = jsonProvaSara.getInt("CodigoTurma");
            this.cd_serie = jsonProvaSara.getInt("CodigoSerie");
            this.cd_tipo_ensino = jsonProvaSara.getInt("CodigoTipoEnsino");
            this.nome_prova = jsonProvaSara.getString("NomeProva");
            this.qtd_questoes = jsonProvaSara.getInt("QuantidadeQuestoes");
            this.pode_responder = jsonProvaSara.getBoolean("PodeResponderProva");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getCd_prova() {
        return cd_prova;
    }

    public void setCd_prova(int cd_prova) {
        this.cd_prova = cd_prova;
    }

    public int getCd_identificacao() {
        return cd_identificacao;
    }

    public void setCd_identificacao(int cd_identificacao) {
        this.cd_identificacao = cd_identificacao;
    }

    public String getNome_disciplina() {
        return nome_disciplina;
    }

    public void setNome_disciplina(String nome_disciplina) {
        this.nome_disciplina = nome_disciplina;
    }

    public int getCd_disciplina() {
        return cd_disciplina;
    }

    public void setCd_disciplina(int cd_disciplina) {
        this.cd_disciplina = cd_disciplina;
    }

    public long getCd_matricula_aluno() {
        return cd_matricula_aluno;
    }

    public void setCd_matricula_aluno(long cd_matricula_aluno) {
        this.cd_matricula_aluno = cd_matricula_aluno;
    }

    /**
     * The pairs getcd_turma/setcd_turma and getCd_turma/setCd_turma read and write the same
     * cd_turma field. ProvaSaraBD uses the lower-case pair.
     */
    public int getcd_turma() {
        return cd_turma;
    }

    public void setcd_turma(int cd_turma) {
        this.cd_turma = cd_turma;
    }

    public int getCd_serie() {
        return cd_serie;
    }

    public void setCd_serie(int cd_serie) {
        this.cd_serie = cd_serie;
    }

    public int getCd_tipo_ensino() {
        return cd_tipo_ensino;
    }

    public void setCd_tipo_ensino(int cd_tipo_ensino) {
        this.cd_tipo_ensino = cd_tipo_ensino;
    }

    public String getNome_prova() {
        return nome_prova;
    }

    public void setNome_prova(String nome_prova) {
        this.nome_prova = nome_prova;
    }

    public int getQtd_questoes() {
        return qtd_questoes;
    }

    public void setQtd_questoes(int qtd_questoes) {
        this.qtd_questoes = qtd_questoes;
    }

    public String getHorario_inicio() {
        return horario_inicio;
    }

    public void setHorario_inicio(String horario_inicio) {
        this.horario_inicio = horario_inicio;
    }

    public String getHorario_fim() {
        return horario_fim;
    }

    public void setHorario_fim(String horario_fim) {
        this.horario_fim = horario_fim;
    }

    public int getCd_turma() {
        return cd_turma;
    }

    public void setCd_turma(int cd_turma) {
        this.cd_turma = cd_turma;
    }

    public String getCd_fila() {
        return cd_fila;
    }

    public void setCd_fila(String cd_fila) {
        this.cd_fila = cd_fila;
    }

    public boolean isPode_responder() {
        return pode_responder;
    }

    public void setPode_responder(boolean pode_responder) {
        this.pode_responder = pode_responder;
    }

    /**
     * Keys match the field names one for one. The three fields absent from the JSON go in as null
     * when unset, and ProvaSaraBD.inserirProva writes this whole set with CONFLICT_REPLACE for
     * tests that are not yet stored.
     */
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();

        contentValues.put("cd_prova", cd_prova);
        contentValues.put("cd_identificacao", cd_identificacao);
        contentValues.put("nome_disciplina", nome_disciplina);
        contentValues.put("cd_disciplina", cd_disciplina);
        contentValues.put("cd_matricula_aluno", cd_matricula_aluno);
        contentValues.put("cd_turma", cd_turma);
        contentValues.put("cd_serie", cd_serie);
        contentValues.put("cd_tipo_ensino", cd_tipo_ensino);
        contentValues.put("nome_prova", nome_prova);
        contentValues.put("qtd_questoes", qtd_questoes);
        contentValues.put("horario_inicio", horario_inicio);
        contentValues.put("horario_fim", horario_fim);
        contentValues.put("cd_fila", cd_fila);
        contentValues.put("pode_responder", pode_responder);

        return contentValues;
    }
}
