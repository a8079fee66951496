/*
 * Gives five preference stores (StepsDataStore, UserDataStore, SettingsDataStore, ConfigDataStore,
 * SessionDataStore) one set of typed read, write, remove and clear calls that pick a backend on
 * each call. A call first delegates to the subclass's SharedPreferences form when directForm
 * allows it. Otherwise, when shouldUseDirectAccess holds, it works on the SharedPreferences file
 * from getPreferences, and failing that it blocks on a coroutine against the dataStore field. The
 * static StepUtils.counterProcessAlive flag is shared by all stores: directForm and tryInitialize
 * set it here, and once it is set the blocking calls on every store skip the DataStore route.
 * Supported value types are Long, String, Integer, Boolean, Float and Double, with Double kept as
 * a float on the SharedPreferences path.
 */
package stepcounter.pedometer.stepstracker.datastore;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import stepcounter.pedometer.stepstracker.MyApp;

import unnamed.BooleanHolder;
import unnamed.DoubleHolder;
import unnamed.FloatValue;
import unnamed.IntHolder;
import unnamed.ListenerHolder2;
import unnamed.LongHolder;
import unnamed.ObjectEquality;
import unnamed.PreferencesCache;
import unnamed.StepUtils;
import unnamed.SwitchDispatcher;
import unnamed.TimestampedEditor;

public abstract class BaseDataStore implements PrefStore {
    /** A suspend block run by the coroutine builders below. */
    public interface Block extends Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    }

    /**
     * True when the global flag is set or this object is one of the five known store types. For
     * those five the blocking calls therefore always use SharedPreferences, and the DataStore
     * branch is reached only by another subclass while the flag is still false.
     */
    public final boolean shouldUseDirectAccess() {
        return StepUtils.counterProcessAlive || (this instanceof StepsDataStore) || (this instanceof UserDataStore) || (this instanceof SettingsDataStore) || (this instanceof ConfigDataStore) || (this instanceof SessionDataStore);
    }

    /**
     * A null dataStore is what makes tryInitialize and directForm fall back to SharedPreferences.
     */
    public final boolean isDataStoreMissing() {
        return this.dataStore == null;
    }

    /**
     * The SharedPreferences store that holds this DataStore-backed store's values, or null for a store
     * that is one itself.
     */
    protected BaseDataStore sharedPreferencesForm() {
        return null;
    }

    /** This store's SharedPreferences form once the app runs on those, or while no DataStore file is open. */
    private BaseDataStore directForm() {
        // When a form exists, the flag is raised before delegating, so one such call moves every
        // store onto SharedPreferences. Example: flag false, dataStore null, form present gives
        // flag true, the call goes to the form, and the next call on any store sees
        // shouldUseDirectAccess true. A form that keeps this base sharedPreferencesForm gets null
        // here, so delegation stops after one hop.
        BaseDataStore form = sharedPreferencesForm();
        if (form != null && (StepUtils.counterProcessAlive || isDataStoreMissing())) {
            StepUtils.counterProcessAlive = true;
            return form;
        }
        return null;
    }

    /**
     * Not an initializer. With no DataStore it only raises the global flag and returns true, and
     * each caller then returns its default, or does nothing for removes and clears, without
     * touching either backend. Example: readInt(5, ctx, "k") on a store outside the five, with no
     * DataStore and the flag false, returns 5, and later calls go direct.
     */
    public final boolean tryInitialize() {
        if (isDataStoreMissing()) {
            StepUtils.counterProcessAlive = true;
            return true;
        }
        return false;
    }

    /**
     * runBlocking holds the calling thread until the block finishes. Any failure is logged and
     * swallowed, so a failed read returns whatever its holder held before the block ran, and a
     * failed write is lost without a signal to the caller.
     */
    public static void safeRunBlocking(Block function2) {
        try {
            // lets the checked InterruptedException be caught below
            if (false) {
                throw (InterruptedException) null;
            }
            // With EmptyCoroutineContext the block runs in an event loop on the current thread
            // unless it switches dispatcher itself.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, function2);
        } catch (InterruptedException e) {
            Log.e("safeRunBlocking", "Interrupted: " + e.getMessage());
            // Restores the interrupt status that catching InterruptedException cleared, so code
            // further up the thread can still see it.
            Thread.currentThread().interrupt();
        } catch (Exception e2) {
            Log.e("safeRunBlocking", "Error: " + e2.getMessage(), e2);
        }
    }

    /**
     * The result lives in a holder object so the coroutine lambda can write it back to this frame.
     * On the direct path a subclass outside the five matches no branch and leaves the holder
     * unchanged.
     */
    public final boolean containsKey(Context context, String key) {
        BaseDataStore direct = directForm();
        if (direct != null) return direct.containsKey(context, key);
        BooleanHolder result = new BooleanHolder();
        if (shouldUseDirectAccess()) {
            // Each branch reads through the subclass's INSTANCE rather than this, so the
            // PreferencesCache used is the one cached on that singleton.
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
            safeRunBlocking((scope, cont) -> ContainsAsyncKt.containsAsync(this, result, key, (Continuation) cont));
        }
        return result.value;
    }

    /**
     * Follows the same three-way route as containsKey. The holder starts at defaultValue, so an
     * unmatched subclass, a swallowed coroutine failure or a missing key on the direct path all
     * give defaultValue back.
     */
    public final int readInt(int defaultValue, Context context, String key) {
        BaseDataStore direct = directForm();
        if (direct != null) return direct.readInt(defaultValue, context, key);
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
            safeRunBlocking((scope, cont) -> ReadIntAsyncKt.readIntAsync(this, result, key, defaultValue, (Continuation) cont));
        }
        return result.value;
    }

    /**
     * Uses useCommit false, which means SharedPreferences.apply on the direct path: memory is
     * updated at once and the file is written in the background.
     */
    public final void saveDataAsync(Context context, String key, Object value) {
        saveDataWithCommit(context, key, value, false);
    }

    /**
     * Dispatches on the runtime type of value, each type getting its own put call on a
     * TimestampedEditor or its own blocking DataStore helper. With useCommit true the direct path
     * commits synchronously, so the value is on disk when the call returns; otherwise it applies.
     * The five INSTANCE locals let each branch reach its own store's file. A null or unsupported
     * value falls through every instanceof test to throwIllegalArgument.
     */
    public final void saveDataWithCommit(Context context, String key, Object value, boolean useCommit) {
        BaseDataStore direct = directForm();
        if (direct != null) {
            direct.saveDataWithCommit(context, key, value, useCommit);
            return;
        }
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
                // The editor stays null for a subclass outside the five, and both branches then
                // skip the write.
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
                safeRunBlocking((scope, cont) -> SaveSyncLongDataKt.saveSyncLongData(this, context, key, longValue, useCommit, (Continuation) cont));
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
                safeRunBlocking((scope, cont) -> SaveSyncStringDataKt.saveSyncStringData(this, context, key, str, useCommit, (Continuation) cont));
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
                safeRunBlocking((scope, cont) -> SaveSyncIntDataKt.saveSyncIntData(this, context, key, intValue, useCommit, (Continuation) cont));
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
                safeRunBlocking((scope, cont) -> SaveSyncBooleanDataKt.saveSyncBooleanData(this, context, key, booleanValue, useCommit, (Continuation) cont));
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
                safeRunBlocking((scope, cont) -> SaveSyncFloatDataKt.saveSyncFloatData(this, context, key, floatValue, useCommit, (Continuation) cont));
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
                        // SharedPreferences has no double type, so the value is narrowed to float.
                        // For example, 0.1 is written as 0.1f and reads back through readData as
                        // 0.10000000149011612, and anything past float range, such as 1e39,
                        // becomes Infinity.
                        editor6.putFloat(key, (float) doubleValue);
                        editor6.commit();
                    }
                } else if (editor6 != null) {
                    editor6.putFloat(key, (float) doubleValue);
                    editor6.apply();
                }
            } else {
                safeRunBlocking((scope, cont) -> SaveSyncDoubleDataKt.saveSyncDoubleData(this, context, key, doubleValue, useCommit, (Continuation) cont));
            }
        } else {
            SwitchDispatcher.throwIllegalArgument("This type can be saved into DataStore");
        }
    }

    /**
     * Mirrors saveDataWithCommit but dispatches on the type of defaultValue, which also fixes the
     * type of the result. On the direct path SharedPreferences throws ClassCastException if the
     * key holds a different type. A null default reaches throwIllegalArgument, and null is
     * returned if that helper returns.
     */
    public final Object readData(Context context, String key, Object defaultValue) {
        BaseDataStore direct = directForm();
        if (direct != null) return direct.readData(context, key, defaultValue);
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
                // Reads nothing: the flag has just been raised, and the default comes back boxed.
                return Long.valueOf(longValue);
            } else {
                safeRunBlocking((scope, cont) -> ReadLongAsyncKt.readLongAsync(this, result, key, longValue, (Continuation) cont));
            }
            return Long.valueOf(result.value);
        } else if (defaultValue instanceof String) {
            String defaultString = (String) defaultValue;
            ListenerHolder2 result2 = new ListenerHolder2();
            result2.value = defaultString;
            if (shouldUseDirectAccess()) {
                if (this instanceof StepsDataStore) {
                    // Falls back to defaultString if getString hands back null, so this branch
                    // never returns null on the direct path.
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
                safeRunBlocking((scope, cont) -> ReadStringAsyncKt.readStringAsync(this, result2, key, defaultString, (Continuation) cont));
            }
            return (String) result2.value;
        } else if (defaultValue instanceof Integer) {
            // Integers go through readInt, which routes the same way, so this branch keeps no
            // holder of its own.
            return Integer.valueOf(readInt(((Number) defaultValue).intValue(), context, key));
        } else {
            if (defaultValue instanceof Boolean) {
                boolean booleanValue = ((Boolean) defaultValue).booleanValue();
                BooleanHolder result3 = new BooleanHolder();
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
                    safeRunBlocking((scope, cont) -> ReadBooleanAsyncKt.readBooleanAsync(this, result3, key, booleanValue, (Continuation) cont));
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
                    safeRunBlocking((scope, cont) -> ReadFloatAsyncKt.readFloatAsync(this, result4, key, floatValue, (Continuation) cont));
                }
                return Float.valueOf(result4.value);
            } else if (defaultValue instanceof Double) {
                double doubleValue = ((Number) defaultValue).doubleValue();
                DoubleHolder result5 = new DoubleHolder();
                result5.value = doubleValue;
                if (shouldUseDirectAccess()) {
                    if (this instanceof StepsDataStore) {
                        // Reads the float written by the Double branch of saveDataWithCommit and
                        // widens it, so the returned Double carries only float precision.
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
                    safeRunBlocking((scope, cont) -> ReadDoubleAsyncKt.readDoubleAsync(this, result5, key, doubleValue, (Continuation) cont));
                }
                return Double.valueOf(result5.value);
            } else {
                SwitchDispatcher.throwIllegalArgument("This type can be saved into DataStore");
                return null;
            }
        }
    }

    /**
     * Removes one key. The direct path applies in the background, and with no DataStore nothing is
     * removed once tryInitialize has raised the flag.
     */
    public final void removeKey(Context context, String key) {
        BaseDataStore direct = directForm();
        if (direct != null) {
            direct.removeKey(context, key);
            return;
        }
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
            safeRunBlocking((scope, cont) -> BaseDataStoreRemoveKeyKt.removeKey(this, key, (Continuation) cont));
        }
    }

    /**
     * Unlike removeKey, clearing commits synchronously, so the file is empty when this returns.
     * The clear goes through the editor's delegate field, while the commit goes through the
     * TimestampedEditor itself.
     */
    public final void clearAll(Context context) {
        BaseDataStore direct = directForm();
        if (direct != null) {
            direct.clearAll(context);
            return;
        }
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
            safeRunBlocking((scope, cont) -> BaseDataStoreRemoveAllKt.removeAll(this, (Continuation) cont));
        }
    }

    /**
     * Suspend variant for coroutine callers. After the directForm check it hands the typed write
     * to a helper on Dispatchers.IO without consulting shouldUseDirectAccess or tryInitialize.
     * When withContext suspends it returns the COROUTINE_SUSPENDED marker, which is passed up
     * unchanged so the caller suspends too; any other result is replaced by Unit.
     */
    public final Object saveDataSuspend(Context context, String key, Object value, Continuation continuation) {
        BaseDataStore direct = directForm();
        if (direct != null) return direct.saveDataSuspend(context, key, value, continuation);
        if (value instanceof Long) {
            Object withContext = BuildersKt.withContext(Dispatchers.getIO(), (Block) (scope, cont) -> SaveDataWorkKt.saveLongDataWork(this, this, context, false, key, ((Number) value).longValue(), (Continuation) cont), continuation);
            return withContext == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? withContext : Unit.INSTANCE;
        } else if (value instanceof String) {
            Object withContext2 = BuildersKt.withContext(Dispatchers.getIO(), (Block) (scope, cont) -> SaveStringDataKt.saveStringData(this, this, context, key, (String) value, false, (Continuation) cont), continuation);
            return withContext2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? withContext2 : Unit.INSTANCE;
        } else if (value instanceof Integer) {
            Object withContext3 = BuildersKt.withContext(Dispatchers.getIO(), (Block) (scope, cont) -> SaveDataWorkKt.saveIntDataWork(this, this, context, false, key, ((Number) value).intValue(), (Continuation) cont), continuation);
            return withContext3 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? withContext3 : Unit.INSTANCE;
        } else if (value instanceof Boolean) {
            Object withContext4 = BuildersKt.withContext(Dispatchers.getIO(), (Block) (scope, cont) -> SaveDataWorkKt.saveBooleanDataWork(this, this, context, false, key, ((Boolean) value).booleanValue(), (Continuation) cont), continuation);
            return withContext4 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? withContext4 : Unit.INSTANCE;
        } else if (value instanceof Float) {
            Object withContext5 = BuildersKt.withContext(Dispatchers.getIO(), (Block) (scope, cont) -> SaveDataWorkKt.saveFloatDataWork(this, this, context, false, key, ((Number) value).floatValue(), (Continuation) cont), continuation);
            return withContext5 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? withContext5 : Unit.INSTANCE;
        } else if (value instanceof Double) {
            Object withContext6 = BuildersKt.withContext(Dispatchers.getIO(), (Block) (scope, cont) -> SaveDataWorkKt.saveDoubleDataWork(this, this, context, false, key, ((Number) value).doubleValue(), (Continuation) cont), continuation);
            return withContext6 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? withContext6 : Unit.INSTANCE;
        } else {
            SwitchDispatcher.throwIllegalArgument("This type can be saved into DataStore");
            return null;
        }
    }

    /**
     * Held weakly so the wrapper can be collected when nothing else holds it, and getPreferences
     * then builds a new one. The cache belongs to the store object, not to any context.
     */
    public WeakReference<PreferencesCache> prefsCache;

    /**
     * Null means this store has no DataStore. getDataStore refuses a null here, while the routing
     * methods treat null as the signal to use SharedPreferences.
     */
    public DataStore<Preferences> dataStore;

    /**
     * A null context falls back to MyApp.appContext. The file name follows the store:
     * StepsDataStore and the UserDataStore.INSTANCE object both use "config", so their keys share
     * one file; SettingsDataStore uses "config_cache" and SessionDataStore "ga_config".
     * ConfigDataStore and any other object share "nonsense_cache". Files open through
     * StepUtils.getDeviceProtectedContext, and only StepsDataStore builds its PreferencesCache
     * with true.
     */
    public final PreferencesCache getPreferences(Context context) {
        if (context == null) {
            context = MyApp.appContext;
        }

        // 从缓存获取
        Reference<PreferencesCache> cacheRef = this.prefsCache;
        PreferencesCache cache = cacheRef != null ? cacheRef.get() : null;
        // A cache hit skips the name choice and the context entirely, so the context passed in
        // matters only when the wrapper is rebuilt.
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

    /**
     * A null field is handed to ObjectEquality.throwUninitialized with the field name. The
     * trailing throw null keeps the method from returning normally even if that helper does
     * return.
     */
    public final DataStore<Preferences> getDataStore() {
        DataStore<Preferences> dataProvider2 = this.dataStore;
        if (dataProvider2 != null) {
            return dataProvider2;
        }
        ObjectEquality.throwUninitialized("dataStore");
        throw null;
    }

    // The same reads and writes under the short names some callers use.
    @Override
    public final Object get(Context context, String key, Object defaultValue) {
        return readData(context, key, defaultValue);
    }

    @Override
    public final Object getValue(Context context, String key, Object defaultValue) {
        return readData(context, key, defaultValue);
    }

    @Override
    public final void put(Context context, String key, Object value, boolean useCommit) {
        saveDataWithCommit(context, key, value, useCommit);
    }

    @Override
    public final void put(Context context, String key, Object value) {
        // The two-argument put applies rather than commits.
        saveDataWithCommit(context, key, value, false);
    }

    public final PreferencesCache getPrefs(Context context) {
        return getPreferences(context);
    }

    /** StepBroadcastTask's name for a long write. */
    public final void putLong(Context context, String key, long value, boolean useCommit) {
        // The long is boxed to Long here, so saveDataWithCommit takes its Long branch and stores
        // it with putLong. An int argument widens first and is stored as a long as well.
        saveDataWithCommit(context, key, value, useCommit);
    }
}
