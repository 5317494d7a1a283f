/*
 * Carries one school from the deepening-schools reply, filled by Moshi through the @Json names;
 * the int and double fields stay 0 when their key is absent.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.api.response;

import com.squareup.moshi.Json;

/**
 * A school that offers a deepening, with its distance from the student's address.
 */
public class EscolasAprofundamentoResponse {

    @Json(name = "CodigoEscola")
    private int codigoEscola;
    @Json(name = "NomeEscola")
    private String nomeEscola;
    @Json(name = "Endereco")
    private String endereco;
    /**
     * Raw number as sent; NumerosUtil.formatarDistancia can render it, so 1.2345 with 2 decimals
     * shows "1,23".
     */
    @Json(name = "Distancia")
    private double distancia;
    @Json(name = "CodigoTurno")
    private int codigoTurno;

    public int getCodigoEscola() {
        return codigoEscola;
    }

    public String getNomeEscola() {
        return nomeEscola;
    }

    public String getEndereco() {
        return endereco;
    }

    public double getDistancia() {
        return distancia;
    }

    public int getCodigoTurno() {
        return codigoTurno;
    }
}
