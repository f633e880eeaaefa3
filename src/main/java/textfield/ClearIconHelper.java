/*
 * Shows the clear icon only while the input has focus and text. Fades are skipped when the icon
 * already matches the wanted state, so repeated calls restart nothing.
 */
package textfield;

import android.view.View;
import android.widget.EditText;

/**
 * The clear-text end icon of an input: shown while the input has focus and holds text, faded in
 * and out as that changes.
 */
public final class ClearIconHelper {
    public final EditText editText;
    public final View icon;

    public ClearIconHelper(EditText editText, View icon) {
        this.editText = editText;
        this.icon = icon;
    }

    /**
     * False when there is no input, no focus or empty text.
     */
    public final boolean shouldShowIcon() {
        return editText != null && editText.hasFocus() && editText.getText() != null && editText.getText().length() > 0;
    }

    public final void animateIcon(boolean show) {
        if (icon == null) {
            return;
        }
        // Shown means fully opaque when showing, but any visible alpha when hiding, so a
        // half-faded icon still fades out.
        boolean shown = icon.getVisibility() == View.VISIBLE && (show ? icon.getAlpha() == 1f : icon.getAlpha() > 0f);
        if (show == shown) {
            return;
        }
        // Stops a running fade so the new one starts from the current alpha.
        icon.animate().cancel();
        if (show) {
            // A hidden icon fades in from transparent; a visible, partly faded one continues from
            // its alpha.
            if (icon.getVisibility() != View.VISIBLE) {
                icon.setAlpha(0f);
            }
            icon.setVisibility(View.VISIBLE);
            icon.animate().alpha(1f).setDuration(100L).start();
        } else {
            icon.animate().alpha(0f).setDuration(100L).withEndAction(() -> icon.setVisibility(View.GONE)).start();
        }
    }
}
