/*
 * Stores and reads per-student, per-bimester attendance rows in the local SQLite table
 * "frequencia", using a writable database opened once in the constructor and shared by all
 * methods. inserirFreq upserts each entry, using temFrequencia to find a matching row by student,
 * bimester, subject code and subject name. temFrequenciaBanco and maiorBimestre report whether a
 * student has any rows and the highest bimester stored. getFreq rebuilds one student's rows for a
 * bimester as Frequencia objects.
 */
package br.gov.sp.educacao.minhaescola.frequencia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.gov.sp.educacao.minhaescola.banco.DBCore;

import java.util.ArrayList;

public class FrequenciasQueries {

  private SQLiteDatabase db;

  //Construtor para poder pegar o banco de dados
  public FrequenciasQueries(Context ctx) {
    DBCore aux = new DBCore(ctx);
    db = aux.getWritableDatabase();
  }

  //Metodo que inseri as frequências do aluno no banco de dados
  //ou atualiza caso a mesma já exista
  public void inserirFreq(ArrayList<Frequencia> freqList) {
    // Entries are written one at a time with no enclosing transaction. An empty list writes
    // nothing.
    for (Frequencia item : freqList) {
      ContentValues values = new ContentValues();
      values.put("cd_aluno", item.getCd_aluno());
      values.put("cd_disciplina", item.getCd_disciplina());
      values.put("bimestre", item.getBimestre());
      values.put("nome_disciplina", item.getNome_disciplina());
      values.put("falta", item.getFalta());
      values.put("ausencias_compensada", item.getAusencia_compensada());
      values.put("porcentagem_faltas", item.getPorcentagemFalta());

      int cdFreq = temFrequencia(item);
      // temFrequencia returns 0 when nothing matches, so any id below 1 means insert. With
      // CONFLICT_REPLACE, a constraint clash replaces the old row instead of failing.
      if(cdFreq < 1) {
        db.insertWithOnConflict("frequencia", null, values, SQLiteDatabase.CONFLICT_REPLACE);
      } else {
        // An existing match is updated in place by its cd_frequencia key.
        db.update("frequencia", values, "cd_frequencia = ?", new String[]{String.valueOf(cdFreq)});
      }
    }
  }

  //Verifica se já existe a frequencia no banco
  private int temFrequencia(Frequencia frequencia) {
    String[] collumnsToReturn = {"cd_frequencia"};
    // The subject name is part of the match, so the same subject code under a different name gets
    // a new row. A null name is matched as the text "null".
    String[] selectionArgs = {String.valueOf(frequencia.getCd_aluno()), String.valueOf(frequencia.getBimestre()), String.valueOf(frequencia.getCd_disciplina()), String.valueOf(frequencia.getNome_disciplina())};

    Cursor cursor = db.query("frequencia", collumnsToReturn,
            "cd_aluno = ? AND bimestre = ? AND "
                    + "cd_disciplina = ?"
                  + " AND nome_disciplina = ?", selectionArgs, null, null, null);

    //Pegando informações no bd
    if (cursor.moveToFirst()) {
      // Only the first matching row's id is returned, so only that row is updated.
      int cdFrequencia = cursor.getInt(0);
      cursor.close();
      return cdFrequencia;
    }

    cursor.close();
    return 0;
  }

  //Verifica se o aluno tem frequências no banco
  public boolean temFrequenciaBanco(int cd_aluno) {
    String[] collumnsToReturn = {"cd_frequencia"};
    String[] selectionArgs = {String.valueOf(cd_aluno)};

    Cursor cursor = db.query("frequencia", collumnsToReturn,
            "cd_aluno = ?", selectionArgs, null, null, null);

    //Pegando informações no bd
    if (cursor.moveToFirst()) {
      cursor.close();
      return true;
    }
    cursor.close();
    return false;
  }

  //Retorna o ultimo bimestre de frequência registrado
  public int maiorBimestre() {
    // Takes the maximum over all students, not just one. On an empty table, MAX yields one row
    // holding NULL.
    String maior = "select MAX(bimestre) from frequencia";
    Cursor cursor = db.rawQuery(maior, null);
    if(cursor != null){
      cursor.moveToFirst();
    }
    int bimestre = cursor.getInt(0);
    cursor.close();
    return bimestre;
  }

  //Pega as frequencias do aluno escolhido no banco de dados
  public ArrayList<Frequencia> getFreq(int cdAluno, int bimestre) {
    ArrayList<Frequencia> freqList = new ArrayList<>();

    // This column order fixes the indexes 0 to 7 read in the loop below.
    String[] collumnsToReturn = {"cd_frequencia", "cd_aluno", "cd_disciplina", "bimestre", "nome_disciplina", "falta", "ausencias_compensada", "porcentagem_faltas"};
    String[] selectionArgs = {String.valueOf(cdAluno), String.valueOf(bimestre)};

    Cursor cursor = db.query("frequencia", collumnsToReturn,
            "cd_aluno = ? " +
                    " AND bimestre = ?", selectionArgs, null, null, null);

    if (cursor.moveToFirst()) {
      do {
        Frequencia freq = new Frequencia();
        freq.setCd_frequencia(cursor.getInt(0));
        freq.setCd_aluno(cursor.getInt(1));
        freq.setCd_disciplina(cursor.getInt(2));
        freq.setBimestre(cursor.getInt(3));
        freq.setNome_disciplina(cursor.getString(4));
        freq.setFalta(cursor.getInt(5));
        freq.setAusencias_compensada(cursor.getInt(6));
        freq.setPorcentagemfalta(cursor.getFloat(7));
        freqList.add(freq);
      } while (cursor.moveToNext());
    }

    cursor.close();

    // Returns an empty list, never null, when the student has no rows for that bimester.
    return freqList;
  }
}
