/*
 * Drives the floating player window from touch on the window and its side handles. DOWN records
 * the start state in shared Ref holders, MOVE drags the window once a threshold is passed, and UP
 * decides the outcome. On UP the window either snaps to the nearer side, collapses into an edge
 * handle with an animation, expands from a collapsed handle, or toggles the controls. While
 * service.positionAnimating is set, every DOWN, MOVE and UP is swallowed.
 */
package app.player2

import android.animation.ValueAnimator
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.cylatia.gongduhaoshu.activity.player.BookFloatingPlayerService
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class FloatingTouchListener(
    private val service: BookFloatingPlayerService,
    private val metrics: DisplayMetrics,
    private val downOnHandle: Ref.BooleanRef,
    private val startCollapsed: Ref.BooleanRef,
    private val downRawX: Ref.FloatRef,
    private val downRawY: Ref.FloatRef,
    private val startRawX: Ref.FloatRef,
    private val startRawY: Ref.FloatRef,
    private val moved: Ref.BooleanRef,
    private val touchSlop: Int,
    private val dragThreshold: Int,
    private val handleView: View,
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        // Without layout params the event is not consumed.
        val params = service.layoutParams ?: return false
        // Display metrics are re-read on every event, so the bounds follow the current screen
        // size.
        service.getRealDisplayMetrics(metrics)
        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (service.positionAnimating) return true
                // Whether the gesture began on a handle decides the move threshold in MOVE and the
                // tap test in UP.
                downOnHandle.element = view === service.leftHandle || view === service.rightHandle
                startCollapsed.element = service.collapsed
                downRawX.element = event.rawX
                downRawY.element = event.rawY
                startRawX.element = event.rawX

                // startRaw stays fixed for the whole gesture, while downRaw is advanced after each
                // applied move. UP therefore measures the total displacement.
                startRawY.element = event.rawY
                moved.element = false
                service.trace("touch DOWN onHandle=${downOnHandle.element} raw=(${event.rawX.toInt()},${event.rawY.toInt()})")
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (service.positionAnimating) return true
                val totalDx = event.rawX - downRawX.element
                val totalDy = event.rawY - downRawY.element
                val absTotalDx = abs(totalDx)
                val absTotalDy = abs(totalDy)
                // A collapsed handle moves only on a mostly horizontal drag beyond the touch slop.
                // With slop 8, dx 10 and dy 12 it does not move. Any other touch moves once either
                // axis passes dragThreshold.
                val shouldMove = if (service.collapsed && downOnHandle.element) {
                    absTotalDx > touchSlop && absTotalDx > absTotalDy
                } else {
                    absTotalDx > dragThreshold || absTotalDy > dragThreshold
                }
                // This runs only on the first event that crosses the threshold.
                if (!moved.element && shouldMove) {
                    moved.element = true
                    service.trace("touch MOVE start moved onHandle=${downOnHandle.element} dx=${totalDx.toInt()} dy=${totalDy.toInt()}")
                    // When leaving the collapsed state, the window regains full size and is placed
                    // on its stored side so that only the handle width stays on screen.
                    if (service.collapsed) {
                        service.collapsed = false
                        params.width = service.getWindowWidth()
                        params.height = service.getWindowHeight()
                        params.x = if (service.handleOnRight) {
                            screenWidth - service.getHandleWidth()
                        } else {
                            -service.getWindowWidth() + service.getHandleWidth()
                        }
                        // y is kept above a 150dp bottom band. coerceAtLeast(0) keeps the range
                        // valid, since coerceIn throws when its minimum exceeds its maximum.
                        params.y = params.y.coerceIn(0, (screenHeight - service.getWindowHeight() - service.dpToPx(150)).coerceAtLeast(0))
                        service.windowManager?.updateViewLayout(handleView, params)
                        service.contentView?.visibility = View.VISIBLE
                    }
                }
                if (moved.element) {
                    // The delta is measured from the last applied event, because downRaw is reset
                    // below after each move.
                    params.x += totalDx.toInt()
                    params.y += totalDy.toInt()
                    // Clamping x keeps at least one handle width visible at either screen edge.
                    params.x = params.x.coerceIn(-service.getWindowWidth() + service.getHandleWidth(), screenWidth - service.getHandleWidth())
                    params.y = params.y.coerceIn(0, (screenHeight - params.height - service.dpToPx(150)).coerceAtLeast(0))
                    service.windowManager?.updateViewLayout(handleView, params)
                    downRawX.element = event.rawX
                    downRawY.element = event.rawY
                    // The alpha is refreshed unless the gesture started as a drag on a collapsed
                    // handle.
                    if (!startCollapsed.element || !downOnHandle.element) {
                        service.updateHandleAlpha(params.x, screenWidth)
                    }
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                if (service.positionAnimating) return true
                val totalDx = event.rawX - startRawX.element
                val totalDy = event.rawY - startRawY.element
                // A tap on a handle means total movement stays under the touch slop on both axes.
                val isClickOnHandle = downOnHandle.element &&
                    abs(totalDx) < touchSlop &&
                    abs(totalDy) < touchSlop
                service.trace("touch UP moved=${moved.element} onHandle=${downOnHandle.element} click=$isClickOnHandle totalDx=${totalDx.toInt()} totalDy=${totalDy.toInt()}")
                if (moved.element) {
                    // A gesture that started moving but ended back within slop of its start counts
                    // as a tap on the handle, so the window expands instead.
                    if (isClickOnHandle) {
                        service.expandFromCollapsedHandle(params.x, screenWidth)
                        return true
                    }
                    val currentX = params.x
                    // Any running position animation is stopped before a new one starts.
                    service.cancelPositionAnimator()
                    service.trace("handleDragRelease currentX=$currentX screenWidth=$screenWidth")
                    val releaseParams = service.layoutParams ?: return true
                    // With window width 300 and screen 1080, minX is -100 and maxX is 880. A
                    // release between them counts as mostly on screen.
                    val minX = -service.getWindowWidth() / 3
                    val maxX = service.getWindowWidth() / 3 + (screenWidth - service.getWindowWidth())
                    if (currentX >= minX && currentX <= maxX) {
                        // Released mostly on screen: slide to the nearer side
                        val targetX = if (currentX < (screenWidth - service.getWindowWidth()) / 2) {
                            0
                        } else {
                            screenWidth - service.getWindowWidth()
                        }
                        service.collapsed = false
                        val startX = releaseParams.x
                        // This is set before start, so touches are ignored while the slide runs.
                        // The animator is also kept so a later release can cancel it.
                        service.positionAnimating = true
                        service.trace("collapseAnim start startX=$startX targetX=$targetX")
                        val animator = ValueAnimator.ofInt(startX, targetX)
                        animator.duration = 200L
                        animator.interpolator = DecelerateInterpolator()
                        animator.addUpdateListener(DragPositionListener(releaseParams, service, screenWidth))
                        animator.addListener(FloatingAnimatorListener(service, 2))
                        animator.start()
                        service.positionAnimator = animator
                        return true
                    }
                    // Dragged past an edge: collapse into a side handle
                    service.collapsed = true
                    // The window goes to the right side only when released past maxX. A release
                    // below minX collapses it to the left.
                    service.handleOnRight = currentX > maxX
                    val realMetrics = DisplayMetrics()
                    service.getRealDisplayMetrics(realMetrics)
                    val realHeight = realMetrics.heightPixels
                    val bottomInset = service.dpToPx(150)
                    val startY = releaseParams.y
                    val startX = releaseParams.x
                    val startWidth = releaseParams.width
                    val startHeight = releaseParams.height
                    val onRight = service.handleOnRight
                    val shownHandle: TextView? = if (onRight) service.rightHandle else service.leftHandle
                    val hiddenHandle: View? = if (onRight) service.leftHandle else service.rightHandle
                    // The bottom limit uses the real display height minus the handle margin and
                    // the 150dp inset, floored at 0 below.
                    val maxY = realHeight - (service.handleMarginLazy.value as Int) - bottomInset
                    val targetY = startY.coerceIn(0, maxY.coerceAtLeast(0))
                    val targetX = if (service.handleOnRight) {
                        screenWidth - service.getHandleWidth()
                    } else {
                        // On the left, x ends at handle width minus window width. With a width of
                        // 300 and a handle of 40, x ends at -260, leaving the handle strip on
                        // screen.
                        service.getHandleWidth() + -startWidth
                    }
                    // The handle starts transparent so that CollapseAnimListener can fade it in as
                    // the content fades out.
                    shownHandle?.alpha = 0f
                    shownHandle?.visibility = View.VISIBLE
                    val handleParams = shownHandle?.layoutParams as? FrameLayout.LayoutParams
                    if (handleParams != null) {
                        // On the right the window sits mostly off screen, so the handle is pinned
                        // to its START edge, which stays visible. On the left it is pinned to the
                        // END edge.
                        handleParams.gravity = (if (service.handleOnRight) Gravity.START else Gravity.END) or Gravity.TOP
                        handleParams.topMargin = 0
                        shownHandle?.layoutParams = handleParams
                    }
                    hiddenHandle?.visibility = View.GONE
                    // The content is reset to visible and opaque so the collapse animation can
                    // fade it from 1.
                    service.contentView?.visibility = View.VISIBLE
                    service.contentView?.alpha = 1f
                    service.positionAnimating = true
                    service.trace("collapseToHandleAnim start topY=$startY right=${service.handleOnRight}")
                    val animator = ValueAnimator.ofFloat(0f, 1f)
                    animator.duration = 200L
                    animator.interpolator = DecelerateInterpolator()
                    animator.addUpdateListener(
                        CollapseAnimListener(releaseParams, startWidth, startHeight, startX, targetX, startY, targetY, service, shownHandle)
                    )
                    animator.addListener(HandleAnimatorListener(service, releaseParams, targetY, screenWidth, shownHandle))
                    animator.start()
                    service.positionAnimator = animator
                    return true
                }
                // A release with no drag expands a collapsed window, or otherwise shows or hides
                // the controls.
                if (service.collapsed) {
                    service.expandFromCollapsedHandle(params.x, screenWidth)
                    return true
                }
                service.toggleControls()
                return true
            }
        }
        // Other actions, such as CANCEL, are not consumed.
        return false
    }
}
