/*
 * Builds a WebView in code and uses it as the entire screen. A plain WebViewClient keeps link
 * navigation inside this view instead of handing it to another app. JavaScript is enabled before
 * the "uri" extra is loaded.
 */
package com.elmevia.mahanewslive.Activitys;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens the "uri" extra inside the app.
 */
public class WebWiew extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("uri"));
    }
}
