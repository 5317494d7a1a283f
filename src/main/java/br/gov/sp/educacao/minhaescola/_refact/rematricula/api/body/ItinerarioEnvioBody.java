/*
 * One itinerary entry inside EscolaItinerarioBody.itinerarios, serialized by Moshi under the
 * PascalCase keys in each @Json. It carries both the codes and the names for the tipo, the area
 * and the curricular aprofundamento, so each entry sends ids together with their text. Its
 * CodigoTipoAprofundamento and CodigoAreaConhecimento keys match those read by
 * TiposAprofundamentoResponse, AreaConhecimentoResponse and AprofundamentoResponse.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.api.body;

import com.squareup.moshi.Json;

public class ItinerarioEnvioBody {

    /**
     * Uses the same key as EscolaItinerarioBody's top-level field. The two values are set through
     * separate constructors, and nothing here ties them together.
     */
    @Json(name = "CodigoRematriculaItinerario")
    private int codigoRematriculaItinerario;

    /**
     * The Java name is ordemPreferencia, but the JSON key is NumeroPreferencia. Code reading the
     * sent JSON must look for NumeroPreferencia.
     */
    @Json(name = "NumeroPreferencia")
    private int ordemPreferencia;

    /**
     * This per-entry school code is set separately from EscolaItinerarioBody.codigoEscola.
     */
    @Json(name = "CodigoEscola")
    private int codigoEscola;

    @Json(name = "CodigoTipoAprofundamento")
    private int codigoTipoAprofundamento;

    @Json(name = "NomeTipoAprofundamento")
    private String nomeTipoAprofundamento;

    @Json(name = "CodigoAreaConhecimento")
    private int codigoAreaConhecimento;

    @Json(name = "NomeAreaConhecimento")
    private String nomeAreaConhecimento;

    /**
     * Sent as CodigoAprofundamentoCurricular, which is a different key from the
     * CodigoAprofundamento that AprofundamentoResponse reads.
     */
    @Json(name = "CodigoAprofundamentoCurricular")
    private int codigoAprofundamentoCurricular;

    @Json(name = "NomeAprofundamentoCurricular")
    private String nomeAprofundamentoCurricular;

    /**
     * Sent as a bare int under CodigoTurno; no name travels with it, unlike the tipo, area and
     * aprofundamento codes.
     */
    @Json(name = "CodigoTurno")
    private int codigoTurno;

    /**
     * The ten arguments follow field order. Adjacent ints such as codigoRematriculaItinerario,
     * ordemPreferencia and codigoEscola compile in any order, so a swapped pair is only visible in
     * the JSON sent.
     */
    public ItinerarioEnvioBody(int codigoRematriculaItinerario, int ordemPreferencia, int codigoEscola, int codigoTipoAprofundamento, String nomeTipoAprofundamento, int codigoAreaConhecimento, String nomeAreaConhecimento, int codigoAprofundamentoCurricular, String nomeAprofundamentoCurricular, int codigoTurno) {
        this.codigoRematriculaItinerario = codigoRematriculaItinerario;
        this.ordemPreferencia = ordemPreferencia;
        this.codigoEscola = codigoEscola;
        this.codigoTipoAprofundamento = codigoTipoAprofundamento;
        this.nomeTipoAprofundamento = nomeTipoAprofundamento;
        this.codigoAreaConhecimento = codigoAreaConhecimento;
        this.nomeAreaConhecimento = nomeAreaConhecimento;
        this.codigoAprofundamentoCurricular = codigoAprofundamentoCurricular;
        this.nomeAprofundamentoCurricular = nomeAprofundamentoCurricular;
        this.codigoTurno = codigoTurno;
    }

    public int getCodigoRematriculaItinerario() {
        return codigoRematriculaItinerario;
    }

    public void setCodigoRematriculaItinerario(int codigoRematriculaItinerario) {
        this.codigoRematriculaItinerario = codigoRematriculaItinerario;
    }

    public int getOrdemPreferencia() {
        return ordemPreferencia;
    }

    public void setOrdemPreferencia(int ordemPreferencia) {
        this.ordemPreferencia = ordemPreferencia;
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

    public int getCodigoTurno() {
        return codigoTurno;
    }

    public void setCodigoTurno(int codigoTurno) {
        this.codigoTurno = codigoTurno;
    }
}
