/*
 * Reads a connection's whole response as a string, either the normal body or the error body, and
 * then disconnects.
 */
package br.gov.sp.educacao.minhaescola.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.net.ssl.HttpsURLConnection;

public class ConnectionReader {

    public static String readStringFromHttpsURLConnection(boolean isInput, HttpsURLConnection httpsConnection) throws IOException {
        StringBuilder outString = new StringBuilder();
        InputStream in;

        // On an HTTP error status getInputStream throws IOException, so passing false reads the
        // error stream instead.
        if (isInput) {
            in = httpsConnection.getInputStream();
        } else{
            in = httpsConnection.getErrorStream();
        }

        // A null error stream, as when there is no error body, yields an empty string.
        if (in != null) {
            // Decodes with the platform default charset.
            InputStreamReader isw = new InputStreamReader(in);
            BufferedReader br = new BufferedReader(isw);
            int inChr = br.read();
            while (inChr != -1) {
                outString.append((char) inChr);
                inChr = br.read();
            }
            br.close();
            isw.close();
            in.close();
        }

        httpsConnection.disconnect();
        return outString.toString();
    }

}
