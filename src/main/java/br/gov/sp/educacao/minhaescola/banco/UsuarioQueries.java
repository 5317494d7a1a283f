/*
 * Keeps the session's person data in SQLite. salvarPerfil wipes the student, guardian, address,
 * phone, enrolment, school and re-enrolment tables and refills them from one login reply inside a
 * transaction, and the getters read that data back. The token sits in USUARIO under the fixed key
 * 1, and its presence is what marks a user as logged in. The remaining methods read or replace
 * single pieces: the email, the address, the phones and the re-enrolment.
 */
package br.gov.sp.educacao.minhaescola.banco;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import br.gov.sp.educacao.minhaescola._refact.rematricula.model.ContatoAluno;
import br.gov.sp.educacao.minhaescola._refact.rematricula.model.Rematricula;
import br.gov.sp.educacao.minhaescola.model.Aluno;
import br.gov.sp.educacao.minhaescola.model.Endereco;
import br.gov.sp.educacao.minhaescola.model.Responsavel;
import br.gov.sp.educacao.minhaescola.model.Turma;

/**
 * The logged-in user: the session token, the student, the guardian and the student's address,
 * phones and re-enrolment.
 */
public class UsuarioQueries {

    private SQLiteDatabase db;

    public UsuarioQueries(Context context) {
        db = new DBCore(context).getWritableDatabase();
    }

    public boolean temUsuarioLogado() {
        // False both when USUARIO has no row and when the stored token is null.
        return getToken() != null;
    }

    public String getToken() {
        // Reads the first row without a key filter; atualizarToken always writes key 1, so that is
        // the row found.
        try (Cursor c = db.rawQuery("SELECT token FROM USUARIO", null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public void atualizarToken(String token) {
        ContentValues values = new ContentValues();
        // A fixed key makes CONFLICT_REPLACE overwrite the previous token instead of adding a
        // second row.
        values.put("cd_usuario", 1);
        values.put("token", token);
        db.insertWithOnConflict("USUARIO", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Replaces the stored user with the one of a login reply: the token, the student (with the
     * login typed, unless a guardian logged in), the guardian, the address, the phones, the
     * enrolments with their schools and the stored re-enrolment.
     */
    public void salvarPerfil(JSONObject perfil, String login, String senha, boolean responsavel) throws JSONException {
        // Everything below runs in one transaction. A JSONException from a required key (Aluno,
        // Endereco, Turmas, Token, or Responsavel when a guardian logged in) skips
        // setTransactionSuccessful. endTransaction then rolls back the deletes as well, so the
        // previous user's data stays.
        db.beginTransaction();
        try {
            // USUARIO is not cleared here; its single row is overwritten by atualizarToken at the
            // end.
            for (String tabela : new String[]{"ALUNO", "RESPONSAVEL", "ENDERECO", "CONTATO_ALUNO", "CONTATO_RESPONSAVEL", "TURMA", "ESCOLA", "REMATRICULA"}) {
                db.delete(tabela, null, null);
            }
            // For a guardian login the student row gets null login and senha, and the typed
            // credentials go to RESPONSAVEL instead.
            Aluno aluno = new Aluno(perfil.getJSONObject("Aluno"), responsavel ? null : login, responsavel ? null : senha);
            int cdAluno = aluno.getCd_aluno();
            inserirAluno(aluno);
            if (responsavel) {
                inserirResponsavel(new Responsavel(perfil.getJSONObject("Responsavel"), login, senha));
                // Guardian phones are keyed by the student's code in CONTATO_RESPONSAVEL; a
                // missing Telefones array gives null, and the loop then does not run.
                JSONArray telefonesResponsavel = perfil.getJSONObject("Responsavel").optJSONArray("Telefones");
                for (int i = 0; telefonesResponsavel != null && i < telefonesResponsavel.length(); i++) {
                    db.insert("CONTATO_RESPONSAVEL", null,
                            new ContatoAluno(telefonesResponsavel.getJSONObject(i), cdAluno).getContentValues());
                }
            }
            inserirEnderecoAluno(new Endereco(perfil.getJSONObject("Endereco"), cdAluno));
            // Telefones is optional here, unlike Turmas, which getJSONArray requires.
            JSONArray telefones = perfil.optJSONArray("Telefones");
            for (int i = 0; telefones != null && i < telefones.length(); i++) {
                db.insert("CONTATO_ALUNO", null, new ContatoAluno(telefones.getJSONObject(i), cdAluno).getContentValues());
            }
            JSONArray turmas = perfil.getJSONArray("Turmas");
            for (int i = 0; i < turmas.length(); i++) {
                // CONFLICT_REPLACE on (cd_turma, cd_aluno) keeps a single row if the reply repeats
                // an enrolment.
                db.insertWithOnConflict("TURMA", null, new Turma(turmas.getJSONObject(i), cdAluno).getContentValues(),
                        SQLiteDatabase.CONFLICT_REPLACE);
                JSONObject escola = turmas.getJSONObject(i).optJSONObject("Escola");
                if (escola != null) {
                    ContentValues values = new ContentValues();
                    // optInt gives 0 when CodigoEscola is missing. When several enrolments share a
                    // school, they replace one ESCOLA row, and the last one's fields win.
                    values.put("cd_escola", escola.optInt("CodigoEscola"));
                    values.put("nome_escola", escola.optString("Nome"));
                    values.put("endereco", escola.optString("Endereco"));
                    values.put("telefone", escola.optString("Telefone"));
                    values.put("diretor", escola.optString("Diretor"));
                    values.put("email", escola.optString("Email"));
                    db.insertWithOnConflict("ESCOLA", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            JSONObject rematricula = perfil.optJSONObject("Rematricula");
            if (rematricula != null) {
                inserirRematricula(new Rematricula(rematricula));
            }
            // Written last and inside the transaction, so the token is only stored together with a
            // complete profile.
            atualizarToken(perfil.getString("Token"));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void inserirAluno(Aluno aluno) {
        db.insertWithOnConflict("ALUNO", null, aluno.getContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The student of this session: the one who logged in, or the guardian's student. */
    public Aluno getAluno() {
        try (Cursor c = db.rawQuery("SELECT * FROM ALUNO", null)) {
            // Null before any profile was saved; salvarPerfil stores exactly one student, so the
            // first row is that one.
            return c.moveToFirst() ? new Aluno(c) : null;
        }
    }

    public Aluno getAluno(int cdAluno) {
        try (Cursor c = db.rawQuery("SELECT * FROM ALUNO WHERE cd_aluno = ?",
                new String[]{String.valueOf(cdAluno)})) {
            return c.moveToFirst() ? new Aluno(c) : null;
        }
    }

    public void atualizarEmailAluno(int cdAluno, String email) {
        ContentValues values = new ContentValues();
        values.put("email_aluno", email);
        // Changes only email_aluno; no row changes when cdAluno is not stored.
        db.update("ALUNO", values, "cd_aluno = ?", new String[]{String.valueOf(cdAluno)});
    }

    public void inserirResponsavel(Responsavel responsavel) {
        db.insertWithOnConflict("RESPONSAVEL", null, responsavel.getContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public Responsavel getResponsavel() {
        try (Cursor c = db.rawQuery("SELECT * FROM RESPONSAVEL", null)) {
            return c.moveToFirst() ? new Responsavel(c) : null;
        }
    }

    public Endereco getEndereco(int cdAluno) {
        try (Cursor c = db.rawQuery("SELECT * FROM ENDERECO WHERE cd_aluno = ?",
                new String[]{String.valueOf(cdAluno)})) {
            return c.moveToFirst() ? new Endereco(c) : null;
        }
    }

    public void deletarEnderecoAluno(int cdAluno) {
        db.delete("ENDERECO", "cd_aluno = ?", new String[]{String.valueOf(cdAluno)});
    }

    public void inserirEnderecoAluno(Endereco endereco) {
        // ENDERECO is keyed by cd_aluno, so this replaces the student's address without a prior
        // deletarEnderecoAluno.
        db.insertWithOnConflict("ENDERECO", null, endereco.getContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The DNE code of a city, from the stored addresses; 0 when none is in that city. */
    public int getCodMunicipio(String cidade) {
        // The match is an exact string comparison; if several stored addresses share the city, the
        // first one returned decides.
        try (Cursor c = db.rawQuery("SELECT cd_municipio FROM ENDERECO WHERE cidade = ?",
                new String[]{cidade})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public ArrayList<ContatoAluno> getContatosAluno(int cdAluno) {
        return getContatos("CONTATO_ALUNO", cdAluno);
    }

    /** The phones of the student's guardian, kept under the student's code. */
    public ArrayList<ContatoAluno> getContatosResponsavel(int cdAluno) {
        return getContatos("CONTATO_RESPONSAVEL", cdAluno);
    }

    private ArrayList<ContatoAluno> getContatos(String tabela, int cdAluno) {
        ArrayList<ContatoAluno> contatos = new ArrayList<>();
        // tabela is concatenated into the SQL, so it must be one of the two table names passed by
        // the methods above. Ordering by cd_contato returns phones in insertion order, because
        // AUTOINCREMENT keys only grow.
        try (Cursor c = db.rawQuery("SELECT * FROM " + tabela + " WHERE cd_aluno = ? ORDER BY cd_contato",
                new String[]{String.valueOf(cdAluno)})) {
            while (c.moveToNext()) {
                contatos.add(new ContatoAluno(c));
            }
        }
        return contatos;
    }

    public void deletarTelefonesAluno(int cdAluno) {
        db.delete("CONTATO_ALUNO", "cd_aluno = ?", new String[]{String.valueOf(cdAluno)});
    }

    public void inserirContatosAlunos(ArrayList<ContatoAluno> contatos) {
        for (ContatoAluno contato : contatos) {
            // Adds rows without removing the student's existing ones, so replacing the phone list
            // needs deletarTelefonesAluno first. The two calls are not in one transaction.
            db.insert("CONTATO_ALUNO", null, contato.getContentValues());
        }
    }

    /** The student's stored re-enrolment, or null when there is none. */
    public Rematricula getRematricula(int cdAluno) {
        try (Cursor c = db.rawQuery("SELECT * FROM REMATRICULA WHERE cd_aluno = ?",
                new String[]{String.valueOf(cdAluno)})) {
            return c.moveToFirst() ? new Rematricula(c) : null;
        }
    }

    public void deletarRematricula(int cdInteresseRematricula) {
        // Deletes by the re-enrolment key, not by student, unlike getRematricula.
        db.delete("REMATRICULA", "cd_interesse_rematricula = ?",
                new String[]{String.valueOf(cdInteresseRematricula)});
    }

    public void inserirRematricula(Rematricula rematricula) {
        // Replaces any row with the same cd_interesse_rematricula.
        db.insertWithOnConflict("REMATRICULA", null, rematricula.getContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
    }
}
