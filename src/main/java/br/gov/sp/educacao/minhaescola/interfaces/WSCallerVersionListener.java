/*
 * Callback that reports a response outcome only as a success flag.
 */
package br.gov.sp.educacao.minhaescola.interfaces;

public interface WSCallerVersionListener{
	void onGetResponse(boolean success);
}
