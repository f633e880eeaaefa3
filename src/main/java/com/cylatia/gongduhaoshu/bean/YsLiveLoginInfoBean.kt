package com.cylatia.gongduhaoshu.bean

/**
 * YsLive 登录信息
 */
data class YsLiveLoginInfoBean (
    val ys_user_id: Long = 0,/* YsLive 用户ID */
    val nickname: String = "",/* 用户昵称 */
    val avatar: String = "",/* 头像 */
    val user_token: String = "",/* 用户登录token */
    val expire_at: Long = 0,/* token过期时间 */
)
