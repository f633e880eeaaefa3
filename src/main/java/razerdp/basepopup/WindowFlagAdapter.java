package razerdp.basepopup;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Lets a class outside this package take part in WindowManagerProxy's window flag setup, whose
 * interface and helper are package-private: the helper's values are handed on as a PopupFlags.
 */
public abstract class WindowFlagAdapter implements WindowManagerProxy.WindowFlagCompat {

    /** What a flag setup reads from the popup's helper. */
    public static final class PopupFlags {
        public final Activity activity;
        public final boolean overlayStatusbar;
        public final int popupGravity;

        PopupFlags(BasePopupHelper helper) {
            this.activity = helper.mPopupWindow != null ? helper.mPopupWindow.getContext() : null;
            this.overlayStatusbar = helper.isOverlayStatusbar();
            this.popupGravity = helper.getPopupGravity();
        }
    }

    @Override
    public final void setupFlag(ViewGroup.LayoutParams params, BasePopupHelper helper) {
        setupFlag(params, helper != null ? new PopupFlags(helper) : null);
    }

    public abstract void setupFlag(ViewGroup.LayoutParams params, PopupFlags flags);
}
