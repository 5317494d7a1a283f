/*
 * Keeps a Caldroid calendar in step with the media-center screen. A picked date is passed to the
 * hosting CentroMidiaActivity. On every month change, all Saturdays and Sundays of the newly shown
 * month are computed and set as the disabled dates of the fragment given to the constructor.
 */
package br.gov.sp.educacao.minhaescola.progcentromidia;

import android.app.Activity;
import android.view.View;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ProgramacaoCaldroidFragmentListener extends CaldroidListener {
    private Activity activity;
    private CaldroidFragment caldroidFragment;

    public ProgramacaoCaldroidFragmentListener(Activity activity, CaldroidFragment caldroidFragment) {
        this.activity = activity;
        this.caldroidFragment = caldroidFragment;
    }

    @Override
    public void onSelectDate(Date date, View view) {
        // Hosts of any other activity type get no callback, so the selection is dropped.
        if (activity instanceof CentroMidiaActivity) {
            ((CentroMidiaActivity) activity).usuarioSelecionouData(date);
        }
    }

    @Override
    public void onChangeMonth(int month, int year) {
        super.onChangeMonth(month, year);

        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The month argument is treated as 1-based and shifted to Calendar's 0-based field, so
        // month 3 becomes 2 (March); clear() beforehand leaves the time at midnight.
        calendar.set(year, month - 1 , 1);
        calendar.set(Calendar.DATE, 1);
        ArrayList<Date> dates = getFinsDeSemana(calendar);
        caldroidFragment.setDisableDates(dates);
    }

    private static ArrayList<Date> getFinsDeSemana(Calendar calendar) {

        ArrayList<Date> listaFimDeSemana = new ArrayList<>();
        for(int i = 0; i < 1; i++) {

            int ano = calendar.get(Calendar.YEAR);
            int mes = calendar.get(Calendar.MONTH);

            Calendar gc = Calendar.getInstance();
            gc.set(ano, mes, 1);

            // n is the real length of the month, for example 28 for February in a non-leap year,
            // so day j walks every day of that month once.
            int n = gc.getActualMaximum(Calendar.DAY_OF_MONTH);

            for(int j=1; j<=n; j++) {
                gc.set(ano, mes, j);

                int isSabadodomingo = gc.get(Calendar.DAY_OF_WEEK);

                if(isSabadodomingo == Calendar.SATURDAY || isSabadodomingo == Calendar.SUNDAY) {

                    // add to list
                    listaFimDeSemana.add(gc.getTime());
                    Date date = new Date(gc.getTimeInMillis());
                    System.out.println(date);
                }
            }
            // add next month and repeat
            calendar.add(Calendar.MONTH, 1);
        }

        return listaFimDeSemana;
    }
}
