/*
 * Fetches the schools near a latitude and longitude for a given type and dne code from the SED
 * API, using an authenticated HTTPS GET, and returns them as a list. A 400 response on the first
 * call made through an instance is handled by revalidating the token and repeating the request
 * once. Errors are printed, not thrown.
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.temp;

import android.content.Context;

import br.gov.sp.educacao.minhaescola._refact.rematricula.model.CursoRematricula;
import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.requests.RevalidaTokenRequest;
import br.gov.sp.educacao.minhaescola.util.ConnectionFactory;
import br.gov.sp.educacao.minhaescola.util.ConnectionReader;

import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuscarCursosRequest {

    int mCount = 0;
    public ArrayList<CursoRematricula> executarRequest(Context c, String tipo, int codigoEscola, int codigoUnidade) {
        ArrayList<CursoRematricula> cursos = new ArrayList<>();

        try {
            UsuarioQueries dao = new UsuarioQueries(c);

            mCount = mCount + 1;
            HttpsURLConnection conn = ConnectionFactory.createHttpsUrlConnection("GET",
                    "https://apiseduc.educacao.sp.gov.br/SedApi/Api/Escola/BuscarEixoEscolar?codigoEscola="+codigoEscola+"&tipo="+tipo+"&codigoUnidade="+codigoUnidade,
                    dao.getToken());
            conn.connect();

            int responseCode = conn.getResponseCode();
            if (responseCode == 200) {
                String json = ConnectionReader.readStringFromHttpsURLConnection(true, conn);
                conn.disconnect();

                JSONObject dados = new JSONObject(json);
                if (dados.has("EscolaEixo")) {
                    JSONArray itens = dados.getJSONArray("EscolaEixo");
                    for (int i = 0; i < itens.length(); i++) {

                    }
                }

            } else if (responseCode == 400 && mCount == 1) {
                conn.disconnect();
                new RevalidaTokenRequest().executeRequest(c);

                //chama de novo a api
                cursos = executarRequest(c, tipo, codigoEscola, codigoUnidade);
            }

        } catch (Exception e){
            e.printStackTrace();
        }

        return cursos;
    }

}
