/*
 * Uploads the card photo off the main thread. onPreExecute opens a progress dialog stored on the
 * activity. doInBackground posts the photo as JSON and turns the reply into success or failure.
 * onPostExecute closes the dialog, shows a toast and drops the activity reference.
 */
package br.gov.sp.educacao.minhaescola._refact.ui.carteirinha;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import br.gov.sp.educacao.minhaescola.model.FotoEnvio;
import br.gov.sp.educacao.minhaescola.requests.SedRequest;
import br.gov.sp.educacao.minhaescola.util.GsonParser;

/**
 * Sends the ID-card photo (JPEG bytes) for the logged-in student, showing the screen's
 * progressDialog meanwhile, and tells the user the result.
 */
public class EnviarFotoCarteirinhaTask extends AsyncTask<Void, Void, Boolean> {

    private final byte[] foto;
    private EnvioFotoCarteirinhaActivity activity;

    public EnviarFotoCarteirinhaTask(byte[] foto, EnvioFotoCarteirinhaActivity activity) {
        this.foto = foto;
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog = ProgressDialog.show(activity, null, "Enviando foto...", true);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            String resposta = SedRequest.executar("POST", "Carteirinha/Foto",
                    new JSONObject(GsonParser.fotoEnvioToJson(new FotoEnvio(foto))), activity);
            // A null reply, or one carrying an Erro key, counts as failure, as does any
            // JSONException raised while building or parsing.
            return resposta != null && !new JSONObject(resposta).has("Erro");
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean enviada) {
        activity.progressDialog.dismiss();
        if (enviada) {
            Toast.makeText(activity, "Foto enviada! Ela aparecerá na sua carteirinha.", Toast.LENGTH_LONG).show();
            // Closes the screen only on success, so after a failed send the user stays here and
            // can retry.
            activity.finish();
        } else {
            Toast.makeText(activity, "Não foi possível enviar a foto. Tente novamente.", Toast.LENGTH_LONG).show();
        }
        // Dropping the reference lets the activity be collected once the task ends.
        activity = null;
    }
}
