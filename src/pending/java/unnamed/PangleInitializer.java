/*
 * Runs one Pangle SDK initialization at a time and passes its outcome to every caller waiting on
 * it. initialize() checks the app ID, then queues the callback behind a running init, answers at
 * once after an earlier success, or starts PAGSdk.init with this object as listener. The SDK calls
 * success() or fail(), which clear the in-progress flag, notify the queued callbacks and empty the
 * queue.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdError;

import java.util.ArrayList;

public final class PangleInitializer implements PAGSdk.PAGInitCallback {
    public static PangleInitializer instance;
    public boolean initializing = false;
    public boolean initialized = false;
    public final ArrayList pendingCallbacks = new ArrayList();
    public final PangleSdkWrapper config = new PangleSdkWrapper();
    public final PangleConfigFactory listenerHelper = new PangleConfigFactory();

    public final void initialize(Context context, String str, AdCallback adCallback) {
        // An empty or null app ID fails only this caller, with adapter error code 101, and leaves
        // both flags as they were.
        if (TextUtils.isEmpty(str)) {
            AdError adError = ComposeNodes.createAdapterError(101, "Failed to initialize Pangle SDK. Missing or invalid App ID.");
            Log.w(PangleMediationAdapter.TAG, adError.toString());
            adCallback.onFailure(adError);
            return;
        }
        // While an init is running, new callers only join the queue and are answered later by
        // success() or fail().
        if (this.initializing) {
            this.pendingCallbacks.add(adCallback);
            return;
        }
        // After a success, later callers get onSuccess at once and no new init starts, even if
        // they pass a different app ID.
        if (this.initialized) {
            adCallback.onSuccess();
            return;
        }
        // The flag is set and the callback queued before PAGSdk.init, so a result delivered during
        // that call still finds them.
        this.initializing = true;
        this.pendingCallbacks.add(adCallback);
        this.listenerHelper.getClass();
        // The config carries the app ID, a fixed ADX id and mediation user data written as JSON.
        PAGConfig pAGConfigBuild = new PAGConfig.Builder().appId(str).setAdxId("207").setUserData("[{\"name\":\"mediation\",\"value\":\"google\"},{\"name\":\"adapter_version\",\"value\":\"8.1.0.5.0\"}]").build();
        this.config.getClass();
        PAGSdk.init(context, pAGConfigBuild, this);
    }

    @Override // com.bytedance.sdk.openadsdk.api.init.PAGSdk.PAGInitCallback
    public final void fail(int i, String str) {
        // Resetting both flags lets the next initialize() call start a fresh attempt.
        this.initializing = false;
        this.initialized = false;
        AdError adError = ComposeNodes.createSdkError(i, str);
        ArrayList arrayList = this.pendingCallbacks;
        int size = arrayList.size();
        int index = 0;
        while (index < size) {
            Object callback = arrayList.get(index);
            index++;
            ((AdCallback) callback).onFailure(adError);
        }
        // Clearing after notification keeps these callbacks from being answered again by a later
        // result.
        arrayList.clear();
    }

    @Override // com.bytedance.sdk.openadsdk.api.init.PAGSdk.PAGInitCallback
    public final void success() {
        this.initializing = false;
        // Later callers are now answered without another init.
        this.initialized = true;
        ArrayList arrayList = this.pendingCallbacks;
        int size = arrayList.size();
        int index = 0;
        while (index < size) {
            Object callback = arrayList.get(index);
            index++;
            ((AdCallback) callback).onSuccess();
        }
        arrayList.clear();
    }
}
