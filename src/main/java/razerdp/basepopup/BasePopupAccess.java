/*
 * Gives static access to BasePopupHelper and BasePopupWindow members that are package-private.
 * Each helper method casts its untyped argument to BasePopupHelper. Any other type throws
 * ClassCastException, and null fails with NullPointerException on first use.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * BasePopupHelper's package-private parts, for code outside the package; helper is a
 * BasePopupHelper.
 */
public final class BasePopupAccess {

    private BasePopupAccess() {
    }

    public static void onKeyboardChange(Object helper, Rect keyboardBounds, boolean visible) {
        ((BasePopupHelper) helper).onKeyboardChange(keyboardBounds, visible);
    }

    public static boolean isShowing(Object helper) {
        // This and activity read mPopupWindow without a null check, so the helper must already
        // have its window.
        return ((BasePopupHelper) helper).mPopupWindow.isShowing();
    }

    public static Activity activity(Object helper) {
        return ((BasePopupHelper) helper).mPopupWindow.getContext();
    }

    public static ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener(Object helper) {
        return ((BasePopupHelper) helper).mGlobalLayoutListener;
    }

    public static int flag(Object helper) {
        return ((BasePopupHelper) helper).flag;
    }

    /**
     * Overwrites the helper's flag outright. Nothing is merged with the value it held before.
     */
    public static void setFlag(Object helper, int flag) {
        ((BasePopupHelper) helper).flag = flag;
    }

    public static BasePopupWindow popupWindow(Object helper) {
        return ((BasePopupHelper) helper).mPopupWindow;
    }

    public static void superDismiss(BasePopupWindow popup) {
        popup.superDismiss();
    }

    public static void tryToShowPopup(BasePopupWindow popup, android.view.View anchor, boolean positionMode) {
        popup.tryToShowPopup(anchor, positionMode);
    }
}
