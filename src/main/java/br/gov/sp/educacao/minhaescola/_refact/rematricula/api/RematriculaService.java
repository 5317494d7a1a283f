/*
 * Declares the Retrofit endpoints for the rematricula flow: school and course lookups, CEP token
 * and lookup, the aprofundamento filters, and sending and reading a student's itinerary choices.
 * Each method only builds a Call, and nothing reaches the network until the caller runs execute()
 * or enqueue(). The JSON is mapped to and from the model classes by the converter the Retrofit
 * instance was built with. Every method except getTokenAutenticacaoCep takes the Authorization
 * header value as a plain argument, so the caller passes the full header value on each request.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.api;

import br.gov.sp.educacao.minhaescola._refact.menu.model.ParametroRematricula;
import br.gov.sp.educacao.minhaescola._refact.rematricula.api.body.EscolaItinerarioBody;
import br.gov.sp.educacao.minhaescola._refact.rematricula.api.response.AprofundamentoResponse;
import br.gov.sp.educacao.minhaescola._refact.rematricula.api.response.AutenticadorCepResponse;
import br.gov.sp.educacao.minhaescola._refact.rematricula.api.response.CepResponse;
import br.gov.sp.educacao.minhaescola._refact.rematricula.api.response.CursosRematriculaResponse;
import br.gov.sp.educacao.minhaescola._refact.rematricula.api.response.EscolaRematriculaResponse;
import br.gov.sp.educacao.minhaescola._refact.rematricula.api.response.EscolasAprofundamentoResponse;
import br.gov.sp.educacao.minhaescola._refact.rematricula.api.response.TiposAprofundamentoResponse;
import br.gov.sp.educacao.minhaescola._refact.rematricula.model.ConsultaEscolaItinerarioResponsavel;
import br.gov.sp.educacao.minhaescola._refact.rematricula.model.ItinerarioEscola;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RematriculaService {

    /**
     * The int codes go out as query string values; codigoEscola and codigoUnidade are always sent,
     * even when 0, because primitives cannot be null and so are never dropped.
     */
    @GET("Escola/BuscarEixoEscolar")
    Call<CursosRematriculaResponse> buscarCursosRematricula(
            @Header("Authorization") String token,
            @Query("codigoEscola") int codigoEscola,
            @Query("tipo") String tipo,
            @Query("codigoUnidade") int codigoUnidade
    );

    /**
     * Latitude and longitude are sent exactly as the caller formats the strings, so number
     * formatting is the caller's concern.
     */
    @GET("Escola/Coordenadas")
    Call<EscolaRematriculaResponse> getEscolasRematricula(
            @Header("Authorization") String token,
            @Query("latitude") String lat,
            @Query("longitude") String longi,
            @Query("tipo") String tipoEscola,
            @Query("dne") int dne
    );

    /**
     * The only endpoint with no Authorization header. The four values are sent as an
     * application/x-www-form-urlencoded body, and a null argument is left out of that body.
     */
    @FormUrlEncoded
    @POST("token")
    Call<AutenticadorCepResponse> getTokenAutenticacaoCep(
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("grant_type") String grantType,
            @Field("scope") String scope
    );

    /**
     * The cep argument replaces {cep} in the path and is URL-encoded by Retrofit. The reply is
     * decoded as a JSON array.
     */
    @GET("consulta/{cep}")
    Call<List<CepResponse>> pesquisarCep(
            @Header("Authorization") String token,
            @Path("cep") String cep
    );

    @GET("RematriculaAluno/FiltroItinerarios")
    Call<List<TiposAprofundamentoResponse>> buscarTiposAprofundamento(
            @Header("Authorization") String token
    );

    @GET("RematriculaAluno/FiltroCurricularTotal")
    Call<List<AprofundamentoResponse>> buscarTodosAprofundamentos(
            @Header("Authorization") String token
    );

    /**
     * Although declared as POST, both filter codes travel in the query string, and no request body
     * is declared.
     */
    @POST("RematriculaAluno/FiltroCurricular")
    Call<List<AprofundamentoResponse>> buscarAprofundamentos(
            @Header("Authorization") String token,
            @Query("codigoTipoAprofundamento") int codigoTipoAprofundamento,
            @Query("codigoAreaConhecimento") int codigoAreaConhecimento
    );

    /**
     * Coordinates are handled as in getEscolasRematricula, with results narrowed to one
     * codigoAprofundamento.
     */
    @GET("RematriculaAluno/RematriculaItinerarioPorEscola")
    Call<List<EscolasAprofundamentoResponse>> buscarEscolasPorAprofundamento(
            @Header("Authorization") String token,
            @Query("latitude") String lat,
            @Query("longitude") String longi,
            @Query("codigoAprofundamento") int codigoAprofundamento
    );

    @GET("RematriculaAluno/RematriculaItinerario")
    Call<List<ItinerarioEscola>> buscarItinerariosEscola(
            @Header("Authorization") String token
    );

    @POST("RematriculaAluno/EnviarItinerario")
    Call<ResponseBody> enviarItinerarioEscola(
            @Header("Authorization") String token,
            @Body EscolaItinerarioBody itinerario
    );

    @GET("RematriculaAluno/VisualizarRematriculaItinerario")
    Call<List<ConsultaEscolaItinerarioResponsavel>> buscarItinerarioAluno(
            @Header("Authorization") String token
    );

    @GET("RematriculaAluno/BuscarAluno")
    Call<List<ParametroRematricula>> getParametrosRematricula(
            @Header("Authorization") String token
    );

}
