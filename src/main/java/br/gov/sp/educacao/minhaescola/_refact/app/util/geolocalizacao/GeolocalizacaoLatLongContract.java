/*
 * Callback that receives a geocoded latitude and longitude as strings.
 */
package br.gov.sp.educacao.minhaescola._refact.app.util.geolocalizacao;

public interface GeolocalizacaoLatLongContract {
    void retornoLatLong(String latitude, String longitude);
}
