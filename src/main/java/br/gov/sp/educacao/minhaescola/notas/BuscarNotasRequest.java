/*
 * Posts a student's class code, school year and student code as JSON to the school grades web
 * service and returns the parsed JSON array of grades. The token comes from UsuarioQueries and the
 * class from TurmaQueries. On HTTP 400 the method refreshes the token through RevalidaTokenRequest
 * and calls itself again. A response containing the service's "Dados não encontrados" message
 * becomes a one-element array holding that text. An empty array, any other status, or any
 * exception gives null.
 */
package br.gov.sp.educacao.minhaescola.notas;

import android.content.Context;

import br.gov.sp.educacao.minhaescola.banco.TurmaQueries;
import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.model.Turma;
import br.gov.sp.educacao.minhaescola.requests.RevalidaTokenRequest;
import br.gov.sp.educacao.minhaescola.util.ConnectionFactory;
import br.gov.sp.educacao.minhaescola.util.ConnectionReader;
import br.gov.sp.educacao.minhaescola.util.MyPreferences;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuscarNotasRequest {

	private TurmaQueries turmaQueries;
	private UsuarioQueries usuarioQueries;
	/**
	 * Retry counter for the HTTP 400 path. It belongs to the instance and is never reset here, so
	 * one object refreshes the token at most twice over its whole life.
	 */
	private int count = 0;
	private MyPreferences mPref;
	/**
	 * Token handed to ConnectionFactory; it is replaced with a refreshed one before each retry.
	 */
	private String token;
	private Turma turma;

	public JSONArray executeRequest(int cdAluno, int cdTurma, Context ctx) {

		usuarioQueries = new UsuarioQueries(ctx);
		turmaQueries = new TurmaQueries(ctx);
		token = usuarioQueries.getToken();
		// Supplies the class code and school year for the body; a null turma makes the body
		// building below throw, which ends in the catch with a null result.
		turma = turmaQueries.getTurma(cdTurma);
		mPref = new MyPreferences(ctx);

		int codigoAluno = cdAluno;

		try {
			HttpsURLConnection urlConnection = ConnectionFactory.
					createHttpsUrlConnection("POST", "https://apiseduc.educacao.sp.gov.br/SedApi/Api/Boletim/Notas", this.token);
            // Body has the shape {"CodigoTurma":…, "AnoLetivo":…, "CodigoAluno":…}, encoded as
            // UTF-8 bytes.
            byte[] bytes  = (new JSONObject())
                    .put("CodigoTurma", turma.getCd_turma())
                    .put("AnoLetivo", turma.getAno_letivo())
                    .put("CodigoAluno", codigoAluno)
                    .toString()
                    .getBytes("UTF-8");
            // The fixed length must match the bytes actually written; taking it from the encoded
            // array counts multibyte UTF-8 characters correctly.
            urlConnection.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = urlConnection.getOutputStream();
            BufferedOutputStream bos = new BufferedOutputStream(out);
            bos.write(bytes);
            bos.flush();
            out.flush();
            bos.close();
            out.close();
            urlConnection.connect();

            int responseCode = urlConnection.getResponseCode();
			// Both 200 and 201 are treated as success.
			if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
                String jsonListNota = ConnectionReader.readStringFromHttpsURLConnection(true, urlConnection);

                // The text is checked before JSON parsing so callers can tell "no data" (this
                // one-element array) apart from a failure (null).
                if (jsonListNota.contains("Dados não encontrados")){
                    return new JSONArray(new String[]{"Dados não encontrados"});
                }

                urlConnection.disconnect();

                JSONArray jsonArrayList = new JSONArray(jsonListNota);

                // An empty array is reported as null, the same as a failure.
                if (jsonArrayList.length() >= 1) {
                    return jsonArrayList;
                }
                return null;
            }

			else if (responseCode  == HttpURLConnection.HTTP_BAD_REQUEST) {
                // With count starting at 0, a third 400 in a row falls through to the disconnect
                // and null.
                if (count  < 2) {
                    count++;

                    urlConnection.disconnect();

                    token = new RevalidaTokenRequest().executeRequest(ctx);

                    // The recursive call reuses this instance, so it sees the new token and the
                    // incremented count.
                    return executeRequest(codigoAluno, cdTurma, ctx);
                }
            }

            urlConnection.disconnect();

        } catch (Exception e) {
            e.printStackTrace();
        }

	return null;
	}
}
