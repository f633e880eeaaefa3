/*
 * Holds coin-task progress for one task id; only the turn fields and bizDay have defaults, so the
 * other fields must be passed.
 */
package com.cylatia.gongduhaoshu.bean

data class LocalCoinProgressBean(
    var lastTime: Int,
    var time: Int,
    var getCoin: Int,
    var coin: Int,
    var type: String,
    var taskId: String,
    var turns: Int = 0, // 几轮
    var oneTurnsAward: Int = 0, // 每轮奖励
    var oneTurnsSecond: Int = 0, // 每次间隔多少秒
    var bizDay: Long = 0

)
