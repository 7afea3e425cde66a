package com.elmevia.mahanewslive;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * The About page screen showing the contact page instead.
 */
public class ContactUs extends AboutUs {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView contactWebView = findViewById(R.id.policyWebView);
        contactWebView.loadUrl("https://portal.example/contact-us/");
    }
}
