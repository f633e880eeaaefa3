package text;

import android.widget.TextView;

/**
 * The label a text value is shown in.
 */
public final class TextHolder {
    public final TextView textView;

    public TextHolder(TextView textView) {
        this.textView = textView;
    }
}
