package br.gov.sp.educacao.minhaescola.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import br.gov.sp.educacao.minhaescola.R;

import com.datami.smi.SdState;
import com.datami.smi.SdStateChangeListener;
import com.datami.smi.SmiResult;
import com.datami.smi.SmiSdk;

/**
 * Application-wide listener that records the most recently resumed activity and rebroadcasts
 * sponsored data state changes to MyDatamiReciver.
 */
public class AnalyticsApplication extends Application implements SdStateChangeListener,
                                                                    Application.ActivityLifecycleCallbacks{

    /**
     * Set on every resume, so it holds the last activity brought to the foreground, not
     * necessarily one still visible. Cleared when that activity is destroyed.
     */
    static Activity mActivity;
    private String TAG ="SDS";
    /**
     * Last state reported by onChange, kept static so other classes can read it.
     */
    public static SdState sdState;

    /**
     * Called when the sponsored data state changes.
     */
    @Override
    public void onChange(SmiResult result){
        AnalyticsApplication.sdState = result.getSdState();
        Log.d(TAG, "sponsored data state" + " : "+ AnalyticsApplication.sdState);
        // The "splash" extra says whether the splash screen was in front. Because it compares the
        // local class name, renaming or moving SplashActivity changes the result. Before any
        // activity has resumed, none is in front.
        boolean splash = mActivity != null && mActivity.getLocalClassName().equals("view.SplashActivity");
        // All three states send the same broadcast. Any other state is stored in sdState but never
        // broadcast.
        if (AnalyticsApplication.sdState == SdState.SD_AVAILABLE ) {
            Intent intent = new Intent(this,MyDatamiReciver.class);
            intent.putExtra("splash",splash);
            this.sendBroadcast(intent);
            Log.d(TAG, " - reason: "+ result.getSdReason());
        }else if (AnalyticsApplication.sdState == SdState.SD_NOT_AVAILABLE){
            Intent intent = new Intent(this,MyDatamiReciver.class);
            intent.putExtra("splash",splash);
            this.sendBroadcast(intent);
            Log.d(TAG, " - reason: "+ result.getSdReason());
        }else if (AnalyticsApplication.sdState == SdState.WIFI){
            Intent intent = new Intent(this,MyDatamiReciver.class);
            intent.putExtra("splash",splash);
            this.sendBroadcast(intent);
            Log.d(TAG, " - reason: "+ result.getSdReason());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering this object lets onActivityResumed record the foreground activity that
        // onChange reads.
        this.registerActivityLifecycleCallbacks(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        SmiSdk.initSponsoredData(
                "YOUR_DATAMI_API_KEY",
                this,
                "br.gov.sp.educacao.minhaescola",
                R.mipmap.ic_launcher,
                false);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (mActivity == activity) {
            mActivity = null;
        }
    }

}
