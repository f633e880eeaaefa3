package com.cylatia.gongduhaoshu.bean

/**
 * 读书中心多阶段领取按钮的派生状态。
 *
 * 把“进行中的小金币进度”和“待补领的小金币”合并为一份可直接渲染的数据。
 */
data class ReadBookMultiStageState(
    /** 当前按钮绑定的小金币任务 ID。 */
    val taskId: String,
    /** 待补领的金币数。 */
    val pendingRewardCoin: Int,
    /** 当前正在计时的小金币进度，可为空。 */
    val activeProgressBean: LocalCoinProgressBean?
) {
    /** 最终展示金币数：待补领金币加上进行中进度的金币。 */
    val totalDisplayCoin: Int
        get() = pendingRewardCoin + (activeProgressBean?.getCoin ?: 0)

    /** 当前按钮是否存在进行中的进度。 */
    val hasActiveProgress: Boolean
        get() = activeProgressBean != null

    /** 当前按钮是否有待补领的小金币奖励。 */
    val hasPendingReward: Boolean
        get() = pendingRewardCoin > 0
}
