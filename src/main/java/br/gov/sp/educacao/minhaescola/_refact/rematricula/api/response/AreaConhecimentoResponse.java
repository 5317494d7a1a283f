/*
 * One area nested inside TiposAprofundamentoResponse, pairing the code that buscarAprofundamentos
 * takes as codigoAreaConhecimento with its AreaConhecimento text.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.api.response;

import com.squareup.moshi.Json;

public class AreaConhecimentoResponse {

    @Json(name = "CodigoAreaConhecimento")
    private int codigoAreaConhecimento;

    /**
     * Read from the AreaConhecimento key. The parent TiposAprofundamentoResponse uses that same
     * key name for its array of these objects, one nesting level higher.
     */
    @Json(name = "AreaConhecimento")
    private String areaConhecimento;

    public AreaConhecimentoResponse(int codigoAreaConhecimento, String areaConhecimento) {
        this.codigoAreaConhecimento = codigoAreaConhecimento;
        this.areaConhecimento = areaConhecimento;
    }

    public int getCodigoAreaConhecimento() {
        return codigoAreaConhecimento;
    }

    public void setCodigoAreaConhecimento(int codigoAreaConhecimento) {
        this.codigoAreaConhecimento = codigoAreaConhecimento;
    }

    public String getAreaConhecimento() {
        return areaConhecimento;
    }

    public void setAreaConhecimento(String areaConhecimento) {
        this.areaConhecimento = areaConhecimento;
    }
}
