package br.gov.sp.educacao.minhaescola.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

import br.gov.sp.educacao.minhaescola.view.SplashActivity;

/**
 * Gets the splash's own broadcast ("primeiro") and AnalyticsApplication's ("splash": the splash
 * was in front when the sponsored-data state came) and moves the splash on through
 * SplashActivity.abrirBanda(), once for each splash screen.
 */
public class MyDatamiReciver extends BroadcastReceiver {

    private static WeakReference<Activity> splashMovida = new WeakReference<>(null);

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean daSplash = intent.getBooleanExtra("primeiro", false) || intent.getBooleanExtra("splash", false);
        Activity emFrente = AnalyticsApplication.mActivity;
        if (daSplash && emFrente instanceof SplashActivity && emFrente != splashMovida.get()) {
            splashMovida = new WeakReference<>(emFrente);
            SplashActivity.abrirBanda();
        }
    }
}
