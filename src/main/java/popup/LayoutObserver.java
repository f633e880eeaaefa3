package popup;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a window's layout for the soft keyboard: on each layout the part of the root view that
 * the visible frame leaves out at the bottom is the keyboard. A keyboard of over a quarter of the
 * root's height counts as shown; the listener hears each change.
 */
public final class LayoutObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View root;
    public final PopupLayoutListener listener;
    private final Rect keyboard = new Rect();
    private boolean visible;

    public LayoutObserver(View root, PopupLayoutListener listener) {
        this.root = root;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        root.getWindowVisibleDisplayFrame(frame);
        int height = root.getRootView().getHeight();
        int covered = height - frame.bottom;
        boolean shown = covered > height / 4;
        Rect bounds = shown ? new Rect(0, frame.bottom, root.getRootView().getWidth(), height) : new Rect();
        if (shown != visible || !bounds.equals(keyboard)) {
            visible = shown;
            keyboard.set(bounds);
            listener.onPopupLayout(bounds, shown);
        }
    }
}
