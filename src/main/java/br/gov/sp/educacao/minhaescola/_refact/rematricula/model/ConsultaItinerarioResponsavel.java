/*
 * Describes one itinerary inside a school entry of the itinerary query, as Moshi maps it from the
 * @Json keys: its code, a preference number, and the display names of its deepening type,
 * curricular deepening, knowledge area and shift. Unlike Itinerario, it carries only names and no
 * numeric codes for those four items. ConsultaEscolaItinerarioResponsavel holds a list of these
 * objects.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.model;

import com.squareup.moshi.Json;

public class ConsultaItinerarioResponsavel {

    /**
     * Uses the JSON key CodigoRematriculaItinerario, so this value can be matched against the
     * parent entry's codigoItinerario.
     */
    @Json(name="CodigoRematriculaItinerario")
    private int codigoItinerario;

    /**
     * An int from NumeroPreferencia; nothing here sorts entries by it or checks that it is unique.
     */
    @Json(name="NumeroPreferencia")
    private int numeroPreferencia;

    /**
     * This field and the next three hold text from the Nome* keys only, so a caller needing
     * numeric codes must use Itinerario instead.
     */
    @Json(name="NomeTipoAprofundamento")
    private String tipoAprofundamento;

    @Json(name="NomeAprofundamentoCurricular")
    private String aprofundamentoCurricular;

    @Json(name="NomeAreaConhecimento")
    private String areaConhecimento;

    @Json(name="NomeTurno")
    private String turno;

    /**
     * Six positional arguments, four of them Strings in a row, so swapping two of those strings
     * still compiles and silently mislabels fields.
     */
    public ConsultaItinerarioResponsavel(int codigoItinerario, int numeroPreferencia, String tipoAprofundamento, String aprofundamentoCurricular, String areaConhecimento, String turno){
        this.codigoItinerario = codigoItinerario;
        this.numeroPreferencia = numeroPreferencia;
        this.tipoAprofundamento = tipoAprofundamento;
        this.aprofundamentoCurricular = aprofundamentoCurricular;
        this.areaConhecimento = areaConhecimento;
        this.turno = turno;

    }

    public int getCodigoItinerario() {
        return codigoItinerario;
    }

    public void setCodigoItinerario(int codigoItinerario) {
        this.codigoItinerario = codigoItinerario;
    }

    public int getNumeroPreferencia() {
        return numeroPreferencia;
    }

    public void setNumeroPreferencia(int numeroPreferencia) {
        this.numeroPreferencia = numeroPreferencia;
    }

    public String getTipoAprofundamento() {
        return tipoAprofundamento;
    }

    public void setTipoAprofundamento(String tipoAprofundamento) {
        this.tipoAprofundamento = tipoAprofundamento;
    }

    public String getAprofundamentoCurricular() {
        return aprofundamentoCurricular;
    }

    public void setAprofundamentoCurricular(String aprofundamentoCurricular) {
        this.aprofundamentoCurricular = aprofundamentoCurricular;
    }

    public String getAreaConhecimento() {
        return areaConhecimento;
    }

    public void setAreaConhecimento(String areaConhecimento) {
        this.areaConhecimento = areaConhecimento;
    }

    public String getTurno() {
        return turno;
    }

    public void setTurno(String turno) {
        this.turno = turno;
    }
}
