/*
 * Reads enrolment rows from TURMA and school rows from ESCOLA, which UsuarioQueries.salvarPerfil
 * fills from the login reply. Each method maps either the first matching row or every matching row
 * through the model's Cursor constructor.
 */
package br.gov.sp.educacao.minhaescola.banco;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import br.gov.sp.educacao.minhaescola.model.Escola;
import br.gov.sp.educacao.minhaescola.model.Turma;

/**
 * The student's enrolments: the active one and the earlier ones.
 */
public class TurmaQueries {

    private SQLiteDatabase db;

    public TurmaQueries(Context context) {
        db = new DBCore(context).getWritableDatabase();
    }

    /**
     * TURMA's key is (cd_turma, cd_aluno), so this code can match one row per student; the first
     * row returned wins, and null means there is no match.
     */
    public Turma getTurma(int cdTurma) {
        try (Cursor c = db.rawQuery("SELECT * FROM TURMA WHERE cd_turma = ?",
                new String[]{String.valueOf(cdTurma)})) {
            return c.moveToFirst() ? new Turma(c) : null;
        }
    }

    /** Every enrolment of the student, newest first. */
    public ArrayList<Turma> getTurmas(int cdAluno) {
        ArrayList<Turma> turmas = new ArrayList<>();
        // data_inicio is TEXT, so ties within a year are broken by string comparison of the stored
        // dates.
        try (Cursor c = db.rawQuery("SELECT * FROM TURMA WHERE cd_aluno = ? ORDER BY ano_letivo DESC, data_inicio DESC",
                new String[]{String.valueOf(cdAluno)})) {
            while (c.moveToNext()) {
                turmas.add(new Turma(c));
            }
        }
        return turmas;
    }

    public Escola getEscola(int cdEscola) {
        try (Cursor c = db.rawQuery("SELECT * FROM ESCOLA WHERE cd_escola = ?",
                new String[]{String.valueOf(cdEscola)})) {
            return c.moveToFirst() ? new Escola(c) : null;
        }
    }

    /**
     * Null when no row has ativa = 1; if several rows do, the first one returned is used.
     */
    public Turma getTurmaAtiva(int cdAluno) {
        try (Cursor c = db.rawQuery("SELECT * FROM TURMA WHERE cd_aluno = ? AND ativa = 1",
                new String[]{String.valueOf(cdAluno)})) {
            return c.moveToFirst() ? new Turma(c) : null;
        }
    }
}
