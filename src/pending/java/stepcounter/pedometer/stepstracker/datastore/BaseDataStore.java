package stepcounter.pedometer.stepstracker.datastore;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import stepcounter.pedometer.stepstracker.MyApp;

import unnamed.AnimationState;
import unnamed.BuildersKt;
import stepcounter.pedometer.stepstracker.datastore.ConfigDataStore;
import unnamed.Continuation;
import unnamed.CoroutineSingletons;
import unnamed.DataProvider2;
import unnamed.DefaultDispatcher;
import unnamed.Dispatchers;
import unnamed.DoubleHolder;
import unnamed.FloatValue;
import unnamed.Function22;
import unnamed.IntHolder;
import unnamed.IoDispatcher;
import unnamed.Kotlinthrower;
import unnamed.ListenerHolder2;
import unnamed.LongHolder;
import unnamed.PreferencesCache;
import stepcounter.pedometer.stepstracker.datastore.SessionDataStore;
import stepcounter.pedometer.stepstracker.datastore.SettingsDataStore;
import unnamed.StepUtils;
import stepcounter.pedometer.stepstracker.datastore.StepsDataStore;
import unnamed.SwitchDispatcher;
import unnamed.TimestampedEditor;
import unnamed.Unit;
import stepcounter.pedometer.stepstracker.datastore.UserDataStore;

public abstract class BaseDataStore {
    public final boolean shouldUseDirectAccess() {
        return StepUtils.counterProcessAlive || (this instanceof StepsDataStore) || (this instanceof UserDataStore) || (this instanceof SettingsDataStore) || (this instanceof ConfigDataStore) || (this instanceof SessionDataStore);
    }

    public final boolean isDataStoreMissing() {
        return this.dataStore == null;
    }

    public final boolean tryInitialize() {
        if (isDataStoreMissing()) {
            StepUtils.counterProcessAlive = true;
            return true;
        }
        return false;
    }

    public static void safeRunBlocking(Function22 function2) {
        try {
            // lets the checked InterruptedException be caught below
            if (false) {
                throw (InterruptedException) null;
            }
            BuildersKt.runBlocking(new BaseDataStore$safeRunBlocking$1(function2, null));
        } catch (InterruptedException e) {
            Log.e("safeRunBlocking", "Interrupted: " + e.getMessage());
            Thread.currentThread().interrupt();
        } catch (Exception e2) {
            Log.e("safeRunBlocking", "Error: " + e2.getMessage(), e2);
        }
    }

    public final boolean containsKey(Context context, String key) {
        AnimationState result = new AnimationState();
        if (shouldUseDirectAccess()) {
            if (this instanceof StepsDataStore) {
                result.value = StepsDataStore.INSTANCE.getPreferences(context).prefs.contains(key);
            } else if (this instanceof UserDataStore) {
                result.value = UserDataStore.INSTANCE.getPreferences(context).prefs.contains(key);
            } else if (this instanceof SettingsDataStore) {
                result.value = SettingsDataStore.INSTANCE.getPreferences(context).prefs.contains(key);
            } else if (this instanceof ConfigDataStore) {
                result.value = ConfigDataStore.INSTANCE.getPreferences(context).prefs.contains(key);
            } else if (this instanceof SessionDataStore) {
                result.value = SessionDataStore.INSTANCE.getPreferences(context).prefs.contains(key);
            }
        } else if (tryInitialize()) {
            return false;
        } else {
            BuildersKt.runBlocking(new BaseDataStore$contains$1(this, result, key, null));
        }
        return result.value;
    }

    public final int readInt(int defaultValue, Context context, String key) {
        IntHolder result = new IntHolder();
        result.value = defaultValue;
        if (shouldUseDirectAccess()) {
            if (this instanceof StepsDataStore) {
                result.value = StepsDataStore.INSTANCE.getPreferences(context).prefs.getInt(key, defaultValue);
            } else if (this instanceof UserDataStore) {
                result.value = UserDataStore.INSTANCE.getPreferences(context).prefs.getInt(key, defaultValue);
            } else if (this instanceof SettingsDataStore) {
                result.value = SettingsDataStore.INSTANCE.getPreferences(context).prefs.getInt(key, defaultValue);
            } else if (this instanceof ConfigDataStore) {
                result.value = ConfigDataStore.INSTANCE.getPreferences(context).prefs.getInt(key, defaultValue);
            } else if (this instanceof SessionDataStore) {
                result.value = SessionDataStore.INSTANCE.getPreferences(context).prefs.getInt(key, defaultValue);
            }
        } else if (tryInitialize()) {
            return defaultValue;
        } else {
            safeRunBlocking(new BaseDataStore$readIntData$1(this, result, key, defaultValue, null));
        }
        return result.value;
    }

    public final void saveDataAsync(Context context, String key, Object value) {
        saveDataWithCommit(context, key, value, false);
    }

    public final void saveDataWithCommit(Context context, String key, Object value, boolean useCommit) {
        BaseDataStore sessionStore = SessionDataStore.INSTANCE;
        BaseDataStore configStore = ConfigDataStore.INSTANCE;
        BaseDataStore settingsStore = SettingsDataStore.INSTANCE;
        BaseDataStore userStore = UserDataStore.INSTANCE;
        BaseDataStore stepsStore = StepsDataStore.INSTANCE;
        if (value instanceof Long) {
            long longValue = ((Number) value).longValue();
            if (shouldUseDirectAccess()) {
                TimestampedEditor editor = null;
                if (this instanceof StepsDataStore) {
                    editor = (TimestampedEditor) stepsStore.getPreferences(context).edit();
                } else if (this instanceof UserDataStore) {
                    editor = (TimestampedEditor) userStore.getPreferences(context).edit();
                } else if (this instanceof SettingsDataStore) {
                    editor = (TimestampedEditor) settingsStore.getPreferences(context).edit();
                } else if (this instanceof ConfigDataStore) {
                    editor = (TimestampedEditor) configStore.getPreferences(context).edit();
                } else if (this instanceof SessionDataStore) {
                    editor = (TimestampedEditor) sessionStore.getPreferences(context).edit();
                }
                if (useCommit) {
                    if (editor != null) {
                        editor.putLong(key, longValue);
                        editor.commit();
                    }
                } else if (editor != null) {
                    editor.putLong(key, longValue);
                    editor.apply();
                }
            } else {
                safeRunBlocking(new BaseDataStore$saveSyncLongData$1(this, context, key, longValue, useCommit, null));
            }
        } else if (value instanceof String) {
            String str = (String) value;
            if (shouldUseDirectAccess()) {
                TimestampedEditor editor2 = null;
                if (this instanceof StepsDataStore) {
                    editor2 = (TimestampedEditor) stepsStore.getPreferences(context).edit();
                } else if (this instanceof UserDataStore) {
                    editor2 = (TimestampedEditor) userStore.getPreferences(context).edit();
                } else if (this instanceof SettingsDataStore) {
                    editor2 = (TimestampedEditor) settingsStore.getPreferences(context).edit();
                } else if (this instanceof ConfigDataStore) {
                    editor2 = (TimestampedEditor) configStore.getPreferences(context).edit();
                } else if (this instanceof SessionDataStore) {
                    editor2 = (TimestampedEditor) sessionStore.getPreferences(context).edit();
                }
                if (useCommit) {
                    if (editor2 != null) {
                        editor2.putString(key, str);
                        editor2.commit();
                    }
                } else if (editor2 != null) {
                    editor2.putString(key, str);
                    editor2.apply();
                }
            } else {
                safeRunBlocking(new BaseDataStore$saveSyncStringData$1(this, context, key, str, useCommit, null));
            }
        } else if (value instanceof Integer) {
            int intValue = ((Number) value).intValue();
            if (shouldUseDirectAccess()) {
                TimestampedEditor editor3 = null;
                if (this instanceof StepsDataStore) {
                    editor3 = (TimestampedEditor) stepsStore.getPreferences(context).edit();
                } else if (this instanceof UserDataStore) {
                    editor3 = (TimestampedEditor) userStore.getPreferences(context).edit();
                } else if (this instanceof SettingsDataStore) {
                    editor3 = (TimestampedEditor) settingsStore.getPreferences(context).edit();
                } else if (this instanceof ConfigDataStore) {
                    editor3 = (TimestampedEditor) configStore.getPreferences(context).edit();
                } else if (this instanceof SessionDataStore) {
                    editor3 = (TimestampedEditor) sessionStore.getPreferences(context).edit();
                }
                if (useCommit) {
                    if (editor3 != null) {
                        editor3.putInt(key, intValue);
                        editor3.commit();
                    }
                } else if (editor3 != null) {
                    editor3.putInt(key, intValue);
                    editor3.apply();
                }
            } else {
                safeRunBlocking(new BaseDataStore$saveSyncIntData$1(this, context, key, intValue, useCommit, null));
            }
        } else if (value instanceof Boolean) {
            boolean booleanValue = ((Boolean) value).booleanValue();
            if (shouldUseDirectAccess()) {
                TimestampedEditor editor4 = null;
                if (this instanceof StepsDataStore) {
                    editor4 = (TimestampedEditor) stepsStore.getPreferences(context).edit();
                } else if (this instanceof UserDataStore) {
                    editor4 = (TimestampedEditor) userStore.getPreferences(context).edit();
                } else if (this instanceof SettingsDataStore) {
                    editor4 = (TimestampedEditor) settingsStore.getPreferences(context).edit();
                } else if (this instanceof ConfigDataStore) {
                    editor4 = (TimestampedEditor) configStore.getPreferences(context).edit();
                } else if (this instanceof SessionDataStore) {
                    editor4 = (TimestampedEditor) sessionStore.getPreferences(context).edit();
                }
                if (useCommit) {
                    if (editor4 != null) {
                        editor4.putBoolean(key, booleanValue);
                        editor4.commit();
                    }
                } else if (editor4 != null) {
                    editor4.putBoolean(key, booleanValue);
                    editor4.apply();
                }
            } else {
                safeRunBlocking(new BaseDataStore$saveSyncBooleanData$1(this, context, key, booleanValue, useCommit, null));
            }
        } else if (value instanceof Float) {
            float floatValue = ((Number) value).floatValue();
            if (shouldUseDirectAccess()) {
                TimestampedEditor editor5 = null;
                if (this instanceof StepsDataStore) {
                    editor5 = (TimestampedEditor) stepsStore.getPreferences(context).edit();
                } else if (this instanceof UserDataStore) {
                    editor5 = (TimestampedEditor) userStore.getPreferences(context).edit();
                } else if (this instanceof SettingsDataStore) {
                    editor5 = (TimestampedEditor) settingsStore.getPreferences(context).edit();
                } else if (this instanceof ConfigDataStore) {
                    editor5 = (TimestampedEditor) configStore.getPreferences(context).edit();
                } else if (this instanceof SessionDataStore) {
                    editor5 = (TimestampedEditor) sessionStore.getPreferences(context).edit();
                }
                if (useCommit) {
                    if (editor5 != null) {
                        editor5.putFloat(key, floatValue);
                        editor5.commit();
                    }
                } else if (editor5 != null) {
                    editor5.putFloat(key, floatValue);
                    editor5.apply();
                }
            } else {
                safeRunBlocking(new BaseDataStore$saveSyncFloatData$1(this, context, key, floatValue, useCommit, null));
            }
        } else if (value instanceof Double) {
            double doubleValue = ((Number) value).doubleValue();
            if (shouldUseDirectAccess()) {
                TimestampedEditor editor6 = null;
                if (this instanceof StepsDataStore) {
                    editor6 = (TimestampedEditor) stepsStore.getPreferences(context).edit();
                } else if (this instanceof UserDataStore) {
                    editor6 = (TimestampedEditor) userStore.getPreferences(context).edit();
                } else if (this instanceof SettingsDataStore) {
                    editor6 = (TimestampedEditor) settingsStore.getPreferences(context).edit();
                } else if (this instanceof ConfigDataStore) {
                    editor6 = (TimestampedEditor) configStore.getPreferences(context).edit();
                } else if (this instanceof SessionDataStore) {
                    editor6 = (TimestampedEditor) sessionStore.getPreferences(context).edit();
                }
                if (useCommit) {
                    if (editor6 != null) {
                        editor6.putFloat(key, (float) doubleValue);
                        editor6.commit();
                    }
                } else if (editor6 != null) {
                    editor6.putFloat(key, (float) doubleValue);
                    editor6.apply();
                }
            } else {
                safeRunBlocking(new BaseDataStore$saveSyncDoubleData$1(this, context, key, doubleValue, useCommit, null));
            }
        } else {
            Kotlinthrower.throwIllegalArgument("This type can be saved into DataStore");
        }
    }

    public final Object readData(Context context, String key, Object defaultValue) {
        BaseDataStore sessionStore = SessionDataStore.INSTANCE;
        BaseDataStore configStore = ConfigDataStore.INSTANCE;
        BaseDataStore settingsStore = SettingsDataStore.INSTANCE;
        BaseDataStore userStore = UserDataStore.INSTANCE;
        BaseDataStore stepsStore = StepsDataStore.INSTANCE;
        if (defaultValue instanceof Long) {
            long longValue = ((Number) defaultValue).longValue();
            LongHolder result = new LongHolder();
            result.value = longValue;
            if (shouldUseDirectAccess()) {
                if (this instanceof StepsDataStore) {
                    result.value = stepsStore.getPreferences(context).prefs.getLong(key, longValue);
                } else if (this instanceof UserDataStore) {
                    result.value = userStore.getPreferences(context).prefs.getLong(key, longValue);
                } else if (this instanceof SettingsDataStore) {
                    result.value = settingsStore.getPreferences(context).prefs.getLong(key, longValue);
                } else if (this instanceof ConfigDataStore) {
                    result.value = configStore.getPreferences(context).prefs.getLong(key, longValue);
                } else if (this instanceof SessionDataStore) {
                    result.value = sessionStore.getPreferences(context).prefs.getLong(key, longValue);
                }
            } else if (tryInitialize()) {
                return Long.valueOf(longValue);
            } else {
                safeRunBlocking(new BaseDataStore$readLongData$1(this, result, key, longValue, null));
            }
            return Long.valueOf(result.value);
        } else if (defaultValue instanceof String) {
            String defaultString = (String) defaultValue;
            ListenerHolder2 result2 = new ListenerHolder2();
            result2.value = defaultString;
            if (shouldUseDirectAccess()) {
                if (this instanceof StepsDataStore) {
                    String str = stepsStore.getPreferences(context).prefs.getString(key, defaultString);
                    result2.value = str != null ? str : defaultString;
                } else if (this instanceof UserDataStore) {
                    String str2 = userStore.getPreferences(context).prefs.getString(key, defaultString);
                    result2.value = str2 != null ? str2 : defaultString;
                } else if (this instanceof SettingsDataStore) {
                    String str3 = settingsStore.getPreferences(context).prefs.getString(key, defaultString);
                    result2.value = str3 != null ? str3 : defaultString;
                } else if (this instanceof ConfigDataStore) {
                    String str4 = configStore.getPreferences(context).prefs.getString(key, defaultString);
                    result2.value = str4 != null ? str4 : defaultString;
                } else if (this instanceof SessionDataStore) {
                    String str5 = sessionStore.getPreferences(context).prefs.getString(key, defaultString);
                    result2.value = str5 != null ? str5 : defaultString;
                }
            } else if (tryInitialize()) {
                return defaultString;
            } else {
                safeRunBlocking(new BaseDataStore$readStringData$1(this, result2, key, defaultString, null));
            }
            return (String) result2.value;
        } else if (defaultValue instanceof Integer) {
            return Integer.valueOf(readInt(((Number) defaultValue).intValue(), context, key));
        } else {
            if (defaultValue instanceof Boolean) {
                boolean booleanValue = ((Boolean) defaultValue).booleanValue();
                AnimationState result3 = new AnimationState();
                if (shouldUseDirectAccess()) {
                    if (this instanceof StepsDataStore) {
                        result3.value = stepsStore.getPreferences(context).prefs.getBoolean(key, booleanValue);
                    } else if (this instanceof UserDataStore) {
                        result3.value = userStore.getPreferences(context).prefs.getBoolean(key, booleanValue);
                    } else if (this instanceof SettingsDataStore) {
                        result3.value = settingsStore.getPreferences(context).prefs.getBoolean(key, booleanValue);
                    } else if (this instanceof ConfigDataStore) {
                        result3.value = configStore.getPreferences(context).prefs.getBoolean(key, booleanValue);
                    } else if (this instanceof SessionDataStore) {
                        result3.value = sessionStore.getPreferences(context).prefs.getBoolean(key, booleanValue);
                    }
                } else if (tryInitialize()) {
                    return Boolean.valueOf(booleanValue);
                } else {
                    safeRunBlocking(new BaseDataStore$readBooleanData$1(this, result3, key, booleanValue, null));
                }
                return Boolean.valueOf(result3.value);
            } else if (defaultValue instanceof Float) {
                float floatValue = ((Number) defaultValue).floatValue();
                FloatValue result4 = new FloatValue();
                result4.value = floatValue;
                if (shouldUseDirectAccess()) {
                    if (this instanceof StepsDataStore) {
                        result4.value = stepsStore.getPreferences(context).prefs.getFloat(key, floatValue);
                    } else if (this instanceof UserDataStore) {
                        result4.value = userStore.getPreferences(context).prefs.getFloat(key, floatValue);
                    } else if (this instanceof SettingsDataStore) {
                        result4.value = settingsStore.getPreferences(context).prefs.getFloat(key, floatValue);
                    } else if (this instanceof ConfigDataStore) {
                        result4.value = configStore.getPreferences(context).prefs.getFloat(key, floatValue);
                    } else if (this instanceof SessionDataStore) {
                        result4.value = sessionStore.getPreferences(context).prefs.getFloat(key, floatValue);
                    }
                } else if (tryInitialize()) {
                    return Float.valueOf(floatValue);
                } else {
                    safeRunBlocking(new BaseDataStore$readFloatData$1(this, result4, key, floatValue, null));
                }
                return Float.valueOf(result4.value);
            } else if (defaultValue instanceof Double) {
                double doubleValue = ((Number) defaultValue).doubleValue();
                DoubleHolder result5 = new DoubleHolder();
                result5.value = doubleValue;
                if (shouldUseDirectAccess()) {
                    if (this instanceof StepsDataStore) {
                        result5.value = stepsStore.getPreferences(context).prefs.getFloat(key, (float) doubleValue);
                    } else if (this instanceof UserDataStore) {
                        result5.value = userStore.getPreferences(context).prefs.getFloat(key, (float) doubleValue);
                    } else if (this instanceof SettingsDataStore) {
                        result5.value = settingsStore.getPreferences(context).prefs.getFloat(key, (float) doubleValue);
                    } else if (this instanceof ConfigDataStore) {
                        result5.value = configStore.getPreferences(context).prefs.getFloat(key, (float) doubleValue);
                    } else if (this instanceof SessionDataStore) {
                        result5.value = sessionStore.getPreferences(context).prefs.getFloat(key, (float) doubleValue);
                    }
                } else if (tryInitialize()) {
                    return Double.valueOf(doubleValue);
                } else {
                    safeRunBlocking(new BaseDataStore$readDoubleData$1(this, result5, key, doubleValue, null));
                }
                return Double.valueOf(result5.value);
            } else {
                Kotlinthrower.throwIllegalArgument("This type can be saved into DataStore");
                return null;
            }
        }
    }

    public final void removeKey(Context context, String key) {
        if (shouldUseDirectAccess()) {
            if (this instanceof StepsDataStore) {
                TimestampedEditor editor = (TimestampedEditor) StepsDataStore.INSTANCE.getPreferences(context).edit();
                editor.remove(key);
                editor.apply();
            } else if (this instanceof UserDataStore) {
                TimestampedEditor editor2 = (TimestampedEditor) UserDataStore.INSTANCE.getPreferences(context).edit();
                editor2.remove(key);
                editor2.apply();
            } else if (this instanceof SettingsDataStore) {
                TimestampedEditor editor3 = (TimestampedEditor) SettingsDataStore.INSTANCE.getPreferences(context).edit();
                editor3.remove(key);
                editor3.apply();
            } else if (this instanceof ConfigDataStore) {
                TimestampedEditor editor4 = (TimestampedEditor) ConfigDataStore.INSTANCE.getPreferences(context).edit();
                editor4.remove(key);
                editor4.apply();
            } else if (this instanceof SessionDataStore) {
                TimestampedEditor editor5 = (TimestampedEditor) SessionDataStore.INSTANCE.getPreferences(context).edit();
                editor5.remove(key);
                editor5.apply();
            }
        } else if (!tryInitialize()) {
            BuildersKt.runBlocking(new BaseDataStore$removeKey$1(this, key, null));
        }
    }

    public final void clearAll(Context context) {
        if (shouldUseDirectAccess()) {
            if (this instanceof StepsDataStore) {
                TimestampedEditor editor = (TimestampedEditor) StepsDataStore.INSTANCE.getPreferences(context).edit();
                editor.delegate.clear();
                editor.commit();
            } else if (this instanceof UserDataStore) {
                TimestampedEditor editor2 = (TimestampedEditor) UserDataStore.INSTANCE.getPreferences(context).edit();
                editor2.delegate.clear();
                editor2.commit();
            } else if (this instanceof SettingsDataStore) {
                TimestampedEditor editor3 = (TimestampedEditor) SettingsDataStore.INSTANCE.getPreferences(context).edit();
                editor3.delegate.clear();
                editor3.commit();
            } else if (this instanceof ConfigDataStore) {
                TimestampedEditor editor4 = (TimestampedEditor) ConfigDataStore.INSTANCE.getPreferences(context).edit();
                editor4.delegate.clear();
                editor4.commit();
            } else if (this instanceof SessionDataStore) {
                TimestampedEditor editor5 = (TimestampedEditor) SessionDataStore.INSTANCE.getPreferences(context).edit();
                editor5.delegate.clear();
                editor5.commit();
            }
        } else if (!tryInitialize()) {
            BuildersKt.runBlocking(new BaseDataStore$removeAll$1(this, null));
        }
    }

    public final Object saveDataSuspend(Context context, String key, Object value, Continuation continuation) {
        if (value instanceof Long) {
            DefaultDispatcher defaultDispatcher = Dispatchers.Default;
            Object withContext = BuildersKt.withContext(IoDispatcher.INSTANCE, new BaseDataStore$saveLongData$2(this, this, context, false, key, ((Number) value).longValue(), null), continuation);
            return withContext == CoroutineSingletons.COROUTINE_SUSPENDED ? withContext : Unit.INSTANCE;
        } else if (value instanceof String) {
            DefaultDispatcher defaultDispatcher2 = Dispatchers.Default;
            Object withContext2 = BuildersKt.withContext(IoDispatcher.INSTANCE, new BaseDataStore$saveStringData$2(this, this, context, false, key, (String) value, null), continuation);
            return withContext2 == CoroutineSingletons.COROUTINE_SUSPENDED ? withContext2 : Unit.INSTANCE;
        } else if (value instanceof Integer) {
            DefaultDispatcher defaultDispatcher3 = Dispatchers.Default;
            Object withContext3 = BuildersKt.withContext(IoDispatcher.INSTANCE, new BaseDataStore$saveIntData$2(this, this, context, false, key, ((Number) value).intValue(), null), continuation);
            return withContext3 == CoroutineSingletons.COROUTINE_SUSPENDED ? withContext3 : Unit.INSTANCE;
        } else if (value instanceof Boolean) {
            DefaultDispatcher defaultDispatcher4 = Dispatchers.Default;
            Object withContext4 = BuildersKt.withContext(IoDispatcher.INSTANCE, new BaseDataStore$saveBooleanData$2(this, this, context, false, key, ((Boolean) value).booleanValue(), null), continuation);
            return withContext4 == CoroutineSingletons.COROUTINE_SUSPENDED ? withContext4 : Unit.INSTANCE;
        } else if (value instanceof Float) {
            DefaultDispatcher defaultDispatcher5 = Dispatchers.Default;
            Object withContext5 = BuildersKt.withContext(IoDispatcher.INSTANCE, new BaseDataStore$saveFloatData$2(this, this, context, false, key, ((Number) value).floatValue(), null), continuation);
            return withContext5 == CoroutineSingletons.COROUTINE_SUSPENDED ? withContext5 : Unit.INSTANCE;
        } else if (value instanceof Double) {
            DefaultDispatcher defaultDispatcher6 = Dispatchers.Default;
            Object withContext6 = BuildersKt.withContext(IoDispatcher.INSTANCE, new BaseDataStore$saveDoubleData$2(this, this, context, false, key, ((Number) value).doubleValue(), null), continuation);
            return withContext6 == CoroutineSingletons.COROUTINE_SUSPENDED ? withContext6 : Unit.INSTANCE;
        } else {
            Kotlinthrower.throwIllegalArgument("This type can be saved into DataStore");
            return null;
        }
    }

    public WeakReference<PreferencesCache> prefsCache;

    public DataProvider2 dataStore;

    public final PreferencesCache getPreferences(Context context) {
        if (context == null) {
            context = MyApp.applicationContext;
        }

        // 从缓存获取
        Reference<PreferencesCache> cacheRef = this.prefsCache;
        PreferencesCache cache = cacheRef != null ? cacheRef.get() : null;
        if (cache != null) {
            return cache;
        }

        // 根据类型选择 PreferenceStore
        boolean isSteps = this instanceof StepsDataStore;
        String name;
        if (isSteps || equals(UserDataStore.INSTANCE)) {
            name = "config";
        } else if (this instanceof SettingsDataStore) {
            name = "config_cache";
        } else if (this instanceof ConfigDataStore) {
            name = "nonsense_cache";
        } else if (this instanceof SessionDataStore) {
            name = "ga_config";
        } else {
            name = "nonsense_cache";
        }
        SharedPreferences sharedPreferences = StepUtils.getDeviceProtectedContext(context).getSharedPreferences(name, Context.MODE_PRIVATE);

        if (isSteps) {
            cache = new PreferencesCache(sharedPreferences, true);
        } else {
            cache = new PreferencesCache(sharedPreferences, false);
        }
        prefsCache = new WeakReference<PreferencesCache>(cache);
        return cache;
    }

    public final DataProvider2 getDataStore() {
        DataProvider2 dataProvider2 = this.dataStore;
        if (dataProvider2 != null) {
            return dataProvider2;
        }
        SwitchDispatcher.throwUninitialized("dataStore");
        throw null;
    }
}
