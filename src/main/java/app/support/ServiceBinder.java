package app.support;

import android.app.Service;
import android.os.Binder;

// The local binder a bound service hands out: it gives the caller the service itself.
public class ServiceBinder<T extends Service> extends Binder {

    private final T service;

    public ServiceBinder(T service) {
        this.service = service;
    }

    public T getService() {
        return service;
    }
}
