/*
 * Serves four unrelated roles chosen by the constructor and recorded in kind. The no-argument form
 * (kind 1) is a one-slot buffer pipe turning parcelled cue bundles into subtitle output; the
 * CompositeBridge form (kind 3) backs splitToList; the BottomSheetBehavior (kind 0) and
 * SideSheetBehavior (kind 2) forms post a sheet-settling task. payload, target, state and released
 * mean different things per role, and each method casts them to the types its role's constructor
 * stored, so it may only be called on an instance of that role. In the pipe role state cycles 0,
 * 1, 2 and back to 0.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

/**
 * A {@link BufferPipe} with an input and output buffer that can only have one buffer of each
 * type in flight at a time.
 */
public final class TaskHolder implements BufferPipe {

    public final Object payload;
    public final Object target;
    public final int kind;
    public int state;
    public boolean released;

    /**
     * Creates an instance.
     */
    public TaskHolder() {
        kind = 1;
        payload = new InputBuffer(1);
        target = new ArrayDeque<>();
        // The pool starts with two output buffers, each built with a reference back to this pipe.
        for (int i = 0; i < 2; i++) {
            ((ArrayDeque) target).addFirst(new OutputBuffer(this, 1));
        }
        state = 0;
    }

    public static TaskHolder forChar(char separator) {
        SingleCharMatcher matcher = new SingleCharMatcher(separator);
        // The single-character matcher becomes the splitting strategy; NoCharMatcher, false and
        // Integer.MAX_VALUE fill payload, released and state.
        return new TaskHolder(new CompositeBridge(matcher), false, NoCharMatcher.INSTANCE, Integer.MAX_VALUE);
    }

    @Override
    public void setStartTimeUs(long startTimeUs) {
        // Do nothing.
    }

    @Override
    public Object dequeueOutputBuffer() {
        ArrayDeque arrayDeque = (ArrayDeque) this.target;
        InputBuffer inputBuffer = (InputBuffer) this.payload;
        AppUtils3.checkAssertion(!released);
        // Output is produced only after an input was queued (state 2) and while a pool buffer is
        // free; otherwise null.
        if (state != 2 || arrayDeque.isEmpty()) {
            return null;
        }
        OutputBuffer outputBuffer = (OutputBuffer) arrayDeque.removeFirst();
        // An input carrying flag 4 is passed on as that flag alone, with no cue decoding.
        if (inputBuffer.hasFlag(4)) {
            outputBuffer.addFlag(4);
        } else {
            ByteBuffer byteBuffer = inputBuffer.data;
            byteBuffer.getClass();
            byte[] byteArray = byteBuffer.array();
            Parcel obtain = Parcel.obtain();
            // The input bytes are a marshalled Parcel; the data position is rewound to 0 before
            // reading the Bundle, and the Parcel is recycled right after.
            obtain.unmarshall(byteArray, 0, byteArray.length);
            obtain.setDataPosition(0);
            Bundle readBundle = obtain.readBundle(Bundle.class.getClassLoader());
            obtain.recycle();
            // Cues come from the bundle list under key "c", each converted with
            // SubtitleCue.FROM_BUNDLE; the getClass call throws if that key is absent.
            ArrayList parcelableArrayList = readBundle.getParcelableArrayList("c");
            parcelableArrayList.getClass();
            FrozenList cues = AdsInitializer2.fromBundleList(SubtitleCue.FROM_BUNDLE, parcelableArrayList);
            // The subtitle is stamped with the input's timeUs.
            outputBuffer.setContent(inputBuffer.timeUs, new CueSubtitle(inputBuffer.timeUs, cues, 2), 0L);
        }
        // Clearing the input and returning to state 0 lets dequeueInputBuffer hand out the same
        // input again.
        inputBuffer.clear();
        state = 0;
        return outputBuffer;
    }

    @Override
    public Object dequeueInputBuffer() {
        AppUtils3.checkAssertion(!released);
        // Only one input can be outstanding: any state other than 0 yields null.
        if (state != 0) {
            return null;
        }
        state = 1;
        return (InputBuffer) payload;
    }

    @Override
    public void queueInputBuffer(InputBuffer inputBuffer) {
        AppUtils3.checkAssertion(!released);
        AppUtils3.checkAssertion(state == 1);
        // The queued buffer must be the single input this pipe owns.
        AppUtils3.checkState(payload == inputBuffer);
        state = 2;
    }

    @Override
    public void flush() {
        AppUtils3.checkAssertion(!released);
        ((InputBuffer) payload).clear();
        // Together with clearing the input, state 0 drops any handed-out or queued input; output
        // buffers already taken from the pool are not recalled.
        state = 0;
    }

    @Override
    public void release() {
        // After release every buffer method fails its !released assertion.
        released = true;
    }

    /**
     * Splits the sequence with the splitting strategy held in {@code target}.
     */
    public List splitToList(CharSequence sequence) {
        // The getClass call rejects a null sequence with a NullPointerException before splitting.
        sequence.getClass();
        Iterator iterator = ((CompositeBridge) target).createIterator(this, sequence);
        ArrayList result = new ArrayList();
        while (true) {
            StringIterator iter = (StringIterator) iterator;
            if (!iter.hasNext()) {
                break;
            }
            result.add(iter.next());
        }
        // The pieces come back in iteration order in a read-only list.
        return Collections.unmodifiableList(result);
    }

    public TaskHolder(CompositeBridge target, boolean released, BaseCharMatcher payload, int state) {
        kind = 3;
        this.target = target;
        this.released = released;
        this.payload = payload;
        this.state = state;
    }

    public TaskHolder(SideSheetBehavior hideTask) {
        kind = 2;
        target = hideTask;
        payload = new DispatchTask3LibraryParts(this, 7);
    }

    public TaskHolder(BottomSheetBehavior bottomSheetBehavior) {
        kind = 0;
        target = bottomSheetBehavior;
        payload = new RunnableTaskLibraryParts(this, 6);
    }

    // stores the target state and posts the settling task once while the sheet view is alive
    public void continueSettlingToState(int state) {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0: {
                BottomSheetBehavior behavior = (BottomSheetBehavior) target;
                Reference reference = behavior.U;
                if (reference != null && reference.get() != null) {
                    this.state = state;
                    // released acts as an already-posted flag here: only the first call posts the
                    // task, and until something resets it later calls only overwrite state.
                    if (!released) {
                        View view = (View) behavior.U.get();
                        RunnableTaskLibraryParts task = (RunnableTaskLibraryParts) payload;
                        WeakHashMap weakHashMap = ViewCache.views;
                        // postOnAnimation runs the task on the view's next animation frame.
                        view.postOnAnimation(task);
                        released = true;
                    }
                }
                return;
            }
            // Any kind other than 0 lands here; for the SideSheetBehavior constructor that is kind
            // 2.
            default: {
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                Reference reference = sideSheetBehavior.p;
                if (reference != null && reference.get() != null) {
                    this.state = state;
                    if (!released) {
                        View view = (View) sideSheetBehavior.p.get();
                        DispatchTask3LibraryParts task = (DispatchTask3LibraryParts) payload;
                        WeakHashMap weakHashMap = ViewCache.views;
                        view.postOnAnimation(task);
                        released = true;
                    }
                }
                return;
            }
        }
    }
}
