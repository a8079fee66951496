package unnamed;

import android.database.Cursor;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO's DAO base in the shape the app's generated DAOs (HeartRateInfoDao) have: entities are
 * read from column 0 on, keys are Long.
 */
public abstract class AbstractDao extends org.greenrobot.greendao.AbstractDao<Object, Long> {

    public AbstractDao(DaoConfig config) {
        super(config);
    }

    /** Reads the entity whose columns start at index 0. */
    public abstract Object readEntity(Cursor cursor);

    /** Reads the key from column 0. */
    public abstract Long readKey(Cursor cursor);

    @Override
    protected Object readEntity(Cursor cursor, int offset) {
        if (offset != 0) {
            throw new UnsupportedOperationException("offset " + offset);
        }
        return readEntity(cursor);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        if (offset != 0) {
            throw new UnsupportedOperationException("offset " + offset);
        }
        return readKey(cursor);
    }

    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        throw new UnsupportedOperationException("refresh");
    }

    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
