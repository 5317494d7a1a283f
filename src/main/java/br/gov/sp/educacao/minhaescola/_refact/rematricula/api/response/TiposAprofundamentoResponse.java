/*
 * One tipo entry from buscarTiposAprofundamento, each carrying its own nested list of areas. A
 * tipo's code together with one of its areas' codes gives the two query values that
 * buscarAprofundamentos takes.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.api.response;

import com.squareup.moshi.Json;

import java.util.List;

public class TiposAprofundamentoResponse {

    @Json(name = "CodigoTipoAprofundamento")
    private int codigoTipoAprofundamento;

    @Json(name = "TipoAprofundamento")
    private String tipoAprofundamento;

    /**
     * The JSON key is the singular AreaConhecimento, but it holds an array of objects. Each object
     * is decoded as an AreaConhecimentoResponse, which has its own AreaConhecimento text key.
     */
    @Json(name = "AreaConhecimento")
    private List<AreaConhecimentoResponse> areasConhecimento;

    /**
     * Stores the caller's list reference without copying it. When Moshi decodes, this constructor
     * is bypassed, so a missing AreaConhecimento key leaves the list null.
     */
    public TiposAprofundamentoResponse(int codigoTipoAprofundamento, String tipoAprofundamento, List<AreaConhecimentoResponse> areasConhecimento) {
        this.codigoTipoAprofundamento = codigoTipoAprofundamento;
        this.tipoAprofundamento = tipoAprofundamento;
        this.areasConhecimento = areasConhecimento;
    }

    public int getCodigoTipoAprofundamento() {
        return codigoTipoAprofundamento;
    }

    public void setCodigoTipoAprofundamento(int codigoTipoAprofundamento) {
        this.codigoTipoAprofundamento = codigoTipoAprofundamento;
    }

    public String getTipoAprofundamento() {
        return tipoAprofundamento;
    }

    public void setTipoAprofundamento(String tipoAprofundamento) {
        this.tipoAprofundamento = tipoAprofundamento;
    }

    public List<AreaConhecimentoResponse> getAreasConhecimento() {
        return areasConhecimento;
    }

    public void setAreasConhecimento(List<AreaConhecimentoResponse> areasConhecimento) {
        this.areasConhecimento = areasConhecimento;
    }

}
