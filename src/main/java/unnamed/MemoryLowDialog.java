/*
 * Bottom sheet showing remaining and needed storage, each number colored within its label, with a
 * confirm button that tries to open a file manager. restoreState reads a gate flag from the
 * arguments, and onDismiss uses it to decide whether a second broadcast goes out. On confirm, the
 * click handler scores apps that can pick openable content, launches the first one that scores
 * high enough through its launcher activity, and otherwise opens the home screen. It then logs an
 * event and dismisses.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.common.ConstantIntType;

public class MemoryLowDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    /**
     * Argument key under which the caller passes the gateFlow value.
     */
    public static final String GATE_FLAG = StringResolver.resolve("", "");

    public TextView btnConfirm;

    public TextView tvRemain;

    public TextView tvNeeded;

    /**
     * True when the dialog was opened within the gate flow; it stops the second broadcast in
     * onDismiss.
     */
    public boolean gateFlow = false;

    @Override
    public final boolean allowsOutsideTouchCancel() {
        return false;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_memory_low;
    }

    @Override
    public final void restoreState(Bundle state) {
        super.restoreState(state);
        // Without arguments, gateFlow keeps its default of false.
        if (this.getArguments() != null) {// 之前有数据
            gateFlow = getArguments().getBoolean(GATE_FLAG, false);
        }

    }


    @Override
    public final void bindViews(final Context context, final View root) {
        btnConfirm = (TextView) root.findViewById(R.id.tv_confirm_button);
        TextView tvTitle = (TextView) root.findViewById(R.id.tv_title);
        TextView tvDesc = (TextView) root.findViewById(R.id.tv_desc);
        tvRemain = (TextView) root.findViewById(R.id.tv_remain_space);
        tvNeeded = (TextView) root.findViewById(R.id.tv_needed_space);
        this.btnConfirm.setOnClickListener(this);

        // The remaining space is truncated to an int before being turned into text, so the exact
        // string can be found inside the formatted label for highlighting.
        String remainText = (int) DeviceStats.sample() + StringResolver.resolve("", "");
        String neededText = FeatureGate.resolveIntType(context, ConstantIntType.NEEDED_SPACE) + StringResolver.resolve("", "");
        String remainLabel = context.getString(2131887324, remainText);
        String neededLabel = context.getString(2131886660, neededText);




        // The raw number strings are the targets, so only the number inside each label takes its
        // ARGB color.
        this.tvRemain.setText(highlightSubstring(-25773, remainLabel, remainText));
        this.tvNeeded.setText(highlightSubstring(-13911193, neededLabel, neededText));
    }

    @Override
    public final int getThemeResId() {
        return R.style.BaseBottomSheetDialog;
    }

    @Override
    public final boolean hasNoAnimation() {
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();

        CloseableUtils.logAnalyticsEvent(this.getHostContext(), StringResolver.resolve("", ""));
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);


        // Both broadcasts are skipped while the host activity is being recreated for a
        // configuration change, so a rotation does not count as a dismissal; a null host activity
        // still sends them if a context exists.
        if (this.getHostActivity() == null || !this.getHostActivity().isChangingConfigurations()) {
            Context context = this.getHostContext();
            if (context != null) {
                Intent intent = new Intent(StringResolver.resolve("", ""));
                IntentDispatcher.getInstance(context)
                        .sendBroadcast(intent);
            }

            // The second broadcast goes out only outside the gate flow and only with a context.
            if (!gateFlow && context != null) {
                Intent intent = new Intent(StringResolver.resolve("", ""));
                IntentDispatcher.getInstance(context)
                        .sendBroadcast(intent);
            }
        }
    }


    /**
     * Applies a color span to the first occurrence of target in source. If target is missing,
     * start and length both become 0, giving an empty span and leaving the text uncolored. Flag 33
     * is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    public static SpannableString highlightSubstring(int color, String source, String target) {
        SpannableString content = new SpannableString(source);
        int red = -1;
        int targetLen = target.length();
        int start = source.indexOf(target);
        if (start < 0) {
            start = 0;
            targetLen = 0;
        }
        ColorStateList csl = ColorStateList.valueOf(color);
        // A non-positive text size leaves the size unchanged, so only the color changes.
        TextAppearanceSpan highlight = new TextAppearanceSpan(null, 0, red, csl, null);
        content.setSpan(highlight, start, start + targetLen, 33);
        return content;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Analytics.trackClick();
        AppUtils4.resetFlags();
        final Context context = v.getContext();
        HashSet set;
        // Only the confirm button runs the launch and logs the event, but every click ends in
        // dismissSafely.
        if (id == R.id.tv_confirm_button) {
            boolean postponeFlag = StepUtils.widgetsFeatureFlag;


            try {


                // Lists activities that can pick openable content of any MIME type; these are the
                // candidate file managers.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                PackageManager pm = context.getApplicationContext().getPackageManager();
                List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

                String pkgName = null;

                // Prefer a system app with "file" in its package or activity name
                set = new HashSet();
                for (ResolveInfo info : resolveInfoList) {
                    ActivityInfo activityInfo = info.activityInfo;
                    if (activityInfo == null) {
                        continue;
                    }
                    String candidate = activityInfo.packageName;
                    // The set makes sure each package is scored once. The score adds 10 when the
                    // package name contains "file", 10 when the activity name does and 40 for a
                    // system app, then subtracts 1 for a com.android prefix. Reaching 50 needs a
                    // system app plus a "file" match. For example, a system app whose package name
                    // contains "file" scores 50 and is chosen. Under com.android it scores 49 and
                    // is skipped, unless its activity name also matches, which gives 59. The first
                    // package to reach 50 ends the search.
                    if (!TextUtils.isEmpty(candidate) && !set.contains(candidate)) {
                        set.add(candidate);
                        int weight = 0;
                        if (candidate.toLowerCase().contains("file")) {
                            weight = 10;
                        }
                        String activityName = activityInfo.name;
                        if (activityName != null && activityName.toLowerCase().contains("file")) {
                            weight += 10;
                        }
                        if (activityInfo.applicationInfo != null && (activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            weight += 40;
                        }
                        if (candidate.startsWith("com.android")) {
                            weight--;
                        }
                        if (weight >= 50) {
                            pkgName = candidate;
                            break;
                        }

                    }
                }


                {// to fileManagr
                    boolean launch5 = false;
                    // The do-while(false) acts as a breakable block: a successful launch breaks
                    // with launch5 false, while an empty package, no launcher activity, a null
                    // activityInfo or an exception all set launch5, so the home screen opens
                    // instead.
                    do {
                        if (TextUtils.isEmpty(pkgName)) {
                            launch5 = true;
                            break;
                        }
                        Intent fmIntent = new Intent(Intent.ACTION_MAIN);
                        fmIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        fmIntent.setPackage(pkgName);

                        List<ResolveInfo> infos;
                        try {
                            // Starts the chosen package's first launcher activity explicitly, with
                            // FLAG_ACTIVITY_NEW_TASK so the start works from any context.
                            infos = pm.queryIntentActivities(fmIntent, 0);
                            if (infos.size() > 0) {
                                ResolveInfo resolveInfo = infos.get(0);
                                if (resolveInfo.activityInfo != null) {
                                    pkgName = resolveInfo.activityInfo.packageName;
                                    String cls = resolveInfo.activityInfo.name;
                                    fmIntent.setClassName(pkgName, cls);
                                    fmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(fmIntent);

                                    break;
                                }

                            }
                        } catch (Exception ignored) {
                        }
                        launch5 = true;
                    } while (false);

                    if (launch5) {
                        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mainIntent.addCategory(Intent.CATEGORY_HOME);

                        StepUtils.startActivitySafe(context, mainIntent);
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            CloseableUtils.logAnalyticsEvent(
                    context,
                    StringResolver.resolve("", ""),
                    StringResolver.resolve("", ""),
                    StringResolver.resolve("", ""), null);


        }

        this.dismissSafely();
    }

}
