/*
 * Reacts to a network becoming available for a bridge request and uses it only when it is
 * cellular. The request fields and the network then go to a Base64Utils task run by TaskExecutor.
 * A kind 0 DispatchTask is sent along so this callback can later be unregistered from the
 * ConnectivityManager. Non-cellular networks are only logged, and any exception is logged rather
 * than thrown.
 */
package app.task;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.HashMap;
import java.util.Map;

import app.ui.MathUtils;

import executor.TaskExecutor;

public final class NetworkRequestCallback extends ConnectivityManager.NetworkCallback {

    public final NativeInteractionListener bridge;
    public final ConnectivityManager connectivityManager;

    public final String channel;
    public final String tag;
    public final Map params;
    public final String extra;

    public NetworkRequestCallback(
            NativeInteractionListener aliPayChinaMobileBridge, ConnectivityManager connectivityManager,
            String str, String str2, HashMap hashMap, String str3) {
        this.bridge = aliPayChinaMobileBridge;
        this.connectivityManager = connectivityManager;
        this.channel = str;
        this.tag = str2;
        this.params = hashMap;
        this.extra = str3;
    }

    @Override
    public final void onAvailable(Network network) {
        MathUtils.log( "mspl",
                "AlipayChinaMobileBridge checkNetworkAndRequest onAvailable");
        try {
            // getNetworkCapabilities can return null, in which case the exception thrown on the
            // next line is caught below and logged.
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            if (capabilities.hasTransport(0)) {
                // Transport 0 is cellular
                NativeInteractionListener bridge = this.bridge;
                String channel = this.channel;
                String tag = this.tag;
                Map params = this.params;
                String extra = this.extra;
                // Kind 0 with this callback in both slots makes the task unregister this callback
                // when it runs.
                DispatchTask cleanTask = new DispatchTask(0, this, this);

                MathUtils.log("mspl", "AlipayChinaMobileBridge sendNetworkAsync");
                TaskExecutor.execute(
                        new Base64Utils(bridge, network, channel, tag, params, extra, cleanTask));
            } else {
                MathUtils.log(
                        "mspl", "AlipayChinaMobileBridge sendNetworkByWifiBridge net error ");
            }
        } catch (Throwable e) {
            MathUtils.logError(e);
        }
    }
}
