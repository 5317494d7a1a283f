/*
 * Holds one row of the frequencia table. FrequenciasTO.getFrequenciaFromJson builds a list of
 * these from the server reply, and FrequenciasQueries.inserirFreq stores that list.
 */
package br.gov.sp.educacao.minhaescola.frequencia;

/**
 * One subject's absences in a bimester.
 */
public class Frequencia {

    private int cd_frequencia;
    private int cd_aluno;
    private int cd_disciplina;
    private int bimestre;
    private String nome_disciplina;
    /**
     * falta and ausencias_compensada are separate counts, matching the frequencia columns of the
     * same names.
     */
    private int falta;
    private int ausencias_compensada;
    /**
     * Corresponds to the REAL column porcentagem_faltas. The accessors are spelled
     * setPorcentagemfalta and getPorcentagemFalta, and ausencias_compensada is read through
     * getAusencia_compensada.
     */
    private float porcentagemFalta;

    public void setCd_frequencia(int cd_frequencia) {
        this.cd_frequencia = cd_frequencia;
    }

    public int getCd_aluno() {
        return cd_aluno;
    }

    public void setCd_aluno(int cd_aluno) {
        this.cd_aluno = cd_aluno;
    }

    public int getCd_disciplina() {
        return cd_disciplina;
    }

    public void setCd_disciplina(int cd_disciplina) {
        this.cd_disciplina = cd_disciplina;
    }

    public int getBimestre() {
        return bimestre;
    }

    public void setBimestre(int bimestre) {
        this.bimestre = bimestre;
    }

    public String getNome_disciplina() {
        return nome_disciplina;
    }

    public void setNome_disciplina(String nome_disciplina) {
        this.nome_disciplina = nome_disciplina;
    }

    public int getFalta() {
        return falta;
    }

    public void setFalta(int falta) {
        this.falta = falta;
    }

    public int getAusencia_compensada() {
        return ausencias_compensada;
    }

    public void setAusencias_compensada(int ausencias_compensada) {
        this.ausencias_compensada = ausencias_compensada;
    }

    public float getPorcentagemFalta() {
        return porcentagemFalta;
    }

    public void setPorcentagemfalta(float porcentagemFalta) {
        this.porcentagemFalta = porcentagemFalta;
    }
}
