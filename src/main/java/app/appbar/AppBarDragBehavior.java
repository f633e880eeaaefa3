/*
 * Lets the user drag an AppBarLayout header by touch inside a CoordinatorLayout and fling it on
 * release. onInterceptTouchEvent decides on ACTION_DOWN whether a drag may start, and claims later
 * moves once they pass the touch slop. onTouchEvent then moves the header by each finger delta. On
 * ACTION_UP it starts an OverScroller fling, driven by a runnable posted on animation frames. The
 * two handlers share pointer id, last y, drag flag, velocity tracker, scroller and pending
 * runnable, while subclasses supply the offsets and applyScrollOffset.
 */
package app.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarAccess;
import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.Reference;

import payrunnable.PayActionRunnable;

/**
 * 头部拖拽 Behavior：处理触摸拖动与抛掷滚动。
 */
public abstract class AppBarDragBehavior extends ScrollHeaderBehavior {

    /**
     * Tracked pointer; reset to INVALID_POINTER_ID on each down and when a drag ends.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * -1 means not yet read; filled from ViewConfiguration on the first intercepted event.
     */
    public int touchSlop = -1;
    public boolean isDragging;
    /**
     * Y of the tracked pointer at the last handled move, in view pixels.
     */
    public int lastTouchY;
    /**
     * Obtained when a drag starts and recycled when it ends with up or cancel.
     */
    public VelocityTracker velocityTracker;

    /**
     * Fling step posted to the child; removed before a new fling so only one is pending.
     */
    public PayActionRunnable flingRunnable;

    /**
     * Created on the first fling and reused afterwards.
     */
    public OverScroller scroller;

    public AppBarDragBehavior() {}

    public AppBarDragBehavior(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 内部调用 applyScrollOffset 完成实际偏移移动。
     */
    public final void scrollToOffset(@NonNull CoordinatorLayout parent,
                                     @NonNull View view, int offset) {
        // Passes the full int range as bounds, leaving any limit to applyScrollOffset.
        applyScrollOffset(parent, view, offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    /** 拖动时计算新偏移所用的当前偏移量。 */
    public abstract int getTopBottomOffset();

    /** 抛掷起点所用的当前偏移量。 */
    public abstract int getCurrentOffset();

    /** 在 [min, max] 范围内把头部移动到 newOffset。 */
    public abstract int applyScrollOffset(@NonNull CoordinatorLayout parent,
                                          @NonNull View header,
                                          int newOffset,
                                          int min,
                                          int max);

    @Override
    public final boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent,
                                               @NonNull View child,
                                               @NonNull MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }
        // Example with slop 8 and lastTouchY 100: y 105 is not claimed, while y 110 is claimed and
        // becomes the new lastTouchY. lastTouchY moves here only when the slop is passed.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isDragging) {
            if (activePointerId == MotionEvent.INVALID_POINTER_ID) return false;
            int pointerIndex = ev.findPointerIndex(activePointerId);
            if (pointerIndex == -1) return false;
            int y = (int) ev.getY(pointerIndex);
            int dy = y - lastTouchY;
            if (Math.abs(dy) > touchSlop) {
                lastTouchY = y;
                return true;
            }
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            activePointerId = MotionEvent.INVALID_POINTER_ID;
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            boolean canScroll;
            Object delegate = this;
            boolean inChild;
            {
                // 上次嵌套滚动的子视图仍可向上滚动时不拦截拖动
                Reference ref = AppBarAccess.lastNestedScrollingChildRef(delegate);
                // With no recorded nested-scrolling child, a drag may start; a cleared reference
                // or a hidden child blocks it.
                if (ref != null) {
                    View lastNestedScroll = (View) ref.get();
                    if (lastNestedScroll != null && lastNestedScroll.isShown()
                            && !lastNestedScroll.canScrollVertically(-1)) {
                        canScroll = true;
                    } else {
                        canScroll = false;
                    }
                } else {
                    canScroll = true;
                }
            }
            if (canScroll) {
                // A drag starts only when the down point lies inside the header's bounds.
                inChild = parent.isPointInChildBounds(child, x, y);
            } else {
                inChild = false;
            }
            isDragging = inChild;
            if (isDragging) {
                lastTouchY = y;
                activePointerId = ev.getPointerId(0);
                if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
                // A running fling is stopped and the down is intercepted at once, so the finger
                // catches the moving header.
                if (scroller != null && !scroller.isFinished()) {
                    scroller.abortAnimation();
                    return true;
                }
            }
        }
        // While a tracker exists, every event seen here is added to it, including the down that
        // started the drag.
        if (velocityTracker != null) velocityTracker.addMovement(ev);
        return false;
    }

    @Override
    public final boolean onTouchEvent(@NonNull CoordinatorLayout parent,
                                final @NonNull View child,
                                @NonNull MotionEvent ev) {
        boolean flung = false;
        boolean finishDrag = false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                int activePointerIndex = ev.findPointerIndex(activePointerId);
                // If the tracked pointer is gone, the move is ignored and false is returned.
                if (activePointerIndex == -1) return false;
                int y = (int) ev.getY(activePointerIndex);
                // dy is old y minus new y, so a finger moving up gives a positive dy and a smaller
                // offset. lastTouchY 300 and y 280 give dy 20 and offset current - 20, kept within
                // [-downNestedScrollRange, 0].
                int dy = lastTouchY - y;
                lastTouchY = y;
                int minOffset = -AppBarAccess.downNestedScrollRange((AppBarLayout) child);
                applyScrollOffset(parent, child, getTopBottomOffset() - dy, minOffset, 0);
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    // Velocity is in pixels per second; the up event is added first so the release
                    // itself counts.
                    velocityTracker.computeCurrentVelocity(1000);
                    float yVelocity = velocityTracker.getYVelocity(activePointerId);
                    AppBarLayout appBar = (AppBarLayout) child;
                    int minScroll = -appBar.getTotalScrollRange();

                    if (flingRunnable != null) {
                        child.removeCallbacks(flingRunnable);
                        flingRunnable = null;
                    }

                    if (scroller == null) scroller = new OverScroller(child.getContext());
                    // Flings on the y axis only, from getCurrentOffset, between -totalScrollRange
                    // and 0.
                    scroller.fling(0, getCurrentOffset(), 0, Math.round(yVelocity),
                            0, 0, minScroll, 0);
                    // If the fling still has distance after its first step, the runnable is posted
                    // for the next frame. Otherwise finishing runs now, and the app bar lifts for
                    // the scrolling child when liftOnScroll is set.
                    if (scroller.computeScrollOffset()) {
                        flingRunnable = new PayActionRunnable(5, this, parent, child);
                        ViewCompat.postOnAnimation(child, flingRunnable);
                    } else {
                        AppBarAccess.onFlingFinished(this, parent, appBar);
                        if (appBar.isLiftOnScroll()) {
                            AppBarAccess.liftForScrollingChild(appBar, parent);
                        }
                    }
                    // Counts as flung only when a tracker existed, which also decides the return
                    // value.
                    flung = true;
                }
                finishDrag = true;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int liftedIndex = ev.getActionIndex();
                // Switches tracking to the other of the first two pointers and rounds its y.
                int newActiveIndex = (liftedIndex == 0) ? 1 : 0;
                activePointerId = ev.getPointerId(newActiveIndex);
                lastTouchY = (int) (ev.getY(newActiveIndex) + 0.5f);
                break;
            }
            // Cancel ends the drag without a fling.
            case MotionEvent.ACTION_CANCEL:
                finishDrag = true;
                break;
        }
        // 抬起或取消时结束拖动并释放速度跟踪器
        if (finishDrag) {
            // Recycling here makes the addMovement below skip up and cancel events.
            isDragging = false;
            activePointerId = MotionEvent.INVALID_POINTER_ID;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
        if (velocityTracker != null) velocityTracker.addMovement(ev);
        // After up or cancel this returns true only if a fling started; otherwise it returns true
        // while a drag is in progress.
        return isDragging || flung;
    }

}
