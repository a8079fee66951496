package common;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

// SharedPreferences whose edits are written at once (commit) when asked to, otherwise in the background.
public class PrefsWrapper implements SharedPreferences {

    private final SharedPreferences prefs;
    private final boolean commitNow;

    public PrefsWrapper(SharedPreferences prefs, boolean commitNow) {
        this.prefs = prefs;
        this.commitNow = commitNow;
    }

    @Override public Map<String, ?> getAll() { return prefs.getAll(); }
    @Override public String getString(String key, String defValue) { return prefs.getString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return prefs.getStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return prefs.getInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return prefs.getLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return prefs.getFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }
    @Override public boolean contains(String key) { return prefs.contains(key); }
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { prefs.registerOnSharedPreferenceChangeListener(l); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { prefs.unregisterOnSharedPreferenceChangeListener(l); }

    @Override
    public Editor edit() {
        final Editor editor = prefs.edit();
        return new Editor() {
            @Override public Editor putString(String key, String value) { editor.putString(key, value); return this; }
            @Override public Editor putStringSet(String key, Set<String> values) { editor.putStringSet(key, values); return this; }
            @Override public Editor putInt(String key, int value) { editor.putInt(key, value); return this; }
            @Override public Editor putLong(String key, long value) { editor.putLong(key, value); return this; }
            @Override public Editor putFloat(String key, float value) { editor.putFloat(key, value); return this; }
            @Override public Editor putBoolean(String key, boolean value) { editor.putBoolean(key, value); return this; }
            @Override public Editor remove(String key) { editor.remove(key); return this; }
            @Override public Editor clear() { editor.clear(); return this; }
            @Override public boolean commit() { return editor.commit(); }
            @Override public void apply() {
                if (commitNow) editor.commit(); else editor.apply();
            }
        };
    }
}
