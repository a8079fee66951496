/*
 * Checks availability for a set of API clients, then either reports one failure or starts
 * connecting them. execute splits the map's keys into required clients (p() true and not marked
 * optional) and the rest, and tests them with a zao checker built from the manager's availability
 * object. On failure it posts a ConnectionFailureTask as message 1 on the client manager's
 * handler. On success it may first call the sign-in client, then connects each client or posts a
 * per-client ClientFailureTask.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaar;
import com.google.android.gms.common.api.internal.zabd;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.zao;
import com.google.android.gms.signin.zae;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ClientConnectTask extends ApiTaskRunnable {
    public final HashMap clientSettings;
    public final zaar connectionManager;

    public ClientConnectTask(zaar manager, HashMap client) {
        super(manager);
        this.connectionManager = manager;
        this.clientSettings = client;
    }

    @Override
    public final void execute() {
        zaar manager = connectionManager;
        GoogleApiAvailabilityLight googleApiAvailabilityLight = manager.d;
        zabd clientManager = manager.a;
        Context context = manager.c;
        zao availabilityChecker = new zao(googleApiAvailabilityLight);
        ArrayList disabledClients = new ArrayList();
        ArrayList availableClients = new ArrayList();
        HashMap map = clientSettings;
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            Api.Client client = (Api.Client) it.next();
            // Each map value is read as ClientConnectionCallbacks here and as
            // ConnectionProgressReportCallbacks below, so values must be of both types.
            if (client.p() && !((ClientConnectionCallbacks) map.get(client)).optional) {
                availableClients.add(client);
            } else {
                disabledClients.add(client);
            }
        }
        boolean isEmpty = availableClients.isEmpty();
        int connectionResult = -1;
        // With no required clients, the others are tried until any check returns 0. With required
        // clients, every check must return 0, and the first nonzero code stops the loop. An empty
        // map leaves the code at −1, which counts as failure.
        if (isEmpty) {
            int size = disabledClients.size();
            int index = 0;
            while (true) {
                if (index >= size) {
                    break;
                }
                connectionResult = availabilityChecker.a(context, (Api.Client) disabledClients.get(index));
                if (connectionResult == 0) {
                    break;
                }
                index++;
            }
        } else {
            int size2 = availableClients.size();
            int index = 0;
            while (true) {
                if (index >= size2) {
                    break;
                }
                connectionResult = availabilityChecker.a(context, (Api.Client) availableClients.get(index));
                if (connectionResult != 0) {
                    break;
                }
                index++;
            }
        }
        if (connectionResult != 0) {
            ConnectionResult connectionResult2 = new ConnectionResult(connectionResult, null, null);
            ConnectionFailureTask failureTask = new ConnectionFailureTask(this, manager, connectionResult2);
            Handler handler = clientManager.e;
            handler.sendMessage(handler.obtainMessage(1, failureTask));
        } else {
            // The sign-in client's c() runs before any client connects, and only when manager.m is
            // set.
            if (manager.m) {
                zae signInClient = manager.k;
                if (signInClient != null) {
                    signInClient.c();
                }
            }

            Iterator it2 = map.keySet().iterator();
            while (it2.hasNext()) {
                Api.Client client2 = (Api.Client) it2.next();
                BaseGmsClient.ConnectionProgressReportCallbacks callbacks = (BaseGmsClient.ConnectionProgressReportCallbacks) map.get(client2);
                // Availability is checked again per client, but only clients whose p() is true can
                // fail here; all others are connected without regard to the check's result.
                if (client2.p() && availabilityChecker.a(context, client2) != 0) {
                    ClientFailureTask clientFailureTask = new ClientFailureTask(this, manager, callbacks);
                    Handler handler2 = clientManager.e;
                    handler2.sendMessage(handler2.obtainMessage(1, clientFailureTask));
                } else {
                    client2.connect(callbacks);
                }
            }
        }
    }
}
