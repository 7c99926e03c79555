/*
 * Loads the URL extra into a WebView with JavaScript on, under the TITLE extra, with
 * ScreenActivity's up and back navigation.
 */
package com.jalnorix;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the web page of extra URL, titled with extra TITLE.
 */
public class WebviewActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreen(R.layout.activity_webview, getIntent().getStringExtra("TITLE"));
        WebView webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("URL"));
    }
}
