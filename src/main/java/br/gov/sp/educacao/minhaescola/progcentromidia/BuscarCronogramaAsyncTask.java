/*
 * Runs the schedule request off the main thread and hands the result to the activity that started
 * it. It expects two string parameters in order: the date, and the user code in decimal, which is
 * parsed to int.
 */
package br.gov.sp.educacao.minhaescola.progcentromidia;

import android.os.AsyncTask;

import java.util.ArrayList;

public class BuscarCronogramaAsyncTask extends AsyncTask<String,Void, ArrayList<Cronograma>> {


    private CentroMidiaActivity centroMidiaActivity;

    public BuscarCronogramaAsyncTask(CentroMidiaActivity centroMidia){
        this.centroMidiaActivity = centroMidia;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<Cronograma> doInBackground(String... param) {
        String data = param[0];
        String cd_usuario = param[1];
        return new BuscarCronogramaRequest(centroMidiaActivity.getBaseContext(),data,Integer.parseInt(cd_usuario)).executarRequest();
    }

    @Override
    protected void onPostExecute(ArrayList<Cronograma> cronogramas) {
        super.onPostExecute(cronogramas);
        centroMidiaActivity.retornoAsyncTask(cronogramas);
        // Runs on the main thread after delivery and releases the activity reference once the
        // result has been handed over.
        centroMidiaActivity = null;
    }
}
