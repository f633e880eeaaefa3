package razerdp.basepopup;

import android.view.View;

/**
 * A deferred show of a popup once its anchor is attached (shortened name of the app build's
 * helper): the anchor a, the position mode b, the popup c.
 */
public final class g_2 {
    public final View a;
    public final boolean b;
    public final BasePopupWindow c;

    public g_2(BasePopupWindow c, View a, boolean b) {
        this.c = c;
        this.a = a;
        this.b = b;
    }
}
