/*
 * Holds a named block with a card title image, car_id and a list of items.
 */
package com.cylatia.gongduhaoshu.bean

data class ActivityBlockBean(
    var name: String = "",
    var card_title_img: String = "",
    var car_id: String = "",
    var list: ArrayList<ActivityBlockItemBean> = ArrayList(),
)
