package unnamed;

import android.ab.cf.ac.AppGuideActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.internal.ads.zzfmy;
import com.google.android.gms.internal.ads.zzfxa;
import com.google.android.gms.internal.ads.zzfxe;
import com.google.android.gms.internal.ads.zzfyc;
import com.google.android.gms.internal.consent_sdk.zzbe;
import com.google.android.gms.internal.consent_sdk.zzbx;
import com.google.android.gms.internal.consent_sdk.zzg;

import java.util.Objects;

import ltd.inston.core.activity.PolicyActivity;

import stepcounter.pedometer.stepstracker.pg.DebugLocaleGuideActivity;
import stepcounter.pedometer.stepstracker.web.CommonWebActivity;

/**
 * Kinds R8 had merged into MultiPurposeWebViewClient that the app's screens do not create, moved out unchanged, method by
 * method: library web clients (UMP consent form, ads native bridge and overlay, ltd.inston's PolicyActivity) and
 * kind 2/6 branches of another version of DebugLocaleGuideActivity. MultiPurposeWebViewClient keeps kinds 0
 * (AppGuideActivity) and 1 (CommonWebActivity); every other kind now takes WebViewClient's own behaviour there.
 */
public final class MultiPurposeWebViewClientLibraryParts extends WebViewClient {
    public final int kind;
    public final Object target;


    public MultiPurposeWebViewClientLibraryParts(zzbx target) {
        super();
        this.kind = 4;
        Objects.requireNonNull(target);
        this.target = target;
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        switch (this.kind) {
            case 4:
                zzbx zzbx = (zzbx) this.target;
                String str3 = "WebResourceError(" + i + ", " + str2 + "): " + str;

                ((zzbe) zzbx.b.errorCallback).c(new zzg(2, str3));
                return;
        }
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        switch (this.kind) {
            case 3:
                ((PolicyActivity) this.target).progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(webView, str, bitmap);
                return;
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        switch (this.kind) {
            case 6:
                zzs zzs = (zzs)this.target;
                zzbh zzbh = zzs.f;
                if (zzbh != null) {
                    try {
                        zzbh.F(zzfmy.d(1, null, null));
                    } catch (RemoteException e) {
                        zzo.i("#007 Could not call remote method.", e);
                    }
                }
                zzbh zzbh2 = zzs.f;
                if (zzbh2 != null) {
                    try {
                        zzbh2.j(0);
                    } catch (RemoteException e2) {
                        zzo.i("#007 Could not call remote method.", e2);
                    }
                }
                return;
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        switch (this.kind) {
            case 4:
                if (webView != null) {
                    String str = true != renderProcessGoneDetail.didCrash() ? "was stopped by system" : "crashed";
                    Log.w("UserMessagingPlatform", "WebView render process " + str + ". Renderer priority at exit: " + renderProcessGoneDetail.rendererPriorityAtExit());
                    ViewGroup viewGroup = (ViewGroup) webView.getParent();
                    if (viewGroup != null) {
                        viewGroup.removeView(webView);
                    }
                    webView.destroy();
                }
                return true;
            case 5:
                String valueOf = renderProcessGoneDetail.toString();
                String valueOf2 = String.valueOf(webView);
                StringBuilder sb = new StringBuilder(String.valueOf(valueOf).length() + 36 + valueOf2.length());
                sb.append("WebView renderer gone: ");
                sb.append(valueOf);
                sb.append("for WebView: ");
                sb.append(valueOf2);
                Log.w("NativeBridge", sb.toString());
                zzfxa zzd = ((zzfxe) this.target);
                if (zzd.c() == webView) {
                    Log.w("NativeBridge", "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.");
                    zzd.b = new zzfyc(null);
                }
                webView.destroy();
                return true;
        }
        return super.onRenderProcessGone(webView, renderProcessGoneDetail);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        switch (this.kind) {
            case 3:
                webView.loadUrl(str);
                return super.shouldOverrideUrlLoading(webView, str);
            case 4:
                zzbx zzbx = (zzbx) this.target;
                if (str == null || !str.startsWith("consent://")) {
                    return false;
                }
                zzbx.b.handleUrl(str);
                return true;
            case 6:
                zzs zzs = (zzs) this.target;
                String str2 = zzs.l6();
                Context context = zzs.c;
                if (str.startsWith(str2)) {
                    return false;
                }
                if (str.startsWith("gmsg://noAdLoaded")) {
                    zzbh zzbh = zzs.f;
                    if (zzbh != null) {
                        try {
                            zzbh.F(zzfmy.d(3, null, null));
                        } catch (RemoteException e) {
                            zzo.i("#007 Could not call remote method.", e);
                        }
                    }
                    zzbh zzbh2 = zzs.f;
                    if (zzbh2 != null) {
                        try {
                            zzbh2.j(3);
                        } catch (RemoteException e2) {
                            zzo.i("#007 Could not call remote method.", e2);
                        }
                    }
                    zzs.k6(0);
                    return true;
                } else if (str.startsWith("gmsg://scriptLoadFailed")) {
                    zzbh zzbh3 = zzs.f;
                    if (zzbh3 != null) {
                        try {
                            zzbh3.F(zzfmy.d(1, null, null));
                        } catch (RemoteException e3) {
                            zzo.i("#007 Could not call remote method.", e3);
                        }
                    }
                    zzbh zzbh4 = zzs.f;
                    if (zzbh4 != null) {
                        try {
                            zzbh4.j(0);
                        } catch (RemoteException e4) {
                            zzo.i("#007 Could not call remote method.", e4);
                        }
                    }
                    zzs.k6(0);
                    return true;
                } else if (str.startsWith("gmsg://adResized")) {
                    zzbh zzbh5 = zzs.f;
                    if (zzbh5 != null) {
                        try {
                            zzbh5.zze();
                        } catch (RemoteException e5) {
                            zzo.i("#007 Could not call remote method.", e5);
                        }
                    }
                    String queryParameter = Uri.parse(str).getQueryParameter("height");
                    int i = 0;
                    if (!TextUtils.isEmpty(queryParameter)) {
                        try {
                            i = zzay.g.a.b(Integer.parseInt(queryParameter), context);
                        } catch (NumberFormatException unused) {
                        }
                    }
                    zzs.k6(i);
                    return true;
                } else if (str.startsWith("gmsg://")) {
                    return true;
                } else {
                    zzbh zzbh6 = zzs.f;
                    if (zzbh6 != null) {
                        try {
                            zzbh6.zzg();
                            zzs.f.zzd();
                        } catch (RemoteException e6) {
                            zzo.i("#007 Could not call remote method.", e6);
                        }
                    }
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(str));
                    context.startActivity(intent);
                    return true;
                }
        }
        return super.shouldOverrideUrlLoading(webView, str);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.kind) {
            case 4:
                String uri = webResourceRequest.getUrl().toString();
                zzbx zzbx = (zzbx) this.target;
                if (uri == null || !uri.startsWith("consent://")) {
                    return false;
                }
                zzbx.b.handleUrl(uri);
                return true;
        }
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    @Override
    public void onLoadResource(WebView webView, String str) {
        switch (this.kind) {
            case 4:
                zzbx zzbx = (zzbx) this.target;
                if (str != null && str.startsWith("consent://")) {
                    zzbx.b.handleUrl(str);
                    return;
                }
                return;
        }
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        switch (this.kind) {
            case 2:
                super.onPageFinished(webView, str);
                DebugLocaleGuideActivity debugLocaleGuideActivity = (DebugLocaleGuideActivity)this.target;
                debugLocaleGuideActivity.webView.setBackgroundColor(Color.parseColor(StringCipher.decode("", "")));
                ParamsBuilder paramsBuilder = new ParamsBuilder();
                String readDecodedAsset = AutoStartPermissionManager.getInstance().readDecodedAsset(debugLocaleGuideActivity, StringCipher.decode("", ""));
                AutoStartPermissionManager.getInstance().getClass();
                ApplicationInfo applicationInfo = debugLocaleGuideActivity.getApplicationInfo();
                int i = applicationInfo.labelRes;
                String obj = i == 0 ? applicationInfo.nonLocalizedLabel.toString() : debugLocaleGuideActivity.getString(i);
                paramsBuilder.appName = CommonUtils.urlEncode(obj);
                paramsBuilder.setContent(readDecodedAsset, 1, StringCipher.decode("", ""), StringCipher.decode("", ""));
                AppSettings appSettings = AutoStartPermissionManager.getInstance().listener;
                if (appSettings != null) {
                    paramsBuilder.applySettings(appSettings);
                }
                Log.e(StringCipher.decode("", ""), StringCipher.decode("", "") + paramsBuilder.build().toJson());
                String replace = paramsBuilder.build().toJson().replace(StringCipher.decode("", ""), StringCipher.decode("", ""));
                debugLocaleGuideActivity.webView.evaluateJavascript(StringCipher.decode("", "") + replace + StringCipher.decode("", ""), null);
                return;
            case 3:
                ((PolicyActivity) this.target).progressBar.setVisibility(View.GONE);
                super.onPageFinished(webView, str);
                return;
            case 4:
                zzbx zzbx = (zzbx) this.target;
                if (!zzbx.c) {
                    Log.d("UserMessagingPlatform", "Wall html loaded.");
                    zzbx.c = true;
                    return;
                }
                return;
        }
    }
}
