/*
 * Groups the itineraries of one school for one student and school year, mapped by Moshi from the
 * @Json keys on each field. It carries identifying codes for the re-enrollment itinerary, school,
 * teaching network and student, along with the year, school name, distance and a nested list of
 * Itinerario objects. Each nested Itinerario has its own codigoEscola and
 * codigoRematriculaItinerario, and nothing in this class makes them agree with the outer values.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.model;

import com.squareup.moshi.Json;

import java.util.List;

public class ItinerarioEscola {

    /**
     * Read from the same CodigoRematriculaItinerario key as the nested Itinerario entries.
     */
    @Json(name="CodigoRematriculaItinerario")
    private int codigoRematriculaItinerario;

    /**
     * The school year as an int from AnoLetivo, with no range check.
     */
    @Json(name="AnoLetivo")
    private int anoLetivo;

    @Json(name="CodigoEscola")
    private int codigoEscola;

    @Json(name="NomeEscola")
    private String nomeEscola;

    /**
     * A network code from CodigoRedeEnsino, mapped as an int with no meaning assigned here.
     */
    @Json(name="CodigoRedeEnsino")
    private int codigoRedeEnsino;

    @Json(name="CodigoAluno")
    private int codigoAluno;

    /**
     * A double, matching ConsultaEscolaItinerarioResponsavel and differing from the String used in
     * EscolaRematricula.
     */
    @Json(name="Distancia")
    private double distancia;

    /**
     * The nested itineraries, typically ranked by each one's numeroPreferencia, though this class
     * does not sort them.
     */
    @Json(name="Itinerarios")
    private List<Itinerario> itinerarios;

    /**
     * Stores the given list reference itself rather than a copy, so the caller and this object
     * share one list.
     */
    public ItinerarioEscola(int codigoRematriculaItinerario, int anoLetivo, int codigoEscola, String nomeEscola, int codigoRedeEnsino, int codigoAluno, double distancia, List<Itinerario> itinerarios) {
        this.codigoRematriculaItinerario = codigoRematriculaItinerario;
        this.anoLetivo = anoLetivo;
        this.codigoEscola = codigoEscola;
        this.nomeEscola = nomeEscola;
        this.codigoRedeEnsino = codigoRedeEnsino;
        this.codigoAluno = codigoAluno;
        this.distancia = distancia;
        this.itinerarios = itinerarios;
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

    public int getCodigoRedeEnsino() {
        return codigoRedeEnsino;
    }

    public void setCodigoRedeEnsino(int codigoRedeEnsino) {
        this.codigoRedeEnsino = codigoRedeEnsino;
    }

    public int getCodigoAluno() {
        return codigoAluno;
    }

    public void setCodigoAluno(int codigoAluno) {
        this.codigoAluno = codigoAluno;
    }

    public double getDistancia() {
        return distancia;
    }

    public void setDistancia(double distancia) {
        this.distancia = distancia;
    }

    public List<Itinerario> getItinerarios() {
        return itinerarios;
    }

    public void setItinerarios(List<Itinerario> itinerarios) {
        this.itinerarios = itinerarios;
    }
}
