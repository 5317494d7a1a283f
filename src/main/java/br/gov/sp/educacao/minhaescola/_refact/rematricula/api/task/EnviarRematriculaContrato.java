/*
 * Callback through which a re-enrollment submission reports whether it succeeded and the code it
 * returned.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.api.task;

public interface EnviarRematriculaContrato {
    void retornoEnvioRematricula(boolean sucesso, int codigo);
}
