package br.gov.sp.educacao.minhaescola.requests;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.util.ConnectionFactory;
import br.gov.sp.educacao.minhaescola.util.ConnectionReader;

/**
 * One call to the SED API, as the request classes make it: JSON body, the stored token as
 * Authorization, and on HTTP 400 the token renewed through RevalidaTokenRequest and the call made
 * once more.
 */
public class SedRequest {

    public static final String URL_SED = "https://apiseduc.educacao.sp.gov.br/SedApi/Api/";

    /**
     * Returns the reply's body (an error's body too), or null when the server could not be
     * reached, the token could not be renewed or an error came without a body.
     */
    public static String executar(String metodo, String endpoint, JSONObject corpo, Context context) {
        String token = new UsuarioQueries(context).getToken();
        for (int tentativa = 0; tentativa < 2 && token != null; tentativa++) {
            try {
                HttpsURLConnection connection = ConnectionFactory.createHttpsUrlConnection(metodo, URL_SED + endpoint, token);
                if (corpo != null) {
                    byte[] bytes = corpo.toString().getBytes("UTF-8");
                    connection.setFixedLengthStreamingMode(bytes.length);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(bytes);
                    }
                }
                int status = connection.getResponseCode();
                boolean sucesso = status == HttpURLConnection.HTTP_OK || status == HttpURLConnection.HTTP_CREATED;
                String resposta = ConnectionReader.readStringFromHttpsURLConnection(sucesso, connection);
                if (status != HttpURLConnection.HTTP_BAD_REQUEST) {
                    return sucesso || !resposta.isEmpty() ? resposta : null;
                }
                token = new RevalidaTokenRequest().executeRequest(context);
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }
}
