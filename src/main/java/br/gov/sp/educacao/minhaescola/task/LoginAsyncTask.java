package br.gov.sp.educacao.minhaescola.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import br.gov.sp.educacao.minhaescola.R;
import br.gov.sp.educacao.minhaescola.menu.MenuActivity;
import br.gov.sp.educacao.minhaescola.requests.LoginRequest;
import br.gov.sp.educacao.minhaescola.util.MyPreferences;

/**
 * Runs LoginRequest off the main thread for the three login screens: on success the menu opens,
 * otherwise the server's refusal is shown.
 */
public class LoginAsyncTask extends AsyncTask<Void, Void, String> {

    private Activity activity;
    private final String user;
    private final String senha;
    private final int perfil;
    private ProgressDialog progressDialog;

    /**
     * What the three login screens do on "Entrar": an empty field is refused on the screen with
     * no request; otherwise the user (the fields joined, e.g. RA + digit + state) logs in.
     */
    public static void entrar(Activity activity, int perfil, String senha, String... camposDoUsuario) {
        StringBuilder user = new StringBuilder();
        boolean faltaCampo = senha.isEmpty();
        for (String campo : camposDoUsuario) {
            faltaCampo |= campo.trim().isEmpty();
            user.append(campo.trim());
        }
        if (faltaCampo) {
            Toast.makeText(activity, R.string.login_campos_vazios, Toast.LENGTH_SHORT).show();
            return;
        }
        new LoginAsyncTask(activity, user.toString(), senha, perfil).execute();
    }

    public LoginAsyncTask(Activity activity, String user, String senha, int perfil) {
        this.activity = activity;
        this.user = user;
        this.senha = senha;
        this.perfil = perfil;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.login_entrando), true);
    }

    @Override
    protected String doInBackground(Void... voids) {
        return new LoginRequest().executeRequest(user, senha, perfil == MyPreferences.PERFIL_RESPONSAVEL,
                activity.getApplicationContext());
    }

    @Override
    protected void onPostExecute(String erro) {
        progressDialog.dismiss();
        if (erro == null) {
            new MyPreferences(activity).setPerfilSelecionado(perfil);
            Intent intent = new Intent(activity, MenuActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        } else {
            new AlertDialog.Builder(activity).setMessage(erro).setPositiveButton("OK", null).show();
        }
        activity = null;
    }
}
