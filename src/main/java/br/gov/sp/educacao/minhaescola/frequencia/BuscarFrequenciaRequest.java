/*
 * Fetches one student's attendance for a class from a remote service by POSTing a JSON body and
 * parsing the reply into a JSONArray. executeRequest loads the stored token and the class record
 * through the local query classes, builds the body, writes it, then branches on the HTTP status. A
 * 200 or 201 reply is parsed. A reply holding the "no data" text becomes a marker array. An empty
 * array, any other status or any exception gives null. A 400 triggers a token refresh and a
 * recursive retry, limited by mCount.
 */
package br.gov.sp.educacao.minhaescola.frequencia;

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

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuscarFrequenciaRequest  {

  private MyPreferences mPref;
  private Turma turma;
  private UsuarioQueries usuarioQueries;
  private TurmaQueries turmaQueries;
  private int cd_escola;
  private String token;
  /**
   * Counts token refreshes made by this instance. The 400 branch retries only while this is below
   * 2, so at most two refreshes happen before a 400 returns null.
   */
  private int mCount = 0;

  public JSONArray executeRequest(int cdAluno, int cdTurma, int cd_escola, Context ctx) {
    usuarioQueries = new UsuarioQueries(ctx);
    turmaQueries = new TurmaQueries(ctx);
    token = usuarioQueries.getToken();
    // The class record supplies the school year, class code and enrollment code sent in the body.
    turma = turmaQueries.getTurma(cdTurma);
    mPref = new MyPreferences(ctx);

    this.cd_escola = cd_escola;

    try {

      HttpsURLConnection conn = ConnectionFactory.createHttpsUrlConnection("POST", "https://api.school-portal.example/SedApi/Api/Boletim/Frequencia", token);

      JSONObject jsonParam = new JSONObject();

      //Monta o parâmetro que será passado pelo POST
      jsonParam.put("AnoLetivo", turma.getAno_letivo())
              .put("CodigoTurma", turma.getCd_turma())
              .put("CodigoAluno", cdAluno)
              .put("CodigoMatriculaAluno", String.valueOf(turma.getCd_matricula_aluno()))
              .put("CodigoEscola", cd_escola);

      // The body is encoded once so that its exact byte length can be declared for fixed-length
      // streaming. The bytes written must match that length.
      byte[] data = jsonParam.toString().getBytes("UTF-8");
      conn.setFixedLengthStreamingMode(data.length);

      //Escreve o parâmetro
      OutputStream out = conn.getOutputStream();
      BufferedOutputStream outputStream = new BufferedOutputStream(out);
      outputStream.write(data);

      outputStream.flush();
      out.flush();

      // Closing both streams finishes the request body before the response code is read.
      outputStream.close();
      out.close();

      conn.connect();
      int httpCode = conn.getResponseCode();

      if(httpCode == HttpsURLConnection.HTTP_CREATED || httpCode == HttpsURLConnection.HTTP_OK) {
        //Ler resposta e transformar em um array JSON
        String JSON = ConnectionReader.readStringFromHttpsURLConnection(true, conn);
        // The service reports an empty result with this text. It is turned into a one-element
        // array holding the text, so callers can tell it apart from the null returned on failure.
        if (JSON.contains("Dados não encontrados")) {
          return new JSONArray(new String[]{"Dados não encontrados"});
        }
        conn.disconnect();
        JSONArray json = new JSONArray(JSON);

        // A reply that parses to an empty array returns null, the same as a failure.
        if (json.length() >= 1) {
          return json;
        }
        return null;
      } else if(httpCode == HttpsURLConnection.HTTP_BAD_REQUEST && mCount < 2) {
        //Atualiza o token
        mCount ++;
        conn.disconnect();
        // The recursive call rebuilds everything, including reloading the token and the class, and
        // shares mCount with this call.
        token = new RevalidaTokenRequest().executeRequest(ctx);
        return executeRequest(cdAluno, cdTurma, cd_escola, ctx);
      } else {
        conn.disconnect();
        return null;
      }

    } catch (Exception e) {
      // Network, encoding and JSON errors all end here and are reported to the caller only as
      // null.
      e.printStackTrace();
      return null;
    }
  }
}
