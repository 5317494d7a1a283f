/*
 * Reports to the server that the user entered or left a module, posting a JSON body with the
 * module name and the command "entrou" or "saiu" under the given token.
 */
package br.gov.sp.educacao.minhaescola.provasara;

import android.content.Context;

import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.requests.RevalidaTokenRequest;
import br.gov.sp.educacao.minhaescola.util.ConnectionFactory;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class LogSaraRequest {

    private UsuarioQueries usuarioQueries;

    int count = 0;

    public boolean executeRequest(boolean entrou, String modulo, String token, Context context) {
        try {
            // count rises on entry and again before a retry. The first call reaches 1, a 400 makes
            // it 2 and the retry makes it 3, leaving room for only one retry per instance.
            count++;
            HttpsURLConnection urlConnection = ConnectionFactory.createHttpsUrlConnection("POST",
                    "https://apiseduc.educacao.sp.gov.br/SedApi/Api/SaraLog", token);

            JSONObject objenvio = new JSONObject();
            objenvio.put("modulo", modulo);

            String comando = entrou ? "entrou" : "saiu";
            objenvio.put("Comando", comando);

            byte[] outputBytes = objenvio.toString().getBytes("UTF-8");
            urlConnection.setFixedLengthStreamingMode(outputBytes.length);
            OutputStream os = urlConnection.getOutputStream();
            BufferedOutputStream bos = new BufferedOutputStream(os);
            bos.write(outputBytes);
            bos.flush();
            os.flush();
            bos.close();
            os.close();

            urlConnection.connect();

            int statusCode = urlConnection.getResponseCode();

            if (statusCode == 400 && count < 2) {
                /* Caso o token tenha vencido, fazemos novamente a requisição */
                count++;
                urlConnection.disconnect();
                token = new RevalidaTokenRequest().executeRequest(context);

                return executeRequest(entrou, modulo, token, context);

            }
            // Any status other than a retried 400 returns true; false comes only from an
            // exception.
            return true;

        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
