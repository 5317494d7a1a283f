/*
 * Callback that receives the running count of images GlideHelper has loaded.
 */
package br.gov.sp.educacao.minhaescola.provasara;

public interface GlideHelperListener {

    void onImageReady(int numeroImagens);
}
