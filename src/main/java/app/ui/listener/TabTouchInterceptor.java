/*
 * Intercepts touches on the discovery page's RecyclerView. It feeds them to the owner's gesture
 * detector and clears the owner's swipe flag, plus the tab-switch flag during a switch, when a
 * gesture ends.
 */
package app.ui.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class TabTouchInterceptor extends RecyclerView.SimpleOnItemTouchListener {

    public final DiscoveryFragment owner;

    public TabTouchInterceptor(DiscoveryFragment owner) {
        this.owner = owner;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        DiscoveryFragment owner = this.owner;
        // While a tab switch is running, swallow touches until the gesture ends
        if (owner.tabSwitching) {
            // Action 1 is ACTION_UP and 3 is ACTION_CANCEL. Returning true during a switch keeps
            // the whole gesture away from the list's children.
            if (e.getActionMasked() == 1 || e.getActionMasked() == 3) {
                owner.swipeConsumed = false;
                owner.tabSwitching = false;
            }
            return true;
        }
        ((GestureDetector) owner.scheduler.getValue()).onTouchEvent(e);
        if (e.getActionMasked() == 1 || e.getActionMasked() == 3) {
            owner.swipeConsumed = false;
        }
        return false;
    }
}
