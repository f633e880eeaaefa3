/*
 * Suspends one second, animates the collect notice via translateXAndAlpha with argument 0, then
 * sets App.collectNoticeShown.
 */
package app.shortvideo

import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.view.ShortVideoControllerView
import kotlinx.coroutines.delay

internal suspend fun ShortVideoControllerView.collectNotice() {
    delay(1000)
    ShortVideoControllerView.translateXAndAlpha(this, mBinding.collectNoticeLayout, 0)
    App.collectNoticeShown = true
}
