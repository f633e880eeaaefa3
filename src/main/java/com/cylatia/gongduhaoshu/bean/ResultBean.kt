package com.cylatia.gongduhaoshu.bean

/**
 * 请求结果
 * @param result 请求结果 是否成功
 * @param errorCode 错误编号
 * @param errorMsg 请求错误原因
 * @param is_add_friend 是否添加好友
 */
data class ResultBean(
    var result: Boolean,
    var errorCode: Int,
    var errorMsg: String,
    var is_add_friend: Boolean,
)
