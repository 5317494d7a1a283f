/*
 * Student data used for re-enrolment, which Moshi fills from JSON through the @Json key names and
 * which can also travel through Java serialization. Each field has a plain getter and setter, and
 * the constructor sets all nine at once, in the order the fields are declared.
 */
package br.gov.sp.educacao.minhaescola._refact.menu.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * Serializable lets an instance go through Java serialization whole; every field is a primitive or
 * a String.
 */
public class ParametroRematricula implements Serializable {
    @Json(name = "CodigoAluno")
    private int codigoAluno;
    /**
     * The JSON key "Idade" fills idadeAluno.
     */
    @Json(name = "Idade")
    private int idadeAluno;
    @Json(name = "NomeAluno")
    private String nomeAluno;
    @Json(name = "AnoRematricula")
    private int anoRematricula;
    /**
     * The key "PodeRespondeRematricula" fills podeEnviarRematricula; the two names differ, so
     * search for the key, not the field, when matching server data.
     */
    @Json(name = "PodeRespondeRematricula")
    private boolean podeEnviarRematricula;
    @Json(name = "PodeEnviarItinerario")
    private boolean podeEnviarItinerario;
    /**
     * The key "PodeRespondeEjatec" fills podeResponderEjatec, a flag kept separate from the
     * re-enrolment one.
     */
    @Json(name = "PodeRespondeEjatec")
    private boolean podeResponderEjatec;
    /**
     * ItinerarioEnviado records whether an itinerary was already sent, while PodeEnviarItinerario
     * says whether one may be sent.
     */
    @Json(name = "ItinerarioEnviado")
    private boolean enviouItinerario;
    /**
     * Unlike codigoAluno, this code is a long, so values above the int range survive here.
     */
    @Json(name = "CodigoAlunoMatricula")
    private long codigoMatricula;

    /**
     * Argument order matches field order; the booleans sit next to each other, so swapping two of
     * them still compiles.
     */
    public ParametroRematricula(int codigoAluno, int idadeAluno, String nomeAluno, int anoRematricula, boolean podeEnviarRematricula, boolean podeEnviarItinerario, boolean podeResponderEjatec, boolean enviouItinerario, long codigoMatricula) {
        this.codigoAluno = codigoAluno;
        this.idadeAluno = idadeAluno;
        this.nomeAluno = nomeAluno;
        this.anoRematricula = anoRematricula;
        this.podeEnviarRematricula = podeEnviarRematricula;
        this.podeEnviarItinerario = podeEnviarItinerario;
        this.podeResponderEjatec = podeResponderEjatec;
        this.enviouItinerario = enviouItinerario;
        this.codigoMatricula = codigoMatricula;
    }

    public int getCodigoAluno() {
        return codigoAluno;
    }

    public void setCodigoAluno(int codigoAluno) {
        this.codigoAluno = codigoAluno;
    }

    public int getIdadeAluno() {
        return idadeAluno;
    }

    public void setIdadeAluno(int idadeAluno) {
        this.idadeAluno = idadeAluno;
    }

    public String getNomeAluno() {
        return nomeAluno;
    }

    public void setNomeAluno(String nomeAluno) {
        this.nomeAluno = nomeAluno;
    }

    public int getAnoRematricula() {
        return anoRematricula;
    }

    public void setAnoRematricula(int anoRematricula) {
        this.anoRematricula = anoRematricula;
    }

    public boolean isPodeEnviarRematricula() {
        return podeEnviarRematricula;
    }

    public void setPodeEnviarRematricula(boolean podeEnviarRematricula) {
        this.podeEnviarRematricula = podeEnviarRematricula;
    }

    public boolean isPodeEnviarItinerario() {
        return podeEnviarItinerario;
    }

    public void setPodeEnviarItinerario(boolean podeEnviarItinerario) {
        this.podeEnviarItinerario = podeEnviarItinerario;
    }

    public boolean isPodeResponderEjatec() {
        return podeResponderEjatec;
    }

    public void setPodeResponderEjatec(boolean podeResponderEjatec) {
        this.podeResponderEjatec = podeResponderEjatec;
    }

    public boolean isEnviouItinerario() {
        return enviouItinerario;
    }

    public void setEnviouItinerario(boolean enviouItinerario) {
        this.enviouItinerario = enviouItinerario;
    }

    public long getCodigoMatricula() {
        return codigoMatricula;
    }

    public void setCodigoMatricula(long codigoMatricula) {
        this.codigoMatricula = codigoMatricula;
    }
}
