/*
 * Renews the session token by posting the stored login and password to the login endpoint, saving
 * the returned token through UsuarioQueries and returning it. The stored profile preference
 * decides whether the credentials come from the Responsavel or the Aluno record, and it is read
 * again after login: for the responsavel profile, executeSelecionarPerfilRequest is then called
 * with the new token. A status other than 200 or 201, an "Erro" key in the reply, or an IO or JSON
 * exception makes executeRequest return null. Both methods block the calling thread on network
 * I/O.
 */
package br.gov.sp.educacao.minhaescola.requests;

import android.content.Context;

import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.model.Aluno;
import br.gov.sp.educacao.minhaescola.model.Responsavel;
import br.gov.sp.educacao.minhaescola.util.ConnectionFactory;
import br.gov.sp.educacao.minhaescola.util.ConnectionReader;
import br.gov.sp.educacao.minhaescola.util.MyPreferences;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class RevalidaTokenRequest {

    public String executeRequest(Context context) {
        String user;
        String pass;
        MyPreferences myPreferences = new MyPreferences(context);
        UsuarioQueries queries = new UsuarioQueries(context);

        // The record for the selected profile must exist locally; this lookup runs before the try
        // block, so its exceptions reach the caller instead of producing null.
        if (myPreferences.getPerfilSelecionado() == MyPreferences.PERFIL_RESPONSAVEL){
            Responsavel responsavel = queries.getResponsavel();
            user = responsavel.getLogin();
            pass = responsavel.getSenha();
        }else {
            Aluno aluno = queries.getAluno();
            user = aluno.getLogin();
            pass = aluno.getSenha();
        }

        HttpsURLConnection connection;
        try {
            connection = ConnectionFactory.createHttpsUrlConnection("POST",
                    "https://api.example/SedApi/Api/Login", null);
            JSONObject bodyJSON = new JSONObject();
            bodyJSON.put("user", user).put("senha", pass).put("RefLogin", "App Minha Escola SP");
            String postString = bodyJSON.toString();
            // The length is counted in UTF-8 bytes rather than characters, so non-ASCII passwords
            // are measured correctly; for example, "senhaç" has 6 characters but 7 bytes.
            byte[] postData = postString.getBytes("UTF-8");
            // Fixed-length mode has to be set before getOutputStream, and exactly this many bytes
            // must then be written.
            connection.setFixedLengthStreamingMode(postData.length);

            OutputStream out = connection.getOutputStream();
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(out);
            bufferedOutputStream.write(postData);
            bufferedOutputStream.flush();

            out.flush();
            bufferedOutputStream.close();
            out.close();

            connection.connect();
            int postResponse = connection.getResponseCode();
            if ((postResponse == HttpURLConnection.HTTP_CREATED)
                    || (postResponse == HttpURLConnection.HTTP_OK)) {
                String response = ConnectionReader
                        .readStringFromHttpsURLConnection(true, connection);
                connection.disconnect();
                JSONObject responseJSON = new JSONObject(response);
                // A login failure can arrive with a success status and an "Erro" key in the body;
                // in that case no token is stored.
                if (!responseJSON.has("Erro")) {
                    String token = responseJSON.getString("Token");
                    // The token is saved before the profile is selected, and it is returned
                    // whatever executeSelecionarPerfilRequest reports.
                    queries.atualizarToken(token);
                    if (myPreferences.getPerfilSelecionado() == MyPreferences.PERFIL_RESPONSAVEL){
                        executeSelecionarPerfilRequest(token, context);
                    }
                    return token;
                }else{
                    return null;
                }

            }else {
                ConnectionReader.readStringFromHttpsURLConnection(false, connection);
                return null;
            }

        } catch (IOException | JSONException e) {
            return null;
        }
    }

    public boolean executeSelecionarPerfilRequest(String token, Context context){
        new MyPreferences(context);
        // The token is appended to the query string exactly as received from the login reply.
        String url = "https://api.example/SedApi/Api/Login/SelecionarPerfil?perfilSelecionado=7&token="
                + token;

        try {
            HttpsURLConnection connection = ConnectionFactory
                    .createHttpsUrlConnection("GET", url,null);
            connection.connect();
            int postResponse = connection.getResponseCode();
            if ((postResponse == HttpURLConnection.HTTP_CREATED)
                    || (postResponse == HttpURLConnection.HTTP_OK)) {

                String response = ConnectionReader
                        .readStringFromHttpsURLConnection(true, connection);

                connection.disconnect();

                // Any body that contains "OK" anywhere, even inside longer text, counts as
                // success.
                if (response.contains("OK")){
                    return true;
                }else{
                    return false;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
