/*
 * Holds an ad reward: reward type, repeat-offer gold and cash amounts as strings, a flag for
 * unopened red packets, and an optional bullet.
 */
package com.cylatia.gongduhaoshu.bean

data class AdRewardBean(
    var award_type: Int, //奖励类型
    var gold_type: Int, //再来一次展示奖励类型
    var gold_num: String,  //再来一次展示金币数
    var money_num: String,  //再来一次展示提现金额
    var next_ad:Boolean,  //是否还有待开的红包
    var gold_text: String,
    var new_bullet: NewBulletBean? = null
)
