package com.VB14.DCV.VC14.DV41.Activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.VB14.DCV.VC14.DV41.R;

/**
 * Privacy policy screen: a full-screen WebView showing the page bundled in the app's assets.
 */
public class Web_View extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.webview);
        webView.loadUrl("file:///android_asset/privacy_policy.html");
    }
}
