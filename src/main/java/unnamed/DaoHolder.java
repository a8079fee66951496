package unnamed;

import com.elrivel.foodanalyzer.db.gen.FoodAnalysisResultDao;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * A greenDAO session over one database file: builds the DAO of each configured DAO class and
 * registers it for its entity class (as a generated DaoSession does). The app opens one session
 * per database, each with one DAO, which {@link #dao} holds.
 */
public final class DaoHolder extends AbstractDaoSession {
    /** The database the session works on. */
    public final Database first;
    /** The (last) DAO of the session. */
    public AbstractDao<?, ?> dao;

    /**
     * @param scopeType identity scope as numbered in the app: 1 session scope, 2 none
     */
    public DaoHolder(Database db, Map<? extends Class<?>, ? extends DaoConfig> daoConfigMap, int scopeType) {
        super(db);
        this.first = db;
        IdentityScopeType type = scopeType == 1 ? IdentityScopeType.Session : IdentityScopeType.None;
        for (Map.Entry<? extends Class<?>, ? extends DaoConfig> entry : daoConfigMap.entrySet()) {
            DaoConfig config = entry.getValue().clone();
            config.initIdentityScope(type);
            AbstractDao<?, ?> created = newDao(entry.getKey(), config);
            register(created);
            this.dao = created;
        }
    }

    public FoodAnalysisResultDao getFoodAnalysisResultDao() {
        return (FoodAnalysisResultDao) getDao(com.elrivel.foodanalyzer.api.models.FoodAnalysisResult.class);
    }

    private AbstractDao<?, ?> newDao(Class<?> daoClass, DaoConfig config) {
        try {
            for (Constructor<?> constructor : daoClass.getConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 2 && params[0] == DaoConfig.class && params[1].isInstance(this)) {
                    return (AbstractDao<?, ?>) constructor.newInstance(config, this);
                }
            }
            return (AbstractDao<?, ?>) daoClass.getConstructor(DaoConfig.class).newInstance(config);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + daoClass.getName(), e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void register(AbstractDao<?, ?> created) {
        Type superType = created.getClass().getGenericSuperclass();
        while (!(superType instanceof ParameterizedType) && superType instanceof Class) {
            superType = ((Class<?>) superType).getGenericSuperclass();
        }
        if (superType instanceof ParameterizedType) {
            Type entity = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if (entity instanceof Class) {
                registerDao((Class) entity, (AbstractDao) created);
            }
        }
    }
}
