package br.gov.sp.educacao.minhaescola.requests;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.util.ConnectionFactory;
import br.gov.sp.educacao.minhaescola.util.ConnectionReader;

/**
 * The first login, on the endpoint RevalidaTokenRequest logs in again with. On success the token
 * and the profile that comes with it are stored, and a guardian's profile is selected.
 */
public class LoginRequest {

    /**
     * Returns null on success, or the message to show: the server's "Erro", or a connection
     * failure.
     */
    public String executeRequest(String user, String senha, boolean responsavel, Context context) {
        try {
            HttpsURLConnection connection = ConnectionFactory.createHttpsUrlConnection("POST",
                    "https://api.example/SedApi/Api/Login", null);
            byte[] postData = new JSONObject().put("user", user).put("senha", senha)
                    .put("RefLogin", "App Minha Escola SP").toString().getBytes("UTF-8");
            connection.setFixedLengthStreamingMode(postData.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(postData);
            }
            int status = connection.getResponseCode();
            boolean sucesso = status == HttpURLConnection.HTTP_OK || status == HttpURLConnection.HTTP_CREATED;
            String response = ConnectionReader.readStringFromHttpsURLConnection(sucesso, connection);
            JSONObject perfil = new JSONObject(response);
            if (perfil.has("Erro")) {
                return perfil.getString("Erro");
            }
            if (!sucesso) {
                return "Não foi possível entrar agora. Tente novamente mais tarde.";
            }
            new UsuarioQueries(context).salvarPerfil(perfil, user, senha, responsavel);
            if (responsavel) {
                new RevalidaTokenRequest().executeSelecionarPerfilRequest(perfil.getString("Token"), context);
            }
            return null;
        } catch (IOException | JSONException e) {
            return "Não foi possível conectar. Verifique sua conexão e tente novamente.";
        }
    }
}
