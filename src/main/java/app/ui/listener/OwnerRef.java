package app.ui.listener;

import app.shortvideo.ShortVideoListener;

/**
 * Holds the discovery fragment for the short-video listener interface.
 */
public final class OwnerRef implements ShortVideoListener {
    public final DiscoveryFragment home;

    public OwnerRef(DiscoveryFragment discoveryFragment) {
        this.home = discoveryFragment;
    }
}
