package binding;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Connection to a vendor's device-id service. getBinder waits until the service has connected.
 */
public final class OaidServiceConnection implements ServiceConnection {
    private static final long WAIT_SECONDS = 10L;

    /** Whoever asked for the connection; the connection itself does not need it. */
    public final Object owner;
    private final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);

    public OaidServiceConnection(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binders.offer(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    /** The service's binder, waiting up to 10 seconds for it to connect. */
    public IBinder getBinder() throws InterruptedException {
        IBinder binder = binders.poll(WAIT_SECONDS, TimeUnit.SECONDS);
        if (binder == null) {
            throw new IllegalStateException("device id service did not connect");
        }
        return binder;
    }
}
