package access;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.core.PreferenceStore;
import com.cylatia.gongduhaoshu.bean.UserBean;

/**
 * Checks the players make before they play a chapter: whether the user may watch locked chapters
 * and whether the network can carry the next one.
 */
public final class AccessChecks {
    private AccessChecks() {
    }

    /** A VIP user (is_vip 1) watches every chapter; everyone else only the unlocked ones. */
    public static boolean hasFullAccess() {
        UserBean user = PreferenceStore.getUser();
        return user != null && user.is_vip() == 1;
    }

    /**
     * True when the active network reaches the internet; with wifiOnly, only a Wi-Fi network
     * counts.
     */
    public static boolean isNetworkReady(Context context, boolean wifiOnly) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager != null ? manager.getActiveNetwork() : null;
        NetworkCapabilities caps = network != null ? manager.getNetworkCapabilities(network) : null;
        if (caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return false;
        }
        return !wifiOnly || caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
