/*
 * Holds two Robolectric shadow classes. One reports Play Services as available. The other makes
 * every Geocoder name lookup return a single address at LATITUDE and LONGITUDE.
 */
package br.gov.sp.educacao.minhaescola;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * What Robolectric's device lacks and the re-enrolment form needs: Google Play Services present,
 * and a Geocoder that knows one place. robolectric.properties gives them to every test.
 */
public final class ShadowDispositivoComServicos {

    /**
     * Tests can compare results against these constants, since the Geocoder shadow returns them
     * for any address text.
     */
    public static final double LATITUDE = -22.8170;
    public static final double LONGITUDE = -47.0690;

    private ShadowDispositivoComServicos() {
    }

    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresente {
        @Implementation
        public int isGooglePlayServicesAvailable(Context context) {
            // Reported for any context passed in.
            return ConnectionResult.SUCCESS;
        }
    }

    @Implements(Geocoder.class)
    public static class GeocoderComEndereco {
        @Implementation
        protected List<Address> getFromLocationName(String endereco, int maximo) {
            // The address string and the maximum are both ignored. The list always holds exactly
            // one entry, whatever was asked.
            Address encontrado = new Address(Locale.getDefault());
            encontrado.setLatitude(LATITUDE);
            encontrado.setLongitude(LONGITUDE);
            return Collections.singletonList(encontrado);
        }
    }
}
