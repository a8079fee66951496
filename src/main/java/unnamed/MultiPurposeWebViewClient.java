/*
 * One WebViewClient subclass whose callbacks branch on kind: kind 0 drives an AppGuideActivity
 * guide page, kind 1 drives a CommonWebActivity, and any other value falls back to the base
 * WebViewClient behaviour. For kind 0, a failed http request in the special region stops the load,
 * blanks the view, removes pending message 111 and reports the failure, while a finished local
 * page receives a JSON parameter object through a setParams JavaScript call. For kind 1, a
 * main-frame error swaps the content for the error view, and page commit, page finish or a
 * main-frame HTTP error each hand off to onPageReady while the activity is active. Each case casts
 * target without a check, so target must match the type that kind selects.
 */
package unnamed;

import android.ab.cf.ac.AppGuideActivity;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import stepcounter.pedometer.stepstracker.web.CommonWebActivity;

public final class MultiPurposeWebViewClient extends WebViewClient {
    // Selects which owner's behaviour this client implements; target is that owner.
    public final int kind;
    public final Object target;

    public MultiPurposeWebViewClient(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * This callback and the other overrides with only a default branch give every kind the plain
     * base behaviour.
     */
    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        switch (this.kind) {
            default:
                super.onReceivedError(webView, i, str, str2);
                return;
        }
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        switch (this.kind) {
            default:
                super.onPageStarted(webView, str, bitmap);
                return;
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        switch (this.kind) {
            case 0:
                AppGuideActivity appGuideActivity = (AppGuideActivity)this.target;
                // The early abort applies only when the manager's isSpecialRegion flag is set;
                // otherwise the error goes to the base handler below.
                if (AutoStartPermissionManager.getInstance().isSpecialRegion) {
                    String valueOf = webResourceRequest.getUrl().toString();
                    // Only URLs beginning with "http" take the abort path; an error on any other
                    // URL falls through to super.
                    if (!TextUtils.isEmpty(valueOf) && valueOf.startsWith("http")) {
                        // Stopping and then loading about:blank replaces whatever the failed load
                        // left in the view before the activity handles the failure.
                        webView.stopLoading();
                        webView.loadUrl("about:blank");
                        // Message 111 is removed so the handler cannot act on it after the failure
                        // has already been handled here.
                        appGuideActivity.handler.removeMessages(111);
                        appGuideActivity.onGuideLoadFailed();
                        AppGuideActivity.reportGuideLoadFailed();
                        return;
                    }
                }
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
            case 1:
                CommonWebActivity commonWebActivity = (CommonWebActivity)this.target;
                // Only main-frame failures change the screen, so a failed subresource leaves the
                // page as it is; when isActive is false no view is touched.
                if (commonWebActivity.isActive() && webResourceRequest != null && webResourceRequest.isForMainFrame()) {
                    commonWebActivity.loadFailed = true;
                    commonWebActivity.getContentView().setVisibility(View.GONE);
                    View view = commonWebActivity.loadingView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    ((ViewGroup) commonWebActivity.errorView.getValue()).setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
        }
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        switch (this.kind) {
            case 1:
                CommonWebActivity commonWebActivity = (CommonWebActivity)this.target;
                // A main-frame HTTP error status does not show the error view; it ends the loading
                // phase through onPageReady, unlike a network error in onReceivedError.
                if (commonWebActivity.isActive() && webResourceRequest != null && webResourceRequest.isForMainFrame()) {
                    LogHelper logger = LogHelper.getInstance();
                    StringCipher.decode("", "");
                    if (webResourceResponse != null) {
                        webResourceResponse.getStatusCode();
                    }
                    StringCipher.decode("", "");
                    StringCipher.decode("", "");
                    logger.getClass();
                    // isActive is checked again right before onPageReady, using the same guard as
                    // the other kind 1 callbacks.
                    if (commonWebActivity.isActive()) {
                        CommonWebActivity.onPageReady(commonWebActivity);
                    }
                    return;
                }
                return;
            default:
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                return;
        }
    }

    @Override
    public void onPageCommitVisible(WebView webView, String str) {
        switch (this.kind) {
            case 1:
                CommonWebActivity commonWebActivity = (CommonWebActivity) this.target;
                // Commit-visible, page finish and main-frame HTTP errors all call onPageReady, so
                // it can run more than once for a single load.
                if (commonWebActivity.isActive()) {
                    CommonWebActivity.onPageReady(commonWebActivity);
                }
                return;
            default:
                super.onPageCommitVisible(webView, str);
                return;
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        switch (this.kind) {
            default:
                return super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        switch (this.kind) {
            default:
                return super.shouldOverrideUrlLoading(webView, str);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.kind) {
            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }

    @Override
    public void onLoadResource(WebView webView, String str) {
        switch (this.kind) {
            default:
                super.onLoadResource(webView, str);
                return;
        }
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        switch (this.kind) {
            case 0:
                // For kind 0 the base onPageFinished runs first, then the loading view is hidden
                // whichever URL finished.
                super.onPageFinished(webView, str);
                AppGuideActivity appGuideActivity = (AppGuideActivity) this.target;
                View view = appGuideActivity.loadingView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                // Branch order matters: any URL beginning with "http" takes this first branch, so
                // localPageUrl is only compared for URLs that do not; an http page only removes
                // message 111, while the local page gets its parameters.
                if (!TextUtils.isEmpty(str) && str.startsWith("http")) {
                    appGuideActivity.handler.removeMessages(111);
                    if (AppGuideActivity.getGuideListener(appGuideActivity) != null) {
                        AppGuideActivity.getGuideListener(appGuideActivity).getClass();
                    }
                } else if (!TextUtils.isEmpty(str) && str.startsWith(appGuideActivity.localPageUrl)) {
                    ParamsBuilder paramsBuilder = new ParamsBuilder();
                    String readDecodedAsset = AutoStartPermissionManager.getInstance().readDecodedAsset(appGuideActivity, "contents");
                    AutoStartPermissionManager.getInstance().getClass();
                    ApplicationInfo applicationInfo = appGuideActivity.getApplicationInfo();
                    // A labelRes of 0 means the label has no string resource, so nonLocalizedLabel
                    // is used; otherwise the resource is resolved through getString.
                    int i = applicationInfo.labelRes;
                    String obj = i == 0 ? applicationInfo.nonLocalizedLabel.toString() : appGuideActivity.getString(i);
                    paramsBuilder.appName = CommonUtils.urlEncode(obj);
                    GuideInfo guideInfo = appGuideActivity.guideInfo;
                    String str2 = guideInfo.guideKey;
                    // Content comes from the decoded "contents" asset, with the language fixed to
                    // "en" plus the guide's type and key.
                    paramsBuilder.setContent(readDecodedAsset, guideInfo.guideType, "en", str2);
                    AppSettings appSettings = AutoStartPermissionManager.getInstance().listener;
                    // Settings from the manager's listener are applied only when a listener is
                    // set.
                    if (appSettings != null) {
                        paramsBuilder.applySettings(appSettings);
                    }
                    // The JSON is escaped to sit inside a single-quoted JavaScript string:
                    // backslashes first, so the ones added next are not doubled, then double and
                    // single quotes; for example {"n":"it's"} becomes {\"n\":\"it\'s\"}.
                    webView.evaluateJavascript("javascript:setParams('" + paramsBuilder.build().toJson().replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'") + "')", null);
                    if (AppGuideActivity.getGuideListener(appGuideActivity) != null) {
                        AppGuideActivity.getGuideListener(appGuideActivity).getClass();
                    }
                }
                // After either branch, the WebView background is set to fully transparent (alpha
                // 00) for every page that finishes in kind 0.
                appGuideActivity.webView.setBackgroundColor(Color.parseColor("#00000000"));
                return;
            case 1:
                CommonWebActivity commonWebActivity = (CommonWebActivity) this.target;
                if (commonWebActivity.isActive()) {
                    CommonWebActivity.onPageReady(commonWebActivity);
                }
                return;
            default:
                super.onPageFinished(webView, str);
                return;
        }
    }
}
