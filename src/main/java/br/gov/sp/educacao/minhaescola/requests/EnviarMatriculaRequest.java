package br.gov.sp.educacao.minhaescola.requests;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the re-enrolment that QuestionarioActivity builds. Never returns null: the reply holds
 * the new "Codigo", or an "Erro".
 */
public class EnviarMatriculaRequest {

    public JSONObject executeRequest(JSONObject rematricula, Context context) {
        String resposta = SedRequest.executar("POST", "Rematricula/Enviar", rematricula, context);
        try {
            return new JSONObject(resposta);
        } catch (JSONException | NullPointerException e) {
            try {
                return new JSONObject().put("Erro", "Não foi possível enviar a rematrícula.");
            } catch (JSONException impossivel) {
                return new JSONObject();
            }
        }
    }
}
