/*
 * Stores tests, their questions, their alternatives and the student's chosen answers in SQLite,
 * and builds the JSON sent back for a finished test. The constructor opens one writable database
 * through DBCore, and all database methods work on that handle. A test row is created by
 * inserirProva. It is then stamped by inserirHorarioInicio, inserirHorarioFim, atualizarCodigoFila
 * or atualizarHorarioFim; these only update, so they change nothing for a test code that has no
 * row. Answers build up through inserirAlternativaSelecionada, and montarJsonEnvioProva reads the
 * test row and all its answers into the upload payload. Read methods print failures and return
 * empty lists, default objects, false or null instead of throwing.
 */
package br.gov.sp.educacao.minhaescola.provasara;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.gov.sp.educacao.minhaescola.banco.DBCore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProvaSaraBD {

    /**
     * Single writable handle opened in the constructor and used by every query and write; nothing
     * in the class closes it.
     */
    private SQLiteDatabase banco;

    /**
     * Package-private, so only classes in this package can create instances.
     */
    ProvaSaraBD(Context context) {
        DBCore dbCore = new DBCore(context);
        this.banco = dbCore.getWritableDatabase();
    }

    /**
     * Because the update touches only pode_responder, a stored test keeps the start time, end time
     * and queue code written on the device when the list is refreshed. For example, with tests 7
     * (stored) and 8 (new), row 7 changes one column and row 8 arrives with null horario_inicio,
     * horario_fim and cd_fila.
     */
    void inserirProva(ArrayList<ProvaSara> provas) {

        for (ProvaSara prova : provas) {

            // Existing tests only get pode_responder refreshed; new ones are inserted whole
            ContentValues contentValues = new ContentValues();
            contentValues.put("pode_responder", prova.isPode_responder());
            int rows = this.banco.update(ProvaSara.TABELA_PROVA_SARA, contentValues, "cd_prova = ?", new String[]{String.valueOf(prova.getCd_prova())});

            // update returns the number of rows it changed, so zero means no row has this cd_prova
            // yet.
            if (rows == 0) {
                this.banco.insertWithOnConflict(ProvaSara.TABELA_PROVA_SARA, null, prova.getContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
    }

    /**
     * Returns false when no row matches cd_prova or when the query fails.
     */
    boolean podeResponderProva(int cd_prova) {
        boolean responder = false;

        Cursor cursor = null;

        try {
            cursor = this.banco.rawQuery("SELECT * FROM " + ProvaSara.TABELA_PROVA_SARA + " WHERE cd_prova = ?", new String[]{String.valueOf(cd_prova)});

            if (cursor.moveToFirst()) {
                responder = cursor.getInt(cursor.getColumnIndex("pode_responder")) == 1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return responder;
    }

    /**
     * With CONFLICT_IGNORE, a row that the table's constraints reject is skipped without an
     * exception. An already-stored question that a constraint matches therefore stays as it was
     * when the same test is saved again.
     */
    void inserirQuestao(QuestaoProvaSara questaoProvaSara) {
        this.banco.insertWithOnConflict(QuestaoProvaSara.TABELA_QUESTAO_SARA, null, questaoProvaSara.getContentValues(), SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Same ignore-on-conflict rule as inserirQuestao, applied to alternatives.
     */
    void inserirAlternativas(AlternativaProvaSara alternativaProvaSara) {
        this.banco.insertWithOnConflict(AlternativaProvaSara.TABELA_ALTERNATIVA_SARA, null, alternativaProvaSara.getContentValues(), SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Stamps the current device time, in dateToString's format, as the start. If no row has
     * codigoProva, the update changes nothing and no error is reported. Calling it again
     * overwrites the earlier start.
     */
    void inserirHorarioInicio(int codigoProva) {

        Date now = Calendar.getInstance().getTime();
        String nowStr = dateToString(now);

        ContentValues contentValues = new ContentValues();
        contentValues.put("horario_inicio", nowStr);

        this.banco.update(ProvaSara.TABELA_PROVA_SARA, contentValues, "cd_prova = ?", new String[]{String.valueOf(codigoProva)});
    }

    /**
     * Same as inserirHorarioInicio, but for the end column.
     */
    void inserirHorarioFim(int codigoProva) {

        Date now = Calendar.getInstance().getTime();
        String nowStr = dateToString(now);

        ContentValues contentValues = new ContentValues();
        contentValues.put("horario_fim", nowStr);

        this.banco.update(ProvaSara.TABELA_PROVA_SARA, contentValues, "cd_prova = ?", new String[]{String.valueOf(codigoProva)});
    }

    /**
     * Stores the queue code given by the caller for the test. Like the stamping methods, it only
     * updates an existing row.
     */
    void atualizarCodigoFila(String codigoFila, int codigoProva) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("cd_fila", codigoFila);

        this.banco.update(ProvaSara.TABELA_PROVA_SARA, contentValues, "cd_prova = ?", new String[]{String.valueOf(codigoProva)});
    }

    /**
     * Unlike inserirHorarioFim, this writes the caller's string unchanged, so the caller decides
     * its format.
     */
    void atualizarHorarioFim(String horarioFim, int codigoProva) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("horario_fim", horarioFim);

        this.banco.update(ProvaSara.TABELA_PROVA_SARA, contentValues, "cd_prova = ?", new String[]{String.valueOf(codigoProva)});
    }

    void inserirAlternativaSelecionada(AlternativaSelecionadaSara alternativaSelecionadaSara) {

        // The lookup uses only the test and the question, so a different alternative for the same
        // question still counts as existing. For example, answering question 3 with alternative 10
        // and then with 12 leaves only the row with 12.
        AlternativaSelecionadaSara alternativaExistente = buscarAlternativaSelecionadas(alternativaSelecionadaSara.getCd_prova(), alternativaSelecionadaSara.getCd_questao());

        // Replaces any previous answer for the same question
        if (alternativaExistente != null) {
            this.banco.delete(AlternativaSelecionadaSara.TABELA_ALTERNATIVA_SELECIONADA_SARA, "cd_prova = ? AND cd_questao = ?", new String[]{String.valueOf(alternativaSelecionadaSara.getCd_prova()), String.valueOf(alternativaSelecionadaSara.getCd_questao())});
        }

        this.banco.insertWithOnConflict(AlternativaSelecionadaSara.TABELA_ALTERNATIVA_SELECIONADA_SARA, null, alternativaSelecionadaSara.getContentValues(), SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Never returns null. With no matching row or a failed query, the result holds zeros, nulls
     * and false, so montarJsonEnvioProva would send code 0 for a missing test. Unlike
     * buscarProvas, it also reads both time columns.
     */
    private ProvaSara buscarProva(int codigoProva) {
        ProvaSara provaSara = new ProvaSara();

        Cursor cursor = null;

        try {
            cursor = this.banco.rawQuery("SELECT * FROM PROVA_SARA WHERE cd_prova = ?", new String[]{String.valueOf(codigoProva)});

            if (cursor.moveToFirst()) {
                provaSara.setCd_prova(cursor.getInt(cursor.getColumnIndex("cd_prova")));
                provaSara.setCd_identificacao(cursor.getInt(cursor.getColumnIndex("cd_identificacao")));
                provaSara.setNome_disciplina(cursor.getString(cursor.getColumnIndex("nome_disciplina")));
                provaSara.setCd_disciplina(cursor.getInt(cursor.getColumnIndex("cd_disciplina")));
                provaSara.setCd_matricula_aluno(cursor.getLong(cursor.getColumnIndex("cd_matricula_aluno")));
                provaSara.setcd_turma(cursor.getInt(cursor.getColumnIndex("cd_turma")));
                provaSara.setCd_serie(cursor.getInt(cursor.getColumnIndex("cd_serie")));
                provaSara.setCd_tipo_ensino(cursor.getInt(cursor.getColumnIndex("cd_tipo_ensino")));
                provaSara.setNome_prova(cursor.getString(cursor.getColumnIndex("nome_prova")));
                provaSara.setQtd_questoes(cursor.getInt(cursor.getColumnIndex("qtd_questoes")));
                provaSara.setHorario_inicio(cursor.getString(cursor.getColumnIndex("horario_inicio")));
                provaSara.setHorario_fim(cursor.getString(cursor.getColumnIndex("horario_fim")));
                provaSara.setCd_fila(cursor.getString(cursor.getColumnIndex("cd_fila")));
                provaSara.setPode_responder(cursor.getInt(cursor.getColumnIndex("pode_responder")) == 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return provaSara;
    }

    /**
     * Reads every stored test. horario_inicio and horario_fim are not read here, so those fields
     * are null in the listed objects even when the row has them. Returns an empty list when there
     * are no rows; a failure partway through the loop returns the tests added so far.
     */
    ArrayList<ProvaSara> buscarProvas() {
        Cursor cursor = null;
        ArrayList<ProvaSara> provas = new ArrayList<>();

        try {
            cursor = this.banco.rawQuery("SELECT * FROM PROVA_SARA", null);

            if (cursor.moveToFirst()) {
                do {
                    ProvaSara prova = new ProvaSara();
                    prova.setCd_prova(cursor.getInt(cursor.getColumnIndex("cd_prova")));
                    prova.setCd_identificacao(cursor.getInt(cursor.getColumnIndex("cd_identificacao")));
                    prova.setNome_disciplina(cursor.getString(cursor.getColumnIndex("nome_disciplina")));
                    prova.setCd_disciplina(cursor.getInt(cursor.getColumnIndex("cd_disciplina")));
                    prova.setCd_matricula_aluno(cursor.getLong(cursor.getColumnIndex("cd_matricula_aluno")));
                    prova.setcd_turma(cursor.getInt(cursor.getColumnIndex("cd_turma")));
                    prova.setCd_serie(cursor.getInt(cursor.getColumnIndex("cd_serie")));
                    prova.setCd_tipo_ensino(cursor.getInt(cursor.getColumnIndex("cd_tipo_ensino")));
                    prova.setNome_prova(cursor.getString(cursor.getColumnIndex("nome_prova")));
                    prova.setQtd_questoes((cursor.getInt(cursor.getColumnIndex("qtd_questoes"))));
                    prova.setCd_fila(cursor.getString(cursor.getColumnIndex("cd_fila")));
                    prova.setPode_responder(cursor.getInt(cursor.getColumnIndex("pode_responder")) == 1);
                    provas.add(prova);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return provas;
    }

    /**
     * Returns the questions of one test in whatever order SQLite gives them, since there is no
     * ORDER BY. The list is empty when none are stored or the query fails.
     */
    ArrayList<QuestaoProvaSara> buscarQuestoesProva(int codigoProva) {
        Cursor cursor = null;
        ArrayList<QuestaoProvaSara> questoesProva = new ArrayList<>();

        try {
            cursor = this.banco.rawQuery("SELECT * FROM QUESTAO_SARA WHERE cd_prova = ?", new String[]{String.valueOf(codigoProva)});

            if (cursor.moveToFirst()) {
                do {
                    QuestaoProvaSara questao = new QuestaoProvaSara();
                    questao.setCd_questao(cursor.getInt(cursor.getColumnIndex("cd_questao")));
                    questao.setCd_prova(cursor.getInt(cursor.getColumnIndex("cd_prova")));
                    questao.setEnunciado_imagem(cursor.getString(cursor.getColumnIndex("enunciado_imagem")));
                    questao.setCd_habilidade(cursor.getString(cursor.getColumnIndex("cd_habilidade")));
                    questao.setHabilidade(cursor.getString(cursor.getColumnIndex("habilidade")));
                    questoesProva.add(questao);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return questoesProva;
    }

    /**
     * Returns the alternatives of one question, with the same unordered, empty-on-failure
     * behaviour as buscarQuestoesProva.
     */
    ArrayList<AlternativaProvaSara> buscarAlternativasQuestao(int codigoQuestao) {
        Cursor cursor = null;
        ArrayList<AlternativaProvaSara> alternativasQuestao = new ArrayList<>();

        try {
            cursor = this.banco.rawQuery("SELECT * FROM ALTERNATIVA_SARA WHERE cd_questao = ?", new String[]{String.valueOf(codigoQuestao)});

            if (cursor.moveToFirst()) {
                do {
                    AlternativaProvaSara alternativa = new AlternativaProvaSara();
                    alternativa.setCd_alternativa(cursor.getInt(cursor.getColumnIndex("cd_alternativa")));
                    alternativa.setCd_questao(cursor.getInt(cursor.getColumnIndex("cd_questao")));
                    alternativa.setSimbolo(cursor.getString(cursor.getColumnIndex("simbolo")));
                    alternativa.setImagem(cursor.getString(cursor.getColumnIndex("imagem")));
                    alternativa.setImagem_observacao(cursor.getString(cursor.getColumnIndex("imagem_observacao")));
                    alternativasQuestao.add(alternativa);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return alternativasQuestao;
    }

    /**
     * Returns every answer saved for a test; montarJsonEnvioProva uses these to build the
     * Respostas array.
     */
    private ArrayList<AlternativaSelecionadaSara> buscarAlternativasSelecionadas(int codigoProva) {
        Cursor cursor = null;
        ArrayList<AlternativaSelecionadaSara> alternativaSelecionadaSaras = new ArrayList<>();

        try {
            cursor = this.banco.rawQuery("SELECT * FROM ALTERNATIVA_SELECIONADA_SARA WHERE cd_prova = ?", new String[]{String.valueOf(codigoProva)});

            if (cursor.moveToFirst()) {
                do {
                    AlternativaSelecionadaSara alternativaSelecionadaSara = new AlternativaSelecionadaSara();
                    alternativaSelecionadaSara.setCd_alternativa(cursor.getInt(cursor.getColumnIndex("cd_alternativa")));
                    alternativaSelecionadaSara.setCd_questao(cursor.getInt(cursor.getColumnIndex("cd_questao")));
                    alternativaSelecionadaSara.setCd_prova(cursor.getInt(cursor.getColumnIndex("cd_prova")));
                    alternativaSelecionadaSaras.add(alternativaSelecionadaSara);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return alternativaSelecionadaSaras;
    }

    /**
     * Takes only the first row the query returns for the question, and no ORDER BY fixes which row
     * that is. With no rows, the object keeps its default fields rather than being null.
     */
    public AlternativaProvaSara buscarAlternativaQuestao(int cd_questao) {

        Cursor cursor = null;
        AlternativaProvaSara alternativaProvaSara = new AlternativaProvaSara();

        try {
            cursor = this.banco.rawQuery("SELECT * FROM ALTERNATIVA_SARA WHERE cd_questao = ?", new String[]{String.valueOf(cd_questao)});

            if (cursor.moveToFirst()) {
                alternativaProvaSara.setCd_alternativa(cursor.getInt(cursor.getColumnIndex("cd_alternativa")));
                alternativaProvaSara.setCd_questao(cursor.getInt(cursor.getColumnIndex("cd_questao")));
                alternativaProvaSara.setSimbolo(cursor.getString(cursor.getColumnIndex("simbolo")));
                alternativaProvaSara.setImagem(cursor.getString(cursor.getColumnIndex("imagem")));
                alternativaProvaSara.setImagem_observacao(cursor.getString(cursor.getColumnIndex("imagem_observacao")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return alternativaProvaSara;
    }

    // Returns null when no answer was saved for the question
    AlternativaSelecionadaSara buscarAlternativaSelecionadas(int cd_prova, int cd_questao) {
        Cursor cursor = null;
        AlternativaSelecionadaSara alternativaSelecionadaSara = null;

        try {
            cursor = this.banco.rawQuery("SELECT * FROM ALTERNATIVA_SELECIONADA_SARA WHERE cd_prova = ? AND cd_questao = ?", new String[]{String.valueOf(cd_prova), String.valueOf(cd_questao)});

            // Only the first matching row is read. inserirAlternativaSelecionada relies on a
            // non-null result here to delete the old answer.
            if (cursor.moveToFirst()) {
                alternativaSelecionadaSara = new AlternativaSelecionadaSara();
                alternativaSelecionadaSara.setCd_alternativa(cursor.getInt(cursor.getColumnIndex("cd_alternativa")));
                alternativaSelecionadaSara.setCd_questao(cursor.getInt(cursor.getColumnIndex("cd_questao")));
                alternativaSelecionadaSara.setCd_prova(cursor.getInt(cursor.getColumnIndex("cd_prova")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return alternativaSelecionadaSara;
    }

    /**
     * Builds the upload body. The top level holds CodigoProva, CodigoTurma and a Provas array with
     * a single entry for the student. That entry carries the enrollment code, the stored start and
     * end times, three flags that are always false, and a Respostas array with one object per
     * saved answer. If a put fails, the catch prints it and the object built so far is returned.
     */
    JSONObject montarJsonEnvioProva(int cd_prov) {

        ProvaSara prova = buscarProva(cd_prov);
        ArrayList<AlternativaSelecionadaSara> alternativaSelecionadaSaras = buscarAlternativasSelecionadas(cd_prov);
        JSONObject envioProva = new JSONObject();

        try {
            envioProva.put("CodigoProva", prova.getCd_prova());
            envioProva.put("CodigoTurma", prova.getcd_turma());
            JSONArray provas = new JSONArray();

            JSONObject provaJson = new JSONObject();
            provaJson.put("CodigoMatricula", prova.getCd_matricula_aluno());
            provaJson.put("Faltou", false);
            provaJson.put("NaoRespondeu", false);
            provaJson.put("NaoAlfabetizado", false);
            // org.json's put removes the key when the value is null, so a test that was never
            // started or finished is sent without DataHoraInicioProva or DataHoraFimProva.
            provaJson.put("DataHoraInicioProva", prova.getHorario_inicio());
            provaJson.put("DataHoraFimProva", prova.getHorario_fim());

            JSONArray alternativasSelecionadas = new JSONArray();
            for (AlternativaSelecionadaSara alternativassSelecionadaSara : alternativaSelecionadaSaras) {
                JSONObject alternativaSelecionada = new JSONObject();
                alternativaSelecionada.put("CodigoQuestao", alternativassSelecionadaSara.getCd_questao());
                // The value sent under AlternativaSimbolo is the stored cd_alternativa.
                alternativaSelecionada.put("AlternativaSimbolo", alternativassSelecionadaSara.getCd_alternativa());
                alternativasSelecionadas.put(alternativaSelecionada);
            }

            provaJson.put("Respostas", alternativasSelecionadas);
            provas.put(provaJson);

            envioProva.put("Provas", provas);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return envioProva;
    }

    /**
     * A new formatter is made per call because SimpleDateFormat is not thread-safe. "S" counts
     * milliseconds, so the six-digit fraction is SSS followed by three zeros: 45 ms prints as
     * "045000". The text uses the device's default time zone and carries no offset.
     */
    private static String dateToString(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'000'", Locale.getDefault());
        return df.format(date);
    }
}
