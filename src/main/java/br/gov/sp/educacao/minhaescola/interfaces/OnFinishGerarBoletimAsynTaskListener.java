/*
 * Callback that receives the finished boletim as an HTML string.
 */
package br.gov.sp.educacao.minhaescola.interfaces;

public interface OnFinishGerarBoletimAsynTaskListener {
    void finishGeneratingBoletim(String html);
}
