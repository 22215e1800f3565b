/*
 * Shows a web page in a WebView with a title bar and a load progress bar. start() builds the
 * launch intent with the URL and title, and initViews reads them, configures the WebView with
 * caching off and loads the URL. initData attaches the clients and relies on webView already being
 * set. The back key steps back through page history before leaving, and onDestroy clears cookies
 * and tears down the view.
 */
package com.zenritro.sdkui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.res.IdRes;
import app.clean.ui.IntentKeys;
import app.res.ResourceColors;
import app.res.ResourceLayouts;
import app.ui.base.BaseActivity;
import app.clean.ui.util.StatusBarHelper;

public class WebViewActivity extends BaseActivity {

    private String url;
    private String pageTitle;
    private TextView titleText;
    WebView webView;
    ProgressBar progressBar;
    private ImageView backButton;
    
    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context such as the application
     * context.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(IntentKeys.URL, url);
        intent.putExtra(IntentKeys.TITLE, title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    
    @Override
    protected int getLayoutId() {
        return ResourceLayouts.activity_webview;
    }
    
    @Override
    protected void initData() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar stays visible while progress is below 100. At 100 it is hidden and reset
                // to 0, so the next load starts from an empty bar.
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                        progressBar.setProgress(0);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();

            webView.removeAllViews();
            webView.destroy();
            webView.clearHistory();
            webView.clearFormData();

            getCacheDir().delete();
            webView = null;
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while the WebView has history; only when there is none
        // does the default handling close the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initViews() {
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(ResourceColors.black_theme), 0);
        // Without an intent none of the views are looked up, so webView stays null.
        if(getIntent() == null)
            return;
        webView = (WebView) findViewById(IdRes.webview);
        progressBar = (ProgressBar) findViewById(IdRes.progress);
        titleText = (TextView) findViewById(IdRes.title_name);
        backButton = (ImageView)findViewById(IdRes.clean_home_back);
        
        url = getIntent().getStringExtra(IntentKeys.URL);
        pageTitle = getIntent().getStringExtra(IntentKeys.TITLE);
        titleText.setText(pageTitle);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Clearing the cache and using LOAD_NO_CACHE make each load fetch from the network.
        webView.clearCache(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (webView.isHardwareAccelerated()) {
            webSettings.setJavaScriptEnabled(true);
        }
        // TEXT_AUTOSIZING is applied only from KitKat on; earlier versions fall back to NORMAL.
        webSettings.setLayoutAlgorithm(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING : WebSettings.LayoutAlgorithm.NORMAL);
        webView.loadUrl(url);
        backButton.setOnClickListener(v -> {
            finish();
        });
    }
}
