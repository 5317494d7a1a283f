/*
 * Holds a student's re-enrolment answers and converts them between the login reply's JSON, a
 * REMATRICULA table row, and ContentValues for writing that row. The JSON and Cursor constructors
 * fill the same 24 fields, JSON keys in PascalCase and columns in snake_case, and getContentValues
 * writes all 24 back. A save followed by a load therefore returns the same values. The setters let
 * the questionnaire change answers one at a time before saving.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.model;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The student's re-enrolment answers, as the questionnaire fills them and the REMATRICULA table
 * keeps them; the login reply's "Rematricula" brings the stored one.
 */
public class Rematricula implements Serializable {
    /**
     * Stays 0 after the no-argument constructor, or when the JSON lacks
     * CodigoInteresseRematricula.
     */
    private int cd_interesse_rematricula;
    private int cd_aluno;
    private int ano_letivo;
    /**
     * Read from its own key and column, apart from ano_letivo; nothing here derives one from the
     * other.
     */
    private int ano_letivo_rematricula;
    /**
     * An int, unlike the interesse_noturno flag, so it is stored and read as a plain number and
     * not compared with 1.
     */
    private int observacao_opc_noturno;
    /**
     * Novotec choice: one school code, one unit code and one axis code, each in its own key and
     * column.
     */
    private int codigo_escola_novotec_um;
    private int codigo_unidade_novotec_um;
    private int eixo_ensino_profissional_um;
    /**
     * CEL choices come as two triples, um and dois, each with a school, unit and axis code; a 0
     * code means the column held 0 or the JSON lacked the key.
     */
    private int codigo_escola_cel_um;
    private int codigo_unidade_cel_um;
    private int codigo_eixo_cel_um;
    private int codigo_escola_cel_dois;
    private int codigo_unidade_cel_dois;
    private int codigo_eixo_cel_dois;
    /**
     * The ten flags from here on are booleans in memory but integers in the table: the Cursor
     * constructor treats only 1 as true, and getContentValues puts the Boolean, which SQLite
     * stores as 1 or 0.
     */
    private boolean interesse_continuidade;
    private boolean interesse_novotec;
    private boolean interesse_cel;
    private boolean interesse_turno_integral;
    private boolean interesse_carga_horaria;
    private boolean interesse_espanhol;
    private boolean interesse_noturno;
    private boolean interesse_ejatec;
    private boolean termo_distancia_pei;
    /**
     * Last of the flags; like the others, it reads as false when its JSON key is absent.
     */
    private boolean aceito_termos_responsabilidade;

    /**
     * Leaves every field at 0 or false, for the questionnaire to fill through the setters.
     */
    public Rematricula() {
    }

    /**
     * optInt and optBoolean return 0 and false for absent keys instead of throwing, so a reply
     * missing some answers still yields an object.
     */
    public Rematricula(JSONObject json) {
        this.cd_interesse_rematricula = json.optInt("CodigoInteresseRematricula");
        this.cd_aluno = json.optInt("CdAluno");
        this.ano_letivo = json.optInt("AnoLetivo");
        this.ano_letivo_rematricula = json.optInt("AnoLetivoRematricula");
        this.observacao_opc_noturno = json.optInt("ObservacaoOpcNoturno");
        this.codigo_escola_novotec_um = json.optInt("CodigoEscolaNovotecUm");
        this.codigo_unidade_novotec_um = json.optInt("CodigoUnidadeNovotecUm");
        this.eixo_ensino_profissional_um = json.optInt("EixoEnsinoProfissionalUm");
        this.codigo_escola_cel_um = json.optInt("CodigoEscolaCelUm");
        this.codigo_unidade_cel_um = json.optInt("CodigoUnidadeCelUm");
        this.codigo_eixo_cel_um = json.optInt("CodigoEixoCelUm");
        this.codigo_escola_cel_dois = json.optInt("CodigoEscolaCelDois");
        this.codigo_unidade_cel_dois = json.optInt("CodigoUnidadeCelDois");
        this.codigo_eixo_cel_dois = json.optInt("CodigoEixoCelDois");
        // optBoolean accepts a JSON boolean or the text true or false, but a numeric 1 falls back
        // to false, so the reply must send real booleans.
        this.interesse_continuidade = json.optBoolean("InteresseContinuidade");
        this.interesse_novotec = json.optBoolean("InteresseNovotec");
        this.interesse_cel = json.optBoolean("InteresseCel");
        this.interesse_turno_integral = json.optBoolean("InteresseTurnoIntegral");
        this.interesse_carga_horaria = json.optBoolean("InteresseCargaHoraria");
        this.interesse_espanhol = json.optBoolean("InteresseEspanhol");
        this.interesse_noturno = json.optBoolean("InteresseNoturno");
        this.interesse_ejatec = json.optBoolean("InteresseEjatec");
        this.termo_distancia_pei = json.optBoolean("TermoDistanciaPei");
        this.aceito_termos_responsabilidade = json.optBoolean("AceitoTermosResponsabilidade");
    }

    /**
     * Reads the cursor's current row, so the caller must have moved it onto one;
     * getColumnIndexOrThrow throws IllegalArgumentException if any of the 24 columns is missing
     * from the query.
     */
    public Rematricula(Cursor c) {
        this.cd_interesse_rematricula = c.getInt(c.getColumnIndexOrThrow("cd_interesse_rematricula"));
        this.cd_aluno = c.getInt(c.getColumnIndexOrThrow("cd_aluno"));
        this.ano_letivo = c.getInt(c.getColumnIndexOrThrow("ano_letivo"));
        this.ano_letivo_rematricula = c.getInt(c.getColumnIndexOrThrow("ano_letivo_rematricula"));
        // Stays numeric in the table as well, read with getInt and not compared with 1.
        this.observacao_opc_noturno = c.getInt(c.getColumnIndexOrThrow("observacao_opc_noturno"));
        this.codigo_escola_novotec_um = c.getInt(c.getColumnIndexOrThrow("codigo_escola_novotec_um"));
        this.codigo_unidade_novotec_um = c.getInt(c.getColumnIndexOrThrow("codigo_unidade_novotec_um"));
        this.eixo_ensino_profissional_um = c.getInt(c.getColumnIndexOrThrow("eixo_ensino_profissional_um"));
        this.codigo_escola_cel_um = c.getInt(c.getColumnIndexOrThrow("codigo_escola_cel_um"));
        this.codigo_unidade_cel_um = c.getInt(c.getColumnIndexOrThrow("codigo_unidade_cel_um"));
        this.codigo_eixo_cel_um = c.getInt(c.getColumnIndexOrThrow("codigo_eixo_cel_um"));
        this.codigo_escola_cel_dois = c.getInt(c.getColumnIndexOrThrow("codigo_escola_cel_dois"));
        this.codigo_unidade_cel_dois = c.getInt(c.getColumnIndexOrThrow("codigo_unidade_cel_dois"));
        this.codigo_eixo_cel_dois = c.getInt(c.getColumnIndexOrThrow("codigo_eixo_cel_dois"));
        // Only 1 counts as true: a stored 2 or -1 reads as false, while rows written by
        // getContentValues hold only 1 or 0.
        this.interesse_continuidade = c.getInt(c.getColumnIndexOrThrow("interesse_continuidade")) == 1;
        this.interesse_novotec = c.getInt(c.getColumnIndexOrThrow("interesse_novotec")) == 1;
        this.interesse_cel = c.getInt(c.getColumnIndexOrThrow("interesse_cel")) == 1;
        this.interesse_turno_integral = c.getInt(c.getColumnIndexOrThrow("interesse_turno_integral")) == 1;
        this.interesse_carga_horaria = c.getInt(c.getColumnIndexOrThrow("interesse_carga_horaria")) == 1;
        this.interesse_espanhol = c.getInt(c.getColumnIndexOrThrow("interesse_espanhol")) == 1;
        this.interesse_noturno = c.getInt(c.getColumnIndexOrThrow("interesse_noturno")) == 1;
        this.interesse_ejatec = c.getInt(c.getColumnIndexOrThrow("interesse_ejatec")) == 1;
        this.termo_distancia_pei = c.getInt(c.getColumnIndexOrThrow("termo_distancia_pei")) == 1;
        this.aceito_termos_responsabilidade = c.getInt(c.getColumnIndexOrThrow("aceito_termos_responsabilidade")) == 1;
    }

    /**
     * Builds a full row, including cd_interesse_rematricula, so inserting or updating with these
     * values writes every column the Cursor constructor reads.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("cd_interesse_rematricula", cd_interesse_rematricula);
        values.put("cd_aluno", cd_aluno);
        values.put("ano_letivo", ano_letivo);
        values.put("ano_letivo_rematricula", ano_letivo_rematricula);
        values.put("observacao_opc_noturno", observacao_opc_noturno);
        values.put("codigo_escola_novotec_um", codigo_escola_novotec_um);
        values.put("codigo_unidade_novotec_um", codigo_unidade_novotec_um);
        values.put("eixo_ensino_profissional_um", eixo_ensino_profissional_um);
        values.put("codigo_escola_cel_um", codigo_escola_cel_um);
        values.put("codigo_unidade_cel_um", codigo_unidade_cel_um);
        values.put("codigo_eixo_cel_um", codigo_eixo_cel_um);
        values.put("codigo_escola_cel_dois", codigo_escola_cel_dois);
        values.put("codigo_unidade_cel_dois", codigo_unidade_cel_dois);
        values.put("codigo_eixo_cel_dois", codigo_eixo_cel_dois);
        // Flags go in as Boolean; on insert SQLite binds them as 1 or 0, and the Cursor
        // constructor turns those back into the same flag.
        values.put("interesse_continuidade", interesse_continuidade);
        values.put("interesse_novotec", interesse_novotec);
        values.put("interesse_cel", interesse_cel);
        values.put("interesse_turno_integral", interesse_turno_integral);
        values.put("interesse_carga_horaria", interesse_carga_horaria);
        values.put("interesse_espanhol", interesse_espanhol);
        values.put("interesse_noturno", interesse_noturno);
        values.put("interesse_ejatec", interesse_ejatec);
        values.put("termo_distancia_pei", termo_distancia_pei);
        values.put("aceito_termos_responsabilidade", aceito_termos_responsabilidade);
        return values;
    }

    /**
     * Each getter and setter below touches one field and validates nothing; a change reaches the
     * table only when getContentValues is written.
     */
    public int getCd_interesse_rematricula() {
        return cd_interesse_rematricula;
    }

    public void setCd_interesse_rematricula(int cd_interesse_rematricula) {
        this.cd_interesse_rematricula = cd_interesse_rematricula;
    }

    /**
     * Binds the answers to a student before saving; the JSON constructor otherwise takes this
     * value from CdAluno.
     */
    public void setCd_aluno(int cd_aluno) {
        this.cd_aluno = cd_aluno;
    }

    public int getAno_letivo() {
        return ano_letivo;
    }

    public void setAno_letivo(int ano_letivo) {
        this.ano_letivo = ano_letivo;
    }

    public int getAno_letivo_rematricula() {
        return ano_letivo_rematricula;
    }

    /**
     * Independent of setAno_letivo; the caller sets each year separately.
     */
    public void setAno_letivo_rematricula(int ano_letivo_rematricula) {
        this.ano_letivo_rematricula = ano_letivo_rematricula;
    }

    public int getObservacao_opc_noturno() {
        return observacao_opc_noturno;
    }

    public void setObservacao_opc_noturno(int observacao_opc_noturno) {
        this.observacao_opc_noturno = observacao_opc_noturno;
    }

    public int getCodigo_escola_novotec_um() {
        return codigo_escola_novotec_um;
    }

    /**
     * The Novotec school, unit and axis setters are independent; nothing here checks that a unit
     * belongs to its school.
     */
    public void setCodigo_escola_novotec_um(int codigo_escola_novotec_um) {
        this.codigo_escola_novotec_um = codigo_escola_novotec_um;
    }

    public int getCodigo_unidade_novotec_um() {
        return codigo_unidade_novotec_um;
    }

    public void setCodigo_unidade_novotec_um(int codigo_unidade_novotec_um) {
        this.codigo_unidade_novotec_um = codigo_unidade_novotec_um;
    }

    public int getEixo_ensino_profissional_um() {
        return eixo_ensino_profissional_um;
    }

    public void setEixo_ensino_profissional_um(int eixo_ensino_profissional_um) {
        this.eixo_ensino_profissional_um = eixo_ensino_profissional_um;
    }

    public int getCodigo_escola_cel_um() {
        return codigo_escola_cel_um;
    }

    /**
     * The same holds for the first CEL triple: the caller must set school, unit and axis together
     * to keep them consistent.
     */
    public void setCodigo_escola_cel_um(int codigo_escola_cel_um) {
        this.codigo_escola_cel_um = codigo_escola_cel_um;
    }

    public int getCodigo_unidade_cel_um() {
        return codigo_unidade_cel_um;
    }

    public void setCodigo_unidade_cel_um(int codigo_unidade_cel_um) {
        this.codigo_unidade_cel_um = codigo_unidade_cel_um;
    }

    public int getCodigo_eixo_cel_um() {
        return codigo_eixo_cel_um;
    }

    public void setCodigo_eixo_cel_um(int codigo_eixo_cel_um) {
        this.codigo_eixo_cel_um = codigo_eixo_cel_um;
    }

    public int getCodigo_escola_cel_dois() {
        return codigo_escola_cel_dois;
    }

    /**
     * Second CEL triple, set apart from the first; nothing here stops both triples naming the same
     * school.
     */
    public void setCodigo_escola_cel_dois(int codigo_escola_cel_dois) {
        this.codigo_escola_cel_dois = codigo_escola_cel_dois;
    }

    public int getCodigo_unidade_cel_dois() {
        return codigo_unidade_cel_dois;
    }

    public void setCodigo_unidade_cel_dois(int codigo_unidade_cel_dois) {
        this.codigo_unidade_cel_dois = codigo_unidade_cel_dois;
    }

    public int getCodigo_eixo_cel_dois() {
        return codigo_eixo_cel_dois;
    }

    public void setCodigo_eixo_cel_dois(int codigo_eixo_cel_dois) {
        this.codigo_eixo_cel_dois = codigo_eixo_cel_dois;
    }

    public boolean isInteresse_continuidade() {
        return interesse_continuidade;
    }

    /**
     * A flag setter changes only its flag; turning interesse_novotec off, for example, does not
     * clear the Novotec codes.
     */
    public void setInteresse_continuidade(boolean interesse_continuidade) {
        this.interesse_continuidade = interesse_continuidade;
    }

    public boolean isInteresse_novotec() {
        return interesse_novotec;
    }

    public void setInteresse_novotec(boolean interesse_novotec) {
        this.interesse_novotec = interesse_novotec;
    }

    public boolean isInteresse_cel() {
        return interesse_cel;
    }

    public void setInteresse_cel(boolean interesse_cel) {
        this.interesse_cel = interesse_cel;
    }

    public boolean isInteresse_turno_integral() {
        return interesse_turno_integral;
    }

    public void setInteresse_turno_integral(boolean interesse_turno_integral) {
        this.interesse_turno_integral = interesse_turno_integral;
    }

    public boolean isInteresse_carga_horaria() {
        return interesse_carga_horaria;
    }

    public void setInteresse_carga_horaria(boolean interesse_carga_horaria) {
        this.interesse_carga_horaria = interesse_carga_horaria;
    }

    public boolean isInteresse_espanhol() {
        return interesse_espanhol;
    }

    public void setInteresse_espanhol(boolean interesse_espanhol) {
        this.interesse_espanhol = interesse_espanhol;
    }

    public boolean isInteresse_noturno() {
        return interesse_noturno;
    }

    /**
     * Leaves observacao_opc_noturno as it is.
     */
    public void setInteresse_noturno(boolean interesse_noturno) {
        this.interesse_noturno = interesse_noturno;
    }

    public boolean isInteresse_ejatec() {
        return interesse_ejatec;
    }

    public void setInteresse_ejatec(boolean interesse_ejatec) {
        this.interesse_ejatec = interesse_ejatec;
    }

    public boolean isTermo_distancia_pei() {
        return termo_distancia_pei;
    }

    public void setTermo_distancia_pei(boolean termo_distancia_pei) {
        this.termo_distancia_pei = termo_distancia_pei;
    }

    /**
     * getContentValues writes this under aceito_termos_responsabilidade, and the Cursor
     * constructor reads it back as 1 meaning true.
     */
    public void setAceito_termos_responsabilidade(boolean aceito_termos_responsabilidade) {
        this.aceito_termos_responsabilidade = aceito_termos_responsabilidade;
    }
}
