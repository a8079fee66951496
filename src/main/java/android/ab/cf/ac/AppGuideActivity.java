package android.ab.cf.ac;

import androidx.activity.ComponentActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import unnamed.AutoStartPermissionManager;
import unnamed.GuideInfo;
import unnamed.MultiPurposeWebViewClient;

/**
 * The permission guide page (stand-in for the permission-guide SDK's screen): shows the guide's
 * web page and a button that opens the settings screen that grants the permission. When the page
 * doesn't load in time, the settings screen opens directly.
 */
public class AppGuideActivity extends ComponentActivity {

    /** 1 while a guide page is shown. */
    public static int guideState;

    private static final int MSG_LOAD_TIMEOUT = 111;

    public GuideInfo guideInfo;
    public WebView webView;
    public View loadingView;
    /** The address of the guide page kept in the app. */
    public String localPageUrl = "file:///android_asset/guide/";
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == MSG_LOAD_TIMEOUT) {
            onGuideLoadFailed();
            return true;
        }
        return false;
    });

    /** Whoever listens to the guide's progress; none in this app. */
    public static Object getGuideListener(AppGuideActivity activity) {
        return null;
    }

    /** The guide page failed to load (counted for analytics, which sends nothing here). */
    public static void reportGuideLoadFailed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guideInfo = getIntent().getParcelableExtra("permissionIntent");
        if (guideInfo == null) {
            finish();
            return;
        }
        guideState = 1;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout content = new FrameLayout(this);
        webView = new WebView(this);
        content.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progress = new ProgressBar(this);
        loadingView = progress;
        content.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button go = new Button(this);
        go.setText(android.R.string.ok);
        go.setOnClickListener(v -> openSettings());
        root.addView(go, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MultiPurposeWebViewClient(this, 0));
        String url = TextUtils.isEmpty(guideInfo.guideUrl) ? localPageUrl : guideInfo.guideUrl;
        handler.sendEmptyMessageDelayed(MSG_LOAD_TIMEOUT, 10000L);
        webView.loadUrl(url);
    }

    /** Opens the screen that grants the permission, then closes the guide. */
    public void openSettings() {
        Intent intent = guideInfo.intent;
        try {
            if (intent != null) {
                startActivity(intent);
            } else {
                AutoStartPermissionManager.openPermissionSettings(this, guideInfo);
            }
        } catch (Exception e) {
            AutoStartPermissionManager.openPermissionSettings(this, guideInfo);
        }
        finish();
    }

    /** The guide couldn't be shown: go to the settings screen at once. */
    public void onGuideLoadFailed() {
        if (!isFinishing()) {
            openSettings();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        guideState = 0;
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
