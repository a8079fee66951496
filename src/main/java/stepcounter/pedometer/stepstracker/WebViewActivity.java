/*
 * Shows a web page passed in through an intent extra inside a WebView, with a toolbar whose up
 * button closes the screen. onCreate sets the layout, bindViews caches the toolbar, progress bar
 * and WebView, and setupContent then reads the URL and configures and loads the page, so the call
 * order matters. If no URL arrives, the activity finishes before any WebView setup. The progress
 * bar hides a few seconds after loading reaches 100, and getPageName reports the title field.
 */
package stepcounter.pedometer.stepstracker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import navigation.NavigationTracker;
import util.CommonUtils;

public class WebViewActivity extends BaseActivity {
    private String url;
    /**
     * Title and subtitle stay empty unless the intent carries the URL extra, so getPageName
     * returns an empty string otherwise.
     */
    private String title = "";
    private String subtitle = "";

    private Toolbar toolbar;
    private ProgressBar progressBar;
    private WebView webView;

    private long loadStartTime;
    private int lastProgress;

    /**
     * Needs bindViews to have run first, because it uses the toolbar and webView fields directly.
     */
    private void setupContent() {
        Intent intent = getIntent();
        if (intent != null) {
            String intentUrl = intent.getStringExtra("bundle_key_url");
            if (intentUrl != null) {
                url = intentUrl;
                title = "权限引导页";
                subtitle =getString(R.string.how_to_fix_issue);

                // When a URL extra is present, the ad layout is detached from its parent so it
                // takes no space on this page.
                View view = findViewById(R.id.ad_layout);
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                }
            }
        }
        // Covers both a missing intent and an absent or empty extra: url is still null or empty,
        // so the screen closes and nothing below runs.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The action bar shows the formatted subtitle, not the title field that getPageName
            // reports.
            actionBar.setTitle(CommonUtils.formatTitle(this,subtitle));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.vector_ic_left);
        }

        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                long toCost = SystemClock.elapsedRealtime() - loadStartTime;
                // At 100 the bar hides after 3000 ms; every callback reporting 100 posts another
                // delayed hide.
                if (newProgress == 100) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                        }
                    }, 3000);
                }
                if (newProgress == 100 && newProgress != lastProgress) {
                    lastProgress = newProgress;
                    return;
                }
            }
        });
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });
        WebSettings settings = webView.getSettings();
        // Password and form-data saving are off while file access is on.
        settings.setSavePassword(false);
        settings.setAllowFileAccess(true);
        settings.setSaveFormData(false);
        // Timing and lastProgress are reset just before loading, so the first report of 100
        // differs from -1.
        loadStartTime = SystemClock.elapsedRealtime();
        lastProgress = -1;
        webView.loadUrl(url);

    }

    private void bindViews() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);

        bindViews();
        setupContent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button is handled: it notifies the tracker and closes; other items go to the
        // superclass.
        switch (item.getItemId()) {
            case  android.R.id.home:
                NavigationTracker.getInstance().onHomePressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public String getPageName() {
        return title;
    }
}
