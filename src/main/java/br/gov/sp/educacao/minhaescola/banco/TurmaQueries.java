package br.gov.sp.educacao.minhaescola.banco;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.gov.sp.educacao.minhaescola.model.Turma;

/**
 * The student's enrolments: the active one and the earlier ones.
 */
public class TurmaQueries {

    private SQLiteDatabase db;

    public TurmaQueries(Context context) {
        db = new DBCore(context).getWritableDatabase();
    }

    public Turma getTurma(int cdTurma) {
        try (Cursor c = db.rawQuery("SELECT * FROM TURMA WHERE cd_turma = ?",
                new String[]{String.valueOf(cdTurma)})) {
            return c.moveToFirst() ? new Turma(c) : null;
        }
    }

    public Turma getTurmaAtiva(int cdAluno) {
        try (Cursor c = db.rawQuery("SELECT * FROM TURMA WHERE cd_aluno = ? AND ativa = 1",
                new String[]{String.valueOf(cdAluno)})) {
            return c.moveToFirst() ? new Turma(c) : null;
        }
    }
}
