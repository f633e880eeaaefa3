/*
 * Reports a wrapped view's check state to accessibility services, with `mode` picking how the view
 * is read. In mode 0 the view is cast to CheckableImageButton, and events and node info carry its
 * checked state, plus checkable for node info. In any other mode events keep the default content,
 * and node info gets only checkable, from NavigationMenuItemAccess on a NavigationMenuItemView.
 * The view passed in must match the mode, or the cast throws ClassCastException.
 */
package app.widget;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.internal.NavigationMenuItemAccess;

// mode 0 serves a CheckableImageButton, any other mode a NavigationMenuItemView
public final class CheckableAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final int mode;
    /**
     * The view whose state is read, which can differ from the view argument the callbacks receive.
     */
    public final View view;

    public CheckableAccessibilityDelegate(View view, int i) {
        this.mode = i;
        this.view = view;
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.mode) {
            case 0:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                // The superclass fills the event first, and the checked flag is then set on top of
                // it.
                accessibilityEvent.setChecked(((CheckableImageButton) this.view).isChecked());
                break;
            default:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                break;
        }
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        switch (this.mode) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                CheckableImageButton checkableImageButton = (CheckableImageButton) this.view;
                accessibilityNodeInfoCompat.setCheckable(checkableImageButton.isCheckable());
                accessibilityNodeInfoCompat.setChecked(checkableImageButton.isChecked());
                break;
            default:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                // Only checkable is set here; checked stays as the superclass left it.
                accessibilityNodeInfoCompat.setCheckable(NavigationMenuItemAccess.isCheckable((NavigationMenuItemView) this.view));
                break;
        }
    }
}
