package razerdp.basepopup;

import android.view.View;

/**
 * A deferred show of a popup once its anchor is attached (the app build's helper): the anchor,
 * the position mode, the popup.
 */
public final class PendingShow {
    public final View anchor;
    public final boolean positionMode;
    public final BasePopupWindow popup;

    public PendingShow(BasePopupWindow popup, View anchor, boolean positionMode) {
        this.popup = popup;
        this.anchor = anchor;
        this.positionMode = positionMode;
    }
}
