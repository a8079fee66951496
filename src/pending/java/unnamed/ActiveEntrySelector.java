/*
 * Runs one of two actions on a back-press dispatcher, chosen by kind. Kind 0 finds the active
 * entry nearest the end of onBackPressedCallbacks, cancels any callback already in progress, and
 * makes that entry the in-progress callback. Any other kind returns at once while a callback is in
 * progress; otherwise it scans for that entry and leaves the dispatcher unchanged.
 */
package unnamed;

import java.util.ListIterator;

import androidx.activity.OnBackPressedDispatcher;

public final class ActiveEntrySelector extends LambdaBase implements Function2 {

    public final int kind;

    public final OnBackPressedDispatcher owner;

    public ActiveEntrySelector(OnBackPressedDispatcher owner, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object scope) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        OnBackPressedDispatcher owner = this.owner;
        // Both branches first cast scope to ScopeState. This throws ClassCastException for any
        // other type and NullPointerException for null.
        switch (kind) {
            case 0:
                ((ScopeState) scope).getClass();
                EntryList entries =
                        owner.onBackPressedCallbacks;
                ListIterator listIterator1 =
                        entries.listIterator(entries.size());
                Object select1 =
                        null;
                // The walk goes backwards from the end, so the last active entry wins. If no entry
                // is active, select1 stays null.
                while (listIterator1.hasPrevious()) {
                    Object previous1 =
                            listIterator1.previous();
                    if (((SelectableEntry) previous1).active) {
                        select1 = previous1;
                        break;
                    }
                }
                SelectableEntry sentry =
                        (SelectableEntry) select1;
                // onBackCancelled runs while the old callback is still set. Only then is it
                // replaced by sentry, which may be null.
                if (owner.inProgressCallback != null) {
                    owner.onBackCancelled();
                }
                owner.inProgressCallback = sentry;
                return unit;
            default:
                ((ScopeState) scope).getClass();
                if (owner.inProgressCallback != null) {
                    return unit;
                }
                Object select;
                EntryList list =
                        owner.onBackPressedCallbacks;
                ListIterator listIterator =
                        list.listIterator(list.size());
                select = null;
                while (listIterator.hasPrevious()) {
                    Object previous =
                            listIterator.previous();
                    if (((SelectableEntry) previous).active) {
                        select = previous;
                        break;
                    }
                }
                SelectableEntry sentry2 =
                        (SelectableEntry) select;
                return unit;
        }
    }
}
