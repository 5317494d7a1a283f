/*
 * Read-only holder of a school's contact details, built only from a database row; all five fields
 * are final and have getters but no setters.
 */
package br.gov.sp.educacao.minhaescola.model;

import android.database.Cursor;

/**
 * A school's contact data, as the login reply brings it with each enrolment.
 */
public class Escola {

    private final String nome_escola;
    private final String endereco;
    private final String telefone;
    private final String diretor;
    private final String email;

    /**
     * The cursor must already be on a row, and its query must select all five columns, or
     * getColumnIndexOrThrow throws.
     */
    public Escola(Cursor c) {
        this.nome_escola = c.getString(c.getColumnIndexOrThrow("nome_escola"));
        this.endereco = c.getString(c.getColumnIndexOrThrow("endereco"));
        this.telefone = c.getString(c.getColumnIndexOrThrow("telefone"));
        this.diretor = c.getString(c.getColumnIndexOrThrow("diretor"));
        this.email = c.getString(c.getColumnIndexOrThrow("email"));
    }

    public String getNome_escola() {
        return nome_escola;
    }

    public String getEndereco() {
        return endereco;
    }

    public String getTelefone() {
        return telefone;
    }

    public String getDiretor() {
        return diretor;
    }

    public String getEmail() {
        return email;
    }
}
