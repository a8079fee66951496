/*
 * Supplies a per-install ML SDK instance id: the first call creates a random UUID and saves it in
 * private SharedPreferences, and later calls return the saved value. The static component
 * registers this provider with MlContext and Context as required dependencies.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class MlSdkInstanceIdProvider {
    public final Context context;

    public static final ComponentSpec component;

    static {
        ComponentBuilder builder = ComponentSpec.builder(MlSdkInstanceIdProvider.class);
        builder.add(ComponentDependency.required(MlContext.class));
        builder.add(ComponentDependency.required(Context.class));
        builder.factory = new ComponentFactories(25, (byte) 0);
        component = builder.build();
    }

    public MlSdkInstanceIdProvider(Context context) {
        this.context = context;
    }

    /**
     * synchronized stops two calls on the same instance from each creating a different id. apply
     * writes in the background, so a new id can be returned before it reaches storage.
     */
    public final synchronized String getInstanceId() {
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences prefs = this.context.getSharedPreferences("com.google.mlkit.internal", 0);
        String savedId = prefs.getString("ml_sdk_instance_id", null);
        if (savedId != null) {
            return savedId;
        }
        String newId = UUID.randomUUID().toString();
        this.context.getSharedPreferences("com.google.mlkit.internal", 0)
                .edit()
                .putString("ml_sdk_instance_id", newId)
                .apply();
        return newId;
    }
}
