/*
 * Builds an unconnected HTTPS connection with a JSON content type and the given method, for the
 * caller to write a body to or read a response from.
 */
package br.gov.sp.educacao.minhaescola.util;

import java.io.IOException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class ConnectionFactory {

    public static HttpsURLConnection createHttpsUrlConnection(String httpMethod, String httpEndpoint, String auth) throws IOException {
        URL url = new URL(httpEndpoint);
        HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
        // A zero timeout means waiting without limit, for both connecting and reading.
        urlConnection.setConnectTimeout(0);
        urlConnection.setReadTimeout(0);
        urlConnection.setRequestMethod(httpMethod);
        urlConnection.setRequestProperty("Content-Type", "application/json");
        //Define if it is POST or GET
        if (httpMethod.equals("POST")){
            // Only an exact "POST" turns on output; any other method gets no request body.
            urlConnection.setDoOutput(true);
        }
        //Setup Authorization
        if( auth != null) {
            urlConnection.setRequestProperty("Authorization", auth);
        }
        return urlConnection;
    }
}
