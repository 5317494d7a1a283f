/*
 * Callback that receives one value of type T and returns nothing.
 */
package br.gov.sp.educacao.minhaescola.util;

public interface Consumer<T> {

    void accept(T t);

}
