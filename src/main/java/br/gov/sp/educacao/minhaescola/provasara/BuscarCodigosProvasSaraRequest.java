package br.gov.sp.educacao.minhaescola.provasara;

import android.content.Context;
import android.os.StrictMode;

import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.requests.RevalidaTokenRequest;
import br.gov.sp.educacao.minhaescola.util.ConnectionFactory;
import br.gov.sp.educacao.minhaescola.util.ConnectionReader;

import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * Classe responsável por requisitar à API do SED as provas de questões correspondentes ao usuário logado no aplicativo.
 *
 * Na classe {@link ProvaSara} estão as informações das provas recebidas da requisição.
 *
 */
public class BuscarCodigosProvasSaraRequest {


    public static final int STATUS_SUCESSO = 200;
    public static final int STATUS_SEM_PROVAS = 204;
    private UsuarioQueries usuarioQueries;
    private String token;
    /**
     * Token renewals already tried by this instance. It is never reset.
     */
    private int mCount = 0;


    /**
     * Returns 1 when exams were received and stored, 2 on a 204 with no exams, and 0 for any other
     * status or any exception.
     */
    public int executeRequest(Context context) {
        usuarioQueries = new UsuarioQueries(context);
        token = usuarioQueries.getToken();
        try {

            // Allowing everything in the calling thread's policy keeps StrictMode from rejecting
            // the network call below when it runs on the main thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            HttpsURLConnection urlConnection = ConnectionFactory.createHttpsUrlConnection("GET",
                                "https://apiseduc.educacao.sp.gov.br/SedApi/Api/SedSara", this.token);

            urlConnection.connect();

            int statusCode = urlConnection.getResponseCode();

            if (statusCode == STATUS_SUCESSO) {
                String stringJson = ConnectionReader.readStringFromHttpsURLConnection(true, urlConnection);

                /* pode desconectar a requisição antes de trabalhar os dados, pois eles já foram adquiridos e guardados em stringJson */
                urlConnection.disconnect();

                // The body must be a JSON array with one object per exam. A parse error goes to
                // the catch and gives 0.
                JSONArray jsonArray = new JSONArray(stringJson);
                ProvaSaraBD provaSaraBD = new ProvaSaraBD(context);

                ArrayList<ProvaSara> provas = new ArrayList<>();

                for (int i=0; i<jsonArray.length(); i++) {
                    JSONObject jsonObjectProva = jsonArray.getJSONObject(i);
                    ProvaSara prova = new ProvaSara(jsonObjectProva);

                    provas.add(prova);
                }

                // Nothing is stored until the whole array has been read, so an entry that is not
                // an object stores no exam at all.
                provaSaraBD.inserirProva(provas);

                urlConnection.disconnect();

                return 1;

            } else if (statusCode == STATUS_SEM_PROVAS) {
                /* status code 204: não há provas */
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(new JSONObject().put("Erro", 204));

                urlConnection.disconnect();

                return 2;

            } else if (statusCode == 400 && mCount < 2) {
                /* Caso o token tenha vencido, fazemos novamente a requisição */
                mCount++;
                urlConnection.disconnect();
                RevalidaTokenRequest revalidaTokenRequest = new RevalidaTokenRequest();
                token = revalidaTokenRequest.executeRequest(context);
                // The retry reuses this instance, so mCount carries over and a 400 leads to at
                // most two token renewals.
                return executeRequest(context);
            }

            urlConnection.disconnect();

        } catch (Exception e){
            e.printStackTrace();

        }
        return 0;
    }
}
