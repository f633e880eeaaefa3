/*
 * Wraps a single auth_info string, which has no default value.
 */
package com.cylatia.gongduhaoshu.bean

data class ZfbAuthInfoBean(
    var auth_info:String
)
