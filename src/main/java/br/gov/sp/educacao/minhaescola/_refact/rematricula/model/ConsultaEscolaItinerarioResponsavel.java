/*
 * Holds one school entry of an itinerary query as Moshi maps it from the JSON keys named in the
 * @Json annotations: student code, school name, distance, address, a FlagOutroItinerario flag and
 * a nested list of ConsultaItinerarioResponsavel entries. Java field names differ from the JSON
 * keys, so renaming a field leaves the mapping intact, while editing an annotation changes which
 * key is read. Objects can be built by Moshi or by the constructor, and every field can be changed
 * afterwards through its setter.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.model;

import com.squareup.moshi.Json;

import java.util.List;

public class ConsultaEscolaItinerarioResponsavel {

    /**
     * Read from the JSON key CodigoRematriculaItinerario, the same key the nested entries use for
     * their own codigoItinerario.
     */
    @Json(name="CodigoRematriculaItinerario")
    private int codigoItinerario;

    @Json(name="CodigoAluno")
    private int codigoAluno;

    @Json(name="NomeEscola")
    private String nomeEscola;

    /**
     * Kept as a double here, unlike the String distance in EscolaRematricula, so callers can
     * compare it numerically.
     */
    @Json(name="Distancia")
    private double distancia;

    @Json(name="EnderecoEscola")
    private String endereco;

    /**
     * Each element is one itinerary offered at this school, with its own preference number.
     */
    @Json(name="Itinerarios")
    private List<ConsultaItinerarioResponsavel> itinerarios;

    /**
     * Mapped from FlagOutroItinerario; nothing in this class derives or checks it against the
     * list.
     */
    @Json(name="FlagOutroItinerario")
    private boolean outroItinerario;

    /**
     * Stores the given list reference itself, so later changes to that list by the caller show
     * through getItinerarios.
     */
    public ConsultaEscolaItinerarioResponsavel (int codigoItinerario, int codigoAluno, String nomeEscola, double distancia, String endereco, List<ConsultaItinerarioResponsavel> itinerarios, boolean outroItinerario){
        this.codigoItinerario = codigoItinerario;
        this.codigoAluno = codigoAluno;
        this.nomeEscola = nomeEscola;
        this.distancia = distancia;
        this.endereco = endereco;
        this.itinerarios = itinerarios;
        this.outroItinerario = outroItinerario;
    }

    public int getCodigoItinerario() {
        return codigoItinerario;
    }

    public void setCodigoItinerario(int codigoItinerario) {
        this.codigoItinerario = codigoItinerario;
    }

    public int getCodigoAluno() {
        return codigoAluno;
    }

    public void setCodigoAluno(int codigoAluno) {
        this.codigoAluno = codigoAluno;
    }

    public String getNomeEscola() {
        return nomeEscola;
    }

    public void setNomeEscola(String nomeEscola) {
        this.nomeEscola = nomeEscola;
    }

    public double getDistancia() {
        return distancia;
    }

    public void setDistancia(double distancia) {
        this.distancia = distancia;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public List<ConsultaItinerarioResponsavel> getItinerarios() {
        return itinerarios;
    }

    public void setItinerarios(List<ConsultaItinerarioResponsavel> itinerarios) {
        this.itinerarios = itinerarios;
    }

    public boolean isOutroItinerario() {
        return outroItinerario;
    }

    public void setOutroItinerario(boolean outroItinerario) {
        this.outroItinerario = outroItinerario;
    }
}
