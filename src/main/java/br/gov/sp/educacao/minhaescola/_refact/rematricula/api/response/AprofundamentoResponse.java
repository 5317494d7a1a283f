/*
 * One curricular aprofundamento option, decoded from the lists returned by
 * buscarTodosAprofundamentos and buscarAprofundamentos. Its CodigoTipoAprofundamento and
 * CodigoAreaConhecimento values use the same keys as the codes in TiposAprofundamentoResponse.
 * Those codes are also the query parameters buscarAprofundamentos takes.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.api.response;

import com.squareup.moshi.Json;

public class AprofundamentoResponse {
    @Json(name = "CodigoAprofundamento")
    private int codigoAprofundamento;

    /**
     * Read from DescricaoAprofundamento. The Java name drops the Descricao prefix, so the getter
     * is getAprofundamento.
     */
    @Json(name = "DescricaoAprofundamento")
    private String aprofundamento;

    @Json(name = "CodigoTipoAprofundamento")
    private int codigoTipoAprofundamento;

    @Json(name = "CodigoAreaConhecimento")
    private int codigoAreaConhecimento;

    /**
     * Moshi's reflective adapter fills the fields directly instead of calling this constructor. A
     * key absent from the JSON therefore leaves its field at 0 or null.
     */
    public AprofundamentoResponse(int codigoAprofundamento, String aprofundamento, int codigoTipoAprofundamento, int codigoAreaConhecimento) {
        this.codigoAprofundamento = codigoAprofundamento;
        this.aprofundamento = aprofundamento;
        this.codigoTipoAprofundamento = codigoTipoAprofundamento;
        this.codigoAreaConhecimento = codigoAreaConhecimento;
    }

    public int getCodigoAprofundamento() {
        return codigoAprofundamento;
    }

    public void setCodigoAprofundamento(int codigoAprofundamento) {
        this.codigoAprofundamento = codigoAprofundamento;
    }

    public String getAprofundamento() {
        return aprofundamento;
    }

    public void setAprofundamento(String aprofundamento) {
        this.aprofundamento = aprofundamento;
    }

    public int getCodigoTipoAprofundamento() {
        return codigoTipoAprofundamento;
    }

    public void setCodigoTipoAprofundamento(int codigoTipoAprofundamento) {
        this.codigoTipoAprofundamento = codigoTipoAprofundamento;
    }

    public int getCodigoAreaConhecimento() {
        return codigoAreaConhecimento;
    }

    public void setCodigoAreaConhecimento(int codigoAreaConhecimento) {
        this.codigoAreaConhecimento = codigoAreaConhecimento;
    }
}
