/*
 * Carries one student between the three shapes the app uses, with the same sixteen fields in each.
 * The JSON constructor reads the login reply, the Cursor constructor reads an ALUNO row, and
 * getContentValues writes that row back. UsuarioQueries.salvarPerfil builds it from JSON and
 * inserts it, and getAluno rebuilds it from the table.
 */
package br.gov.sp.educacao.minhaescola.model;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

/**
 * The student, as the login reply's "Aluno" gives it and the ALUNO table keeps it. login and
 * senha are what the user typed, so that RevalidaTokenRequest can log in again.
 */
public class Aluno {

    /**
     * The server's student code and ALUNO's primary key; salvarPerfil also stores it as cd_aluno
     * on the address, phones and enrolments.
     */
    private int cd_aluno;
    private String nome;
    private String nome_social;
    private String data_nascimento;
    private String ra;
    private String digito_ra;
    private String uf_ra;
    private String rg;
    private String cpf;
    private String local_nascimento;
    private String nacionalidade;
    private String nome_mae;
    private String nome_pai;
    /**
     * Filled from the JSON key Email; UsuarioQueries.atualizarEmailAluno later changes only this
     * column.
     */
    private String email_aluno;
    /**
     * login and senha are null for a guardian login, because salvarPerfil passes null for both;
     * otherwise they hold the typed values unchanged.
     */
    private String login;
    private String senha;

    /**
     * The opt getters do not throw: a missing key gives 0 for the code and an empty string for
     * text. A reply without CodigoAluno therefore yields a student with code 0.
     */
    public Aluno(JSONObject json, String login, String senha) {
        this.cd_aluno = json.optInt("CodigoAluno");
        this.nome = json.optString("Nome");
        this.nome_social = json.optString("NomeSocial");
        this.data_nascimento = json.optString("DataNascimento");
        this.ra = json.optString("Ra");
        this.digito_ra = json.optString("DigitoRa");
        this.uf_ra = json.optString("UfRa");
        this.rg = json.optString("Rg");
        this.cpf = json.optString("Cpf");
        this.local_nascimento = json.optString("LocalNascimento");
        this.nacionalidade = json.optString("Nacionalidade");
        this.nome_mae = json.optString("NomeMae");
        this.nome_pai = json.optString("NomePai");
        this.email_aluno = json.optString("Email");
        this.login = login;
        this.senha = senha;
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so the query
     * must select every ALUNO column, as SELECT * does in UsuarioQueries.
     */
    public Aluno(Cursor c) {
        this.cd_aluno = c.getInt(c.getColumnIndexOrThrow("cd_aluno"));
        this.nome = c.getString(c.getColumnIndexOrThrow("nome"));
        this.nome_social = c.getString(c.getColumnIndexOrThrow("nome_social"));
        this.data_nascimento = c.getString(c.getColumnIndexOrThrow("data_nascimento"));
        this.ra = c.getString(c.getColumnIndexOrThrow("ra"));
        this.digito_ra = c.getString(c.getColumnIndexOrThrow("digito_ra"));
        this.uf_ra = c.getString(c.getColumnIndexOrThrow("uf_ra"));
        this.rg = c.getString(c.getColumnIndexOrThrow("rg"));
        this.cpf = c.getString(c.getColumnIndexOrThrow("cpf"));
        this.local_nascimento = c.getString(c.getColumnIndexOrThrow("local_nascimento"));
        this.nacionalidade = c.getString(c.getColumnIndexOrThrow("nacionalidade"));
        this.nome_mae = c.getString(c.getColumnIndexOrThrow("nome_mae"));
        this.nome_pai = c.getString(c.getColumnIndexOrThrow("nome_pai"));
        this.email_aluno = c.getString(c.getColumnIndexOrThrow("email_aluno"));
        this.login = c.getString(c.getColumnIndexOrThrow("login"));
        this.senha = c.getString(c.getColumnIndexOrThrow("senha"));
    }

    /**
     * Keys are the ALUNO column names, so CONFLICT_REPLACE in UsuarioQueries overwrites the row
     * with the same cd_aluno; a null login or senha is stored as SQL NULL.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("cd_aluno", cd_aluno);
        values.put("nome", nome);
        values.put("nome_social", nome_social);
        values.put("data_nascimento", data_nascimento);
        values.put("ra", ra);
        values.put("digito_ra", digito_ra);
        values.put("uf_ra", uf_ra);
        values.put("rg", rg);
        values.put("cpf", cpf);
        values.put("local_nascimento", local_nascimento);
        values.put("nacionalidade", nacionalidade);
        values.put("nome_mae", nome_mae);
        values.put("nome_pai", nome_pai);
        values.put("email_aluno", email_aluno);
        values.put("login", login);
        values.put("senha", senha);
        return values;
    }

    public int getCd_aluno() {
        return cd_aluno;
    }

    public String getNome() {
        return nome;
    }

    public String getEmail_aluno() {
        return email_aluno;
    }

    public String getLogin() {
        return login;
    }

    public String getSenha() {
        return senha;
    }

    public String getNome_social() {
        return nome_social;
    }

    public String getData_nascimento() {
        return data_nascimento;
    }

    public String getRa() {
        return ra;
    }

    public String getDigito_ra() {
        return digito_ra;
    }

    public String getUf_ra() {
        return uf_ra;
    }

    public String getRg() {
        return rg;
    }

    public String getCpf() {
        return cpf;
    }

    public String getLocal_nascimento() {
        return local_nascimento;
    }

    public String getNacionalidade() {
        return nacionalidade;
    }

    public String getNome_mae() {
        return nome_mae;
    }

    public String getNome_pai() {
        return nome_pai;
    }
}
