/*
 * A ServiceConnection base class that wraps the bound Custom Tabs service binder in a
 * ConnectedTabsClient and passes it to the subclass. setApplicationContext must be called before
 * the service connects. Otherwise the connection is reported through Diagnostics and the subclass
 * is not notified.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.customtabs.ICustomTabsService;

public abstract class CustomTabsServiceConnection implements ServiceConnection {

    /**
     * Null until setApplicationContext runs; onServiceConnected needs it to build the client.
     */
    private Context mApplicationContext;

    public Context getApplicationContext() {
        return mApplicationContext;
    }

    public abstract void onCustomTabsServiceConnected(ComponentName componentName, TabsClient client);

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        if (mApplicationContext != null) {
            // asInterface turns the raw binder into the ICustomTabsService proxy that the client
            // wraps.
            onCustomTabsServiceConnected(componentName, new ConnectedTabsClient(ICustomTabsService.Stub.asInterface(iBinder), componentName, mApplicationContext));
            return;
        }
        Diagnostics.report("Custom Tabs Service connected before an applicationcontext has been provided.");
    }

    public void setApplicationContext(Context context) {
        mApplicationContext = context;
    }
}
