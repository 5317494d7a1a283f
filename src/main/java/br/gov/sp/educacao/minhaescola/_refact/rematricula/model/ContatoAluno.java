/*
 * Holds one student phone and moves it between three forms: a JSON object from the API, a database
 * Cursor row, and ContentValues for writing that row. The JSON and Cursor constructors fill the
 * same seven fields. operacao is set only by setOperacao and is never read from or written to
 * either form, so it is 0 after either load.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.model;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One of the student's phones. operacao tells the re-enrolment sending what to do with it
 * (0 = unchanged); it is not stored.
 */
public class ContatoAluno implements Serializable {

    /**
     * The JSON constructor sets this from its argument, not from the JSON, so the phone belongs to
     * whichever student the caller names.
     */
    private int cd_aluno;
    private int codigo_fone_telefone;
    private String codigo_ddd;
    private String telefone_aluno;
    private int codigo_tipo_telefone;
    private String complemento_telefone;
    private int validacao_sms;
    /**
     * Left out of getContentValues and of both constructors, so a round trip through the table
     * resets it to 0.
     */
    private int operacao;

    public ContatoAluno() {
    }

    /**
     * optInt and optString never throw on a missing key: absent numbers become 0 and absent text
     * becomes empty instead of null, so a partial reply still builds an object.
     */
    public ContatoAluno(JSONObject json, int cd_aluno) {
        this.cd_aluno = cd_aluno;
        this.codigo_fone_telefone = json.optInt("CodigoTelefone");
        this.codigo_ddd = json.optString("Ddd");
        this.telefone_aluno = json.optString("Numero");
        this.codigo_tipo_telefone = json.optInt("TipoTelefone");
        this.complemento_telefone = json.optString("Complemento");
        this.validacao_sms = json.optInt("ValidacaoSms");
    }

    /**
     * Reads the cursor's current row; getColumnIndexOrThrow throws IllegalArgumentException if the
     * query lacks any of the seven columns.
     */
    public ContatoAluno(Cursor c) {
        this.cd_aluno = c.getInt(c.getColumnIndexOrThrow("cd_aluno"));
        this.codigo_fone_telefone = c.getInt(c.getColumnIndexOrThrow("codigo_fone_telefone"));
        this.codigo_ddd = c.getString(c.getColumnIndexOrThrow("codigo_ddd"));
        this.telefone_aluno = c.getString(c.getColumnIndexOrThrow("telefone_aluno"));
        this.codigo_tipo_telefone = c.getInt(c.getColumnIndexOrThrow("codigo_tipo_telefone"));
        this.complemento_telefone = c.getString(c.getColumnIndexOrThrow("complemento_telefone"));
        this.validacao_sms = c.getInt(c.getColumnIndexOrThrow("validacao_sms"));
    }

    /**
     * The keys match the columns the Cursor constructor reads, so writing this row and reading it
     * back restores every field except operacao.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("cd_aluno", cd_aluno);
        values.put("codigo_fone_telefone", codigo_fone_telefone);
        values.put("codigo_ddd", codigo_ddd);
        values.put("telefone_aluno", telefone_aluno);
        values.put("codigo_tipo_telefone", codigo_tipo_telefone);
        values.put("complemento_telefone", complemento_telefone);
        values.put("validacao_sms", validacao_sms);
        return values;
    }

    public int getCd_aluno() {
        return cd_aluno;
    }

    public int getCodigo_fone_telefone() {
        return codigo_fone_telefone;
    }

    public void setCd_aluno(int cd_aluno) {
        this.cd_aluno = cd_aluno;
    }

    public String getCodigo_ddd() {
        return codigo_ddd;
    }

    public void setCodigo_ddd(String codigo_ddd) {
        this.codigo_ddd = codigo_ddd;
    }

    public String getTelefone_aluno() {
        return telefone_aluno;
    }

    public void setTelefone_aluno(String telefone_aluno) {
        this.telefone_aluno = telefone_aluno;
    }

    public int getCodigo_tipo_telefone() {
        return codigo_tipo_telefone;
    }

    public void setCodigo_tipo_telefone(int codigo_tipo_telefone) {
        this.codigo_tipo_telefone = codigo_tipo_telefone;
    }

    public String getComplemento_telefone() {
        return complemento_telefone;
    }

    public void setComplemento_telefone(String complemento_telefone) {
        this.complemento_telefone = complemento_telefone;
    }

    public void setValidacao_sms(int validacao_sms) {
        this.validacao_sms = validacao_sms;
    }

    public int getOperacao() {
        return operacao;
    }

    public void setOperacao(int operacao) {
        this.operacao = operacao;
    }
}
