package com.cylatia.gongduhaoshu.bean

/**
 * 邀请人信息Bean
 */
data class InviterInfoBean(
    var user_id: String,//用户Id
    var nickname: String, //昵称
    var invite_time: String, //邀请时间
    var avatar: String//头像
)
