/*
 * Shows a WebView loaded once per onCreate with Constant.WEB_URL; no WebViewClient or settings are
 * set, so the WebView's defaults apply to that page.
 */
package com.cysalin.app.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.cysalin.app.R;
import com.cysalin.app.common.Constant;

public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(Constant.WEB_URL);
    }
}
