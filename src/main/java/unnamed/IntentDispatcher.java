package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The app's in-process broadcasts (LocalBroadcastManager) under the names its screens and services
 * call; the no-argument getters give the app's typefaces.
 */
public final class IntentDispatcher {
    /** The app's typefaces. */
    public static final FontManager instance = FontManager.getInstance();

    private final LocalBroadcastManager manager;

    private IntentDispatcher(Context context) {
        this.manager = LocalBroadcastManager.getInstance(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static IntentDispatcher getInstance(Context context) {
        return new IntentDispatcher(context);
    }

    public static IntentDispatcher from(Context context) {
        return getInstance(context);
    }

    public static IntentDispatcher forContext(Context context) {
        return getInstance(context);
    }

    public static IntentDispatcher create(Context context) {
        return getInstance(context);
    }

    public static IntentDispatcher of(Context context) {
        return getInstance(context);
    }

    public static IntentDispatcher get(Context context) {
        return getInstance(context);
    }

    public static IntentDispatcher with(Context context) {
        return getInstance(context);
    }

    public static FontManager getInstance() {
        return FontManager.getInstance();
    }

    public static FontManager instance() {
        return FontManager.getInstance();
    }

    public boolean send(Intent intent) {
        return manager.sendBroadcast(intent);
    }

    public boolean sendBroadcast(Intent intent) {
        return manager.sendBroadcast(intent);
    }

    public boolean dispatch(Intent intent) {
        return manager.sendBroadcast(intent);
    }

    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregister(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }
}
