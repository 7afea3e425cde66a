/*
 * Shows the privacy policy web page in a WebView with JavaScript on, keeping it hidden behind a
 * progress bar for a fixed 1.5 seconds after loading starts.
 */
package com.elmevia.mahanewslive.Activitys;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.elmevia.mahanewslive.R;

public class PrivacyPolicy extends AppCompatActivity {

    private WebView policyWebView;
    ProgressBar pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        policyWebView = findViewById(R.id.policyWebView);
        pd = findViewById(R.id.pro);
        // Hidden first so that only the progress bar shows while the page begins to load.
        policyWebView.setVisibility(View.GONE);
        pd.setVisibility(View.VISIBLE);
        policyWebView.getSettings().setJavaScriptEnabled(true);
        policyWebView.loadUrl("https://www.freeprivacypolicy.com/live/YOUR_POLICY_ID");
        // The swap happens after 1500 ms, whether or not the page has finished loading.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                policyWebView.setVisibility(View.VISIBLE);
                pd.setVisibility(View.GONE);
            }
        },1500);
    }
}
