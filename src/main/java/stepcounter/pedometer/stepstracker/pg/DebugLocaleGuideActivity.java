/*
 * Hosts a full-screen WebView that loads the page held in url and, after each page finishes
 * loading, injects a JSON payload built from AdSdk parameters and configuration by running a
 * script in that page. setupWebView wires the settings, the GuideJsBridge and the page client,
 * then starts the load. The page can close the activity through the bridge. Lifecycle callbacks
 * pause, resume and destroy the shared webView field, and each of them checks it for null.
 */
package stepcounter.pedometer.stepstracker.pg;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import config.ConfigBuilder;

import ads.AdSdk;

import stepcounter.pedometer.stepstracker.R;

import app.startup2.StringDecoder;

public class DebugLocaleGuideActivity extends AppCompatActivity {
    /**
     * Read only by loadGuideUrl, which skips loading when this is null or empty.
     */
    private String url = StringDecoder.decode("", "");
    private WebView webView;

    /**
     * The payload starts from AdSdk.getParams, then gets one item keyed by a string that
     * AdSdk.readString reads for this context. The AdSdk config is merged only when one exists, so
     * a null config yields the params and the item alone.
     */
    private String buildLocalePayload(){
        ConfigBuilder.Builder builder = ConfigBuilder.newBuilder();
        String str = AdSdk.getInstance().readString(this, StringDecoder.decode("", ""));
        builder.setParams(AdSdk.getInstance().getParams(this));
        builder.addItem(str, StringDecoder.decode("", ""), StringDecoder.decode("", ""), 1);
        ConfigBuilder tiCfg = AdSdk.getInstance().getConfig();
        if(tiCfg != null)
            builder.merge(tiCfg);
        // build() runs twice on the unchanged builder: once for this error-level log line and once
        // for the returned string.
        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "")+builder.build().toJsonString());
        return builder.build().toJsonString();
    }

    private void setupWebView() {
        WebSettings s = webView.getSettings();
        // The bridge and the evaluateJavascript injection in onPageFinished only work with
        // JavaScript enabled.
        s.setJavaScriptEnabled(true);
        s.setAllowFileAccess(true);

        GuideJsBridge jsBridge = new GuideJsBridge();
        // The bridge is registered before loadGuideUrl because injected interface objects become
        // visible to page scripts only from the next page load on.
        webView.addJavascriptInterface(jsBridge, StringDecoder.decode("", ""));

        // The client is installed before the load starts so that onPageFinished also fires for the
        // first page.
        webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    webView.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")));
                    String str=buildLocalePayload().replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    // The payload, with the configured substring replaced, is wrapped between a
                    // decoded prefix and suffix to form the script; the null callback discards the
                    // script's result.
                    webView.evaluateJavascript(StringDecoder.decode("", "")+str+StringDecoder.decode("", ""), null);
                 }
                
                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);

                }
            });
        loadGuideUrl();
    }

    private void loadGuideUrl() {
        // TextUtils.isEmpty treats null and "" alike, and a null webView means the activity was
        // already destroyed.
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The system bars take the guide background colour; the decor flags below keep only the
        // light-status-bar bit of the current value.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.permission_guide_bg));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.permission_guide_bg));
        int visibility = getWindow().getDecorView().getSystemUiVisibility();
        visibility &= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(visibility);
        setContentView(R.layout.activity_permission_guide);
        webView = (WebView)findViewById(R.id.webview);
        // Transparent until onPageFinished sets the page colour, so the window background shows
        // while the page loads.
        webView.setBackgroundColor(0);
        // Must follow findViewById, because setupWebView dereferences webView right away.
        setupWebView();
    }

    @Override
    public void onDestroy() {
        // Child views are removed before destroy, and the field is nulled so later key or
        // lifecycle callbacks skip the WebView. Exceptions and Errors are both caught so that
        // super.onDestroy still runs.
        try {
            if (webView != null) {
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes the activity and consumes the event, whatever the WebView's
        // history. Every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                finish();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // The WebView is paused before the activity's own pause. onResume does the reverse,
        // resuming it only after super.onResume.
        try {
            if (webView != null) {
                webView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (webView != null) {
                webView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    class GuideJsBridge
    {
        @JavascriptInterface
        public void closeGuide()
        {
            DebugLocaleGuideActivity.this.finish();
        }

        @JavascriptInterface
        public void watchVideo(String adslotKey)
        {
        }

        @JavascriptInterface
        public void goToSetting()
        {
        }
    }
    
}
