package popup;

import android.graphics.Rect;

/**
 * Told when the soft keyboard's area changes under a popup: its bounds and whether it is shown.
 */
public interface PopupLayoutListener {
    void onPopupLayout(Rect rect, boolean visible);
}
