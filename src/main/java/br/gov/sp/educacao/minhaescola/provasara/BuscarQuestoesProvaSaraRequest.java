/*
 * Downloads the questions of one exam and stores them locally. executeRequest posts the exam code
 * as JSON, parses the returned array of questions, and inserts each question and then its
 * alternatives through ProvaSaraBD. getAlternativasFromJsonArray turns a question's "Alternativas"
 * array into objects. A 400 answer is treated as an expired token, which is renewed before the
 * request is repeated, with mCount limiting the retries.
 */
package br.gov.sp.educacao.minhaescola.provasara;

import android.content.Context;

import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.requests.RevalidaTokenRequest;
import br.gov.sp.educacao.minhaescola.util.ConnectionFactory;
import br.gov.sp.educacao.minhaescola.util.ConnectionReader;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuscarQuestoesProvaSaraRequest {

    private UsuarioQueries usuarioQueries;
    private String token;
    /**
     * Counts token renewals for this instance and is never reset, so going from 0 to 1 to 2 allows
     * two retries in total (three attempts at most), even across separate executeRequest calls.
     */
    private int mCount = 0;

    public boolean executeRequest (int codigoProva, Context context) {
        usuarioQueries = new UsuarioQueries(context);
        token = usuarioQueries.getToken();
        try {

                HttpsURLConnection urlConnection = ConnectionFactory.createHttpsUrlConnection("POST",
                        "https://apiseduc.educacao.sp.gov.br/SedApi/Api/SedSara", this.token);

                JSONObject objenvio = new JSONObject();
                objenvio.put("CodigoProva", codigoProva);

                byte[] outputBytes = objenvio.toString().getBytes("UTF-8");
                // The fixed length must be set before getOutputStream is opened; it is the byte
                // count of the UTF-8 body, not its character count.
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

                if (statusCode == HttpsURLConnection.HTTP_OK) {
                    String stringJson = ConnectionReader.readStringFromHttpsURLConnection(true, urlConnection);

                    /* pode desconectar a requisição antes de trabalhar os dados, pois eles já foram adquiridos e guardados em stringJson */
                    urlConnection.disconnect();

                    JSONArray jsonArray = new JSONArray(stringJson);
                    ProvaSaraBD provaSaraBD = new ProvaSaraBD(context);

                    for (int i=0; i<jsonArray.length(); i++) {


                        JSONObject jsonObjectQuestoes = jsonArray.getJSONObject(i);
                        // The alternatives array is read before the question is inserted. A
                        // question without it throws, leaves no row for itself and ends the loop
                        // with earlier questions already stored; the method then returns false.
                        JSONArray jsonAlternativas = jsonObjectQuestoes.getJSONArray("Alternativas");
                         provaSaraBD.inserirQuestao(new QuestaoProvaSara(jsonObjectQuestoes));
                        ArrayList<AlternativaProvaSara> alternativas = getAlternativasFromJsonArray(jsonAlternativas);

                        for (AlternativaProvaSara a : alternativas) {
                            provaSaraBD.inserirAlternativas(a);
                        }
                    }

                    return true;

                } else if (statusCode == HttpsURLConnection.HTTP_NO_CONTENT) {
                    // 204 means the exam has no questions, so nothing is stored.
                    return false;
                } else if (statusCode == 400 && mCount < 2) {
                    /* Caso o token tenha vencido, fazemos novamente a requisição */
                    mCount++;
                    urlConnection.disconnect();
                    RevalidaTokenRequest revalidaTokenRequest = new RevalidaTokenRequest();
                    token = revalidaTokenRequest.executeRequest(context);
                    return executeRequest(codigoProva, context);
                }

                urlConnection.disconnect();

        } catch (Exception e){
            e.printStackTrace();

        }
        // Reached on an exception or on any other status, such as a 400 after the retries are used
        // up.
        return false;
    }


    /**
     * Returns the options parsed so far if an element is not an object; parse errors inside each
     * option are handled by its own constructor.
     */
    public ArrayList<AlternativaProvaSara> getAlternativasFromJsonArray(JSONArray jsonArray){
        ArrayList<AlternativaProvaSara> listaAlternativas = new ArrayList<>();

        try {
            for (int i = 0; i<jsonArray.length(); i++){
                JSONObject jsonAlternativa = jsonArray.getJSONObject(i);

                AlternativaProvaSara alternativa = new AlternativaProvaSara(jsonAlternativa);

                listaAlternativas.add(alternativa);
            }

        } catch (Exception e){
            e.printStackTrace();
        }
        return listaAlternativas;
    }


}
