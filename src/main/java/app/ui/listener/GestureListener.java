/*
 * Adapts GestureDetector callbacks for several unrelated owners, choosing the behavior by mode.
 * Mode 0 drives tab swipes on a DiscoveryFragment, 1 handles single taps on a SuperShortVideoView,
 * 2 and 4 forward long presses from a PhotoViewAttacher or a LongPressTarget, 3 starts vertical
 * flings on a FlingHelper, and 5 zooms and pans a GestureCropImageView. The owner is held as
 * Object and cast inside each branch, so the mode must match the owner type passed to the
 * constructor. Any gesture a mode does not handle falls through to the SimpleOnGestureListener
 * defaults.
 */
package app.ui.listener;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cc.youshu.gongdu.R;

import app.adapter.BaseListAdapter;
import app.checks.AppUtils;

import com.cylatia.gongduhaoshu.bean.BookBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.cylatia.gongduhaoshu.view.CoinReceiveView;
import com.cylatia.gongduhaoshu.view.ShortVideoControllerView;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;
import com.yalantis.ucrop.view.GestureCropImageView;

import com.luck.picture.lib.photoview.PhotoViewAttacher;
import preview.LongPressTarget;
import crop.ZoomRunnable;
import scroller.FlingHelper;
import app.collections.CollectionUtils2;
import kotlin.Result.Failure;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Chooses the branch in every callback. It is not final, so it can be reassigned after
     * construction.
     */
    public int mode;
    /**
     * Gesture target whose concrete type depends on mode. Each branch casts it without checking.
     */
    public final Object owner;

    public GestureListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Shortcut for the crop view, which is handled by mode 5.
     */
    public GestureListener(GestureCropImageView view) {
        this(view, 5);
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        switch (this.mode) {
            case 5:
                GestureCropImageView gestureCropImageView = (GestureCropImageView) this.owner;
                float doubleTapTargetScale = com.yalantis.ucrop.view.CropViewAccess.getDoubleTapTargetScale(gestureCropImageView);
                float x = e.getX();
                float y = e.getY();
                // The target scale is the crop view's double-tap scale capped at its maximum, and
                // the runnable receives the difference rather than the target. Example: current
                // 1.5, target 3 and max 2.5 give a delta of 1.0.
                if (doubleTapTargetScale > gestureCropImageView.getMaxScale()) {
                    doubleTapTargetScale = gestureCropImageView.getMaxScale();
                }
                float currentScale = gestureCropImageView.getCurrentScale();
                float f = doubleTapTargetScale - currentScale;
                ZoomRunnable zoomRunnable = new ZoomRunnable(gestureCropImageView, currentScale, f, x, y);
                // The runnable is registered on the view before it is posted, and then runs later
                // on the view's UI thread.
                com.yalantis.ucrop.view.CropViewAccess.setZoomImageToPositionRunnable(gestureCropImageView, zoomRunnable);
                gestureCropImageView.post(zoomRunnable);
                // Returns the default result, which is false, even though a zoom has been posted.
                return super.onDoubleTap(e);
            default:
                return super.onDoubleTap(e);
        }
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int i = this.mode;
        boolean z = false;
        Object obj = this.owner;
        switch (i) {
            case 0:
                AppUtils.checkNotNullParameter(e2, "e2");
                // e1 may be null. In that case the fling is left unconsumed and false is returned.
                if (e1 != null) {
                    DiscoveryFragment fragment = (DiscoveryFragment) obj;
                    z = DiscoveryFragment.onTabSwipe(fragment, e1, e2);
                }
                return z;
            case 2:
                ((PhotoViewAttacher) obj).getClass();
                // Photo views do not handle flings here and report them as not consumed. The same
                // holds for long-press targets in mode 4.
                return false;
            case 3:
                FlingHelper flingHelper = (FlingHelper) obj;
                // The state is reset to 0 before the new fling starts. Only vertical velocity is
                // used, and it is negated: a finger moving up (negative velocityY) gives a
                // positive scroller velocity. x is pinned to 0 and y is effectively unbounded.
                flingHelper.state = 0;
                flingHelper.scroller.fling(0, 0, 0, (int) (-velocityY), 0, 0, -2147483647, Integer.MAX_VALUE);
                Handler handler = flingHelper.handler;
                // Pending messages 0 and 1 are removed before message 0 is sent, so messages left
                // from an earlier fling do not run alongside the new one.
                handler.removeMessages(0);
                handler.removeMessages(1);
                flingHelper.handler.sendEmptyMessage(0);
                return true;
            case 4:
                ((LongPressTarget) obj).getClass();
                return false;
            default:
                return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        int i = this.mode;
        Object obj = this.owner;
        switch (i) {
            case 2:
                PhotoViewAttacher imageAttacher = (PhotoViewAttacher) obj;
                // The long-click listener and the image view are read through an accessor. With no
                // listener set, the press is ignored.
                View.OnLongClickListener onLongClickListener = com.luck.picture.lib.photoview.AttacherAccess.longClickListener(imageAttacher);
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick(com.luck.picture.lib.photoview.AttacherAccess.imageView(imageAttacher));
                    return;
                }
                return;
            case 4:
                // Forwards the press to the target's own listener together with its view. Nothing
                // happens when no listener is set.
                LongPressTarget longPressTarget = (LongPressTarget) obj;
                View.OnLongClickListener onLongClickListener2 = longPressTarget.longClickListener;
                if (onLongClickListener2 != null) {
                    onLongClickListener2.onLongClick(longPressTarget.view);
                    return;
                }
                return;
            default:
                super.onLongPress(e);
                return;
        }
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        int i = this.mode;
        Object obj = this.owner;
        switch (i) {
            case 0:
                AppUtils.checkNotNullParameter(e2, "e2");
                // Scroll and fling both hand the start and current events to onTabSwipe, so a
                // swipe can be recognized during the drag as well as on release.
                if (e1 == null) {
                    return false;
                }
                DiscoveryFragment fragment = (DiscoveryFragment) obj;
                return DiscoveryFragment.onTabSwipe(fragment, e1, e2);
            case 3:
                // Scroll is consumed without further handling
                return true;
            case 5:
                GestureCropImageView cropImageView = (GestureCropImageView) obj;
                // The distances are negated because GestureDetector reports the previous point
                // minus the current one, while postTranslate should move the image with the
                // finger.
                cropImageView.postTranslate(-distanceX, -distanceY);
                return true;
            default:
                return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        Object createFailure;
        switch (this.mode) {
            case 1:
                AppUtils.checkNotNullParameter(e, "e");
                SuperShortVideoView superShortVideoView = (SuperShortVideoView) this.owner;
                // The whole tap check runs inside try/catch, and this branch returns false whether
                // the check completes or throws, so mode 1 never consumes single taps.
                try {
                    boolean z = false;
                    CoinReceiveView coinReceiveView = superShortVideoView.coinReceiveView;
                    // Taps inside the coin view are excluded first. Both hit tests use raw screen
                    // coordinates.
                    if (coinReceiveView == null || !coinReceiveView.isTouchInside(e.getRawX(), e.getRawY())) {
                        BaseListAdapter baseListAdapter = superShortVideoView.adapter;
                        if (baseListAdapter != null) {
                            List items = baseListAdapter.getItems();
                            if (items != null) {
                                // getElementOrNull looks up the item at currentPosition, so a
                                // missing adapter, list or position ends the check without an
                                // error.
                                VideoBean elementOrNull = (VideoBean) CollectionUtils2.getElementOrNull(superShortVideoView.currentPosition, items);
                                if (elementOrNull != null) {
                                    BookBean book_info = elementOrNull.getBook_info();
                                    // Only items whose book_type is 2 continue. For those, a tap
                                    // outside the controller's controls invokes the audio overlay
                                    // listener if one is set.
                                    if (book_info != null && book_info.getBook_type() == 2) {
                                        z = true;
                                    }
                                    if (z) {
                                        View view = superShortVideoView.currentItemView;
                                        if (view != null) {
                                            ShortVideoControllerView shortVideoControllerView = (ShortVideoControllerView) view.findViewById(R.id.controller_view);
                                            if (shortVideoControllerView != null && !shortVideoControllerView.isTouchInsideControls(e.getRawX(), e.getRawY())) {
                                                Function0 function0 = superShortVideoView.audioOverlayTapListener;
                                                if (function0 != null) {
                                                    function0.invoke();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    createFailure = Boolean.FALSE;
                } catch (Throwable th) {
                    createFailure = AppUtils.createFailure(th);
                }
                Boolean bool = Boolean.FALSE;
                if (createFailure instanceof Failure) {
                    return bool.booleanValue();
                }
                return ((Boolean) createFailure).booleanValue();
            default:
                return super.onSingleTapUp(e);
        }
    }
}
