/*
 * Carries one address from the CEP lookup, filled by Moshi through the @Json key names; it has
 * only getters, so a key missing from the reply leaves its field null.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.api.response;

import com.squareup.moshi.Json;

/**
 * One address of the CEP lookup.
 */
public class CepResponse {

    /**
     * Moshi matches these capitalised key names exactly.
     */
    @Json(name = "TipoLogradouroAbrev")
    private String tipoLogradouroAbrev;
    @Json(name = "Endereco")
    private String endereco;
    @Json(name = "Bairro")
    private String bairro;
    @Json(name = "Municipio")
    private String municipio;
    @Json(name = "Uf")
    private String uf;

    public String getTipoLogradouroAbrev() {
        return tipoLogradouroAbrev;
    }

    public String getEndereco() {
        return endereco;
    }

    public String getBairro() {
        return bairro;
    }

    public String getMunicipio() {
        return municipio;
    }

    public String getUf() {
        return uf;
    }
}
