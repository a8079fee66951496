package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.ab.cf.ac.AppGuideActivity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import stepcounter.pedometer.stepstracker.InstructionsListActivity;
import stepcounter.pedometer.stepstracker.utils.PermissionDialogHelper;

/** Part 10, job 23: keep the counter alive (the settings tab's "fix counting" guide and the vendor it is chosen by). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionGuideJobTest {

    private final Application ctx = RuntimeEnvironment.getApplication();

    // The settings tab asks PermissionDialogHelper whether to list the "fix counting" row (shouldShowFix) and opens
    // the guide from it (openFixGuide). The helper loads the device's guides on a thread of its own; once they are
    // in, the row shows, and the guide dialog opens only behind the app-signature check, which stops an app
    // without the maker's signature (PermissionDialogHelper.showDialog; kept in force).
    @Test
    public void theFixCountingGuideIsListedAndOpensOnlyBehindTheSignatureCheck() throws Exception {
        InstructionsListActivity host = Robolectric.buildActivity(InstructionsListActivity.class,
                new Intent(ctx, InstructionsListActivity.class)).setup().get();
        PermissionDialogHelper helper = PermissionDialogHelper.getInstance(host);
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end
                && !Boolean.TRUE.equals(helper.settings.permissionState.getValue()); ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Boolean.TRUE, helper.settings.permissionState.getValue());
        assertTrue(helper.shouldShowFix(host, true));

        String message = "opened";
        try {
            helper.openFixGuide(host, "");
        } catch (IllegalStateException halt) {
            message = halt.getMessage();
        }
        assertEquals("System.exit returned normally, while it was supposed to halt JVM.", message);
    }

    // The guide page gets its texts through setParams('<json>'): a text with an apostrophe or a backslash reaches it whole.
    @Test
    public void guidePageGetsTextsWithAnApostropheWhole() throws Exception {
        GuideInfo guide = new GuideInfo(1);
        AppGuideActivity screen = Robolectric.buildActivity(AppGuideActivity.class,
                new Intent(ctx, AppGuideActivity.class).putExtra("permissionIntent", guide)).setup().get();
        AppSettings texts = new AppSettings(0);
        texts.title = "Don't stop \\ counting";
        AppSettings before = AutoStartPermissionManager.getInstance().listener;
        AutoStartPermissionManager.getInstance().listener = texts;
        try {
            new MultiPurposeWebViewClient(screen, 0).onPageFinished(screen.webView, screen.localPageUrl);
        } finally {
            AutoStartPermissionManager.getInstance().listener = before;
        }
        String script = shadowOf(screen.webView).getLastEvaluatedJavascript();
        String literal = script.substring("javascript:setParams('".length(), script.length() - "')".length());
        StringBuilder json = new StringBuilder();
        for (int i = 0; i < literal.length(); i++) {
            char c = literal.charAt(i);
            assertTrue(script, c != '\'');
            json.append(c == '\\' ? literal.charAt(++i) : c);
        }
        assertEquals("Don't stop \\ counting", new org.json.JSONObject(json.toString()).getString("title"));
    }

    // The guides are picked by maker: brands of one maker share its guides.
    @Test
    public void brandsAreMappedToTheMakerWhoseGuidesTheyUse() {
        String[][] cases = {{"realme", "oppo"}, {"OnePlus", "oppo"}, {"Redmi", "xiaomi"}, {"POCO", "xiaomi"},
                {"blackshark", "xiaomi"}, {"HONOR", "huawei"}, {"HMD Global", "nokia"}, {"TECNO", "infinix"},
                {"itel", "infinix"}, {"samsung", "samsung"}, {"", ""}};
        for (String[] c : cases) {
            ShadowBuild.setManufacturer(c[0]);
            assertEquals(c[0], c[1], new AutoStartPermissionManager().manufacturer);
        }
        ShadowBuild.setManufacturer("unknown");
        ShadowBuild.setBrand("Vivo");
        assertEquals("vivo", new AutoStartPermissionManager().manufacturer);
    }
}
