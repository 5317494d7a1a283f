package br.gov.sp.educacao.minhaescola._refact.app.api;

import br.gov.sp.educacao.minhaescola._refact.app.constants.Url;
import br.gov.sp.educacao.minhaescola._refact.rematricula.api.RematriculaService;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * The Retrofit services of re-enrolment: the SED API, the CEP service's OAuth token and the CEP
 * lookup, each built once on its Url base with the Moshi converter.
 */
public class ApiService {

    private static RematriculaService rematricula;
    private static RematriculaService autenticacaoCep;
    private static RematriculaService cep;

    private static RematriculaService criar(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(MoshiConverterFactory.create())
                .build()
                .create(RematriculaService.class);
    }

    public static synchronized RematriculaService getInstanceRematricula() {
        if (rematricula == null) {
            rematricula = criar(Url.URL_API_SED);
        }
        return rematricula;
    }

    public static synchronized RematriculaService getInstanceAutenticacaoCep() {
        if (autenticacaoCep == null) {
            autenticacaoCep = criar(Url.URL_API_AUTENTICADOR_CEP);
        }
        return autenticacaoCep;
    }

    public static synchronized RematriculaService getInstanceCep() {
        if (cep == null) {
            cep = criar(Url.URL_API_CEP);
        }
        return cep;
    }
}
