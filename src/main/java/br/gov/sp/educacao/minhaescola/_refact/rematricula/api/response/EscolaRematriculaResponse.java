/*
 * Wraps the getEscolasRematricula reply. The schools come from the EscolasProximas array of the
 * returned JSON object.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.api.response;

import br.gov.sp.educacao.minhaescola._refact.rematricula.model.EscolaRematricula;

import com.squareup.moshi.Json;

import java.util.List;

public class EscolaRematriculaResponse {

    /**
     * This list is null, not empty, when the reply lacks EscolasProximas. An empty array decodes
     * to an empty list.
     */
    @Json(name = "EscolasProximas")
    private List<EscolaRematricula> escolasRematriculas;

    public EscolaRematriculaResponse(List<EscolaRematricula> escolasRematriculas) {
        this.escolasRematriculas = escolasRematriculas;
    }

    public List<EscolaRematricula> getEscolasRematriculas() {
        return escolasRematriculas;
    }

    public void setEscolasRematriculas(List<EscolaRematricula> escolasRematriculas) {
        this.escolasRematriculas = escolasRematriculas;
    }
}
