/*
 * One ad's id and name, plus integer type, platform and OS codes.
 */
package com.cylatia.gongduhaoshu.bean

data class SignAdBean(
    var ad_id: String,
    var ad_name: String,
    var ad_type: Int,
    var ad_platform: Int,
    var ad_os: Int
)
