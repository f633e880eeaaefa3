/*
 * Wraps the ad list; the list itself may be null, not just empty.
 */
package com.cylatia.gongduhaoshu.bean

data class AdListBean(
    var ad_list: List<AdIdBean>?
)
