/*
 * Wraps a single device string in a mutable holder, with a no-argument constructor beside the
 * one-argument one.
 */
package br.gov.sp.educacao.minhaescola.model;

public class Dispositivo {

    private String dispositivo;

    public String getDispositivo() {
        return dispositivo;
    }

    public void setDispositivo(String dispostivo) {
        this.dispositivo = dispostivo;
    }

    public Dispositivo(String dispositivo) {
        this.dispositivo = dispositivo;
    }

    public Dispositivo(){}
}
