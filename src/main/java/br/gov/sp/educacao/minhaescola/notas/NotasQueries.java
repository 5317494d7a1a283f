/*
 * Stores and reads grades in the local SQLite database opened once through DBCore and shared by
 * every method. Table nota holds one grade per student, bimester and subject, and composicao_nota
 * holds its component grades keyed by cd_nota. inserirNotas upserts each grade, then replaces its
 * components. getNotas rebuilds Nota objects together with their components for one student and
 * bimester.
 */
package br.gov.sp.educacao.minhaescola.notas;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.gov.sp.educacao.minhaescola.banco.DBCore;

import java.util.ArrayList;

public class NotasQueries {

	private SQLiteDatabase db;
	
	public NotasQueries(Context ctx){
		db = new DBCore(ctx).getWritableDatabase();
	}

	/**
	 * For each Nota, the grade row is updated by student, bimester and subject, or inserted when
	 * no row matched, and its cd_nota is found. The components for that cd_nota are then replaced.
	 * An exception stops the loop and skips the remaining notes; rows written before it are kept,
	 * since no transaction wraps the loop.
	 */
	public void inserirNotas(ArrayList<Nota> notas){

		ContentValues cv = new ContentValues();
		try{

		for(Nota n : notas){

			//UPDATE NOTA
			cv.clear();
			// cv is reused across notes; after the clear it holds only the grade, so the update
			// changes only that column.
			cv.put("nota", n.getNota());

			int count = db.update("nota", cv, "cd_aluno = ? AND bimestre = ? AND cd_disciplina = ?",
					new String[]{String.valueOf(n.getCd_aluno()), String.valueOf(n.getBimestre()), String.valueOf(n.getCd_disciplina())});
			int cdNota;
			if(count == 0) {
				// Adding the key columns to cv, which still holds the grade, gives a full row for
				// the insert.
				cv.put("cd_aluno", n.getCd_aluno());
				cv.put("bimestre", n.getBimestre());
				cv.put("cd_disciplina", n.getCd_disciplina());
				cv.put("nome_disciplina", n.getNome_disciplina());

				// The returned row id is taken as cd_nota for the components below.
				cdNota = (int) db.insertWithOnConflict("nota", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
			}

			else{
				Cursor c = db.rawQuery("SELECT cd_nota FROM nota WHERE cd_aluno = ? AND bimestre = ? AND cd_disciplina = ?",
						new String[]{String.valueOf(n.getCd_aluno()), String.valueOf(n.getBimestre()), String.valueOf(n.getCd_disciplina())});

				if(c.moveToFirst()) {
					cdNota = c.getInt(0);
				}

				else cdNota = 0;
				c.close();
			}

			//INSERE COMPOSIÇÃO NOTA
			ArrayList<ComposicaoNota> lista = n.getComposicaoNota();
			// Deleting first makes the stored components mirror the latest list; a null list
			// leaves the grade with none.
			db.delete("composicao_nota", "cd_nota = ?", new String[]{String.valueOf(cdNota)});
			if(lista != null) {
				for (ComposicaoNota cn : lista) {
					cv.clear();

					cv.put("cd_nota", cdNota);
					// The value goes into column notas and the description into descricao, the
					// same columns getNotas reads back.
					cv.put("notas", cn.getNota());
					cv.put("descricao", cn.getDescricaoNota());

					db.insertWithOnConflict("composicao_nota", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
				}
			}
		}

		}catch (Exception e){
			e.printStackTrace();
		}finally{
			cv.clear();
		}

	}

	@SuppressWarnings("unused")
	private boolean temNotas(Nota n){

		Cursor c = db.rawQuery("SELECT cd_nota FROM nota WHERE " +
				"cd_aluno = " + n.getCd_aluno() + " AND " +
				"bimestre = " + n.getBimestre() + " AND " +
				"cd_disciplina = " + n.getCd_disciplina(), null);

		boolean tem = c.moveToFirst();
		c.close();

		return tem;

	}
	
	/**
	 * True when any grade row exists for the student, in any bimester.
	 */
	public boolean temNotaBanco(int cd_aluno) {
		
		Cursor c = db.rawQuery("SELECT cd_nota FROM nota WHERE " +
				"cd_aluno = " + cd_aluno, null);

		boolean tem = c.moveToFirst();
		c.close();

		return tem;

	}
	
	public int maiorBimestre(){
		// Highest bimester across all students. MAX returns one row even on an empty table, so
		// moveToFirst succeeds and the value is then NULL.
		Cursor c = db.rawQuery("SELECT MAX(bimestre) FROM nota", null);
		int valor = 0;
		if(c != null){
			c.moveToFirst();
			valor = c.getInt(0);
		}
		c.close();
		return valor;
	}

	/**
	 * Runs one extra query per grade row to load its components. Every Nota gets a list, empty
	 * when none are stored, which NotasAdapter relies on when it calls size().
	 */
	public ArrayList<Nota> getNotas(int cd_aluno, int bimestre){

		ArrayList<Nota> notas = new ArrayList<>();

		Cursor c1 = db.rawQuery("SELECT cd_nota, cd_aluno, bimestre, cd_disciplina, nome_disciplina, nota FROM " +
				"nota WHERE cd_aluno = ? AND bimestre = ?", new String[]{String.valueOf(cd_aluno), String.valueOf(bimestre)});

		if(c1.moveToFirst()){

			do{
				Nota n = new Nota();
				n.setCd_nota(c1.getInt(0));
				n.setCd_aluno(c1.getInt(1));
				n.setBimestre(c1.getInt(2));
				n.setCd_disciplina(c1.getInt(3));
				n.setNome_disciplina(c1.getString(4));
				n.setNota(c1.getDouble(5));

				ArrayList<ComposicaoNota> notaComposicao = new ArrayList<>();

				//PEGA NOTA COMPOSIÇÃO
				Cursor c2 = db.rawQuery("SELECT cd_nota, notas, descricao FROM composicao_nota WHERE " +
						"cd_nota = ?", new String[]{String.valueOf(n.getCd_nota())});

				if(c2.moveToFirst()){
					do{

						ComposicaoNota cn = new ComposicaoNota();
						cn.setCd_nota(c2.getInt(0));
						cn.setNota(c2.getDouble(1));
						cn.setDescricaoNota(c2.getString(2));

						notaComposicao.add(cn);

					}while(c2.moveToNext());
				}
				c2.close();

				n.setComposicaoNota(notaComposicao);

				notas.add(n);

			}while(c1.moveToNext());
		}

		c1.close();
		return notas;
	}
	
}
