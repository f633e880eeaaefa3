/*
 * Describes a reward as a status code plus its list of red packet items.
 */
package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

/**
 * An instance built with no arguments has status 0 and an empty packet list.
 */
data class RewardInfo(
    var status: Int = 0,
    var red_packet: List<RewardItem> = emptyList()
):Serializable
