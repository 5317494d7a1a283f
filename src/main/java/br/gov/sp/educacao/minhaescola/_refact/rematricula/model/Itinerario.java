/*
 * Describes one itinerary choice with both numeric codes and display names, mapped by Moshi from
 * the @Json keys shown on each field. It ties the itinerary to a school through codigoEscola and
 * to a ranking through numeroPreferencia, and it pairs each code with its name for the deepening
 * type, knowledge area, curricular deepening and shift. ItinerarioEscola holds a list of these
 * objects. State comes from Moshi or the eleven-argument constructor and can be changed one field
 * at a time through the setters, so a code and its matching name can drift apart if only one is
 * updated.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.model;

import com.squareup.moshi.Json;

public class Itinerario {

    /**
     * Mapped from CodigoRematriculaItinerario, the same key used by ItinerarioEscola and the query
     * models.
     */
    @Json(name="CodigoRematriculaItinerario")
    private int codigoRematriculaItinerario;

    /**
     * The choice's rank from NumeroPreferencia; nothing here validates its range or uniqueness.
     */
    @Json(name="NumeroPreferencia")
    private int numeroPreferencia;

    /**
     * Links the itinerary to a school by code; nothing here checks it against the enclosing
     * ItinerarioEscola's codigoEscola.
     */
    @Json(name="CodigoEscola")
    private int codigoEscola;

    /**
     * This code and the name below describe the same item and are stored independently.
     */
    @Json(name="CodigoTipoAprofundamento")
    private int codigoTipoAprofundamento;

    @Json(name="NomeTipoAprofundamento")
    private String nomeTipoAprofundamento;

    /**
     * The knowledge-area code pairs with nomeAreaConhecimento, read from a separate key.
     */
    @Json(name="CodigoAreaConhecimento")
    private int codigoAreaConhecimento;

    @Json(name="NomeAreaConhecimento")
    private String nomeAreaConhecimento;

    /**
     * The curricular-deepening code pairs with nomeAprofundamentoCurricular, read from a separate
     * key.
     */
    @Json(name="CodigoAprofundamentoCurricular")
    private int codigoAprofundamentoCurricular;

    @Json(name="NomeAprofundamentoCurricular")
    private String nomeAprofundamentoCurricular;

    /**
     * The field is named turno but holds the shift name from NomeTurno, while its code sits in
     * codigoTurno below.
     */
    @Json(name="NomeTurno")
    private String turno;

    @Json(name="CodigoTurno")
    private int codigoTurno;

    /**
     * The parameter order does not match the field order of the query models: ints and Strings
     * alternate, and adjacent int arguments such as codigoEscola and codigoTipoAprofundamento can
     * be swapped without a compile error.
     */
    public Itinerario(int codigoRematriculaItinerario, int numeroPreferencia, int codigoEscola, int codigoTipoAprofundamento, String nomeTipoAprofundamento, int codigoAreaConhecimento, String nomeAreaConhecimento, int codigoAprofundamentoCurricular, String nomeAprofundamentoCurricular, String turno, int codigoTurno) {
        this.codigoRematriculaItinerario = codigoRematriculaItinerario;
        this.numeroPreferencia = numeroPreferencia;
        this.codigoEscola = codigoEscola;
        this.codigoTipoAprofundamento = codigoTipoAprofundamento;
        this.nomeTipoAprofundamento = nomeTipoAprofundamento;
        this.codigoAreaConhecimento = codigoAreaConhecimento;
        this.nomeAreaConhecimento = nomeAreaConhecimento;
        this.codigoAprofundamentoCurricular = codigoAprofundamentoCurricular;
        this.nomeAprofundamentoCurricular = nomeAprofundamentoCurricular;
        this.turno = turno;
        this.codigoTurno = codigoTurno;
    }

    public int getCodigoRematriculaItinerario() {
        return codigoRematriculaItinerario;
    }

    /**
     * Each setter changes one field only; when updating a code, update its paired name to keep
     * them consistent.
     */
    public void setCodigoRematriculaItinerario(int codigoRematriculaItinerario) {
        this.codigoRematriculaItinerario = codigoRematriculaItinerario;
    }

    public int getNumeroPreferencia() {
        return numeroPreferencia;
    }

    public void setNumeroPreferencia(int numeroPreferencia) {
        this.numeroPreferencia = numeroPreferencia;
    }

    public int getCodigoEscola() {
        return codigoEscola;
    }

    public void setCodigoEscola(int codigoEscola) {
        this.codigoEscola = codigoEscola;
    }

    public int getCodigoTipoAprofundamento() {
        return codigoTipoAprofundamento;
    }

    public void setCodigoTipoAprofundamento(int codigoTipoAprofundamento) {
        this.codigoTipoAprofundamento = codigoTipoAprofundamento;
    }

    public String getNomeTipoAprofundamento() {
        return nomeTipoAprofundamento;
    }

    public void setNomeTipoAprofundamento(String nomeTipoAprofundamento) {
        this.nomeTipoAprofundamento = nomeTipoAprofundamento;
    }

    public int getCodigoAreaConhecimento() {
        return codigoAreaConhecimento;
    }

    public void setCodigoAreaConhecimento(int codigoAreaConhecimento) {
        this.codigoAreaConhecimento = codigoAreaConhecimento;
    }

    public String getNomeAreaConhecimento() {
        return nomeAreaConhecimento;
    }

    public void setNomeAreaConhecimento(String nomeAreaConhecimento) {
        this.nomeAreaConhecimento = nomeAreaConhecimento;
    }

    public int getCodigoAprofundamentoCurricular() {
        return codigoAprofundamentoCurricular;
    }

    public void setCodigoAprofundamentoCurricular(int codigoAprofundamentoCurricular) {
        this.codigoAprofundamentoCurricular = codigoAprofundamentoCurricular;
    }

    public String getNomeAprofundamentoCurricular() {
        return nomeAprofundamentoCurricular;
    }

    public void setNomeAprofundamentoCurricular(String nomeAprofundamentoCurricular) {
        this.nomeAprofundamentoCurricular = nomeAprofundamentoCurricular;
    }

    public String getTurno() {
        return turno;
    }

    public void setTurno(String turno) {
        this.turno = turno;
    }

    public int getCodigoTurno() {
        return codigoTurno;
    }

    public void setCodigoTurno(int codigoTurno) {
        this.codigoTurno = codigoTurno;
    }
}
