/*
 * zzecb implementation that stores a ComponentRegistry, a Context and a zzbri config, and builds
 * provider from itself and the config in the constructor. zzc returns a new FontManager for the
 * registry and this factory on each call.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbri;
import com.google.android.gms.internal.ads.zzebx;
import com.google.android.gms.internal.ads.zzebz;
import com.google.android.gms.internal.ads.zzecb;
import com.google.android.gms.internal.ads.zzinv;
import com.google.android.gms.internal.ads.zzinx;

public final class ComponentFactory implements zzecb {
    public final ComponentRegistry component;
    public final zzinv provider;
    public final ComponentFactory self;
    public final Context context;
    public final zzbri config;

    public ComponentFactory(ComponentRegistry component, Context context, zzbri config) {
        super();
        // self points to this object and is the value passed to FontManager in zzc.
        this.self = this;
        this.component = component;
        this.context = context;
        this.config = config;
        // The factory and the config are each wrapped with zzinx.a. The config is then wrapped in
        // zzebx, combined with the factory in zzebz, and zzinv.a wraps the result into provider.
        zzinx selfFactory = zzinx.a(this);
        zzinx configFactory = zzinx.a(config);
        zzebx configProvider = new zzebx(configFactory);
        this.provider = zzinv.a(new zzebz(selfFactory, configProvider));
    }

    @Override
    public final FontManager zzc() {
        // Each call creates a new FontManager, and nothing is cached.
        return new FontManager(this.component, this.self);
    }
}
