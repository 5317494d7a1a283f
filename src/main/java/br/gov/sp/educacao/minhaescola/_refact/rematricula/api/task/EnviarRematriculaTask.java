/*
 * Posts a JSON payload through EnviarMatriculaRequest off the main thread and hands the outcome to
 * an EnviarRematriculaContrato on the main thread, since AsyncTask runs doInBackground first and
 * then onPostExecute with its result. Only the first execute argument is sent, and the callback
 * gets either (true, Codigo) or (false, 0).
 */
package br.gov.sp.educacao.minhaescola._refact.rematricula.api.task;

import android.content.Context;
import android.os.AsyncTask;

import br.gov.sp.educacao.minhaescola.requests.EnviarMatriculaRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class EnviarRematriculaTask extends AsyncTask<JSONObject, Void, JSONObject> {

    private Context ctx;
    private EnviarRematriculaContrato act;

    public EnviarRematriculaTask(Context ctx, EnviarRematriculaContrato act) {
        this.ctx = ctx;
        this.act = act;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected JSONObject doInBackground(JSONObject... params) {
        // Arguments after the first are ignored, and a new request object is built for each run.
        return new EnviarMatriculaRequest().executeRequest(params[0], ctx);
    }

    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        super.onPostExecute(jsonObject);

        // The test runs on the whole serialized text, so "Erro" appearing in any key or value
        // reports failure with code 0 without reading Codigo.
        if(jsonObject.toString().contains("Erro")){
            act.retornoEnvioRematricula(false, 0);
        }else{
            int codigo;
            try {
                // If Codigo is absent or cannot be read as an int, getInt throws and the catch
                // reports failure with code 0.
                codigo = jsonObject.getInt("Codigo");
                act.retornoEnvioRematricula(true, codigo);
            } catch (JSONException e) {
                act.retornoEnvioRematricula(false, 0);
                e.printStackTrace();
            }
        }

        // Drops the Context reference once the result is delivered, so the finished task no longer
        // keeps it alive.
        ctx = null;

    }
}
