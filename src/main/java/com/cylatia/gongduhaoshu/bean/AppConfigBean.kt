/*
 * Carries app configuration: index widget settings plus the VIP background's image and text.
 */
package com.cylatia.gongduhaoshu.bean

data class AppConfigBean(
    var index_widget: IndexWidgetBean,
    var vip_bk_img: String,
    var vip_bk_text: String
)
