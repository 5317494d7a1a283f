package br.gov.sp.educacao.minhaescola._refact.app.util;

import java.util.Locale;

/**
 * Number formatting for the screens.
 */
public class NumerosUtil {

    /** A distance with the given number of decimals and a decimal comma: 1.2345, 2 gives "1,23". */
    public static String formatarDistancia(double distancia, int casasDecimais) {
        return String.format(new Locale("pt", "BR"), "%." + casasDecimais + "f", distancia);
    }
}
