package unnamed;

import android.view.ViewParent;
import androidx.constraintlayout.widget.ConstraintLayout;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.billing.removead.FoodScanIapActivity;
import android.view.View;
import android.view.ViewGroup;
import stepcounter.pedometer.stepstracker.SettingListConfigActivity;
import stepcounter.pedometer.stepstracker.view.RippleView2;
import android.ab.cf.view.AnimatedProgressBar;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.internal.zabk;
import com.google.android.gms.internal.ads.zzaza;
import com.google.android.gms.internal.ads.zzbcg;
import com.google.android.gms.internal.ads.zzbkf;
import com.google.android.gms.internal.ads.zzchj;
import com.google.android.gms.internal.ads.zzcht;
import com.google.android.gms.internal.ads.zzcix;
import com.google.android.gms.internal.ads.zzdn;
import com.google.android.gms.internal.ads.zzea;
import com.google.android.gms.internal.ads.zzeai;
import com.google.android.gms.internal.ads.zzeaj;
import com.google.android.gms.internal.ads.zzeg;
import com.google.android.gms.internal.ads.zzfm;
import com.google.android.gms.internal.ads.zzfyp;
import com.google.android.gms.internal.ads.zzguk;
import com.google.android.gms.internal.ads.zzne;
import com.google.android.gms.internal.ads.zzry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import stepcounter.pedometer.stepstracker.MainActivity;

/**
 * Kinds R8 had merged into DispatchTask that the app's code does not post, moved out unchanged: library code
 * (ad progress bars, initialisation callbacks, RecyclerView scrolling, GMS connection suspends, ads signals, custom
 * tabs, audio focus, ads video views, ExoPlayer volume) and app code of other versions that nothing here posts (a
 * dialog's position callback, the main screen's layout update, a list binding's focus, a counter, the settings
 * list's row highlight that SettingListConfigActivity does itself in this version, the food-scan paywall's mockup
 * sizing that only ScrollToPositionOnLayoutListener posts and nothing adds that listener: this version's
 * FoodScanIapActivity has no mockup mask). DispatchTask keeps the app's kinds 2 (the debug page's number animation),
 * 5 (help list scroll), 8 (offer banner size) and 9 (the settings tab's row highlight).
 */
public final class DispatchTaskLibraryParts implements Runnable {
    public final int type;
    public final Object target;
    public int value;

    public DispatchTaskLibraryParts(int value, int type, Object target) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    public DispatchTaskLibraryParts(int value, Callback callback) {
        this.type = 11;
        this.value = value;
        this.target = callback;
    }

    public DispatchTaskLibraryParts(List list, int loadState, Throwable throwable) {
        this.type = 3;
        NullChecks.checkNotNull(list, "initCallbacks cannot be null");
        this.target = new ArrayList(list);
        this.value = loadState;
    }

    public DispatchTaskLibraryParts(ArrayHolder drawableHolder, int index, boolean flag) {
        this.type = 19;
        this.target = drawableHolder;
        this.value = index;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((AnimatedProgressBar) this.target).setProgress(this.value);
                return;
            case 1: {
                DialogCallbacks callbacks = (DialogCallbacks) this.target;
                int position = this.value;
                Bitmaps listener = (Bitmaps) callbacks.listener;
                if (listener != null) {
                    listener.setPosition(position);
                    return;
                }
                return;
            }
            case 3: {
                ArrayList callbacks = (ArrayList) this.target;
                int size = callbacks.size();
                boolean loaded = this.value == 1;
                for (int i = 0; i < size; i++) {
                    if (loaded) {
                        ((StateListener) callbacks.get(i)).onInitialized();
                    } else {
                        ((StateListener) callbacks.get(i)).onFailed();
                    }
                }

                return;
            }
            case 4: {
                FoodScanIapActivity activity = (FoodScanIapActivity) this.target;
                int height = activity.getBottomBar().getHeight();
                View view = activity.getBottomBar();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                int margin = 0;
                if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams = null;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                if (marginLayoutParams != null) {
                    margin = marginLayoutParams.bottomMargin;
                }

                int occupied = height + margin;
                int available = this.value - occupied;
                if (available > 0) {
                    // The two parsed numbers form the mockup's width/height ratio
                    Iterable<String> parts = StringUtils.split(StringResolver.resolve("", ""), new String[]{StringResolver.resolve("", "")}, 0, 6);
                    ArrayList arrayList = new ArrayList(10);

                    for (String raw : parts) {
                        arrayList.add(Float.parseFloat(raw));
                    }

                    int mockupWidth = (int) (((float) available * ((Number) arrayList.get(0)).floatValue()) / ((Number) arrayList.get(1)).floatValue());
                    ViewParent parent = activity.getMockupView().getParent();
                    ConstraintLayout constraintLayout = (ConstraintLayout) (!(parent instanceof ConstraintLayout) ? null : parent);
                    if (constraintLayout != null) {
                        ConstraintSetEditor constraintSet = new ConstraintSetEditor();
                        constraintSet.cloneFrom(constraintLayout);
                        constraintSet.setDimensionRatio(R.id.vv_food_scan_mockup, null);
                        constraintSet.constrainWidth(R.id.vv_food_scan_mockup, mockupWidth);
                        constraintSet.constrainHeight(R.id.vv_food_scan_mockup, available);
                        constraintSet.constrainWidth(R.id.iv_food_iap_sep_mask, mockupWidth);
                        constraintSet.connect(R.id.iv_food_iap_sep_mask, 6, R.id.vv_food_scan_mockup, 6);
                        constraintSet.connect(R.id.iv_food_iap_sep_mask, 7, R.id.vv_food_scan_mockup, 7);
                        constraintSet.applyTo(constraintLayout);
                    }
                }

                return;
            }
            case 6: {
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.updateLayout(0x40000000, this.value, 0);
                return;
            }
            case 7: {
                ListBinding binding = (ListBinding) ((Wrapper) this.target).binding;
                binding.focusView.requestFocus();
                binding.content.recyclerView.scrollToPosition(this.value);
                return;
            }
            case 10: {
                SettingListConfigActivity settingListConfigActivity = (SettingListConfigActivity) this.target;
                int pos = this.value;
                RecyclerView recyclerView = settingListConfigActivity.recyclerView;
                if (recyclerView != null) {

                    RecyclerView.ViewHolder holder = recyclerView
                            .findViewHolderForAdapterPosition(pos);
                    if (holder != null) {
                        RippleView.showRipple(holder.itemView);
                    }
                }

                return;
            }
            case 11: {
                RecyclerView recyclerView = (RecyclerView) this.target;
                int pos = this.value;

                recyclerView.j0(pos);
                return;
            }
            case 12: {
                zabk connectionHandler = (zabk) this.target;
                int cause = this.value;

                connectionHandler.b(cause);
                return;
            }
            case 13: {
                int attempt = this.value;
                zzbcg service = (zzbcg) this.target;
                if (attempt > 0) {
                    try {
                        Thread.sleep(attempt * 1000);
                    } catch (InterruptedException ignored) {
                    }
                }

                zzaza info = null;

                try {
                    Context context = service.a;
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    info = zzfyp.a(context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
                } catch (Throwable ignored) {
                }

                zzbcg currentService = (zzbcg) this.target;
                currentService.h = info;
                int currentAttempt = this.value;
                if (currentAttempt >= 4 || (info != null && info.f0() && !info.A0().equals("0000000000000000000000000000000000000000000000000000000000000000") && info.E0() && info.F0().F() && info.F0().G() != -2)) {
                    return;
                }

                // Retry with the next attempt number
                int nextAttempt = currentAttempt + 1;
                if (currentService.l) {
                    Future submit = currentService.b.submit(new DispatchTaskLibraryParts(nextAttempt, 13, currentService));
                    if (nextAttempt == 0) {
                        currentService.i = submit;
                        return;
                    }
                }

                return;
            }
            case 14: {
                zzbkf customTabActivity = (zzbkf) this.target;
                int pos = this.value;

                zzeaj reporter = customTabActivity.d;
                if (reporter != null) {
                    zzeai event = reporter.a();
                    event.b("action", "");
                    event.b("", String.valueOf(pos));
                    event.c();
                }

                return;
            }
            case 15: {
                FocusHolder focusHolder = (FocusHolder) this.target;
                int focusChange = this.value;
                ((AudioFocusListener) focusHolder.listener).onAudioFocusChange(focusChange);
                return;
            }
            case 16: {
                zzcht videoView = ((zzchj) this.target).q;
                int visibility = this.value;
                if (videoView != null) {
                    videoView.onWindowVisibilityChanged(visibility);
                    return;
                }

                return;
            }
            case 17: {
                zzcht videoView = ((zzcix) this.target).g;
                int visibility = this.value;
                if (videoView != null) {
                    videoView.onWindowVisibilityChanged(visibility);
                    return;
                }

                return;
            }
            case 18:
                ((CountReceiver) this.target).receive(this.value + 1);
                return;
            case 19: {
                ArrayHolder drawableHolder = (ArrayHolder) this.target;
                int index = this.value;

                ((zzne) drawableHolder.items[index].payload).getClass();
                drawableHolder.listener.onUpdated();
                return;
            }
            default: {
                zzry player = (zzry) this.target;
                int length = this.value;
                String tag = zzfm.a;
                RunnerState runnerState = player.b;
                ValueTask runnable = new ValueTask(length);
                zzdn state = runnerState.owner.state;
                zzea handler = state.b;
                boolean onHandlerThread = Looper.myLooper() == handler.zza();

                zzguk.f(onHandlerThread);
                state.f = state.f + 1;
                MessageTask messageTask = new MessageTask(9, state, runnable);
                zzea targetHandler = state.a;
                if (targetHandler.zza().getThread().isAlive()) {
                    targetHandler.h(messageTask);
                }

                Integer newValue = Integer.valueOf(length);
                Object oldValue = state.d;
                state.d = newValue;
                if (!oldValue.equals(newValue)) {
                    ManagerLink link = state.c;

                    ManagerImpl manager = (ManagerImpl) link.manager;
                    manager.checkThread();
                    manager.sendMessage(1, 10, newValue);
                    manager.sendMessage(2, 10, newValue);
                    NotifyTask notifyTask = new NotifyTask(length);
                    zzeg listeners = manager.listeners;
                    listeners.c(21, notifyTask);
                    listeners.d();
                }
                return;
            }
        }
    }
}
