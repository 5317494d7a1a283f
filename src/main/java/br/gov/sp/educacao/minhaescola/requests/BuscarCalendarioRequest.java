/*
 * Fetches a class's calendar from the SED API through SedRequest and saves it with
 * CalendarioQueries, reporting the outcome as one of three codes. The reply must be a JSON array
 * of event objects; each one becomes a DiasEventos, and the whole list is saved in a single call,
 * only when the array is not empty.
 */
package br.gov.sp.educacao.minhaescola.requests;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import br.gov.sp.educacao.minhaescola.banco.CalendarioQueries;
import br.gov.sp.educacao.minhaescola.model.DiasEventos;

/**
 * Fetches the class's school calendar and stores its days and events for the student.
 */
public class BuscarCalendarioRequest {

    public static final int SUCESSO = 1;
    public static final int FALHA_CONEXAO = 2;
    public static final int SEM_EVENTOS = 3;

    /**
     * Returns SUCESSO, FALHA_CONEXAO or SEM_EVENTOS (no events yet). The token is the stored one,
     * which SedRequest sends and renews.
     */
    public static int executeRequest(String token, int cdturma, int cd_aluno, Context context) {
        try {
            String resposta = SedRequest.executar("POST", "Calendario", new JSONObject()
                    .put("CodigoTurma", cdturma).put("CodigoAluno", cd_aluno), context);
            // SedRequest gives null when the server could not be reached, the token could not be
            // renewed, or an error came without a body.
            if (resposta == null) {
                return FALHA_CONEXAO;
            }
            // A body that is not a JSON array, such as an error object, throws JSONException and
            // is reported as FALHA_CONEXAO.
            JSONArray eventos = new JSONArray(resposta);
            if (eventos.length() == 0) {
                return SEM_EVENTOS;
            }
            ArrayList<DiasEventos> dias = new ArrayList<>();
            for (int i = 0; i < eventos.length(); i++) {
                // getString and getBoolean throw when a field is missing, so one incomplete event
                // fails the whole call; nothing is saved, because saving happens only after the
                // loop.
                JSONObject evento = eventos.getJSONObject(i);
                dias.add(new DiasEventos(evento.getString("Bimestre"), evento.getString("Mes"),
                        evento.getString("Dia"), evento.getBoolean("Letivo"), evento.getString("NomeEvento"),
                        evento.getString("DescricaoEvento"), evento.getString("NomeDisciplina")));
            }
            new CalendarioQueries(context).salvarEventos(cd_aluno, dias);
            return SUCESSO;
        } catch (JSONException e) {
            return FALHA_CONEXAO;
        }
    }
}
