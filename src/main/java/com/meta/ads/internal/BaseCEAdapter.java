package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;

import java.util.List;

/**
 * Common base for all adapters here. Subclasses supply the tag used in logs and errors.
 */
public abstract class BaseCEAdapter extends Adapter {

    @Override
    public VersionInfo getSDKVersionInfo() {
        // The SDK and adapter versions are both fixed at 6.16.0.
        return new VersionInfo(6, 16, 0);
    }

    @Override
    public VersionInfo getVersionInfo() {
        return new VersionInfo(6, 16, 0);
    }

    @Override
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> list) {
        // Reports success at once, doing no work and ignoring the configuration list.
        initializationCompleteCallback.onInitializationSucceeded();
    }

    /**
     * Used as the prefix of every log line and error message, and as the error domain.
     */
    public abstract String getTag();
}
