package app.dialog;

import unnamed.PendingState;
import unnamed.PendingStateListener;

/**
 * The messages that the app's fragments send to their host activity (as a PendingState through
 * PendingStateListener), seen by the host as an Event with a type and a payload.
 */
public final class BaseFragment {
    private BaseFragment() {
    }

    /** A message from a fragment: its type and its payload (also readable as data). */
    public static class Event {
        public final int type;
        public final Object payload;
        public final Object data;

        public Event(int type, Object payload) {
            this.type = type;
            this.payload = payload;
            this.data = payload;
        }
    }

    /** The same message, under the name some hosts use. */
    public static class Action extends Event {
        public Action(int type, Object payload) {
            super(type, payload);
        }
    }

    /** Hosts that want the message under the name onEvent. */
    public interface EventListener extends PendingStateListener {
        void onEvent(Event event);

        @Override
        default void onPendingState(PendingState state) {
            onEvent(new Event(state.code(), state.data()));
        }
    }

    /** A host activity of the app's fragments; it implements the hook under the name it uses. */
    public interface Callback extends PendingStateListener {
        default void handleEvent(Event event) {
        }

        default void handleEvent(Action action) {
        }

        default void onEvent(Event event) {
        }

        @Override
        default void onPendingState(PendingState state) {
            Action action = new Action(state.code(), state.data());
            handleEvent((Event) action);
            handleEvent(action);
            onEvent(action);
        }
    }
}
