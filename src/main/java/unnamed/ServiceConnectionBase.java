/*
 * Binds to a local service class. When the system delivers the binder, converts it to the service
 * interface, makes a fresh callback binder and registers that callback; unbinding unregisters the
 * callback before releasing the binding. Subclasses supply the four hooks: making the callback,
 * converting the binder, registering and unregistering. Call bindService before unbindService, on
 * the same context, and use one instance for one binding at a time.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binds serviceClass; once connected, registers a callback with the service's interface.
 */
public abstract class ServiceConnectionBase<CALLBACK extends Binder, INTERFACE extends IInterface>
        implements ServiceConnection {

    private final Class<?> serviceClass;
    private CALLBACK callback;
    /**
     * Non-null only between a connection and the next disconnect or unbind; unbindService checks
     * it to tell whether a registration may still be live.
     */
    private INTERFACE service;

    public ServiceConnectionBase(Class<?> serviceClass) {
        this.serviceClass = serviceClass;
    }

    public abstract CALLBACK createCallback();

    public abstract INTERFACE asInterface(IBinder binder);

    public abstract void registerCallback(INTERFACE service, CALLBACK callback) throws RemoteException;

    public abstract void unregisterCallback(INTERFACE service, CALLBACK callback) throws RemoteException;

    public void bindService(Context context) {
        context.bindService(new Intent(context, serviceClass), this, Context.BIND_AUTO_CREATE);
    }

    public void unbindService(Context context) {
        if (service != null) {
            try {
                // A remote failure is only printed, so the unbind still goes ahead.
                unregisterCallback(service, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            service = null;
        }
        // Releases the binding even when no connection arrived or the service was lost.
        context.unbindService(this);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = asInterface(binder);
        // Each connection gets a new callback, so a reconnect after the service restarts registers
        // a fresh binder.
        callback = createCallback();
        try {
            registerCallback(service, callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The callback is not unregistered here, because the remote side is gone; a later
        // unbindService then skips the unregister step.
        service = null;
    }
}
