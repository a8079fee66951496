/*
 * Starts a pending transition on a scene root at the first pre-draw pass after registration, or
 * abandons it if the root detaches first. onPreDraw unregisters both listeners and proceeds only
 * if the root was still pending. It then records the transition among the root's running
 * transitions, captures values, and pairs start and end values per view. Finally it cancels
 * clashing animators and creates and runs new ones. onViewDetachedFromWindow undoes the
 * registration, drops the pending entry, resumes earlier transitions and clears captured values.
 * Both methods dereference sceneRoot and transition, so these fields must be set before the
 * listener is attached.
 */
package unnamed;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import java.util.ArrayList;
import java.util.Iterator;

public final class TransitionPreDrawListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    /**
     * Root this object is registered on, and the key into the pending set and the
     * running-transitions map.
     */
    public ViewGroup sceneRoot;
    public Transition2 transition;

    @Override
    public final boolean onPreDraw() {
        Transition2 transition = this.transition;
        ViewGroup viewGroup = this.sceneRoot;
        ViewTreeObserver viewTreeObserver = viewGroup.getViewTreeObserver();
        // Both listeners are removed first, so this body runs at most once per registration;
        // returning true lets the frame draw.
        viewTreeObserver.removeOnPreDrawListener(this);
        viewGroup.removeOnAttachStateChangeListener(this);
        // Proceeds only if this call took the root out of the pending set. If
        // onViewDetachedFromWindow already removed it, nothing starts and the frame draws
        // normally.
        if (!TransitionManager.pendingTransitions.remove(viewGroup)) {
            return true;
        }
        ArrayMap2 runningTransitions = TransitionManager.getRunningTransitions();
        ArrayList<Transition2> currentTransitions = (ArrayList<Transition2>) runningTransitions.get(viewGroup);
        // The snapshot is taken before the new transition is added, so only earlier transitions
        // are resumed below.
        ArrayList<Transition2> previousTransitions = null;
        if (currentTransitions == null) {
            currentTransitions = new ArrayList<>();
            runningTransitions.put(viewGroup, currentTransitions);
        } else if (currentTransitions.size() > 0) {
            previousTransitions = new ArrayList<>(currentTransitions);
        }
        currentTransitions.add(transition);
        transition.addListener(new RunningTransitionRemover(this, runningTransitions));
        transition.captureValues(viewGroup, false);
        // Earlier transitions on this root resume only after the new transition has captured its
        // values.
        if (previousTransitions != null) {
            Iterator<Transition2> it = previousTransitions.iterator();
            while (it.hasNext()) {
                it.next().resume(viewGroup);
            }
        }
        // These two lists stay parallel: index k in each describes the same pair, with null on the
        // side that had no match.
        transition.startValuesList = new ArrayList<>();
        transition.endValuesList = new ArrayList<>();
        FontManager startMaps = transition.startValues;
        FontManager endMaps = transition.endValues;
        // These are working copies of the per-view maps. Each pairing removes its entries, so
        // later match types and the leftover pass see only unpaired views.
        SimpleArrayMap unmatchedStart = new ArrayMap2((ArrayMap2) startMaps.viewValues);
        SimpleArrayMap unmatchedEnd = new ArrayMap2((ArrayMap2) endMaps.viewValues);
        int i = 0;
        while (true) {
            int[] matchOrder = transition.matchOrder;
            if (i < matchOrder.length) {
                // pair start and end values by each match type, in the configured order
                int match = matchOrder[i];
                // Match type 1 pairs the same View instance found in both maps. It walks backwards
                // because removeAt shifts later indices. The end entry is removed as soon as it is
                // found, even if its view then fails isValidTarget, so such an entry is not
                // emitted as a leftover.
                if (match == 1) {
                    for (int index = unmatchedStart.size - 1; index >= 0; index--) {
                        View view = (View) unmatchedStart.keyAt(index);
                        if (view != null && transition.isValidTarget(view)) {
                            TransitionValues endValues = (TransitionValues) unmatchedEnd.remove(view);
                            if (endValues != null && transition.isValidTarget(endValues.view)) {
                                TransitionValues startValues = (TransitionValues) unmatchedStart.removeAt(index);
                                transition.startValuesList.add(startValues);
                                transition.endValuesList.add(endValues);
                            }
                        }
                    }
                } else if (match != 2) {
                    // Any match value other than 1 to 4 pairs nothing.
                    if (match != 3) {
                        if (match == 4) {
                            // Pairs start and end views that share a long item id; both views must
                            // still be unpaired.
                            LongSparseArray2 startItems = (LongSparseArray2) startMaps.itemIdValues;
                            LongSparseArray2 endItems = (LongSparseArray2) endMaps.itemIdValues;
                            int count = startItems.size();
                            // These loops iterate the source maps rather than the working copies,
                            // so removals do not shift the index being walked.
                            for (int index = 0; index < count; index++) {
                                View startView = (View) startItems.valueAt(index);
                                View endView;
                                TransitionValues startValues;
                                TransitionValues endValues;
                                // Any failed lookup or target check skips this entry, which leaves
                                // it for later match types or the leftover pass.
                                if (startView != null && transition.isValidTarget(startView) && (endView = (View) endItems.get(startItems.keyAt(index))) != null && transition.isValidTarget(endView) && (startValues = (TransitionValues) unmatchedStart.get(startView)) != null && (endValues = (TransitionValues) unmatchedEnd.get(endView)) != null) {
                                    transition.startValuesList.add(startValues);
                                    transition.endValuesList.add(endValues);
                                    unmatchedStart.remove(startView);
                                    unmatchedEnd.remove(endView);
                                }
                            }
                        }
                    } else {
                        // Pairs start and end views stored under the same int key in the
                        // SparseArray maps.
                        SparseArray startIds = (SparseArray) startMaps.idValues;
                        SparseArray endIds = (SparseArray) endMaps.idValues;
                        int count = startIds.size();
                        for (int index = 0; index < count; index++) {
                            View startView = (View) startIds.valueAt(index);
                            View endView;
                            TransitionValues startValues;
                            TransitionValues endValues;
                            if (startView != null && transition.isValidTarget(startView) && (endView = (View) endIds.get(startIds.keyAt(index))) != null && transition.isValidTarget(endView) && (startValues = (TransitionValues) unmatchedStart.get(startView)) != null && (endValues = (TransitionValues) unmatchedEnd.get(endView)) != null) {
                                transition.startValuesList.add(startValues);
                                transition.endValuesList.add(endValues);
                                unmatchedStart.remove(startView);
                                unmatchedEnd.remove(endView);
                            }
                        }
                    }
                } else {
                    // Pairs start and end views stored under the same name key.
                    SimpleArrayMap startNames = (ArrayMap2) startMaps.nameValues;
                    SimpleArrayMap endNames = (ArrayMap2) endMaps.nameValues;
                    int count = startNames.size;
                    for (int index = 0; index < count; index++) {
                        View startView = (View) startNames.valueAt(index);
                        View endView;
                        TransitionValues startValues;
                        TransitionValues endValues;
                        if (startView != null && transition.isValidTarget(startView) && (endView = (View) endNames.get(startNames.keyAt(index))) != null && transition.isValidTarget(endView) && (startValues = (TransitionValues) unmatchedStart.get(startView)) != null && (endValues = (TransitionValues) unmatchedEnd.get(endView)) != null) {
                            transition.startValuesList.add(startValues);
                            transition.endValuesList.add(endValues);
                            unmatchedStart.remove(startView);
                            unmatchedEnd.remove(endView);
                        }
                    }
                }
                i++;
            } else {
                // Leftover start entries get a null end, then leftover end entries get a null
                // start. With 3 pairs, 1 start leftover and 2 end leftovers, both lists end up
                // with 6 entries.
                for (int index = 0; index < unmatchedStart.size; index++) {
                    TransitionValues startValues = (TransitionValues) unmatchedStart.valueAt(index);
                    if (transition.isValidTarget(startValues.view)) {
                        transition.startValuesList.add(startValues);
                        transition.endValuesList.add(null);
                    }
                }
                for (int index = 0; index < unmatchedEnd.size; index++) {
                    TransitionValues endValues = (TransitionValues) unmatchedEnd.valueAt(index);
                    if (transition.isValidTarget(endValues.view)) {
                        transition.endValuesList.add(endValues);
                        transition.startValuesList.add(null);
                    }
                }
                SimpleArrayMap runningAnimators = Transition2.getRunningAnimators();
                int animatorCount = runningAnimators.size;
                WindowId windowId = viewGroup.getWindowId();
                // Walks the global animator map backwards, because entries may be removed during
                // the walk.
                for (int index = animatorCount - 1; index >= 0; index--) {
                    Animator animator = (Animator) runningAnimators.keyAt(index);
                    AnimationInfo animationInfo;
                    View view;
                    // Only animators whose info names a view in the same window as this root are
                    // considered.
                    if (animator != null && (animationInfo = (AnimationInfo) runningAnimators.get(animator)) != null && (view = animationInfo.view) != null && windowId.equals(animationInfo.windowId)) {
                        TransitionValues oldValues = animationInfo.values;
                        TransitionValues startValues = transition.getTransitionValues(view, true);
                        TransitionValues endValues = transition.getMatchedTransitionValues(view, true);
                        if (startValues == null && endValues == null) {
                            // If the new transition holds neither start nor matched values for the
                            // view, its end view map is tried as a last lookup.
                            endValues = (TransitionValues) ((ArrayMap2) transition.endValues.viewValues).get(view);
                        }
                        // The old animator is dropped only when new values exist and its own
                        // transition's isTransitionRequired accepts the old and new values. It is
                        // removed from the map if it never started, and cancelled otherwise.
                        if ((startValues != null || endValues != null) && animationInfo.transition.isTransitionRequired(oldValues, endValues)) {
                            Transition2 animatingTransition = animationInfo.transition;
                            animatingTransition.getRootTransition().getClass();
                            if (!animator.isRunning() && !animator.isStarted()) {
                                runningAnimators.remove(animator);
                            } else {
                                animator.cancel();
                            }
                        }
                    }
                }
                // Animators are created from the paired lists built above and then run.
                transition.createAnimators(viewGroup, transition.startValues, transition.endValues, transition.startValuesList, transition.endValuesList);
                transition.runAnimators();
                return true;
            }
        }
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Undoes the registration, so no later pre-draw can start the transition, and removes the
        // root from the pending set.
        View root = this.sceneRoot;
        root.getViewTreeObserver().removeOnPreDrawListener(this);
        root.removeOnAttachStateChangeListener(this);
        TransitionManager.pendingTransitions.remove(root);
        ArrayList<Transition2> runningTransitions = (ArrayList<Transition2>) TransitionManager.getRunningTransitions().get(root);
        // Transitions already running on the root are resumed, matching what onPreDraw would have
        // done.
        if (runningTransitions != null && runningTransitions.size() > 0) {
            Iterator<Transition2> it = runningTransitions.iterator();
            while (it.hasNext()) {
                it.next().resume(root);
            }
        }
        this.transition.clearValues(true);
    }
}
