/*
 * Plain data holder for one component of a grade: the parent grade's cd_nota, a description and
 * its value, filled by NotasQueries and shown by NotasAdapter.
 */
package br.gov.sp.educacao.minhaescola.notas;

public class ComposicaoNota {
	
	private int cd_nota;
	private String descricaoNota;
	private double nota;

	public int getCd_nota() {
		return cd_nota;
	}

	public void setCd_nota(int cd_nota) {
		this.cd_nota = cd_nota;
	}

	public double getNota() {
		return nota;
	}

	public void setNota(double nota) {
		this.nota = nota;
	}

	public String getDescricaoNota() {
		return descricaoNota;
	}

	public void setDescricaoNota(String descricaoNota) {
		this.descricaoNota = descricaoNota;
	}


}
