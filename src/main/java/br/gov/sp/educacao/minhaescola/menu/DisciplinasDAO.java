/*
 * Stores and reads Disciplina rows in the DISCIPLINA table of the database opened through DBCore.
 * The writable database is opened once in the constructor and kept for the object's life. Each
 * query filters by cd_aluno and closes its cursor in finally. Read errors are printed and give an
 * empty list or false rather than propagating.
 */
package br.gov.sp.educacao.minhaescola.menu;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.gov.sp.educacao.minhaescola.banco.DBCore;

import java.util.ArrayList;

public class DisciplinasDAO {

    private SQLiteDatabase banco;

    public DisciplinasDAO(Context context) {

        DBCore core = new DBCore(context);
        banco = core.getWritableDatabase();

    }

    public void insertDisciplina(Disciplina disciplina) {
        // With CONFLICT_REPLACE, a row that breaks a uniqueness constraint deletes the existing
        // row and inserts this one, so saving a discipline again overwrites it instead of failing.
        // The returned row id, or -1, is ignored.
        banco.insertWithOnConflict(disciplina.getNomeTabela(), null, disciplina.getContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ArrayList<Disciplina> getDisciplinas(int codigoAluno){
        ArrayList<Disciplina> listDisciplinas = new ArrayList<>();
        Cursor c=null;
        try{
            // The student code is bound as a string argument rather than joined into the SQL text.
            c = banco.rawQuery("SELECT * FROM DISCIPLINA WHERE cd_aluno = ?", new String[]{String.valueOf(codigoAluno)});
            if(c.moveToFirst()){
                do{
                    Disciplina disciplina = new Disciplina();
                    // Columns are found by name, so their order in the table does not matter; a
                    // missing column gives index -1, the read throws, and the catch below returns
                    // the rows read so far.
                    disciplina.setCd_disciplina(c.getInt(c.getColumnIndex("cd_disciplina")));
                    disciplina.setCd_aluno(c.getInt(c.getColumnIndex("cd_aluno")));
                    disciplina.setNome_disciplina(c.getString(c.getColumnIndex("nome_disciplina")));
                    disciplina.setSerie(c.getInt(c.getColumnIndex("serie")));
                    disciplina.setTipo_ensino(c.getInt(c.getColumnIndex("tipo_ensino")));
                    disciplina.setCd_disciplina_parente(c.getInt(c.getColumnIndex("cd_disciplina_parente")));
                    listDisciplinas.add(disciplina);
                }while(c.moveToNext());
            }

        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if(c!=null)
                c.close();
        }
        return listDisciplinas;
    }

    /**
     * True when any of the student's rows has cd_disciplina or cd_disciplina_parente equal to
     * 1000; the loop keeps scanning after a match, and no rows or an error give false.
     */
    public boolean temDisciplinaAnosIniciais(int codigoAluno){
        boolean temDisciplinasAnoInicial = false;
        Cursor c=null;
        try{
            c = banco.rawQuery("SELECT * FROM DISCIPLINA WHERE cd_aluno = ?", new String[]{String.valueOf(codigoAluno)});
            if(c.moveToFirst()){
                do{
                    if(c.getInt(c.getColumnIndex("cd_disciplina")) == 1000
                            || c.getInt(c.getColumnIndex("cd_disciplina_parente")) == 1000){
                        temDisciplinasAnoInicial = true;
                    }
                }while(c.moveToNext());
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if(c!=null)
                c.close();
        }
        return temDisciplinasAnoInicial;
    }

    public boolean temDisciplinaBanco(int codigoAluno){
        Cursor c=null;
        try{
            c = banco.rawQuery("SELECT * FROM DISCIPLINA WHERE cd_aluno = ?", new String[]{String.valueOf(codigoAluno)});
            // Returning from inside try still runs finally, so the cursor is closed on the true
            // path as well.
            if(c.moveToFirst()){
                return true;
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if(c!=null)
                c.close();
        }
        return false;
    }

}
