/*
 * Each constructor sets up one of two uses. From a DatabaseBase, stack is a Lazy shared statement
 * and current an in-use flag, served by acquire and release. From any other object, stack is a
 * list of earlier values and current the top value, served by push, pop and reset. Each method
 * casts the fields to the shape it expects, so mixing the two uses throws ClassCastException.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class StackNavigator {
    public final Object source;
    public final Serializable stack;
    public Object current;

    public StackNavigator(DatabaseBase source) {
        source.getClass();
        this.source = source;
        this.current = new AtomicBoolean(false);
        SemanticsObserverAction initializer = new SemanticsObserverAction(this, 29);
        this.stack = new Lazy(initializer);
    }

    public TaskRunner2 acquire() {
        DatabaseBase navSource = (DatabaseBase) this.source;
        navSource.checkThread();
        // Hand out the shared instance if nobody holds it, otherwise build a fresh one.
        if (((AtomicBoolean) this.current).compareAndSet(false, true)) {
            return (TaskRunner2) ((Lazy) this.stack).getValue();
        }
        String key = getKey();
        navSource.getClass();
        navSource.checkThread();
        navSource.checkOpen();
        // Compiles a fresh statement from getKey() on the writable database; release leaves the
        // in-use flag alone for it.
        return navSource.getOpenHelper().getWritableDatabase().compileStatement(key);
    }

    public void reset() {
        ((ArrayList) this.stack).clear();
        this.current = this.source;
        onFinish();
    }

    public void push(Object value) {
        ((ArrayList) this.stack).add(this.current);
        this.current = value;
    }

    public void onOpen() {
    }

    public void release(TaskRunner2 task) {
        task.getClass();
        // Only the shared instance clears the in-use flag, which lets the next acquire hand it out
        // again.
        if (task == (TaskRunner2) ((Lazy) this.stack).getValue()) {
            ((AtomicBoolean) this.current).set(false);
        }
    }

    public void pop() {
        ArrayList frames = (ArrayList) this.stack;
        if (frames.isEmpty()) {
            // Fails when nothing was pushed.
            AppUtils.throwIllegalState("empty stack");
            throw null;
        }
        // E.g. from source s, push(a) then push(b) leave the stack as [s, a] with current b; pop
        // then makes current a.
        this.current = frames.remove(frames.size() - 1);
    }

    public StackNavigator(Object source) {
        this.source = source;
        this.stack = new ArrayList();
        this.current = source;
    }

    public abstract String getKey();

    public abstract void onBind(int index, Object value);

    public abstract void onUnbind(int index, Object value);

    public abstract void onUpdate(int index, int start, int count);

    public abstract void onFinish();

    public abstract void onChange(int from, int to);
}
