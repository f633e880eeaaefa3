package razerdp.basepopup;

import android.view.View;

/**
 * Reaches BasePopup's package-private setup for callers outside the library package.
 */
public final class PopupAccess {
    private PopupAccess() {
    }

    /** The popup's content view setup: content root id, size, window proxy, dismiss listener. */
    public static void initView(BasePopupWindow popup, View contentView) {
        popup.initRunnable = null;
        popup.initView(contentView);
    }

    /** Applies the helper's stored anchor again; with none, a null view and false. */
    public static void reapplyAnchor(PendingAnchorUpdate sc) {
        BasePopupHelper helper = sc.helper;
        if (helper != null) {
            BasePopupHelper.InnerShowInfo anchor = helper.mShowInfo;
            View inner = null;
            if (anchor != null) {
                inner = anchor.mAnchorView;
            }
            helper.update(inner, anchor != null ? anchor.positionMode : false);
        }
    }
}
