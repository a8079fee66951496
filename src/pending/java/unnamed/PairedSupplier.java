/*
 * Holds two operands and a kind code; on invoke it runs the one of nine actions the kind selects,
 * casting first and second to the types that action needs. The actions are removing a listener
 * under a lock, queuing work, combining Boolean states, measuring text, drawing, resolving a
 * preferences file, visiting the entries of a hash-slot set and opening SharedPreferences.
 * Operands of the wrong type for the kind throw ClassCastException. Actions that only have effects
 * return UnitValue.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Layout;
import android.text.TextPaint;

import java.text.BreakIterator;
import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.UUID;

public final class PairedSupplier extends LambdaBase implements Supplier2 {
    public final int kind;
    public final Object second;
    public final Object first;

    public PairedSupplier(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        super(0);
    }

    @Override // unnamed.Supplier2
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ListenerGroup group = ((ListenerHandle) this.first).group;
                GroupListener listener = (GroupListener) this.second;
                group.getClass();
                // Removal and the emptiness check share the group's lock, so onEmpty fires only
                // when this call removed the listener and left none; removing an absent listener
                // does nothing.
                synchronized (group.lock) {
                    if (group.listeners.remove(listener) && group.listeners.isEmpty()) {
                        group.onEmpty();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                WorkController controller = (WorkController) this.first;
                TaskExecutor executor = controller.executor;
                executor.getClass();
                UUID uuid = (UUID) this.second;
                // The task is handed to the controller's executor before Scheduling.schedule runs
                // with the controller's config, executor and schedulers.
                executor.execute(new IndexedRunnable(21, controller, uuid));
                Scheduling.schedule(controller.config, controller.executor, controller.schedulers);
                return UnitValue.INSTANCE;
            }
            case 2:
                // Short-circuit OR: the condition is invoked only when the state value is false.
                return Boolean.valueOf(((Boolean) ((StateValue) this.first).getValue()).booleanValue() || ((Boolean) ((Condition) this.second).invoke()).booleanValue());
            // The trigger runs first, so the state value returned is the one read after it.
            case 3:
                ((Trigger) this.first).run();
                return (Boolean) ((StateValue) this.second).getValue();
            case 4:
                CharSequence charSequence = (CharSequence) this.first;
                TextPaint textPaint = (TextPaint) this.second;
                charSequence.getClass();
                textPaint.getClass();
                // Line-break boundaries follow the paint's text locale.
                BreakIterator lineInstance = BreakIterator.getLineInstance(textPaint.getTextLocale());
                lineInstance.setText(new CharSequenceSlice(charSequence, charSequence.length()));
                PriorityQueue priorityQueue = new PriorityQueue(10, new ComparatorByKey(24));
                // Each pair holds the start and end offsets of the run between two consecutive
                // break positions. Up to ten pairs are kept; once the queue is full, its head is
                // replaced when the new run has more characters. E.g. "ab cde f" gives runs [0,3),
                // [3,7) and [7,8), and all are kept.
                int next = lineInstance.next();
                int i2 = 0;
                while (next != -1) {
                    if (priorityQueue.size() < 10) {
                        priorityQueue.add(new Pair2(Integer.valueOf(i2), Integer.valueOf(next)));
                    } else {
                        Pair2 pair2 = (Pair2) priorityQueue.peek();
                        if (pair2 != null && ((Number) pair2.second).intValue() - ((Number) pair2.first).intValue() < next - i2) {
                            priorityQueue.poll();
                            priorityQueue.add(new Pair2(Integer.valueOf(i2), Integer.valueOf(next)));
                        }
                    }
                    i2 = next;
                    next = lineInstance.next();
                }
                // Returns the largest pixel width among the kept runs; with empty text no run is
                // found and 0 is returned.
                Iterator it = priorityQueue.iterator();
                float fMax = 0.0f;
                while (it.hasNext()) {
                    Pair2 pair22 = (Pair2) it.next();
                    fMax = Math.max(fMax, Layout.getDesiredWidth(charSequence, ((Number) pair22.first).intValue(), ((Number) pair22.second).intValue(), textPaint));
                }
                return Float.valueOf(fMax);
            case 5: {
                LayeredNode node = (LayeredNode) this.first;
                CanvasScope scope = (CanvasScope) this.second;
                // Slot 0 of the node's children decides the drawing: a DrawDelegate there draws in
                // place of the node, and when it is null the node draws itself. The array needs at
                // least one entry.
                DrawDelegate delegate = (DrawDelegate) node.children[0];
                if (delegate == null) {
                    node.drawSelf(scope);
                } else {
                    delegate.draw(scope);
                }
                return UnitValue.INSTANCE;
            }
            case 6:
                // The file name is the spec name plus ".preferences_pb", e.g. "settings" gives
                // "settings.preferences_pb".
                return IntCompare.resolveFile((Context) this.first, ((PreferenceSpec) this.second).name.concat(".preferences_pb"));
            case 7: {
                HashSlotSet slotSet = (HashSlotSet) this.first;
                Visitor visitor = (Visitor) this.second;
                // Each long of metadata packs eight one-byte slot markers, and key index word * 8
                // + byte picks the matching element; a byte below 128 marks a slot that holds one.
                Object[] objArr = slotSet.keys;
                long[] jArr = slotSet.metadata;
                int length = jArr.length - 2;
                if (length >= 0) {
                    int i4 = 0;
                    while (true) {
                        long j = jArr[i4];
                        // A byte with its top bit set and its lowest bit clear holds no element;
                        // the mask test skips the whole word when all eight bytes are of that
                        // kind.
                        if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                            // Gives 8 for every word before index length and 7 for the word at
                            // index length, whose last byte is not read; e.g. with three longs,
                            // length is 1, word 0 reads 8 bytes and word 1 reads 7.
                            int i5 = 8 - ((~(i4 - length)) >>> 31);
                            for (int i6 = 0; i6 < i5; i6++) {
                                if ((j & 255) < 128) {
                                    // E.g. word 1, byte 2 visits keys[10].
                                    visitor.visit(objArr[(i4 << 3) + i6]);
                                }
                                j >>= 8;
                            }
                            // Only the word at index length reads fewer than eight bytes, so the
                            // scan ends after it.
                            if (i5 != 8) {
                                break;
                            }
                        }
                        if (i4 == length) {
                            break;
                        }
                        i4++;
                    }
                }
                return UnitValue.INSTANCE;
            }
            default: {
                // Mode 0 is Context.MODE_PRIVATE; the getClass call throws if the platform
                // returned null.
                SharedPreferences sharedPreferences = ((Context) this.first).getSharedPreferences((String) this.second, 0);
                sharedPreferences.getClass();
                return sharedPreferences;
            }
        }
    }
}
