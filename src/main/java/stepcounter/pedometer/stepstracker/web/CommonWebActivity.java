package stepcounter.pedometer.stepstracker.web;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import stepcounter.pedometer.stepstracker.BaseActivity;
import stepcounter.pedometer.stepstracker.R;
import unnamed.AppUtils2;
import unnamed.CoreUtils;
import unnamed.Lazy2;
import unnamed.MultiPurposeWebViewClient;
import unnamed.WebViewFinder;

/**
 * Shows a web page of the app (privacy policy, help articles) in a WebView, with a loading bar and
 * an error view that retries. Opened by AppUtils2.openWebPage (its Companion) with the title and
 * the address.
 */
public class CommonWebActivity extends BaseActivity {

    /** The launcher of this page. */
    public static final AppUtils2 Companion = new AppUtils2();

    public final Lazy2 toolbar = new Lazy2(new WebViewFinder(this, 0));
    public final Lazy2 webContainer = new Lazy2(new WebViewFinder(this, 1));
    public final Lazy2 progressBar = new Lazy2(new WebViewFinder(this, 2));
    public final Lazy2 errorView = new Lazy2(new WebViewFinder(this, 3));
    public final Lazy2 retryView = new Lazy2(new WebViewFinder(this, 4));

    /** Shown while the page loads. */
    public View loadingView;
    /** The main page failed to load; the error view stays up until a retry. */
    public boolean loadFailed;

    private WebView webView;
    private String url;

    /** The page has drawn: the loading bar goes, and the page shows unless it failed. */
    public static void onPageReady(CommonWebActivity activity) {
        if (activity.loadingView != null) {
            activity.loadingView.setVisibility(View.GONE);
        }
        if (!activity.loadFailed) {
            activity.getContentView().setVisibility(View.VISIBLE);
            ((ViewGroup) activity.errorView.getValue()).setVisibility(View.GONE);
        }
    }

    @Override
    public String getTrackingName() {
        return "CommonWebActivity";
    }

    public WebView getContentView() {
        return webView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        // The launcher puts the title and the address under its keys, read here the same way.
        String title = getIntent().getStringExtra(CoreUtils.decode("", ""));
        url = getIntent().getStringExtra(CoreUtils.decode("", ""));
        setSupportActionBar((Toolbar) toolbar.getValue());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        loadingView = (ProgressBar) progressBar.getValue();
        webView = new WebView(this);
        ((FrameLayout) webContainer.getValue()).addView(webView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new MultiPurposeWebViewClient(this, 1));
        ((AppCompatTextView) retryView.getValue()).setOnClickListener(v -> load());
        load();
    }

    private void load() {
        loadFailed = false;
        ((ViewGroup) errorView.getValue()).setVisibility(View.GONE);
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        webView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
