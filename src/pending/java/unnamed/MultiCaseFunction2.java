/*
 * Puts several unrelated one-argument callbacks behind Function2; kind picks the callback, and
 * each one uses the stored Context. Kind 0 maps a target item to its title string, and kinds 1 and
 * 2 pass a string to InMobiSdk. Kind 3 marks RecordingApiManager as started and writes timestamps
 * into the step service preferences. Any other kind writes a setting only when given true.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.inmobi.sdk.InMobiSdk;

import stepcounter.pedometer.stepstracker.activity.profileguilde.frag.target.EvraNixTargetFrag;
import stepcounter.pedometer.stepstracker.recording.RecordingApiManager;
import stepcounter.pedometer.stepstracker.service.CounterStepService;

public final class MultiCaseFunction2
        implements Function2 {
    public final int kind;
    public final Context context;

    /**
     * The manager is not kept; this constructor always makes a kind 3 function.
     */
    public MultiCaseFunction2(RecordingApiManager manager, Context context) {
        this.kind = 3;
        this.context = context;
    }

    public MultiCaseFunction2(Context context, int i) {
       this.kind = i;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        Context context = this.context;
        switch (i) {
            case 0:
                EvraNixTargetFrag.TargetItem targetItem = (EvraNixTargetFrag.TargetItem) obj;
                targetItem.getClass();
                String strString = context.getString(targetItem.getTitleRes());
                strString.getClass();
                return strString;
            case 1:
                return InMobiSdk.b(context,
                        (String) obj);
            case 2:
                return InMobiSdk.a(context,
                        (String) obj);
            case 3:
                Void ignored = (Void) obj;
                RecordingApiManager.hasStarted = true;
                boolean featureFlag = StepUtils.widgetsFeatureFlag;
                SharedPreferences preferences = CounterStepService.getPrefs(context);
                SharedPreferences.Editor editor = preferences.edit();
                long now = System.currentTimeMillis();
                editor.putLong("key_recording_api_subs_sus_time",
                        now);
                // The soft and hard record times are written only while still 0, so they keep the
                // first run's time, while key_recording_api_subs_sus_time is refreshed on every
                // call.
                if (preferences.getLong("soft_record_date_time", 0L) == 0) {
                    editor.putLong("soft_record_date_time", now);
                }
                if (preferences.getLong("hard_record_date_time", 0L) == 0) {
                    editor.putLong("hard_record_date_time", now);
                }
                // apply saves the edits asynchronously, and all the edits made above are applied
                // together.
                editor.apply();
                return unit;
            default:
                // The default kind acts only on true; false just returns the unit result.
                if (((Boolean) obj).booleanValue()) {
                    String str = "";
                    StepUtils.intSetting(0, context, 1,
                            StringResolver.resolve(str, str));
                    return unit;
                }
                return unit;
        }
    }
}
