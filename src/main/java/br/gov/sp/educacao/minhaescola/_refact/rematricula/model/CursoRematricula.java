package br.gov.sp.educacao.minhaescola._refact.rematricula.model;

import com.squareup.moshi.Json;

/**
 * A course (professional axis or language) offered by a Novotec or CEL school.
 */
public class CursoRematricula {

    @Json(name = "CodigoCurso")
    private String codigoCurso;
    @Json(name = "NomeCurso")
    private String nomeCurso;

    public String getCodigoCurso() {
        return codigoCurso;
    }

    public String getNomeCurso() {
        return nomeCurso;
    }
}
