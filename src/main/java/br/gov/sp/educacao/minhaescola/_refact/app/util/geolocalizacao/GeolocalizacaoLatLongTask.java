/*
 * Geocodes a location name on a background thread and hands the result to a
 * GeolocalizacaoLatLongContract on the main thread. doInBackground asks the Geocoder for at most
 * one match, and onPostExecute turns that match, or its absence, into a latitude/longitude pair.
 */
package br.gov.sp.educacao.minhaescola._refact.app.util.geolocalizacao;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;

public class GeolocalizacaoLatLongTask extends AsyncTask<String, Void, List<Address>> {

    private GeolocalizacaoLatLongContract activity;
    private Geocoder geocoder;

    public GeolocalizacaoLatLongTask(GeolocalizacaoLatLongContract activity, Context context) {
        this.activity = activity;
        this.geocoder = new Geocoder(context);
    }

    @Override
    protected List<Address> doInBackground(String... params) {
        List<Address> enderecos = null;
        try {
            // Only params[0] is read, so execute needs at least one string; with a limit of 1 the
            // list holds at most one address.
            enderecos = geocoder.getFromLocationName(params[0], 1);
        } catch (IOException e) {
            // An IOException leaves enderecos null, which onPostExecute treats like no match.
            e.printStackTrace();
        }
        return enderecos;
    }

    @Override
    protected void onPostExecute(List<Address> addresses) {
        super.onPostExecute(addresses);
        if (addresses == null || addresses.size() == 0) {

            // No match yields "0" and "0" (String.valueOf(0)), which the callback must tell apart
            // from a real position.
            activity.retornoLatLong(String.valueOf(0), String.valueOf(0));

        } else if (addresses.size() == 1) {

            activity.retornoLatLong(String.valueOf(addresses.get(0).getLatitude()), String.valueOf(addresses.get(0).getLongitude()));

        }
    }
}
