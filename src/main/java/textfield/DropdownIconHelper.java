package textfield;

import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * The dropdown end icon of an AutoCompleteTextView: a tap toggles the dropdown, the icon is
 * activated while the dropdown shows. toggleDirty and lastToggleTime keep a dismissal caused by
 * the same tap from reopening it.
 */
public final class DropdownIconHelper {
    public final AutoCompleteTextView textView;
    public final View icon;
    public boolean hasFocus;
    public boolean toggleDirty;
    public long lastToggleTime = Long.MAX_VALUE;
    public boolean dropdownShowing;

    public DropdownIconHelper(AutoCompleteTextView textView, View icon) {
        this.textView = textView;
        this.icon = icon;
    }

    /** Brings the icon in step with the focus and the dropdown. */
    public final void updateState() {
        if (icon != null) {
            icon.setActivated(dropdownShowing);
            icon.setSelected(hasFocus);
        }
    }

    public final void setDropdownShowing(boolean showing) {
        if (dropdownShowing != showing) {
            dropdownShowing = showing;
            updateState();
        }
    }

    /** Opens the dropdown when closed and closes it when open, unless this tap already did. */
    public final void togglePopup() {
        if (textView == null || toggleDirty) {
            return;
        }
        setDropdownShowing(!dropdownShowing);
        if (dropdownShowing) {
            textView.requestFocus();
            textView.showDropDown();
        } else {
            textView.dismissDropDown();
        }
    }
}
