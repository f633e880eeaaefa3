package app.task;

import android.net.Network;

import java.util.Map;

import app.ui.MathUtils;

/**
 * Sends the bridge's request over the cellular network on a worker thread, then runs the clean-up
 * task (which unregisters the network callback) whether or not the send succeeded.
 */
public final class Base64Utils implements Runnable {
    public final NativeInteractionListener bridge;
    public final Network network;
    public final String channel;
    public final String tag;
    public final Map params;
    public final String extra;
    public final Runnable cleanTask;

    public Base64Utils(NativeInteractionListener bridge, Network network, String channel, String tag, Map params, String extra, Runnable cleanTask) {
        this.bridge = bridge;
        this.network = network;
        this.channel = channel;
        this.tag = tag;
        this.params = params;
        this.extra = extra;
        this.cleanTask = cleanTask;
    }

    @Override
    public final void run() {
        try {
            bridge.sendOverNetwork(network, channel, tag, params, extra);
        } catch (Throwable e) {
            MathUtils.logError(e);
        } finally {
            cleanTask.run();
        }
    }
}
