package layout;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Places a view in container relative to its anchor.
 */
public interface ViewLayoutHelper {
    void updateAnchor(View anchor, FrameLayout container);
}
