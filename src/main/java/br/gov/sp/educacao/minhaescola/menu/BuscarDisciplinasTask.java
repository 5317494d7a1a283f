/*
 * Runs BuscarDisciplinasRequest off the main thread and hands the resulting list back to whichever
 * of the two known activities started the task.
 */
package br.gov.sp.educacao.minhaescola.menu;

import android.app.Activity;
import android.os.AsyncTask;

import br.gov.sp.educacao.minhaescola.progcentromidia.CentroMidiaActivity;

import java.util.ArrayList;

public class BuscarDisciplinasTask extends AsyncTask<Integer,Void,ArrayList<Disciplina>>{

    Activity activity;

    public BuscarDisciplinasTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<Disciplina> doInBackground(Integer... codigos) {
        int cdTurma=codigos[0];
        int ano=codigos[1];
        int cdAluno=codigos[2];
        BuscarDisciplinasRequest disciplinasRequest = new BuscarDisciplinasRequest(activity.getBaseContext(), cdTurma,ano,cdAluno);
        return disciplinasRequest.executarRequest();
    }

    @Override
    protected void onPostExecute(ArrayList<Disciplina> buscarDisciplinas){
        super.onPostExecute(buscarDisciplinas);
        // Dispatch compares getLocalClassName, the class name relative to the app package, so any
        // other activity gets no callback.
        if(activity.getLocalClassName().equals("progcentromidia.CentroMidiaActivity")){
            CentroMidiaActivity cm = ((CentroMidiaActivity)activity);
            cm.retornoRequestDisciplinas(buscarDisciplinas);
        }else if(activity.getLocalClassName().equals("menu.MenuActivity")){
            MenuActivity cm = ((MenuActivity)activity);
            cm.retornoBuscarDisciplinas(buscarDisciplinas);
        }
        // Clearing the field releases the activity once the result has been delivered.
        activity = null;
    }
}
