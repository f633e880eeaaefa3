/*
 * Holds one live-room user's profile, icons, experience and diamond count; every field has a
 * default, so it can be built empty.
 */
package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

data class LiveUserInfo(
    var user_id: Long = 0,
    var name: String = "",
    var avatar: String = "",
    var exp: Long = 0, // 用户经验值
    var type: Int = 0, // 用户等级
    var is_membership: Int = 0,
    var membership_icon: String = "",
    var user_type_icon: String = "", // 主播图标
    var level_icon: String = "",
    var points: Long = 0 // 用户钻石数量
) : Serializable
