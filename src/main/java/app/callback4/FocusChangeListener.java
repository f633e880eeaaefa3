/*
 * Focus-change listener that dispatches on kind to one of three owners: the live-room activity's
 * keyboard-focus hook, a clear-icon helper, or a dropdown-icon helper whose focus flag and popup
 * state it updates.
 */
package app.callback4;

import android.view.View;

import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity;

import textfield.ClearIconHelper;
import textfield.DropdownIconHelper;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                LiveRoomActivity.onKeyboardFocusChanged((LiveRoomActivity) obj, view, hasFocus);
                return;
            case 1:
                ClearIconHelper clearHelper = (ClearIconHelper) obj;
                // The helper decides visibility itself, so the hasFocus argument is not consulted
                // on this path.
                clearHelper.animateIcon(clearHelper.shouldShowIcon());
                return;
            default:
                DropdownIconHelper dropdownHelper = (DropdownIconHelper) obj;
                dropdownHelper.hasFocus = hasFocus;
                dropdownHelper.updateState();
                // Losing focus closes the dropdown and clears toggleDirty, the same flag
                // MultiTouchListener sets on each touch-up toggle.
                if (!hasFocus) {
                    dropdownHelper.setDropdownShowing(false);
                    dropdownHelper.toggleDirty = false;
                    return;
                }
                return;
        }
    }
}
