package stepcounter.pedometer.stepstracker.hr;

import android.content.Context;
import android.content.Intent;

import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo;

import unnamed.ExploreUtils;
import unnamed.HostActivity;
import unnamed.SectionPayloadReader;
import unnamed.StringResolver;

public final class HeartRateResultNavigator {

    public static void openResultFrom(HeartRateResultNavigator navigator, Context context, HeartRateInfo heartRateInfo, boolean flag) {
        openResult(context, heartRateInfo, flag, "");
    }

    public static void openResult(Context context, HeartRateInfo heartRateInfo, boolean flag, String source) {
        Intent intent = new Intent(context, HeartRateResultActivity.class);
        String idKey = StringResolver.resolve("", "");
        Number id = heartRateInfo.getId();
        intent.putExtra(idKey, id.longValue());
        intent.putExtra(StringResolver.resolve("", ""), source);
        if (flag) {
            intent.putExtra(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
        }

        context.startActivity(intent);
    }

    public static void runDebug(HostActivity activity) {
        SectionPayloadReader.launch(ExploreUtils.getLifecycleScope(activity), null, null, new HeartRateResultActivity$Companion$debug$1(activity, null), 3);
    }
}
