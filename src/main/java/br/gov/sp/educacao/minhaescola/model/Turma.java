/*
 * One class enrolment, moved between a server JSON object, a database row and ContentValues. The
 * JSON constructor flattens the nested "Escola" object into two fields, the school's code and its
 * name. The Cursor constructor and getContentValues use the same fifteen column names, including
 * "codigo_duracao" for the field codigoDuracao. The active flag is written as a boolean and read
 * back as true only when its column holds 1.
 */
package br.gov.sp.educacao.minhaescola.model;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

/**
 * One enrolment of the student in a class, with its school; "Ativa" marks the current one.
 */
public class Turma {

    private int cd_turma;
    private int cd_aluno;
    /**
     * A long, read with optLong and getLong, so enrolment codes beyond the int range are kept
     * whole.
     */
    private long cd_matricula_aluno;
    private int ano_letivo;
    private String nome_turma;
    private int cd_tipo_ensino;
    private String tipo_ensino;
    private int codigoDuracao;
    private int cd_escola;
    private String nome_escola;
    private String situacao;
    private String rendimento;
    private String data_inicio;
    private String data_fim;
    private boolean ativa;

    /**
     * Keys missing from the reply give 0, "" or false, since each value is read with an opt method
     * that falls back instead of throwing.
     */
    public Turma(JSONObject json, int cd_aluno) {
        this.cd_turma = json.optInt("CodigoTurma");
        this.cd_aluno = cd_aluno;
        this.cd_matricula_aluno = json.optLong("CodigoMatriculaAluno");
        this.ano_letivo = json.optInt("AnoLetivo");
        this.nome_turma = json.optString("NomeTurma");
        this.cd_tipo_ensino = json.optInt("CodigoTipoEnsino");
        this.tipo_ensino = json.optString("TipoEnsino");
        this.codigoDuracao = json.optInt("CodigoDuracao");
        // optJSONObject gives null when "Escola" is missing or is not an object; the school code
        // then becomes 0 and the name "", so the name is never null on this path.
        JSONObject escola = json.optJSONObject("Escola");
        this.cd_escola = escola == null ? 0 : escola.optInt("CodigoEscola");
        this.nome_escola = escola == null ? "" : escola.optString("Nome");
        this.situacao = json.optString("Situacao");
        this.rendimento = json.optString("Rendimento");
        this.data_inicio = json.optString("DataInicio");
        this.data_fim = json.optString("DataFim");
        this.ativa = json.optBoolean("Ativa");
    }

    public Turma(Cursor c) {
        this.cd_turma = c.getInt(c.getColumnIndexOrThrow("cd_turma"));
        this.cd_aluno = c.getInt(c.getColumnIndexOrThrow("cd_aluno"));
        this.cd_matricula_aluno = c.getLong(c.getColumnIndexOrThrow("cd_matricula_aluno"));
        this.ano_letivo = c.getInt(c.getColumnIndexOrThrow("ano_letivo"));
        this.nome_turma = c.getString(c.getColumnIndexOrThrow("nome_turma"));
        this.cd_tipo_ensino = c.getInt(c.getColumnIndexOrThrow("cd_tipo_ensino"));
        this.tipo_ensino = c.getString(c.getColumnIndexOrThrow("tipo_ensino"));
        // The column is "codigo_duracao" while the field is codigoDuracao; this name has to match
        // the key written in getContentValues.
        this.codigoDuracao = c.getInt(c.getColumnIndexOrThrow("codigo_duracao"));
        this.cd_escola = c.getInt(c.getColumnIndexOrThrow("cd_escola"));
        this.nome_escola = c.getString(c.getColumnIndexOrThrow("nome_escola"));
        this.situacao = c.getString(c.getColumnIndexOrThrow("situacao"));
        this.rendimento = c.getString(c.getColumnIndexOrThrow("rendimento"));
        this.data_inicio = c.getString(c.getColumnIndexOrThrow("data_inicio"));
        this.data_fim = c.getString(c.getColumnIndexOrThrow("data_fim"));
        // SQLite keeps the boolean written by getContentValues as 1 or 0, so comparing with 1
        // turns true into 1 and back into true, and false into 0 and back into false.
        this.ativa = c.getInt(c.getColumnIndexOrThrow("ativa")) == 1;
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("cd_turma", cd_turma);
        values.put("cd_aluno", cd_aluno);
        values.put("cd_matricula_aluno", cd_matricula_aluno);
        values.put("ano_letivo", ano_letivo);
        values.put("nome_turma", nome_turma);
        values.put("cd_tipo_ensino", cd_tipo_ensino);
        values.put("tipo_ensino", tipo_ensino);
        values.put("codigo_duracao", codigoDuracao);
        values.put("cd_escola", cd_escola);
        values.put("nome_escola", nome_escola);
        values.put("situacao", situacao);
        values.put("rendimento", rendimento);
        values.put("data_inicio", data_inicio);
        values.put("data_fim", data_fim);
        // Stored as an integer 1 or 0 in SQLite; the Cursor constructor turns it back into a
        // boolean by comparing it with 1.
        values.put("ativa", ativa);
        return values;
    }

    public int getCd_turma() {
        return cd_turma;
    }

    public int getAno_letivo() {
        return ano_letivo;
    }

    public long getCd_matricula_aluno() {
        return cd_matricula_aluno;
    }

    public int getCd_tipo_ensino() {
        return cd_tipo_ensino;
    }

    public String getNome_turma() {
        return nome_turma;
    }

    public String getTipo_ensino() {
        return tipo_ensino;
    }

    public int getCd_escola() {
        return cd_escola;
    }

    public int getCodigoDuracao() {
        return codigoDuracao;
    }

    public String getNome_escola() {
        return nome_escola;
    }

    public String getSituacao() {
        return situacao;
    }

    public String getRendimento() {
        return rendimento;
    }

    public String getData_inicio() {
        return data_inicio;
    }

    public String getData_fim() {
        return data_fim;
    }
}
