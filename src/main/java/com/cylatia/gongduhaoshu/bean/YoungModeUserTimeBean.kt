/*
 * Pairs a Long timestamp with an Int time amount.
 */
package com.cylatia.gongduhaoshu.bean

data class YoungModeUserTimeBean(
    var timeStamp:Long,
    var time:Int
)
