package br.gov.sp.educacao.minhaescola._refact.rematricula.api.response;

import com.squareup.moshi.Json;

/**
 * The CEP service's OAuth token reply, under the standard OAuth names.
 */
public class AutenticadorCepResponse {

    @Json(name = "access_token")
    private String tokenAcesso;
    @Json(name = "token_type")
    private String tipoToken;

    public String getTokenAcesso() {
        return tokenAcesso;
    }

    public String getTipoToken() {
        return tipoToken;
    }
}
