/*
 * Plain holder for one subject's grade in a bimester, filled through setters, with no parsing or
 * storage code of its own.
 */
package br.gov.sp.educacao.minhaescola.notas;

import java.util.ArrayList;

/**
 * One subject's grade in a bimester, with the assessments that make it up (never null).
 */
public class Nota {

    private int cd_nota;
    private int cd_aluno;
    private int bimestre;
    private int cd_disciplina;
    private String nome_disciplina;
    /**
     * A double, so a fractional grade such as 7.5 is kept as it is.
     */
    private double nota;
    /**
     * Starts as an empty list, so a Nota that never had setComposicaoNota called still returns a
     * list with no items.
     */
    private ArrayList<ComposicaoNota> composicaoNota = new ArrayList<>();

    public int getCd_nota() {
        return cd_nota;
    }

    public void setCd_nota(int cd_nota) {
        this.cd_nota = cd_nota;
    }

    public int getCd_aluno() {
        return cd_aluno;
    }

    public void setCd_aluno(int cd_aluno) {
        this.cd_aluno = cd_aluno;
    }

    public int getBimestre() {
        return bimestre;
    }

    public void setBimestre(int bimestre) {
        this.bimestre = bimestre;
    }

    public int getCd_disciplina() {
        return cd_disciplina;
    }

    public void setCd_disciplina(int cd_disciplina) {
        this.cd_disciplina = cd_disciplina;
    }

    public String getNome_disciplina() {
        return nome_disciplina;
    }

    public void setNome_disciplina(String nome_disciplina) {
        this.nome_disciplina = nome_disciplina;
    }

    public double getNota() {
        return nota;
    }

    public void setNota(double nota) {
        this.nota = nota;
    }

    /**
     * Returns the list itself, not a copy, so items a caller adds to it become part of this Nota.
     */
    public ArrayList<ComposicaoNota> getComposicaoNota() {
        return composicaoNota;
    }

    public void setComposicaoNota(ArrayList<ComposicaoNota> composicaoNota) {
        this.composicaoNota = composicaoNota;
    }
}
