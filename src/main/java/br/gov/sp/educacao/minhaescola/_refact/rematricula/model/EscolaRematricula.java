/*
 * Represents a school offered during re-enrollment, mapped by Moshi from the @Json keys
 * CodigoEscola, CodigoUnidade, NomeEscola and Distancia. The class also defines two public String
 * tags for school kinds that callers can compare against. Its state is set through the constructor
 * or the setters and read back unchanged by the getters.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.model;

import com.squareup.moshi.Json;

public class EscolaRematricula {

    /**
     * Public String tags for school kinds; none of this class's fields store them.
     */
    public static final String ESCOLA_NOVOTEC = "novotec";
    public static final String ESCOLA_CEL = "cel";

@Json(name="CodigoEscola")
private int codigoEscola;

    /**
     * A unit code kept apart from codigoEscola and mapped from its own key.
     */
    @Json(name="CodigoUnidade")
    private int codigoUnidade;

@Json(name="NomeEscola")
private String nomeEscola;

/**
 * Held as a String, unlike the double distance in the other models, so a caller must parse it
 * before comparing values numerically.
 */
@Json(name="Distancia")
private String distancia;


/**
 * The two leading int parameters are easy to swap without a compile error.
 */
public EscolaRematricula(int codigoEscola, int codigoUnidade, String nomeEscola, String distancia) {

        this.codigoEscola = codigoEscola;
        this.codigoUnidade = codigoUnidade;
        this.nomeEscola = nomeEscola;
        this.distancia = distancia;
    }

public int getCodigoEscola() {
        return codigoEscola;
        }

public void setCodigoEscola(int codigoEscola) {
        this.codigoEscola = codigoEscola;
        }

public int getCodigoUnidade() {
        return codigoUnidade;
        }

public void setCodigoUnidade(int codigoUnidade) {
        this.codigoUnidade = codigoUnidade;
        }

public String getNomeEscola() {
        return nomeEscola;
        }

public void setNomeEscola(String nomeEscola) {
        this.nomeEscola = nomeEscola;
        }

public String getDistancia() {
        return distancia;
        }

public void setDistancia(String distancia) {
        this.distancia = distancia;
        }
}
