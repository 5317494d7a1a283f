/*
 * Opens the link passed in the "link" extra inside a WebView, with JavaScript and DOM storage on,
 * pinch zoom without on-screen buttons, and media allowed to play without a tap.
 */
package br.gov.sp.educacao.minhaescola.progcentromidia;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import br.gov.sp.educacao.minhaescola.R;

public class CronogramaWebViewActivity extends AppCompatActivity {

    private WebView webView;
    private String link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cronograma_web_view);
        link = getIntent().getStringExtra("link");

        webView = findViewById(R.id.cronograma_webview);

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // setMediaPlaybackRequiresUserGesture exists from API 17 on, so older devices skip this
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        // The URL is loaded exactly as received; ItemCronogramaView starts this activity only with
        // a value other than "-".
        webView.loadUrl(link);
    }
}
