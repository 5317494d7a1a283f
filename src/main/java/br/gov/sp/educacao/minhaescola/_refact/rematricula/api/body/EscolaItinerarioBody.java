/*
 * Request body for enviarItinerarioEscola: one school, student and year, plus the list of
 * ItinerarioEnvioBody entries being sent. The @Json annotations set the PascalCase keys written to
 * JSON, so a Java name such as outroItinerario goes out as FlagOutroItinerario.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.api.body;

import com.squareup.moshi.Json;

import java.util.List;

public class EscolaItinerarioBody {
    @Json(name = "CodigoRematriculaItinerario")
    private int codigoRematriculaItinerario;

    @Json(name = "AnoLetivo")
    private int anoLetivo;

    @Json(name = "CodigoEscola")
    private int codigoEscola;

    @Json(name = "NomeEscola")
    private String nomeEscola;

    @Json(name = "CodigoAluno")
    private int codigoAluno;

    /**
     * Holds the caller's list reference as given, so any change made to that list before
     * serialization is also sent.
     */
    @Json(name = "Itinerarios")
    private List<ItinerarioEnvioBody> itinerarios;

    /**
     * Written as a JSON boolean under FlagOutroItinerario; renaming the Java field leaves the wire
     * key unchanged while the annotation stays.
     */
    @Json(name = "FlagOutroItinerario")
    private boolean outroItinerario;

    /**
     * Arguments follow field order. Four of them are ints (codigoRematriculaItinerario, anoLetivo,
     * codigoEscola, codigoAluno), so the compiler cannot catch two of them swapped; a swap shows
     * up only in the JSON sent.
     */
    public EscolaItinerarioBody(int codigoRematriculaItinerario, int anoLetivo, int codigoEscola, String nomeEscola, int codigoAluno, List<ItinerarioEnvioBody> itinerarios, boolean outroItinerario) {
        this.codigoRematriculaItinerario = codigoRematriculaItinerario;
        this.anoLetivo = anoLetivo;
        this.codigoEscola = codigoEscola;
        this.nomeEscola = nomeEscola;
        this.codigoAluno = codigoAluno;
        this.itinerarios = itinerarios;
        this.outroItinerario = outroItinerario;
    }

    public int getCodigoRematriculaItinerario() {
        return codigoRematriculaItinerario;
    }

    public void setCodigoRematriculaItinerario(int codigoRematriculaItinerario) {
        this.codigoRematriculaItinerario = codigoRematriculaItinerario;
    }

    public int getAnoLetivo() {
        return anoLetivo;
    }

    public void setAnoLetivo(int anoLetivo) {
        this.anoLetivo = anoLetivo;
    }

    public int getCodigoEscola() {
        return codigoEscola;
    }

    public void setCodigoEscola(int codigoEscola) {
        this.codigoEscola = codigoEscola;
    }

    public String getNomeEscola() {
        return nomeEscola;
    }

    public void setNomeEscola(String nomeEscola) {
        this.nomeEscola = nomeEscola;
    }

    public int getCodigoAluno() {
        return codigoAluno;
    }

    public void setCodigoAluno(int codigoAluno) {
        this.codigoAluno = codigoAluno;
    }

    public List<ItinerarioEnvioBody> getItinerarios() {
        return itinerarios;
    }

    public void setItinerarios(List<ItinerarioEnvioBody> itinerarios) {
        this.itinerarios = itinerarios;
    }

    public boolean isOutroItinerario() {
        return outroItinerario;
    }

    public void setOutroItinerario(boolean outroItinerario) {
        this.outroItinerario = outroItinerario;
    }
}
