package stepcounter.pedometer.stepstracker.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import app.startup2.StringDecoder;
import support.AppSettings;

public class NotificationKillService extends Service {

    private static final String LOG_TAG = StringDecoder.decode("", "");


    public NotificationKillService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Return our local binder when bound
        if (AppSettings.isLogEnabled()) {
            Log.d(LOG_TAG, StringDecoder.decode("", "")+android.os.Process.myPid());
        }
        return new KillServiceBinder();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppSettings.isLogEnabled()) {
            Log.d(LOG_TAG, StringDecoder.decode("", ""));
        }
    }

    public class LocalBinder extends Binder {
        public NotificationKillService getService() {
            // Return this service instance so clients can call its public methods
            return NotificationKillService.this;
        }
    }

    // the binder CounterStepService binds to and casts
    public class KillServiceBinder extends LocalBinder {
    }
}
