package app.task;

import android.net.Network;

import java.util.Map;

/**
 * The Alipay China Mobile bridge: sends one request over the network it is handed.
 */
public interface NativeInteractionListener {
    void sendOverNetwork(Network network, String channel, String tag, Map params, String extra);
}
