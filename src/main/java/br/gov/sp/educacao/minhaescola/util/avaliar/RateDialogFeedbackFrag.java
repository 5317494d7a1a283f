/*
 * Dialog shown by RateDialogFrag after a rating of 3 stars or fewer; it reads the rating from its
 * NOTA argument. Sending stops future prompts and posts the rating and text to the server in
 * EnviarFeedbackTask, which reports the outcome with a toast after the dialog is gone.
 */
package br.gov.sp.educacao.minhaescola.util.avaliar;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.requests.SedRequest;
import br.gov.sp.educacao.minhaescola.util.MyPreferences;

/**
 * After a low rating: the user may write what to improve; "send" sends it with the rating,
 * "no" asks again later.
 */
public class RateDialogFeedbackFrag extends RateDialogFrag {

    EditText etFeedback;

    @Override
    int layout() {
        return R.layout.dialog_rate_feedback;
    }

    void onClick() {
        // The application context lets the task and its toast outlive this dismissed dialog.
        Context context = requireContext().getApplicationContext();
        // Set before sending, so a failed send does not bring the prompt back.
        new MyPreferences(context).setNaoPedirAvaliacao();
        new EnviarFeedbackTask(context, requireArguments().getFloat(NOTA), etFeedback.getText().toString()).execute();
        dismiss();
    }

    void btNoOnClick() {
        new MyPreferences(requireContext()).setPedirAvaliacaoDepois(System.currentTimeMillis());
        dismiss();
    }

    /**
     * Static, so it holds no reference to the fragment.
     */
    private static class EnviarFeedbackTask extends AsyncTask<Void, Void, String> {

        private final Context context;
        private final float nota;
        private final String texto;

        EnviarFeedbackTask(Context context, float nota, String texto) {
            this.context = context;
            this.nota = nota;
            this.texto = texto;
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                return SedRequest.executar("POST", "Avaliacao/Feedback", new JSONObject()
                        .put("CodigoAluno", new UsuarioQueries(context).getAluno().getCd_aluno())
                        .put("Nota", nota).put("Texto", texto), context);
            } catch (JSONException e) {
                // A failure to build the JSON body is treated like a failed request.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String resposta) {
            // A null response, from either cause, gives the connection-failure message; any other
            // response counts as sent.
            Toast.makeText(context, resposta == null ? R.string.falha_conexao : R.string.feedback_obrigado,
                    Toast.LENGTH_LONG).show();
        }
    }
}
