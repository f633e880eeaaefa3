package app.shortvideo

import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.view.ShortVideoControllerView
import kotlinx.coroutines.delay

internal suspend fun ShortVideoControllerView.shareNotice() {
    // Cancelling the coroutine during this one-second delay skips everything after it.
    delay(1000)
    ShortVideoControllerView.translateXAndAlpha(this, mBinding.shareNoticeLayout, 1)
    App.shareNoticeShown = true
}
