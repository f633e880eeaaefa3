/*
 * Touch listener shared by several screens, picked by kind. It forwards player touches to two
 * activities, tracks touch and drag flags for two fragments and a list view holder, handles
 * seek-bar touches inside the player view, and toggles a dropdown popup on touch-up. Of the
 * branches handled inline, only the Discovery tab-switch lock and the audio-mode seek bar return
 * true; the rest leave the event to the view. Action codes follow MotionEvent: 0 down, 1 up, 2
 * move, 3 cancel.
 */
package app.callback4;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.SeekBar;

import app.adapter2.IndexBookListViewHolder;
import app.checks.AppUtils;
import app.ui.MathUtils;
import app.ui.listener.DiscoveryFragment;

import com.aliyun.player.IPlayer;
import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity;
import com.cylatia.gongduhaoshu.activity.player.LandscapeVideoPlayerActivity;
import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.cylatia.gongduhaoshu.ui.BenefitFragment;
import com.cylatia.gongduhaoshu.view.AliPlayerView;

import java.util.LinkedHashMap;

import textfield.DropdownIconHelper;

public final class MultiTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public MultiTouchListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                return LiveRoomActivity.onPlayerTouch((LiveRoomActivity) obj, view, motionEvent);
            case 1:
                return LandscapeVideoPlayerActivity.onPlayerTouch((LandscapeVideoPlayerActivity) obj, view, motionEvent);
            case 2: {
                BenefitFragment fragment = (BenefitFragment) obj;
                LinkedHashMap cache = BenefitFragment.PARAMS;
                AppUtils.checkNotNullParameter(fragment, "this$0");
                int actionMasked = motionEvent.getActionMasked();
                // isTouching stays true from down through every move and is cleared on up or
                // cancel; returning false leaves scrolling to the view.
                if (actionMasked == 0 || actionMasked == 2) {
                    fragment.isTouching = true;
                } else if (actionMasked == 1 || actionMasked == 3) {
                    fragment.isTouching = false;
                }
                return false;
            }
            case 3: {
                DiscoveryFragment fragment = (DiscoveryFragment) obj;
                int mode = DiscoveryFragment.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(fragment, "this$0");
                // While a tab switch is in progress, every event is consumed and kept from the
                // gesture detector; up or cancel ends the drag and releases the lock.
                if (fragment.tabSwitching) {
                    if (motionEvent.getActionMasked() == 1 || motionEvent.getActionMasked() == 3) {
                        fragment.isDragging = false;
                        fragment.tabSwitching = false;
                    }
                    return true;
                }
                ((GestureDetector) fragment.gestureDetector.getValue()).onTouchEvent(motionEvent);
                // By this point the detector has seen the event, and its result is ignored; up or
                // cancel ends the drag, and the event stays unconsumed.
                if (motionEvent.getActionMasked() == 1 || motionEvent.getActionMasked() == 3) {
                    fragment.isDragging = false;
                }
                return false;
            }
            case 4: {
                IndexBookListViewHolder holder = (IndexBookListViewHolder) obj;
                int mode = IndexBookListViewHolder.INDEX_TYPE;
                AppUtils.checkNotNullParameter(holder, "this$0");
                int actionMasked = motionEvent.getActionMasked();
                // Down records the raw screen start point and resets clickEnabled. Raw coordinates
                // do not shift if the item moves under the finger.
                if (actionMasked == 0) {
                    holder.startX = motionEvent.getRawX();
                    holder.startY = motionEvent.getRawY();
                    holder.clickEnabled = false;
                } else if (actionMasked == 2) {
                    float dx = motionEvent.getRawX() - holder.startX;
                    float dy = motionEvent.getRawY() - holder.startY;
                    // clickEnabled turns true once the drag is wider than touchSlop and more
                    // horizontal than vertical, and it stays true until the next down. Example:
                    // start (100, 200), now (130, 210), slop 8 gives |dx| 30 > 8 and 30 > 10, so
                    // it is set.
                    if (Math.abs(dx) > holder.touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        holder.clickEnabled = true;
                    }
                }
                return false;
            }
            case 5: {
                AliPlayerView playerView = (AliPlayerView) obj;
                int mode = AliPlayerView.ZERO;
                AppUtils.checkNotNullParameter(playerView, "this$0");
                if (motionEvent != null) {
                    VideoBean videoBean;
                    // Audio mode needs viewType 1 and a current video that reports itself as
                    // audio. viewType 1 alone still gets the ancestor intercept handling below.
                    boolean audioMode = playerView.viewType == 1 && (videoBean = playerView.currentVideo) != null && videoBean.isMediaAudio();
                    if (playerView.viewType == 1) {
                        // Keep up to six ancestors from stealing the gesture while it is in progress.
                        int actionMasked = motionEvent.getActionMasked();
                        if (actionMasked == 0 || actionMasked == 2) {
                            ViewParent parent = view.getParent();
                            for (int depth = 0; depth < 6 && parent != null; depth++) {
                                parent.requestDisallowInterceptTouchEvent(true);
                                // The walk stops early at the first parent that is not a View,
                                // since only a View exposes its own parent.
                                parent = parent instanceof View ? ((View) parent).getParent() : null;
                            }
                        } else if (actionMasked == 1 || actionMasked == 3) {
                            ViewParent parent = view.getParent();
                            for (int depth = 0; depth < 6 && parent != null; depth++) {
                                parent.requestDisallowInterceptTouchEvent(false);
                                parent = parent instanceof View ? ((View) parent).getParent() : null;
                            }
                        }
                    }
                    if (audioMode) {
                        SeekBar seekBar = view instanceof SeekBar ? (SeekBar) view : null;
                        if (seekBar != null) {
                            int actionMasked = motionEvent.getActionMasked();
                            // Down starts a seek and stores the player position at that moment
                            // divided by 1000; for example, 65432 becomes 65.
                            if (actionMasked == 0) {
                                playerView.seeking = true;
                                IPlayer player = playerView.player;
                                playerView.lastDuration = (player != null ? player.getCurrentPosition() : 0L) / 1000L;
                            } else if (actionMasked == 3) {
                                playerView.seeking = false;
                                playerView.hasFirstFrame = false;
                                // hasSurface is read and cleared together, so the player restarts
                                // at most once for this cancel; the cover is refreshed whether or
                                // not it restarts.
                                boolean resume = playerView.hasSurface;
                                playerView.hasSurface = false;
                                if (resume) {
                                    IPlayer player = playerView.player;
                                    if (player != null) {
                                        player.start();
                                    }
                                    playerView.updateCoverVisibility();
                                } else {
                                    playerView.updateCoverVisibility();
                                }
                            }
                            // Returning true stops the framework from delivering the event to the
                            // seek bar, so it is handed over manually to keep the thumb moving.
                            seekBar.onTouchEvent(motionEvent);
                            return true;
                        }
                    } else if (motionEvent.getActionMasked() == 0) {
                        SeekBar seekBar = view instanceof SeekBar ? (SeekBar) view : null;
                        if (seekBar != null) {
                            // Jump straight to the touched position on the track.
                            int width = 1;
                            // The usable track excludes padding and is floored at 1, so the
                            // division below never divides by zero.
                            int trackWidth = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
                            if (trackWidth >= 1) {
                                width = trackWidth;
                            }
                            float x = motionEvent.getX() - seekBar.getPaddingLeft();
                            float widthF = width;
                            // Example: a touch 50 px into a 200 px track with max 100 gives 50 /
                            // 200 * 100 = 25 when clamping leaves 50 unchanged. Returning false
                            // then lets the seek bar handle the same down as usual.
                            seekBar.setProgress((int) (MathUtils.clamp(x, widthF) / widthF * seekBar.getMax()));
                        }
                    }
                }
                return false;
            }
            default: {
                DropdownIconHelper helper = (DropdownIconHelper) obj;
                if (motionEvent.getAction() == 1) {
                    long elapsed = System.currentTimeMillis() - helper.lastToggleTime;
                    // toggleDirty survives only between toggles less than 300 ms apart. A longer
                    // gap, or a negative gap from a clock that moved back, clears it before
                    // togglePopup runs. Example: last toggle at 1000, now 1200 gives 200, so the
                    // flag is kept; at 1400 the gap is 400, so it is cleared.
                    if (elapsed < 0L || elapsed > 300L) {
                        helper.toggleDirty = false;
                    }
                    helper.togglePopup();
                    helper.toggleDirty = true;
                    helper.lastToggleTime = System.currentTimeMillis();
                }
                return false;
            }
        }
    }
}
