package br.gov.sp.educacao.minhaescola._refact.rematricula.temp;

import android.content.Context;

import br.gov.sp.educacao.minhaescola._refact.rematricula.model.EscolaRematricula;
import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.requests.RevalidaTokenRequest;
import br.gov.sp.educacao.minhaescola.util.ConnectionFactory;
import br.gov.sp.educacao.minhaescola.util.ConnectionReader;

import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuscarEscolasRequest {

    /**
     * Counts calls on this instance and is never reset, so only the first call on an instance can
     * retry; the recursive retry makes it 2, which blocks a second retry.
     */
    int mCount = 0;
    public ArrayList<EscolaRematricula> executarRequest(Context c, String latitude, String longitude, String tipo, int dne) {
        ArrayList<EscolaRematricula> escolas = new ArrayList<>();

        try {
            UsuarioQueries dao = new UsuarioQueries(c);

            mCount = mCount + 1;
            // Coordinates are concatenated into the query string exactly as received.
            HttpsURLConnection conn = ConnectionFactory.createHttpsUrlConnection("GET",
                    "https://apiseduc.educacao.sp.gov.br/SedApi/Api/Escola/Coordenadas?latitude="+latitude+"&longitude="+longitude+"&tipo="+tipo+"&dne="+dne,
                    dao.getToken());
            conn.connect();

            int responseCode = conn.getResponseCode();
            if (responseCode == 200) {
                String json = ConnectionReader.readStringFromHttpsURLConnection(true, conn);
                conn.disconnect();

                JSONObject dados = new JSONObject(json);
                // A body without EscolasProximas returns an empty list.
                if (dados.has("EscolasProximas")) {
                    JSONArray escolasDados = dados.getJSONArray("EscolasProximas");
                    for (int i = 0; i < escolasDados.length(); i++) {

                    }
                }

            } else if (responseCode == 400 && mCount == 1) {
                conn.disconnect();
                // The recursive call below builds a new connection with the token read again after
                // this refresh.
                new RevalidaTokenRequest().executeRequest(c);

                //chama de novo a api
                escolas = executarRequest(c, latitude, longitude, tipo, dne);
            }


        } catch (Exception e){
            // An exception ends the request silently, apart from the stack trace, and the list is
            // returned as it stands.
            e.printStackTrace();
        }

        return escolas;
    }

}
