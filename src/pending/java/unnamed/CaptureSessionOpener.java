/*
 * Holds four untyped references and serves five unrelated callback interfaces with them, so what
 * each field holds depends on which method the instance is built for. apply starts opening a
 * camera capture session for an xo6 node and passes a second instance to jl1.t; that instance's v
 * method releases the old surfaces, holds the new ones and stores the completer. onPositionChanged
 * saves a picked weight setting, d0 turns window insets into view padding and bar sizes, and h
 * builds a vo1 from a component container. Each method casts the fields itself, so the
 * constructor's argument order must match the method that will use them.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.WeightSettingActivity;

public final class CaptureSessionOpener
        implements vx0, cg0, FutureFunction, xw4, iw1 {
    /**
     * Field order per method: apply reads node, device, session callback and surface list; v reads
     * node, surface list, ln5 and callback; h reads four ng5 keys; d0 reads two activities, a
     * context and an int array.
     */
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;

    public CaptureSessionOpener(Object o1, Object o2, Object o3, Object o4) {
        this.a = o1;
        this.b = o2;
        this.c = o3;
        this.d = o4;
    }

    @Override
    public ListenableFuture apply(Object result) {
        xo6 observerNode = (xo6) this.a;
        CameraDevice cameraDevice = (CameraDevice) this.b;
        v26 sessionCallback = (v26) this.c;
        List list = (List) this.d;
        List list1 = (List) result;
        // When the node's v.b flag is set, j() is called on every node that b.n() returns before
        // this session opens.
        if (observerNode.v.b) {
            ArrayList sessions = observerNode.b.n();
            int size = sessions.size();
            for (int j = 0; j < size; j++) {
                ((xo6) sessions.get(j)).j();
            }
        }
        observerNode.l("start openCaptureSession");
        synchronized (observerNode.a) {
            // A set m flag refuses the request by returning a future that already failed with a
            // CancellationException; it never reaches the camera device.
            if (!observerNode.m) {
                oi4 repository = observerNode.b;
                // The repository's own lock b guards its node set, so the add is done under it
                // even while the node lock is held.
                synchronized (repository.b) {
                    ((LinkedHashSet) repository.e).add(observerNode);
                }
                Handler handler = observerNode.c;
                ln5 deviceCompat = new ln5(cameraDevice, handler);
                // The argument order (node, surface list, device wrapper, callback) matches the
                // casts at the top of v.
                eg0 future = jl1.t(new CaptureSessionOpener(observerNode, list, deviceCompat, sessionCallback));
                observerNode.h = future;
                qj3 callback = new qj3(observerNode);
                xw1 executor = cr3.o();
                // The qj3 callback is registered on the future through q23 and runs on the
                // executor from cr3.o().
                future.d(new q23(0, future, callback), executor);
                return r81.Z(observerNode.h);
            }
            else {
                return new ml3(new CancellationException("Opener is disabled"), 1);
            }
        }
    }

    @Override
    public void onPositionChanged(int i) {
        WeightSettingActivity weightSettingActivity = (WeightSettingActivity) this.a;
        GoalPicker goalPicker = (GoalPicker) this.b;
        WeightSettingActivity activity = (WeightSettingActivity) this.c;
        androidx.recyclerview.widget.d adapter = (androidx.recyclerview.widget.d) this.d;
        String tag = WeightSettingActivity.TAG;
        // A position already marked selected, or a click the activity currently blocks, changes
        // nothing.
        if (weightSettingActivity.canHandleClick() && i != goalPicker.selected) {
            StepUtils.saveWeightSetting(activity, i, true);
            // The event label is picked by whether position 0 was chosen.
            CloseableUtils.trackEvent(weightSettingActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), i == 0 ? StringResolver.resolve("", "") : StringResolver.resolve("", ""), null);
            weightSettingActivity.refreshViews();
            goalPicker.select(i);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public cl7 d0(View view, cl7 windowInsetsCompat) {
        BaseAdActivity baseAdActivity = (BaseAdActivity) this.a;
        BaseAdActivity baseAdActivity2 = (BaseAdActivity) this.b;
        Context context = (Context) this.c;
        int[] lastHeights = (int[]) this.d;
        zk7 insetsState = windowInsetsCompat.a;
        zo3 systemInsets = insetsState.f(519);
        zo3 imeInsets = insetsState.f(8);
        int bottomPadding = imeInsets.d;
        // The IME inset counts only once the lifecycle is at least STARTED and the screen is not
        // the main screen; otherwise it is 0.
        int imeBottom = baseAdActivity2.getLifecycle().b().compareTo(qy3.STARTED) >= 0 && !baseAdActivity.isMainScreen() ? bottomPadding : 0;
        int topPadding = systemInsets.b;
        if (baseAdActivity.isNewRecordScreen()) {
            topPadding = 0;
        }
        int navBarHeight = systemInsets.d;
        boolean navigationBarHidden = ScreenUtils.isNavigationBarHidden(baseAdActivity);
        if (baseAdActivity.isFullscreen || navigationBarHidden) {
            navBarHeight = 0;
        }
        // Example: imeBottom 800 and navBarHeight 120 give 680 on the instructions screen and 800
        // elsewhere; with imeBottom 0 the padding is 120 off the instructions screen and 0 on it.
        if (baseAdActivity.isInstructionsScreen()) {
            bottomPadding = Math.max(imeBottom - navBarHeight, 0);
        } else if (imeBottom > 0) {
            bottomPadding = imeBottom;
        } else {
            bottomPadding = navBarHeight;
        }
        // The status bar height is stored in ProfileUtils only while it is still unset and the top
        // inset is positive.
        if (ProfileUtils.statusBarHeight <= 0 && systemInsets.b > 0) {
            ProfileUtils.statusBarHeight = systemInsets.b;
            ProfileUtils.saveStatusBarHeight(context, windowInsetsCompat);
        }
        ProfileUtils.updateNavigationBarHeight(baseAdActivity2, windowInsetsCompat);
        // lastHeights keeps the status and navigation heights applied last, so the bar views are
        // resized only when a height changes, and only while the activity is alive.
        if (!baseAdActivity2.isFinishing() && !baseAdActivity2.isDestroyed()) {
            if (lastHeights[0] != ProfileUtils.statusBarHeight) {
                lastHeights[0] = ProfileUtils.statusBarHeight;
                View statusBarView = baseAdActivity2.findViewById(R.id.view_top_status_bar);
                if (statusBarView != null && baseAdActivity.isNewRecordScreen()) {
                    ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
                    layoutParams.height = ProfileUtils.statusBarHeight;
                    statusBarView.requestLayout();
                }
            }
            if (lastHeights[1] != navBarHeight) {
                lastHeights[1] = navBarHeight;
                View navBarView = baseAdActivity2.findViewById(R.id.view_bottom_nav_bar);
                if (navBarView != null && baseAdActivity.isInstructionsScreen()) {
                    ViewGroup.LayoutParams layoutParams2 = navBarView.getLayoutParams();
                    layoutParams2.height = navBarHeight;
                    navBarView.requestLayout();
                    // A nonzero ad slot type is used directly as the bar's background color.
                    if (baseAdActivity.getAdSlotType() != 0) {
                        navBarView.setBackgroundColor(baseAdActivity.getAdSlotType());
                    }
                }
            }
        }
        // On the new record screen, padding is applied with a top of 0; on other screens it is
        // applied only when the top inset is positive.
        if (baseAdActivity.isNewRecordScreen() || topPadding > 0) {
            view.setPadding(systemInsets.a, topPadding, systemInsets.c, bottomPadding);
        }
        // Returns the shared cl7.b value, not the incoming insets.
        return cl7.b;
    }

    @Override
    public Object h(oi4 componentContainer) {
        ng5 classPair = (ng5) this.a;
        ng5 classPair2 = (ng5) this.b;
        // The four executors are resolved from the ng5 keys in fields a to d, and the last one is
        // cast to ScheduledExecutorService.
        return new vo1((wj2) componentContainer.a(wj2.class), componentContainer.c(ha3.class), (Executor) componentContainer.g(classPair), (Executor) componentContainer.g(classPair2), (Executor) componentContainer.g((ng5) this.c), (ScheduledExecutorService) componentContainer.g((ng5) this.d));
    }

    @Override
    public Object v(bg0 completer) throws mi0, us1
    {

        xo6 observerNode = (xo6) this.a;
        List list = (List) this.b;
        ln5 deviceCompat = (ln5) this.c;
        v26 sessionCallback = (v26) this.d;

        synchronized (observerNode.a) {
            // Release the previously held surfaces, then hold the new ones; undo on failure.
            synchronized (observerNode.a) {
                synchronized (observerNode.a) {
                    // Surfaces from an earlier open are released and k is cleared before any new
                    // surface is held.
                    List list2 = observerNode.k;
                    if (list2 != null) {
                        Iterator it = list2.iterator();
                        while (it.hasNext()) {
                            ((vs1) it.next()).b();
                        }
                        observerNode.k = null;
                    }
                }
                if (!list.isEmpty()) {
                    // Example: with three surfaces where the third d() throws, held is 2, so
                    // indices 1 and then 0 are released before the exception is rethrown; k then
                    // stays null.
                    int held = 0;
                    try {
                        do {
                            ((vs1) list.get(held)).d();
                            held++;
                        } while (held < list.size());
                    } catch (us1 e) {
                        for (int j = held - 1; j >= 0; j--) {
                            ((vs1) list.get(j)).b();
                        }
                        throw e;
                    }
                }
                observerNode.k = list;
            }

            // The completer may be stored once per node; the check's message covers the case where
            // i is already set.
            hp3.l("The openCaptureSessionCompleter can only set once!", observerNode.i == null);
            observerNode.i = completer;
            ((qm7) deviceCompat.b).x(sessionCallback);
            return "openCaptureSession[session=" + observerNode + "]";
        }

    }
}
