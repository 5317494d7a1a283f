// Stand-in for the Datami sponsored-data SDK (no registry serves it). Sponsored data is never
// available here: once an activity has resumed, it reports the device's real connectivity
// (WIFI on Wi-Fi, else SD_NOT_AVAILABLE) once, on the main thread, to the Context passed in
// when that Context is an SdStateChangeListener.
package com.datami.smi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class SmiSdk {

    public static void initSponsoredData(String apiKey, final Context context, String userId,
                                         int notificationIcon, boolean exclusiveMode) {
        if (!(context instanceof Application) || !(context instanceof SdStateChangeListener)) {
            return;
        }
        final Application application = (Application) context;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                application.unregisterActivityLifecycleCallbacks(this);
                new Handler(Looper.getMainLooper()).post(() ->
                        ((SdStateChangeListener) context).onChange(currentState(context)));
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    private static SmiResult currentState(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (network != null && network.isConnected()
                && network.getType() == ConnectivityManager.TYPE_WIFI) {
            return new SmiResult(SdState.WIFI, "connected through Wi-Fi");
        }
        return new SmiResult(SdState.SD_NOT_AVAILABLE, "sponsored data is not offered here");
    }
}
