/*
 * Holds only the check-in agreement link, empty by default.
 */
package com.cylatia.gongduhaoshu.bean

data class SignProtocolBean(
    var url: String = ""            // 签到协议链接
)
