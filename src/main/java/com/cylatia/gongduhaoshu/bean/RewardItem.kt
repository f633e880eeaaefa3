/*
 * One red packet entry: an id and an amount, both defaulting to 0.
 */
package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

data class RewardItem(
    var id: Int = 0,
    var amount: Long = 0
) : Serializable
