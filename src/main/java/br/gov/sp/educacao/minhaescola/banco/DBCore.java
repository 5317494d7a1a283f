/*
 * Defines the local SQLite schema and opens it through SQLiteOpenHelper. Every query class builds
 * its own DBCore and calls getWritableDatabase. The first such call creates the file and runs
 * onCreate once, which executes each statement of TABELAS in order. Later opens reuse the stored
 * tables, so edits to TABELAS only take effect on a fresh database or through onUpgrade.
 */
package br.gov.sp.educacao.minhaescola.banco;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates every table of the app. Column names follow the SQL and ContentValues of the classes
 * that read and write them.
 */
public class DBCore extends SQLiteOpenHelper {

    /**
     * File name under the app's database directory; every DBCore instance opens this same file, so
     * all query classes share the same tables.
     */
    private static final String NOME_BANCO = "minhaescola.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file. A higher value makes it
     * call onUpgrade on existing databases instead of onCreate, so a table added to TABELAS
     * reaches installed apps only through onUpgrade.
     */
    private static final int VERSAO_BANCO = 1;

    /**
     * Each entry is one CREATE TABLE run by onCreate. Tables keyed by a plain INTEGER PRIMARY KEY
     * take their key from the server, and UsuarioQueries writes them with CONFLICT_REPLACE, which
     * overwrites the row with the same code. The AUTOINCREMENT tables give every insert a new key,
     * so inserting the same data twice stores it twice. TURMA and DISCIPLINA pair their code with
     * cd_aluno, so a class or subject is kept once per student. ALTERNATIVA_SELECIONADA_SARA's key
     * (cd_prova, cd_questao) allows one chosen alternative per question of a test.
     */
    private static final String[] TABELAS = {
            "CREATE TABLE USUARIO (cd_usuario INTEGER PRIMARY KEY, token TEXT)",
            "CREATE TABLE ALUNO (cd_aluno INTEGER PRIMARY KEY, nome TEXT, nome_social TEXT,"
                    + " data_nascimento TEXT, ra TEXT, digito_ra TEXT, uf_ra TEXT, rg TEXT, cpf TEXT,"
                    + " local_nascimento TEXT, nacionalidade TEXT, nome_mae TEXT, nome_pai TEXT,"
                    + " email_aluno TEXT, login TEXT, senha TEXT)",
            "CREATE TABLE RESPONSAVEL (cd_responsavel INTEGER PRIMARY KEY, nome TEXT, email TEXT,"
                    + " login TEXT, senha TEXT)",
            "CREATE TABLE ENDERECO (cd_aluno INTEGER PRIMARY KEY, tipo_logradouro INTEGER,"
                    + " numero_cep TEXT, endereco TEXT, numero_endereco TEXT, complemento TEXT,"
                    + " bairro TEXT, cidade TEXT, latitude TEXT, longitude TEXT, cd_municipio INTEGER,"
                    + " localizacao_diferenciada INTEGER)",
            "CREATE TABLE CONTATO_ALUNO (cd_contato INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " cd_aluno INTEGER, codigo_fone_telefone INTEGER, codigo_ddd TEXT, telefone_aluno TEXT,"
                    + " codigo_tipo_telefone INTEGER, complemento_telefone TEXT, validacao_sms INTEGER)",
            "CREATE TABLE CONTATO_RESPONSAVEL (cd_contato INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " cd_aluno INTEGER, codigo_fone_telefone INTEGER, codigo_ddd TEXT, telefone_aluno TEXT,"
                    + " codigo_tipo_telefone INTEGER, complemento_telefone TEXT, validacao_sms INTEGER)",
            "CREATE TABLE TURMA (cd_turma INTEGER, cd_aluno INTEGER, cd_matricula_aluno INTEGER,"
                    + " ano_letivo INTEGER, nome_turma TEXT, cd_tipo_ensino INTEGER, tipo_ensino TEXT,"
                    + " codigo_duracao INTEGER, cd_escola INTEGER, nome_escola TEXT, situacao TEXT,"
                    + " rendimento TEXT, data_inicio TEXT, data_fim TEXT, ativa INTEGER,"
                    + " PRIMARY KEY (cd_turma, cd_aluno))",
            "CREATE TABLE ESCOLA (cd_escola INTEGER PRIMARY KEY, nome_escola TEXT, endereco TEXT,"
                    + " telefone TEXT, diretor TEXT, email TEXT)",
            "CREATE TABLE REMATRICULA (cd_interesse_rematricula INTEGER PRIMARY KEY, cd_aluno INTEGER,"
                    + " ano_letivo INTEGER, ano_letivo_rematricula INTEGER,"
                    + " interesse_continuidade INTEGER, interesse_novotec INTEGER, interesse_cel INTEGER,"
                    + " interesse_turno_integral INTEGER, interesse_carga_horaria INTEGER,"
                    + " interesse_espanhol INTEGER, interesse_noturno INTEGER, interesse_ejatec INTEGER,"
                    + " termo_distancia_pei INTEGER, aceito_termos_responsabilidade INTEGER,"
                    + " observacao_opc_noturno INTEGER, codigo_escola_novotec_um INTEGER,"
                    + " codigo_unidade_novotec_um INTEGER, eixo_ensino_profissional_um INTEGER,"
                    + " codigo_escola_cel_um INTEGER, codigo_unidade_cel_um INTEGER,"
                    + " codigo_eixo_cel_um INTEGER, codigo_escola_cel_dois INTEGER,"
                    + " codigo_unidade_cel_dois INTEGER, codigo_eixo_cel_dois INTEGER)",
            "CREATE TABLE CALENDARIO (cd_evento INTEGER PRIMARY KEY AUTOINCREMENT, cd_aluno INTEGER,"
                    + " bimestre TEXT, mes TEXT, dia TEXT, letivo INTEGER, nome_evento TEXT,"
                    + " descricao_evento TEXT, nome_disciplina TEXT)",
            "CREATE TABLE DISCIPLINA (cd_disciplina INTEGER, cd_aluno INTEGER, nome_disciplina TEXT,"
                    + " serie INTEGER, tipo_ensino INTEGER, cd_disciplina_parente INTEGER,"
                    + " PRIMARY KEY (cd_disciplina, cd_aluno))",
            "CREATE TABLE nota (cd_nota INTEGER PRIMARY KEY AUTOINCREMENT, cd_aluno INTEGER,"
                    + " bimestre INTEGER, cd_disciplina INTEGER, nome_disciplina TEXT, nota REAL)",
            "CREATE TABLE composicao_nota (cd_composicao_nota INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " cd_nota INTEGER, notas REAL, descricao TEXT)",
            "CREATE TABLE frequencia (cd_frequencia INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " cd_aluno INTEGER, cd_disciplina INTEGER, bimestre INTEGER, nome_disciplina TEXT,"
                    + " falta INTEGER, ausencias_compensada INTEGER, porcentagem_faltas REAL)",
            "CREATE TABLE PROVA_SARA (cd_prova INTEGER PRIMARY KEY, cd_identificacao INTEGER,"
                    + " nome_disciplina TEXT, cd_disciplina INTEGER, cd_matricula_aluno INTEGER,"
                    + " cd_turma INTEGER, cd_serie INTEGER, cd_tipo_ensino INTEGER, nome_prova TEXT,"
                    + " qtd_questoes INTEGER, horario_inicio TEXT, horario_fim TEXT, cd_fila TEXT,"
                    + " pode_responder INTEGER)",
            "CREATE TABLE QUESTAO_SARA (cd_questao INTEGER, cd_prova INTEGER, enunciado_imagem TEXT,"
                    + " cd_habilidade TEXT, habilidade TEXT, PRIMARY KEY (cd_prova, cd_questao))",
            "CREATE TABLE ALTERNATIVA_SARA (cd_alternativa INTEGER, cd_questao INTEGER, simbolo TEXT,"
                    + " imagem TEXT, imagem_observacao TEXT, PRIMARY KEY (cd_questao, cd_alternativa))",
            "CREATE TABLE ALTERNATIVA_SELECIONADA_SARA (cd_prova INTEGER, cd_questao INTEGER,"
                    + " cd_alternativa INTEGER, PRIMARY KEY (cd_prova, cd_questao))"
    };

    /**
     * The constructor only records the name and version; the file is created or opened when
     * getWritableDatabase or getReadableDatabase is first called.
     */
    public DBCore(Context context) {
        super(context, NOME_BANCO, null, VERSAO_BANCO);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No statement refers to another table, so the order of creation does not matter.
        // SQLiteOpenHelper runs onCreate in a transaction. If a statement throws, the created
        // tables are rolled back and the version stays unset, so onCreate runs again on the next
        // open.
        for (String tabela : TABELAS) {
            db.execSQL(tabela);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
