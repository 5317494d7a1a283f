/*
 * Posts a date and the student's series and teaching-type pairs to the media-center schedule
 * endpoint, then turns the Programacao array of the reply into Cronograma objects. The token comes
 * from UsuarioQueries at construction. A 400 reply triggers one token renewal and one retry
 * through a recursive call, counted by tentativas. Every path returns a list, which is empty on a
 * 404, on another error status, or when the call fails before parsing.
 */
package br.gov.sp.educacao.minhaescola.progcentromidia;

import android.content.Context;

import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.menu.Disciplina;
import br.gov.sp.educacao.minhaescola.menu.DisciplinasDAO;
import br.gov.sp.educacao.minhaescola.requests.RevalidaTokenRequest;
import br.gov.sp.educacao.minhaescola.util.ConnectionFactory;
import br.gov.sp.educacao.minhaescola.util.ConnectionReader;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuscarCronogramaRequest {
    private String token;
    private String data;
    private Context context;
    private UsuarioQueries usuarioQueries;
    private DisciplinasDAO disciplinasDAO;
    private int cd_aluno;
    /**
     * Counts calls to executarRequest on this instance; only the first call may renew the token.
     */
    private int tentativas;

    BuscarCronogramaRequest(Context context, String dataEscolhida, int cd_aluno) {
        tentativas = 0;
        this.context = context;
        data = dataEscolhida;
        this.cd_aluno = cd_aluno;
        usuarioQueries = new UsuarioQueries(context);
        token = usuarioQueries.getToken();
        disciplinasDAO = new DisciplinasDAO(context);
    }

    public ArrayList<Cronograma> executarRequest() {
        HttpsURLConnection httpsURLConnection = null;
        tentativas++;

        ArrayList<Cronograma> cronogramas = new ArrayList<>();

        try {
            httpsURLConnection = ConnectionFactory.createHttpsUrlConnection("POST",
                    "https://apiseduc.educacao.sp.gov.br/SedApi/Api/CentroMidias/Cronograma", token);
            // Encoded as UTF-8 bytes, so the length set next counts bytes, not characters; an
            // accented character takes two.
            byte[] jsonObjectByte = montarCorpoJsnon(data).toString().getBytes("UTF-8");
            // Fixed-length streaming requires exactly this many bytes to be written before the
            // response is read.
            httpsURLConnection.setFixedLengthStreamingMode(jsonObjectByte.length);
            OutputStream outputStream = httpsURLConnection.getOutputStream();
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
            bufferedOutputStream.write(jsonObjectByte);
            bufferedOutputStream.flush();
            outputStream.flush();
            bufferedOutputStream.close();
            outputStream.close();
            httpsURLConnection.connect();

            int responseCode = httpsURLConnection.getResponseCode();

            // A JSON error partway through the array leaves the entries added so far in the
            // returned list.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String json = ConnectionReader.readStringFromHttpsURLConnection(true, httpsURLConnection);
                httpsURLConnection.disconnect();
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("Programacao");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObjectProgramacao = jsonArray.getJSONObject(i);
                    cronogramas.add(new Cronograma(jsonObjectProgramacao));
                }
            } else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                return cronogramas;
            } else if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                // On the first attempt the token is renewed and the call repeats; the recursive
                // call raises tentativas to 2, so a repeated 400 takes the else branch instead of
                // looping.
                if (tentativas == 1) {
                    RevalidaTokenRequest revalidaTokenRequest = new RevalidaTokenRequest();
                    token = revalidaTokenRequest.executeRequest(context);
                    return executarRequest();
                } else {
                    httpsURLConnection.disconnect();
                }
            } else {
                httpsURLConnection.disconnect();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return cronogramas;
    }

    /**
     * Builds {"Data": dt, "Turmas": [{"Serie", "TipoEnsino"}, ...]} from the student's disciplines
     * stored in DisciplinasDAO; with no stored disciplines, Turmas is an empty array.
     */
    public JSONObject montarCorpoJsnon(String dt) {
        ArrayList<Disciplina> disciplinas = disciplinasDAO.getDisciplinas(cd_aluno);
        JSONObject corpoJsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            corpoJsonObject.put("Data", dt);
            JSONObject jsonObj;
            // Keyed by series, so disciplines that share a series collapse to one pair and the
            // last tipo_ensino seen wins; the order in Turmas follows the HashMap, not the
            // discipline list.
            HashMap<Integer, Integer> turmas = new HashMap();

            for (Disciplina d : disciplinas) {
                turmas.put(d.getSerie(), d.getTipo_ensino());
            }

            for (Map.Entry<Integer, Integer> turma : turmas.entrySet()) {
                // Pairs with a zero series or zero teaching type are left out: disciplines (7,14),
                // (7,14) and (8,0) yield only {"Serie":7,"TipoEnsino":14}.
                if (turma.getKey() != 0 && turma.getValue() != 0) {
                    jsonObj = new JSONObject();
                    jsonObj.put("Serie", turma.getKey());
                    jsonObj.put("TipoEnsino", turma.getValue());
                    jsonArray.put(jsonObj);
                }
            }
            corpoJsonObject.put("Turmas", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On a JSON error, the object is returned with whatever was put into it before the error.
        return corpoJsonObject;
    }

}
