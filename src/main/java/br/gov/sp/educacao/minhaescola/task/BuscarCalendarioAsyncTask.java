/*
 * Fetches the school calendar for one class and student off the main thread, then either opens the
 * calendar screen or shows a toast. The menu activity is held only weakly. onPreExecute shows its
 * loading shade, and doInBackground hands the stored token, both ids and the activity to
 * BuscarCalendarioRequest. onPostExecute hides the shade and acts on the returned code. Callers
 * must pass exactly two Integer arguments to execute, in the order class code, then student code.
 */
package br.gov.sp.educacao.minhaescola.task;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import br.gov.sp.educacao.minhaescola.banco.UsuarioQueries;
import br.gov.sp.educacao.minhaescola.menu.MenuActivity;
import br.gov.sp.educacao.minhaescola.requests.BuscarCalendarioRequest;
import br.gov.sp.educacao.minhaescola.view.CalendarioActivity;

import java.lang.ref.WeakReference;

public class BuscarCalendarioAsyncTask extends AsyncTask<Object, Void, Integer> {

    private UsuarioQueries usuarioQueries;
    private WeakReference<MenuActivity> menuActivityWeakReference;
    private int cdturma, cd_aluno;

    public BuscarCalendarioAsyncTask(MenuActivity menuActivity) {
        // The token read later in doInBackground comes from this UsuarioQueries, built with the
        // menu activity.
        this.usuarioQueries = new UsuarioQueries(menuActivity);
        menuActivityWeakReference = new WeakReference<>(menuActivity);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        menuActivityWeakReference.get().mostrarSombraCarregamento();
    }

    @Override
    protected Integer doInBackground(Object... objects) {
        // Arguments are cast and unboxed by position, so swapping them would send the ids to the
        // request in the wrong roles. cd_aluno is kept in a field because onPostExecute needs it
        // again.
        cdturma = (int) objects[0];
        cd_aluno = (int) objects[1];

        return BuscarCalendarioRequest.executeRequest(usuarioQueries.getToken(), cdturma, cd_aluno,
                menuActivityWeakReference.get());
    }

    @Override
    protected void onPostExecute(Integer responseCode) {
        super.onPostExecute(responseCode);

        MenuActivity menuActivity = menuActivityWeakReference.get();
        // The menu may be gone by now; then there is nothing to show the result on.
        if (menuActivity == null) {
            return;
        }
        menuActivity.esconderSombraCarregamento();

        // A connection failure and a school with no events each show a toast. Every other code
        // opens the calendar.
        if (responseCode == BuscarCalendarioRequest.FALHA_CONEXAO) {
            Toast.makeText(menuActivity, "Ops! Verifique sua conexão e tente novamente", Toast.LENGTH_SHORT)
                    .show();
        } else if (responseCode == BuscarCalendarioRequest.SEM_EVENTOS) {
            Toast.makeText(menuActivity, "As informações sobre os eventos da escola estarão disponíveis em breve", Toast.LENGTH_LONG)
                    .show();
        } else {
            Intent intent = new Intent(menuActivity, CalendarioActivity.class);
            // The calendar screen receives only the student code, under the "cd_aluno" extra.
            intent.putExtra("cd_aluno", cd_aluno);
            menuActivity.startActivity(intent);
        }
    }
}
