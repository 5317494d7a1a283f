/*
 * Stores and loads a student's calendar days in the CALENDARIO table through a writable database
 * opened once in the constructor. salvarEventos replaces all of one student's rows inside a
 * transaction, and getEventos reads them back in cd_evento order as DiasEventos objects.
 */
package br.gov.sp.educacao.minhaescola.banco;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import br.gov.sp.educacao.minhaescola.model.DiasEventos;

/**
 * The school calendar's days and events, kept per student.
 */
public class CalendarioQueries {

    private SQLiteDatabase db;

    public CalendarioQueries(Context context) {
        db = new DBCore(context).getWritableDatabase();
    }

    /** Replaces the student's stored calendar. */
    public void salvarEventos(int cdAluno, ArrayList<DiasEventos> dias) {
        db.beginTransaction();
        try {
            // Deleting first makes each save a full replacement: saving the same list twice leaves
            // one copy, and an empty list clears the student's calendar.
            db.delete("CALENDARIO", "cd_aluno = ?", new String[]{String.valueOf(cdAluno)});
            for (DiasEventos dia : dias) {
                ContentValues values = new ContentValues();
                values.put("cd_aluno", cdAluno);
                values.put("bimestre", dia.getBimestre());
                values.put("mes", dia.getMes());
                values.put("dia", dia.getDia());
                // The Boolean is stored as 1 or 0, which getEventos turns back into a flag with ==
                // 1.
                values.put("letivo", dia.isLetivo());
                values.put("nome_evento", dia.getNomeEvento());
                values.put("descricao_evento", dia.getDescricaoEvento());
                values.put("nome_disciplina", dia.getNomeDisciplina());
                db.insert("CALENDARIO", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            // If an exception leaves the loop before setTransactionSuccessful, endTransaction
            // rolls back, and the delete is undone too.
            db.endTransaction();
        }
    }

    public ArrayList<DiasEventos> getEventos(int cdAluno) {
        ArrayList<DiasEventos> dias = new ArrayList<>();
        // Sorts by cd_evento, a column salvarEventos does not set, so rows come back in the order
        // the table assigned it.
        try (Cursor c = db.rawQuery("SELECT * FROM CALENDARIO WHERE cd_aluno = ? ORDER BY cd_evento",
                new String[]{String.valueOf(cdAluno)})) {
            while (c.moveToNext()) {
                dias.add(new DiasEventos(c.getString(c.getColumnIndexOrThrow("bimestre")),
                        c.getString(c.getColumnIndexOrThrow("mes")), c.getString(c.getColumnIndexOrThrow("dia")),
                        c.getInt(c.getColumnIndexOrThrow("letivo")) == 1, c.getString(c.getColumnIndexOrThrow("nome_evento")),
                        c.getString(c.getColumnIndexOrThrow("descricao_evento")),
                        c.getString(c.getColumnIndexOrThrow("nome_disciplina"))));
            }
        }
        return dias;
    }
}
