package com.cylatia.gongduhaoshu.bean

/**
 * Banner项封装
 */
data class BannerItemBean(
    var banner_img: String,
    var show_position: Int,
    var link_type: Int,
    var link_content: String,
    var is_buy_vip: Boolean,
    var action_log: ActionLogBean? = null
)
