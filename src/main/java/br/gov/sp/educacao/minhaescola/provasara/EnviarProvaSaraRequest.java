/*
 * Submits a finished exam. executeRequest posts the JSON that ProvaSaraBD builds for the exam
 * code. On a 200 or 201 answer it stores the queue code returned by the server and the end time
 * taken from the sent body. A 400 answer triggers a token renewal and a repeat of the request,
 * limited by mCount.
 */
package br.gov.sp.educacao.minhaescola.provasara;

import android.content.Context;

import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.requests.RevalidaTokenRequest;
import br.gov.sp.educacao.minhaescola.util.ConnectionFactory;
import br.gov.sp.educacao.minhaescola.util.ConnectionReader;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class EnviarProvaSaraRequest {

    private UsuarioQueries usuarioQueries;
    private String token;
    private ProvaSaraBD provaSaraBD;
    /**
     * Kept across calls on this instance, allowing at most two renewals; after that a 400 returns
     * false.
     */
    private int mCount = 0;

    public boolean executeRequest (int codigoProva, Context context) {
        usuarioQueries = new UsuarioQueries(context);
        token = usuarioQueries.getToken();
        provaSaraBD = new ProvaSaraBD(context);
        try {

                HttpsURLConnection urlConnection = ConnectionFactory.createHttpsUrlConnection("POST",
                        "https://apiseduc.educacao.sp.gov.br/SedApi/Api/SedSara/EnviarProva", this.token);

                JSONObject objenvio = provaSaraBD.montarJsonEnvioProva(codigoProva);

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

                // Both 200 and 201 count as success; any other status, except a retried 400, falls
                // through to false.
                if (statusCode == HttpsURLConnection.HTTP_OK || statusCode == HttpsURLConnection.HTTP_CREATED) {

                    String stringJson = ConnectionReader.readStringFromHttpsURLConnection(true, urlConnection);

                    JSONObject jsonObject = new JSONObject(stringJson);

                    // If the answer lacks CodigoFila, the exception path returns false and nothing
                    // is updated locally.
                    String codigoFila = jsonObject.getString("CodigoFila");

                    ProvaSaraBD provaSaraBD = new ProvaSaraBD(context);
                    provaSaraBD.atualizarCodigoFila(codigoFila, codigoProva);

                    // The end time comes from the request body, not the response: the first entry
                    // of its Provas array supplies DataHoraFimProva, so montarJsonEnvioProva must
                    // put the submitted exam there.
                    JSONArray jsonArrayProvas = objenvio.getJSONArray("Provas");
                    JSONObject provas = jsonArrayProvas.getJSONObject(0);

                    String horarioFim = provas.getString("DataHoraFimProva");

                    provaSaraBD.atualizarHorarioFim(horarioFim, codigoProva);

                    return true;

                } else if (statusCode == 400 && mCount < 2) {
                    /* Caso o token tenha vencido, fazemos novamente a requisição */
                    mCount++;
                    urlConnection.disconnect();
                    RevalidaTokenRequest revalidaTokenRequest = new RevalidaTokenRequest();
                    token = revalidaTokenRequest.executeRequest(context);
                    return executeRequest(codigoProva, context);
                }

        } catch (Exception e){
            e.printStackTrace();

        }
        return false;
    }


}
