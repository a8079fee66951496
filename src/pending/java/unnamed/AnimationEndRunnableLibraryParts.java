package unnamed;

import kotlin.Unit;

import android.app.Activity;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Looper;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.inmobi.media.C0;
import com.inmobi.media.Ee;
import com.inmobi.media.Ej;
import com.inmobi.media.Fa;
import com.inmobi.media.H1;
import com.inmobi.media.Id;
import com.inmobi.media.J3;
import com.inmobi.media.N0;
import com.inmobi.media.Ol;

import java.text.DecimalFormatSymbols;
import java.util.UUID;

import stepcounter.pedometer.stepstracker.DebugStepConfigActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.achievements.GetAchievementUiActivity;
import stepcounter.pedometer.stepstracker.activity.profileguilde.ProfileGuideActivity;
import stepcounter.pedometer.stepstracker.ads.banner.NativeBannerLifeCycle;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DebugDrinkDataActivity;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterSettingActivity;
import stepcounter.pedometer.stepstracker.drinkwater.ui.EditDrinkWaterActivity;
import stepcounter.pedometer.stepstracker.foodScan.adapter.RecentFoodAdapter;
import stepcounter.pedometer.stepstracker.foodScan.fragment.FoodRecentFragment;
import stepcounter.pedometer.stepstracker.fragment.TodayFragment;
import stepcounter.pedometer.stepstracker.model.ItemType2;

/**
 * Kinds R8 had merged into AnimationEndRunnable that nothing in the app makes, moved out unchanged: library values
 * (InMobi, GMS API clients, Kotlin reflection, latches, looper-bound listeners, UUIDs) and app lambdas whose screens
 * write the same code inline (dialog selections, decimal separators, view bindings of the water, heart-rate,
 * achievement, profile, today and banner screens). Their classes are not all in the tree, so this stays out.
 */
public final class AnimationEndRunnableLibraryParts implements Supplier2 {
    public final int kind;
    public final Object receiver;

    public AnimationEndRunnableLibraryParts(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    return new ObjectArrayHolder((Object[]) this.receiver);
                case 1:
                    AdsInitializer DEFAULT_HOLDER = BpStandardSelectDialog.DEFAULT_HOLDER;
                    BaseBundle bundle = ((BpStandardSelectDialog) this.receiver).arguments;
                    String str;
                    if (!(bundle == null || (str = bundle.getString(BpStandardSelectDialog.KEY_SELECTION)) == null)) {
                        return str;
                    }
                    return StringResolver.resolve("", "");
                case 2:
                    return C0.b((C0) this.receiver);
                case 3:
                    {
                        ActivityHost host = ((DebugFoodFragment) this.receiver).requireActivity();
                        Api.ApiOptions.NoOptions options = Api.ApiOptions.m2;
                        GoogleApi.Settings settings = GoogleApi.Settings.c;
                        Api api = zay.l;
                        return new zay(host, host, api, options, settings);
                    }
                case 4:
                    {
                        DebugDrinkDataActivity activity = (DebugDrinkDataActivity) this.receiver;
                        int state = DebugDrinkDataActivity.DEFAULT_STATE;
                        return ActivityViews.from(activity);
                    }
                case 5:
                    {
                        DebugStepConfigActivity activity = (DebugStepConfigActivity) this.receiver;
                        Boolean debugFlag = DebugStepConfigActivity.DEBUG_FLAG;
                        DisplayUtils.setup(activity);
                        return null;
                    }
                case 6:
                    {
                        DrinkWaterSettingActivity activity = (DrinkWaterSettingActivity) this.receiver;
                        DrinkWaterSettingCompanion companion = DrinkWaterSettingActivity.Companion;
                        return DecimalFormatSymbols.getInstance(LocaleUtils.getLocale(activity)).getDecimalSeparator();
                    }
                case 7:
                    {
                        HostActivity2 fragment = (DrinkAmountFragment) this.receiver;
                        DrinkAmountCompanion companion = DrinkAmountFragment.Companion;
                        Context context = fragment.getContext();
                        return context == null ? '.'
                                : DecimalFormatSymbols.getInstance(LocaleUtils.getLocale(context)).getDecimalSeparator();
                    }
                case 8:
                    {
                        EditDrinkWaterActivity activity = (EditDrinkWaterActivity) this.receiver;
                        EditDrinkWaterCompanion companion = EditDrinkWaterActivity.Companion;
                        return ActivityViews.from(activity);
                    }
                case 9:
                    return Ee.a((Ee) this.receiver);
                case 10:
                    return Ej.m((String) this.receiver);
                case 12:
                    ((LatchHolder) this.receiver).latch.await();
                    return Unit.INSTANCE;
                case 13:
                    {
                        FoodRecentFragment fragment = (FoodRecentFragment) this.receiver;
                        return new RecentFoodAdapter(() -> {
                            fragment.updateButtons();
                            return Unit.INSTANCE;
                        });
                    }
                case 15:
                    {
                        ListenerHolder holder = (ListenerHolder) this.receiver;
                        Looper mainLooper = Looper.getMainLooper();
                        return new LooperBoundListener(holder, mainLooper);
                    }
                case 16:
                    {
                        HostActivity2 fragment = (ContextFragment) this.receiver;
                        int state = ContextFragment.DEFAULT_STATE;
                        Activity activity = fragment.getActivity();
                        return ContextWrappers.wrap(activity == null ? AppHolder.context : activity);
                    }
                case 17:
                    {
                        GetAchievementUiActivity activity = (GetAchievementUiActivity) this.receiver;
                        GetAchievementUiCompanion companion = GetAchievementUiActivity.Companion;
                        return UiBindings.of(activity);
                    }
                case 18:
                    {
                        RecyclerGuideController controller = (RecyclerGuideController) this.receiver;
                        GuideState guide = controller.guide;
                        if (guide != null && guide.showing) {
                            TodayFragment fragment = controller.fragment;
                            int position = fragment.indexOfType(ItemType2.GUIDE);
                            if (position >= 0) {
                                GuideState current = controller.guide;
                                if (current != null) {
                                    // A new position invalidates the cached measurements.
                                    if (current.position != position) {
                                        current.cachedX = 0;
                                        current.cachedY = 0;
                                        current.cachedSize = 0;
                                    }
                                    current.position = position;
                                }
                            } else {
                                boolean enabled = DebugSwitch.enabled;
                                controller.dismiss();
                            }
                        }
                        return Unit.INSTANCE;
                    }
                case 19:
                    return H1.a((H1) this.receiver);
                case 20:
                    return Id.a((Id) this.receiver);
                case 21:
                    return J3.b((com.inmobi.media.s3) this.receiver);
                case 22:
                    return ((DeclarationHolder) this.receiver).delegate.findJavaDeclaration();
                case 23:
                    return N0.a((N0) this.receiver);
                case 24:
                    {
                        NativeBannerLifeCycle cycle = (NativeBannerLifeCycle) this.receiver;
                        boolean smallScreenOnly = cycle.smallScreenOnly;
                        BaseActivity activity = cycle.activity;
                        boolean result = true;
                        if (smallScreenOnly) {
                            float density = DensityUtils.getDensity(activity);
                            int screenHeight = DisplayUtils.getScreenHeight(activity);
                            if (!(density < 2.0F) || screenHeight >= 1600) {
                                result = false;
                            }
                        } else {
                            result = false;
                        }
                        return result;
                    }
                case 25:
                    return Ol.a((Fa) this.receiver);
                case 27:
                    {
                        ((UuidSource) this.receiver).getClass();
                        UUID uuid = UUID.randomUUID();
                        return uuid.toString();
                    }
                case 28:
                    {
                        BaseCompatActivity activity = (ProfileGuideActivity) this.receiver;
                        ProfileGuideCompanion companion = ProfileGuideActivity.Companion;
                        return (FlexboxLayout) activity.findViewById(R.id.flex_debug_content);
                    }
            }
            return this.receiver;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions (such as the one from await) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
