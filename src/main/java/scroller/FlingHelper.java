package scroller;

import android.os.Handler;
import android.widget.OverScroller;

/**
 * Drives a fling of a scrolling view: the scroller computes the motion and the handler's message 0
 * steps it; state is 0 while flinging.
 */
public class FlingHelper {
    public int state;
    public final OverScroller scroller;
    public final Handler handler;

    public FlingHelper(OverScroller scroller, Handler handler) {
        this.scroller = scroller;
        this.handler = handler;
    }
}
