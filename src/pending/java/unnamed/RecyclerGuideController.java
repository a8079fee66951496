/*
 * Manages a guide tooltip drawn over the fragment's rv_list RecyclerView and anchored to the
 * GUIDE_MORE item. attach registers a lifecycle observer once, then posts a DispatchRunnable6 to
 * the list and records it so it can be cancelled. showOverlay creates the GuideTooltip lazily,
 * points it at the item's current index, makes it visible and starts observing the adapter.
 * detachObserver and release undo these steps, nulling each field once its registration is
 * reversed. release also drops the overlay, so the next showOverlay builds a fresh one.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.fragment.GuideMoreNewHelper$observeLifecycle$1;
import stepcounter.pedometer.stepstracker.fragment.TodayFragment;
import stepcounter.pedometer.stepstracker.model.ItemType2;

public final class RecyclerGuideController {
    /**
     * The listener and its list are recorded together. release passes the listener to c0 on that
     * list and then clears both fields.
     */
    public ScrollListener scrollListener;
    public RecyclerView recyclerView;
    public AdapterObserver adapterObserver;
    public RecyclerView.Adapter adapter;
    /**
     * Set on the first attach so the lifecycle observer is registered once. It is reset to false
     * if that registration throws, which lets a later attach retry.
     */
    public boolean observing;
    public final TodayFragment fragment;
    /**
     * Maps each posted runnable to the view it was posted on, so release can remove every pending
     * callback from the right view.
     */
    public final LinkedHashMap pendingPosts = new LinkedHashMap();
    public GuideTooltip overlay;

    static {
        StringCodec.decode("", "");
    }

    public RecyclerGuideController(TodayFragment fragment) {
        StringCodec.decode("", "");
        this.fragment = fragment;
    }

    /**
     * Looks the list up in the fragment's root view on each call. A missing root view, or any
     * exception during the lookup, yields null.
     */
    public final RecyclerView findRecyclerView() {
        try {
            View view = this.fragment.rootView;
            if (view == null) {
                return null;
            }
            return (RecyclerView) view.findViewById(R.id.rv_list);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unregisters the adapter observer and hides a visible tooltip on the current list. Unlike
     * release, it keeps the overlay and the pending posts.
     */
    public final void detachObserver() {
        AdapterObserver adapterObserver = this.adapterObserver;
        if (adapterObserver != null) {
            // Unregistering is wrapped so that a failure there does not stop the fields from being
            // cleared below.
            try {
                RecyclerView.Adapter currentAdapter = this.adapter;
                if (currentAdapter != null) {
                    currentAdapter.unregisterAdapterDataObserver(adapterObserver);
                }
            } catch (Exception e) {
                // ignored
            }
            this.adapterObserver = null;
            this.adapter = null;
        }
        RecyclerView findRecyclerView = findRecyclerView();
        if (findRecyclerView != null) {
            GuideTooltip guideTooltip = this.overlay;
            if (guideTooltip != null && guideTooltip.isVisible) {
                guideTooltip.isVisible = false;
                // 4 is View.INVISIBLE. The visibility flag is cleared first, so a later
                // showOverlay repeats the show steps.
                guideTooltip.tooltipView.setVisibility(4);
                TooltipDecoration tooltipDecoration = guideTooltip.dismissCallback;
                if (tooltipDecoration != null) {
                    findRecyclerView.b0(tooltipDecoration);
                }
                findRecyclerView.postInvalidateOnAnimation();
            }
        }
    }

    /**
     * Each call posts a new DispatchRunnable6 carrying this controller and the provider, even when
     * observing is already set. Every post is tracked in pendingPosts until release.
     */
    public final void attach(RecyclerView view, Supplier2 provider) {
        if (!this.observing) {
            this.observing = true;
            try {
                FragmentViewLifecycle lifecycle = this.fragment.getViewLifecycle();
                lifecycle.initialize();
                lifecycle.registry.addObserver(new GuideMoreNewHelper$observeLifecycle$1(this));
            } catch (Exception e) {
                this.observing = false;
                boolean debug = StepUtils.widgetsFeatureFlag;
            }
        }
        DispatchRunnable6 dispatchRunnable6 = new DispatchRunnable6(18, this, provider);
        this.pendingPosts.put(dispatchRunnable6, view);
        view.post(dispatchRunnable6);
    }

    public final void release() {
        ScrollListener recyclerListener = this.scrollListener;
        if (recyclerListener != null) {
            RecyclerView view = this.recyclerView;
            if (view != null) {
                view.c0(recyclerListener);
            }
        }
        this.scrollListener = null;
        this.recyclerView = null;
        LinkedHashMap pendingPosts = this.pendingPosts;
        // Every tracked runnable is removed from its own view before the map is cleared, so none
        // still queued runs after release.
        for (Map.Entry entry : (Set<Map.Entry>) pendingPosts.entrySet()) {
            Runnable task = (Runnable) entry.getKey();
            ((View) entry.getValue()).removeCallbacks(task);
        }
        pendingPosts.clear();
        AdapterObserver adapterObserver = this.adapterObserver;
        if (adapterObserver != null) {
            try {
                RecyclerView.Adapter currentAdapter = this.adapter;
                if (currentAdapter != null) {
                    currentAdapter.unregisterAdapterDataObserver(adapterObserver);
                }
            } catch (Exception e) {
                // ignored
            }
            this.adapterObserver = null;
            this.adapter = null;
        }
        RecyclerView findRecyclerView = findRecyclerView();
        if (findRecyclerView != null) {
            GuideTooltip guideTooltip = this.overlay;
            if (guideTooltip != null) {
                // The tooltip is hidden on the list it was shown on, which may differ from the
                // list found through the root view.
                RecyclerView recyclerView = guideTooltip.recyclerView;
                if (recyclerView != null && guideTooltip.isVisible) {
                    guideTooltip.isVisible = false;
                    guideTooltip.tooltipView.setVisibility(4);
                    TooltipDecoration tooltipDecoration = guideTooltip.dismissCallback;
                    if (tooltipDecoration != null) {
                        recyclerView.b0(tooltipDecoration);
                    }
                    recyclerView.postInvalidateOnAnimation();
                }
                guideTooltip.recyclerView = null;
                GuideTooltip guideTooltip2 = this.overlay;
                guideTooltip2.getClass();
                findRecyclerView.c0(guideTooltip2.scrollListener);
                GuideTooltip guideTooltip3 = this.overlay;
                guideTooltip3.getClass();
                findRecyclerView.a0(guideTooltip3);
            }
        }
        // Dropping the overlay makes the next showOverlay create and register a new GuideTooltip.
        this.overlay = null;
    }

    /**
     * Does nothing unless the fragment is added, has a context and currently lists a GUIDE_MORE
     * item.
     */
    public final void showOverlay(RecyclerView view) {
        TodayFragment fragment = this.fragment;
        if (fragment.isAdded()) {
            Context context = fragment.getContext();
            if (context != null) {
                int indexOfItem = fragment.indexOfItem(ItemType2.GUIDE_MORE);
                if (indexOfItem < 0) {
                    boolean debug = StepUtils.widgetsFeatureFlag;
                    return;
                }
                if (this.overlay == null) {
                    this.overlay = new GuideTooltip(context);
                    view.f(this.overlay, -1);
                    GuideTooltip guideTooltip = this.overlay;
                    guideTooltip.getClass();
                    view.g(guideTooltip.scrollListener);
                }
                GuideTooltip guideTooltip2 = this.overlay;
                if (guideTooltip2 != null) {
                    // Moving to a different item index resets the stored anchor and scroll offset,
                    // so positions from the old item are not reused. The same index keeps them.
                    if (guideTooltip2.targetPosition != indexOfItem) {
                        guideTooltip2.anchorTop = 0;
                        guideTooltip2.anchorX = 0;
                        guideTooltip2.lastScrollOffset = 0;
                    }
                    guideTooltip2.targetPosition = indexOfItem;
                }
                GuideTooltip guideTooltip3 = this.overlay;
                if (guideTooltip3 != null) {
                    View view2 = guideTooltip3.tooltipView;
                    view.getClass();
                    // An already-visible tooltip skips measuring and registration, so repeated
                    // calls only update the target index and the adapter observer.
                    if (!guideTooltip3.isVisible) {
                        guideTooltip3.isVisible = true;
                        guideTooltip3.recyclerView = view;
                        // The tooltip width is the screen width minus both arrow offsets: 1080 px
                        // with offsets of 48 and 48 gives 984 px. 1073741824 is
                        // MeasureSpec.EXACTLY for the width, and 0 is UNSPECIFIED for the height,
                        // so the view takes its natural height.
                        int width = guideTooltip3.context.getResources().getDisplayMetrics().widthPixels
                                - ((Number) guideTooltip3.leftArrowOffset.getValue()).intValue()
                                - ((Number) guideTooltip3.rightArrowOffset.getValue()).intValue();
                        view2.measure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                        view2.layout(0, 0, width, view2.getMeasuredHeight());
                        if (guideTooltip3.dismissCallback == null) {
                            guideTooltip3.dismissCallback = new TooltipDecoration(guideTooltip3);
                        }
                        TooltipDecoration tooltipDecoration = guideTooltip3.dismissCallback;
                        if (tooltipDecoration != null) {
                            view.b0(tooltipDecoration);
                            view.p.add(tooltipDecoration);
                        }
                        view2.setVisibility(0);
                        view.postInvalidateOnAnimation();
                    }
                }
                RecyclerView.Adapter adapter = view.getAdapter();
                // The adapter observer is registered at most once. If registering throws, the
                // fields stay null and a later call tries again.
                if (adapter != null && this.adapterObserver == null) {
                    AdapterObserver observer = new AdapterObserver(this, 2);
                    try {
                        adapter.registerAdapterDataObserver(observer);
                        this.adapterObserver = observer;
                        this.adapter = adapter;
                    } catch (Exception e) {
                        boolean debug = StepUtils.widgetsFeatureFlag;
                    }
                }
            }
        }
    }
}
