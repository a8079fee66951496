/*
 * Groups child Transition2 objects and forwards the set's operations to each child, including
 * start delay, pause, resume, interpolator, epicenter callback, targets, value capture, cancel and
 * animator creation. changeFlags records which of pause, resume, interpolator and epicenter calls
 * have been made, so addTransition can replay them on a child added later. start attaches a shared
 * TransitionChainListener to every child and then either starts all children or links each child
 * to the next and starts only the first. clone copies the children and re-parents the copies.
 */
package unnamed;

import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TransitionSet extends Transition2 {
    /**
     * Bits of the FLAG_ constants; they are only ever set, never cleared, so a pause recorded once
     * is replayed on each later addTransition even after a resume.
     */
    public int changeFlags;
    /**
     * True by default or after setOrdering(0) makes start launch every child in one loop; false
     * after setOrdering(1) links the children in sequence.
     */
    public boolean ordered;
    public int transitionCount;
    public ArrayList transitions;
    public boolean isDirty;

    static final int FLAG_ADD_LISTENER = 0x8;
    static final int FLAG_SET_PAUSE = 0x1;
    static final int FLAG_CHANGE_INTERPOLATOR = 0x4;
    static final int FLAG_SET_RESUME = 0x2;

    @Override
    public final void setStartDelay(long millis) {
        applyStartDelay(millis);
    }

    public TransitionSet() {
        transitions = new ArrayList();
        ordered = true;
        isDirty = false;
        changeFlags = 0;
    }

    @Override
    public final void propagateEpicenterCallback(ScheduleUtils scheduleUtils) {
        changeFlags |= FLAG_ADD_LISTENER;
        int count = transitions.size();
        for (int i = 0; i < count; ++i) {
            ((Transition2) transitions.get(i)).propagateEpicenterCallback(scheduleUtils);
        }
    }

    @Override
    public final void propagatePause() {
        changeFlags |= FLAG_SET_PAUSE;
        ArrayList arrayList = transitions;
        if (arrayList != null) {
            int count = arrayList.size();
            for (int i = 0; i < count; ++i) {
                ((Transition2) transitions.get(i)).propagatePause();
            }
        }
    }

    @Override
    public final void propagateInterpolator(InterpolatorSpec interpolator) {
        super.propagateInterpolator(interpolator);
        changeFlags |= FLAG_CHANGE_INTERPOLATOR;
        if (transitions != null) {
            int i = 0;
            while (i < transitions.size()) {
                ((Transition2) transitions.get(i)).propagateInterpolator(interpolator);
                ++i;
            }
        }
    }

    @Override
    public final void propagateResume() {
        changeFlags |= FLAG_SET_RESUME;
        int count = transitions.size();
        for (int i = 0; i < count; ++i) {
            ((Transition2) transitions.get(i)).propagateResume();
        }
    }

    @Override
    public final void setDuration(long duration) {
        // Stored only on this set; children pick it up when createAnimators adds it to their own
        // duration.
        super.duration = duration;
    }

    @Override
    public final String toStringIndented(String indent) {
        String result = super.toStringIndented(indent);
        int i = 0;
        while (i < transitions.size()) {
            // Each child goes on its own line, indented two more spaces than this set, and a
            // nested set indents its own children further.
            result = Utils.concatBuilder(result, "\n").append(((Transition2) transitions.get(i)).toStringIndented(indent.concat("  "))).toString();
            i++;
        }
        return result;
    }

    public final void addTransition(Transition2 transition) {
        transitions.add(transition);
        transition.parent = this;
        // The same non-negative test as applyStartDelay, so a child added later gets the delay
        // that earlier children received.
        long startDelay = super.startDelay;
        if (startDelay >= 0) {
            transition.setStartDelay(startDelay);
        }
        if ((changeFlags & FLAG_SET_PAUSE) != 0) {
            transition.propagatePause();
        }
        if ((changeFlags & FLAG_SET_RESUME) != 0) {
            transition.propagateResume();
        }
        if ((changeFlags & FLAG_CHANGE_INTERPOLATOR) != 0) {
            // Replays with this set's own interpolatorSpec field, the one
            // super.propagateInterpolator was given.
            transition.propagateInterpolator(super.interpolatorSpec);
        }
        if ((changeFlags & FLAG_ADD_LISTENER) != 0) {
            // The flag carries no argument, so a child added later receives null here, not the
            // value passed to the earlier call.
            transition.propagateEpicenterCallback(null);
        }
    }

    public final void applyStartDelay(long delay) {
        // A negative delay is still stored on the set but is not passed to the children.
        super.startDelay = delay;
        if (delay >= 0) {
            ArrayList arrayList = transitions;
            if (arrayList != null) {
                int count = arrayList.size();
                for (int i = 0; i < count; ++i) {
                    ((Transition2) transitions.get(i)).setStartDelay(delay);
                }
            }
        }
    }

    public final void setOrdering(int ordering) {
        // Only 0 and 1 are accepted; any other value throws AndroidRuntimeException with a message
        // built from the value.
        if (ordering != (char)0) {
            if (ordering != (char)1) {
                throw new AndroidRuntimeException(ErrorFactory.withNumber(ordering, "Invalid parameter for TransitionSet ordering: "));
            }
            ordered = false;
        }
        else {
            ordered = true;
        }
    }

    @Override
    public final void captureStartValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        // The set's own target filter is checked first; a view it rejects reaches no child at all.
        if (this.isValidTarget(view)) {
            ArrayList list = this.transitions;
            int size = list.size();
            int i = 0;
            while (i < size) {
                Transition2 transition = (Transition2) list.get(i);
                i++;
                if (transition.isValidTarget(view)) {
                    transition.captureStartValues(transitionValues);
                    transitionValues.targetedTransitions.add(transition);
                }
            }
        }
    }

    @Override
    public final void cancel() {
        super.cancel();
        int count = transitions.size();
        for (int i = 0; i < count; ++i) {
            ((Transition2) transitions.get(i)).cancel();
        }
    }

    @Override
    public final void recordInitialValues(TransitionValues transitionValues) {
        // Unlike the two capture methods, no target check is made, so every child receives the
        // values.
        int count = transitions.size();
        for (int i = 0; i < count; ++i) {
            ((Transition2) transitions.get(i)).recordInitialValues(transitionValues);
        }
    }

    @Override
    public final void captureEndValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (this.isValidTarget(view)) {
            ArrayList list = this.transitions;
            int size = list.size();
            int i = 0;
            while (i < size) {
                Transition2 transition = (Transition2) list.get(i);
                i++;
                if (transition.isValidTarget(view)) {
                    transition.captureEndValues(transitionValues);
                    transitionValues.targetedTransitions.add(transition);
                }
            }
        }
    }

    @Override
    public final Transition2 clone() {
        final TransitionSet clone = (TransitionSet) super.clone();
        // The copy gets a list of its own with cloned children whose parent is the copy, so adding
        // to or changing either set's children does not reach the other.
        clone.transitions = new ArrayList();
        for (int size = this.transitions.size(), i = 0; i < size; ++i) {
            final Transition2 childClone = ((Transition2) this.transitions.get(i)).clone();
            clone.transitions.add(childClone);
            childClone.parent = clone;
        }
        return clone;
    }

    @Override
    public final void createAnimators(ViewGroup mOnCancelListener, FontManager startValues, FontManager endValues, ArrayList startValuesList, ArrayList endValuesList) {
        long delay = this.duration;
        int count = transitions.size();
        for (int i = 0; i < count; ++i) {
            Transition2 transition = (Transition2) transitions.get(i);
            // With a positive set duration, the child's positive duration is extended by it, or
            // replaced by it when non-positive; set 200 and child 300 give 500. When ordered is
            // false only the first child is adjusted, and each call adds the duration again.
            if (delay > 0 && (ordered || i == 0)) {
                long childDelay = transition.duration;
                if (childDelay > 0) {
                    transition.setDuration(childDelay + delay);
                } else {
                    transition.setDuration(delay);
                }
            }
            transition.createAnimators(mOnCancelListener, startValues, endValues, startValuesList, endValuesList);
        }

    }

    @Override
    public final void onTransitionStart(ViewGroup viewGroup) {
        super.onTransitionStart(viewGroup);
        int size = this.transitions.size();
        int i = 0;

        while(i < size) {
            ((Transition2)transitions.get(i)).onTransitionStart(viewGroup);
            ++i;
        }

    }

    @Override
    public final void addTarget(View view) {
        super.addTarget(view);
        // Targets reach only the children present now; a child added later through addTransition
        // does not receive them.
        int size = transitions.size();
        for (int i = 0; i < size; ++i) {
            ((Transition2) transitions.get(i)).addTarget(view);
        }
    }

    @Override
    public final Transition2 addListener(TransitionListener listener) {
        super.addListener(listener);
        return this;
    }

    @Override
    public final void removeTarget(View view) {
        super.removeTarget(view);
        int size = transitions.size();
        for (int i = 0; i < size; ++i) {
            ((Transition2) transitions.get(i)).removeTarget(view);
        }
    }

    @Override
    public final void start() {
        // With no children the set is marked started and then ended straight away.
        if (this.transitions.isEmpty()) {
            this.markStarted();
            this.markEnded();
        } else {
            final TransitionChainListener mListener = new TransitionChainListener();
            mListener.owner = this;
            final ArrayList listened = this.transitions;
            final int listenedCount = listened.size();
            for (int i = 0; i < listenedCount; ++i) {
                ((Transition2) listened.get(i)).attachListener(mListener);
            }
            // Set to the number of children that were given the shared listener, before any of
            // them starts.
            this.transitionCount = this.transitions.size();
            if (this.ordered) {
                final ArrayList started = this.transitions;
                final int startedCount = started.size();
                for (int i = 0; i < startedCount; ++i) {
                    ((Transition2) started.get(i)).start();
                }
                return;
            }
            // Sequential ordering: each child gets a listener bound to the child after it
            for (int i = 1; i < this.transitions.size(); ++i) {
                final Transition2 transition = (Transition2) this.transitions.get(i - 1);
                final Transition2 transition2 = (Transition2) this.transitions.get(i);
                transition.attachListener(new TransitionChainListener(transition2));
            }
            final Transition2 transition3 = (Transition2) this.transitions.get(0);
            if (transition3 != null) {
                // Only the first child is started by this method; the others are not started here.
                transition3.start();
            }
        }
    }
}
