/*
 * Holds a DiscoveryFragment as a SuperShortVideoListener with an empty class body.
 */
package app.ui.listener;

import shortvideo.SuperShortVideoListener;

public final class OwnerRef implements SuperShortVideoListener {
    public final DiscoveryFragment home;

    public OwnerRef(DiscoveryFragment discoveryFragment) {
        this.home = discoveryFragment;
    }
}
