/*
 * Runs one of two lookups for an EventContext against the EventStore found in StoreHolder.store.
 * For kind 0 it answers, inside a database transaction, whether any row in events belongs to the
 * context. For any other kind it passes a SwitchTaskLibraryParts to the store's dispatch and
 * returns the result as an Iterable.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class EventContextQuery implements ResultSupplier {
    /**
     * 0 selects the existence check; every other value selects the dispatch branch.
     */
    public final int kind;
    public final StoreHolder holder;
    public final EventContext context;

    public EventContextQuery(StoreHolder storeHolder, EventContext eventContext, int i) {
        this.kind = i;
        this.holder = storeHolder;
        this.context = eventContext;
    }

    @Override // unnamed.ResultSupplier
    public final Object execute() {
        int i = this.kind;
        EventContext eventContext = this.context;
        StoreHolder storeHolder = this.holder;
        switch (i) {
            case 0:
                EventStore eventStore = (EventStore) storeHolder.store;
                SQLiteDatabase database = eventStore.getDatabase();
                // Both reads run in one transaction; endTransaction in the finally block closes it
                // even when a query throws, and it commits only if setTransactionSuccessful was
                // reached.
                database.beginTransaction();
                Boolean hasEvents;
                try {
                    Long contextId = EventStore.getContextId(database, eventContext);
                    // When no context id is found, the answer is FALSE and events is never
                    // queried.
                    if (contextId == null) {
                        hasEvents = Boolean.FALSE;
                    } else {
                        // LIMIT 1 stops at the first matching row, so moveToNext is true exactly
                        // when at least one event exists.
                        Cursor cursor = eventStore.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
                        try {
                            hasEvents = cursor.moveToNext();
                        } finally {
                            cursor.close();
                        }
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return hasEvents;
            default:
                EventStore eventStore2 = (EventStore) storeHolder.store;
                // getClass() throws NullPointerException here if the store is null, before
                // dispatch is reached.
                eventStore2.getClass();
                return (Iterable) eventStore2.dispatch(new SwitchTaskLibraryParts(0, eventStore2, eventContext));
        }
    }
}
