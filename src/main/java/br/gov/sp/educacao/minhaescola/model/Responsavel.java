/*
 * Guardian record moved between a login reply (JSONObject), a database row (Cursor) and
 * ContentValues for insertion. The JSON constructor takes the code, name and email from the reply
 * and the login and password from its caller; getContentValues writes the same five columns the
 * Cursor constructor reads back.
 */
package br.gov.sp.educacao.minhaescola.model;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

/**
 * The guardian, stored when the guardian logged in. login and senha are what the guardian typed.
 */
public class Responsavel {

    private int cd_responsavel;
    private String nome;
    private String email;
    private String login;
    private String senha;

    /**
     * A missing "CodigoResponsavel" gives 0 and a missing "Nome" or "Email" gives "", because
     * optInt and optString fall back instead of throwing.
     */
    public Responsavel(JSONObject json, String login, String senha) {
        this.cd_responsavel = json.optInt("CodigoResponsavel");
        this.nome = json.optString("Nome");
        this.email = json.optString("Email");
        this.login = login;
        this.senha = senha;
    }

    /**
     * The cursor must be on a row whose query selected all five columns, or getColumnIndexOrThrow
     * throws.
     */
    public Responsavel(Cursor c) {
        this.cd_responsavel = c.getInt(c.getColumnIndexOrThrow("cd_responsavel"));
        this.nome = c.getString(c.getColumnIndexOrThrow("nome"));
        this.email = c.getString(c.getColumnIndexOrThrow("email"));
        this.login = c.getString(c.getColumnIndexOrThrow("login"));
        this.senha = c.getString(c.getColumnIndexOrThrow("senha"));
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("cd_responsavel", cd_responsavel);
        values.put("nome", nome);
        values.put("email", email);
        values.put("login", login);
        values.put("senha", senha);
        return values;
    }

    public int getCd_responsavel() {
        return cd_responsavel;
    }

    public String getLogin() {
        return login;
    }

    public String getSenha() {
        return senha;
    }

    public String getEmail() {
        return email;
    }
}
