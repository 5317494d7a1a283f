/*
 * Wraps the buscarCursosRematricula reply. That reply is a JSON object holding the
 * CursoRematricula array under the EscolaEixo key.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.api.response;

import br.gov.sp.educacao.minhaescola._refact.rematricula.model.CursoRematricula;

import com.squareup.moshi.Json;

import java.util.List;

public class CursosRematriculaResponse {

    /**
     * When EscolaEixo is missing or null in the reply, this list is null rather than empty, so
     * callers need a null check before iterating.
     */
    @Json(name = "EscolaEixo")
    private List<CursoRematricula> cursosRematriculas;

    public CursosRematriculaResponse(List<CursoRematricula> cursosRematriculas) {
        this.cursosRematriculas = cursosRematriculas;
    }

    public List<CursoRematricula> getCursosRematriculas() {
        return cursosRematriculas;
    }

    public void setCursosRematriculas(List<CursoRematricula> cursosRematriculas) {
        this.cursosRematriculas = cursosRematriculas;
    }

}
