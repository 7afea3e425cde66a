/*
 * Shows a remote web page in a WebView that stays hidden behind a modal progress dialog until the
 * page reports full load progress, then reveals the page and closes the dialog; tapping the back
 * layout closes the screen.
 */
package com.elmevia.mahanewslive;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

public class AboutUs extends AppCompatActivity {
    private WebView policyWebView;
    Dialog dialog;
    RelativeLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        policyWebView = findViewById(R.id.policyWebView);
        // Hidden until loading completes, so a half-drawn page is not shown beneath the dialog.
        policyWebView.setVisibility(View.GONE);
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so the back key can drop the dialog early; the page still stays hidden until
        // progress reaches 100.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.show();
        policyWebView.getSettings().setJavaScriptEnabled(true);
        policyWebView.loadUrl("https://portal.example/about-us/");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a separate browser.
        policyWebView.setWebViewClient(new WebViewClient());
        policyWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    policyWebView.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                }
            }
        });

        backLayout = findViewById(R.id.backLayout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
