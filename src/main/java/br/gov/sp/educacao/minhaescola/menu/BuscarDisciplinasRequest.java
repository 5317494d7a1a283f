/*
 * Posts a class code and school year to the disciplines endpoint with a stored token, and turns a
 * 200 JSON array reply into Disciplina objects tagged with the student code. A 400 reply on the
 * first attempt triggers one token revalidation and a recursive retry. Any other status, a second
 * 400 or an exception returns whatever list was gathered, often empty. The token is read from
 * UsuarioQueries at construction, so a new instance picks up a token changed since then.
 */
package br.gov.sp.educacao.minhaescola.menu;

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

public class BuscarDisciplinasRequest {

    /**
     * Counts calls to executarRequest on this instance and is never reset, so an instance retries
     * at most once in its whole life, even if executarRequest is called again later.
     */
    private int tentativas = 0;

    private Context context;
    private int cd_turma;
    private int ano;
    private int cd_aluno;

    private UsuarioQueries usuarioQueries;
    private String token;

    public BuscarDisciplinasRequest(Context context, int cd_turma, int ano,int cd_aluno) {
        this.context = context;
        this.cd_turma = cd_turma;
        this.ano = ano;
        this.cd_aluno = cd_aluno;
        usuarioQueries = new UsuarioQueries(context);
        token = usuarioQueries.getToken();
    }

    public ArrayList<Disciplina> executarRequest(){
        ArrayList<Disciplina> disciplinas = new ArrayList<>();
        tentativas++;
        try {
            HttpsURLConnection conexao = ConnectionFactory.createHttpsUrlConnection("POST", "https://api.example/Api/Disciplinas", this.token);

            JSONObject params = new JSONObject().put("CodigoTurma", cd_turma)
                    .put("AnoLetivo", ano);
            byte[] bytes = params.toString().getBytes("UTF-8");

            // The declared length must match exactly what is written; bytes.length counts UTF-8
            // bytes, not characters, so accented names are sized correctly.
            conexao.setFixedLengthStreamingMode(bytes.length);

            OutputStream os = conexao.getOutputStream();
            BufferedOutputStream bos = new BufferedOutputStream(os);
            bos.write(bytes);
            //O Flush garante que o que faltou do Write seja enviado
            bos.flush();
            os.flush();

            bos.close();
            os.close();

            conexao.connect();

            int codigoHTTP = conexao.getResponseCode();

            if(codigoHTTP == 200) {
                String response = ConnectionReader.readStringFromHttpsURLConnection(true, conexao);
                JSONArray disciplinasJson = new JSONArray(response);
                for (int g=0; g < disciplinasJson.length(); g++){
                    // Elements with missing keys are still added, holding default values, because
                    // the Disciplina constructor swallows its own errors.
                    disciplinas.add(new Disciplina(disciplinasJson.getJSONObject(g), cd_aluno));
                }
            }else if(codigoHTTP == 400){
                // Token expirado: revalida uma unica vez e repete a requisicao
                if(tentativas == 1){
                    RevalidaTokenRequest revalidaTokenRequest = new RevalidaTokenRequest();
                    String novoToken = revalidaTokenRequest.executeRequest(context);
                    // The retry runs with the new token; tentativas then becomes 2, so a second
                    // 400 ends without another revalidation.
                    this.token = novoToken;
                    return executarRequest();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached on success, on any other status, on a repeated 400 and after any exception, so
        // callers cannot tell an empty result from a failure.
        return disciplinas;
    }
}
