/*
 * Holds a user's status flags as Int fields without defaults, so each must be supplied.
 */
package com.cylatia.gongduhaoshu.bean

data class UserStatusInfoBean (
    var is_checkin:Int,        // 是否签过到
    var has_bind_wx:Int,        // 是否绑定过微信
    var has_city:Int,           // 是否有城市数据
    var is_vip:Int ,             // 是否是VIP会员
    var check_is_bind_wx:Int , // 是否现在就需要绑定微信
    var check_is_bind_city: Int// 是否现在就需要绑定城市
)
